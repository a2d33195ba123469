/*
 * Holds state for a paged maintenance list and a separate task list. refresh and loadMore set page
 * and pass it, along with type and filterEvent, to MaintainRepository, which fills totalPage and
 * checkListData. getTasks fills taskListDataLiveData from a given LPA id.
 */
package com.almetec.jy.jycreative.viewmodel.equipment_maintain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.repository.LpaRepository
import com.almetec.jy.jycreative.repository.MaintainRepository

class EquipmentMaintainFragmentViewModel : ViewModel() {
    var type = 0
    var page = 1
    val LIST_TYPE_MINE = 1
    val LIST_TYPE_ALL = 2
    var totalPage = MutableLiveData<Int>()    //总页数
    val checkListData = MutableLiveData<ArrayList<Item>>()  //检查表单列表
    var filterEvent: TF4TaskFilterEvent? = null

    private fun getCheckFormList(page: Int) {
        MaintainRepository
            .getMaintainList(type, page, totalPage, checkListData, filterEvent)
    }

    fun loadMore() {
        // The pre-increment means a first loadMore after refresh requests page 2. page keeps the
        // new value whether or not the request succeeds.
        this.getCheckFormList(++page)
    }

    fun refresh() {
        page = 1
        this.getCheckFormList(page)
    }

    //任务相关
    var toExpandPosition = 0 //展开位置
    val taskListDataLiveData = MutableLiveData<List<TaskBean>>()
    fun getTasks(lpaId: Long) {
        LpaRepository.getTasksByLpaId(lpaId, taskListDataLiveData)
    }
}
