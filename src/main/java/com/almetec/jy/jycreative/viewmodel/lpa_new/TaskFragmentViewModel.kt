/*
 * Adds task-screen state to the inherited scan-result view model, plus two LpaRepository requests
 * that each hand over a LiveData instead of taking a return value.
 */
package com.almetec.jy.jycreative.viewmodel.lpa_new

import androidx.lifecycle.MutableLiveData

import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.event.CheckLpaPlanEvent
import com.almetec.jy.jycreative.repository.LpaRepository

/**
 * task view model
 **/
open class TaskFragmentViewModel : LpaScanResultFragmentViewModel() {
    var objectId: Long = 0
    var canSkip: MutableLiveData<Boolean> = MutableLiveData()
    val scanResultListLiveData: MutableLiveData<List<ScanResultBean>> = MutableLiveData()
    var canScan = false
    var canNfc = false
    var canCreate = false

    /**
     * Does nothing while event is null. Otherwise it sends the plan's areaId and the plan itself
     * to the repository, together with planFormLiveData.
     */
    override fun getCheckFormByPlanId() {
        event?.apply {
            LpaRepository.getCheckFormByPlanId(
                planDataListBean.areaId,
                planDataListBean,
                planFormLiveData
            )
        }
    }

    fun getScanResultList(code: String) {
        LpaRepository.getScanResultList(code, scanResultListLiveData)
    }


}
