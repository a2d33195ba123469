/*
 * Supports a scan-result screen. It reads and deletes saved unsubmitted forms, fetches the check
 * form for the plan carried by event and loads tasks for an LPA id, each through LpaRepository
 * with a LiveData field for the outcome. event must be set before getCheckFormByPlanId, which
 * otherwise sends nothing. That method is open, so a subclass can change how the plan is chosen.
 */
package com.almetec.jy.jycreative.viewmodel.lpa_new

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.CheckLpaPlanEvent
import com.almetec.jy.jycreative.repository.LpaRepository

open class LpaScanResultFragmentViewModel : ViewModel() {
    var event: CheckLpaPlanEvent? = null
    var scanResultBean: ScanResultBean? = null
    var toExpandPosition : Int = 0
    val listId:MutableLiveData<Long> = MutableLiveData()

    var restoreLiveData: MutableLiveData<List<LpaCreateFormBean>> = MutableLiveData()
    var planFormLiveData: MutableLiveData<List<LpaCreateFormBean>> = MutableLiveData()
    var newPlanFormLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>> = MutableLiveData()
    var deleteCallbackLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var isPlanCheck : Boolean = true

    val taskListDataLiveData: MutableLiveData<List<TaskBean>> = MutableLiveData()

    fun getLpaSavedData() {
        LpaRepository.getSavedData(restoreLiveData)
    }

    fun deleteUnSubmitForm() {
        LpaRepository.deleteUnSubmitForm(deleteCallbackLiveData)
    }



    open fun getCheckFormByPlanId() {
        if(event !=null){
            // The area id and the plan data both come from event's planDataListBean, which is read
            // after the null check above.
            LpaRepository.getCheckFormByPlanId(event!!.planDataListBean.areaId, event!!.planDataListBean, planFormLiveData)
        }
    }

    fun getTaskConfig(){
        LpaRepository.getTaskConfig()
    }

    fun getTasks(lpaId: Long) {
        LpaRepository.getTasksByLpaId(lpaId, taskListDataLiveData)
    }
}
