/*
 * Backs the LPA main screen. It reads config and saved unsubmitted forms, deletes them, looks up
 * plan results for a scanned code and fetches a plan's check form, each through LpaRepository with
 * a LiveData field for the outcome. Before their repository calls, deleteUnSubmitForm and
 * getLpaSavedData store planId, planDataListBean and scanResultBean on the instance. A later
 * getCheckFormByPlanId reads that stored plan.
 */
package com.almetec.jy.jycreative.viewmodel.lpa_new

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.repository.LpaRepository

class LpaMainActivityViewModel : ViewModel() {

    val restoreLiveData: MutableLiveData<List<LpaCreateFormBean>> = MutableLiveData()
    val restoreAfterScanLiveData: MutableLiveData<List<LpaCreateFormBean>> = MutableLiveData()
    val deleteCallbackLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val scanResultListLiveData: MutableLiveData<List<ScanResultBean>> = MutableLiveData()
    val planFormLiveData: MutableLiveData<List<LpaCreateFormBean>> = MutableLiveData()
    val lpaConfigLiveData: MutableLiveData<LpaConfigBean> = MutableLiveData()

    /**
     * A value of -1 means no plan is chosen, and getCheckFormByPlanId only makes a request when
     * planId is above 0.
     */
    var planId: Long = -1
    var planDataListBean: ScanResultBean.PlanDataListBean? = null
    var scanResultBean: ScanResultBean? = null
    var code: String = ""
    fun getLpaConfig() {
        LpaRepository.getLpaConfig(lpaConfigLiveData)
    }

    fun getSavedData() {
        LpaRepository.getSavedData(restoreLiveData)
    }

    /**
     * Calling this with no arguments resets the stored plan to -1 and nulls, so
     * getCheckFormByPlanId then does nothing.
     */
    fun deleteUnSubmitForm(planId: Long = -1, planDataListBean: ScanResultBean.PlanDataListBean? = null, scanResultBean: ScanResultBean? = null) {
        this.planId = planId
        this.planDataListBean = planDataListBean
        this.scanResultBean = scanResultBean
        LpaRepository.deleteUnSubmitForm(deleteCallbackLiveData)
    }

    fun getLpaSavedData(planId: Long, planDataListBean: ScanResultBean.PlanDataListBean, scanResultBean: ScanResultBean) {
        this.planId = planId
        this.planDataListBean = planDataListBean
        this.scanResultBean = scanResultBean
        LpaRepository.getSavedData(restoreAfterScanLiveData)
    }

    fun getCheckFormByPlanId() {
        if (planId > 0) {
            // When planId is positive, planDataListBean must be non-null, because both !!
            // operators throw otherwise.
            LpaRepository.getCheckFormByPlanId(this.planDataListBean?.areaId!!, planDataListBean!!, planFormLiveData)
        }
    }

    fun getScanResultList(code: String) {
        this.code = code
        LpaRepository.getScanResultList(code, scanResultListLiveData)
    }

    fun getTaskConfig() {
        LpaRepository.getTaskConfig()
    }
}
