/*
 * Holds paging and filter state for a list of check forms and forwards each request to
 * LpaRepository, passing the LiveData fields meant for the total page count, the list and the
 * tasks. Both refresh and loadMore go through getCheckFormList. It chooses the list type from
 * isMine and sends the current filterEvent.
 */
package com.almetec.jy.jycreative.viewmodel.lpa_new

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.repository.LpaRepository

open class CheckFormFragmentViewModel : ViewModel() {
    var filterEvent: LpaCheckFormFilterBean? = null
    var isMine: Boolean = false
    var toExpandPosition: Int = 0

    var page = 1

    var totalPage: MutableLiveData<Int> = MutableLiveData()

    val checkListData: MutableLiveData<ArrayList<LpaCheckListBean>> = MutableLiveData()

    val taskListDataLiveData: MutableLiveData<List<TaskBean>> = MutableLiveData()

    open fun getCheckFormList(page: Int) {
        LpaRepository.getCheckFormList(page, totalPage, if (isMine) LIST_TYPE_MINE else LIST_TYPE_ALL, checkListData,filterEvent)
    }

    open fun loadMore() {
        // The prefix ++ raises page before the call, so from page 1 this requests page 2 and page
        // stays at 2.
        getCheckFormList(++page)
    }

    open fun refresh() {
        page = 1
        getCheckFormList(page)
    }


    fun getTasks(lpaId: Long) {
        LpaRepository.getTasksByLpaId(lpaId, taskListDataLiveData)
    }

    val LIST_TYPE_MINE = 1;
    val LIST_TYPE_ALL = 2
}
