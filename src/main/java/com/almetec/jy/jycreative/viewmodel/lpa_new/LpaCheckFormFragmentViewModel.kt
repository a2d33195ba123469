/*
 * Keeps paging, filter and list-type state for an LPA check-form list and forwards each request to
 * LpaRepository. Each request also passes the LiveData fields meant for the page count, the list
 * and the tasks. The list type sent is the mutable type field rather than a value derived from
 * isMine. LpaPlanListCheckedFragmentViewModel extends this class and overrides refresh and
 * loadMore.
 */
package com.almetec.jy.jycreative.viewmodel.lpa_new

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.repository.LpaRepository

open class LpaCheckFormFragmentViewModel : ViewModel() {
    var filterEvent: LpaCheckFormFilterBean? = null
    var isMine: Boolean = false
    var toExpandPosition: Int = 0

    var planFormLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>> = MutableLiveData()
    var canSkip: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Sent unchanged as the list type on every request, so change it before calling refresh for
     * the new value to apply.
     */
    var type: Int = 1;

    var page = 1

    var totalPage: MutableLiveData<Int> = MutableLiveData()

    val checkListData: MutableLiveData<ArrayList<LpaCheckListBean>> = MutableLiveData()

    val taskListDataLiveData: MutableLiveData<List<TaskBean>> = MutableLiveData()


    open fun getCheckFormList(page: Int) {
        LpaRepository.getLpaCheckFormList(page, totalPage, type, checkListData, filterEvent)
    }

    open fun loadMore() {
        getCheckFormList(++page)
    }

    open fun refresh() {
        page = 1
        getCheckFormList(page)
    }


    fun getTasks(lpaId: Long) {
        LpaRepository.getTasksByLpaId(lpaId, taskListDataLiveData)
    }
}
