/*
 * Coordinates the equipment scan and form flow. getScanResultList stores the scanned code and
 * fills scanResultListLiveData. getLpaSavedData and deleteUnSubmitForm first store planId,
 * planDataListBean and scanResultBean. They then pass restoreAfterScanLiveData or
 * deleteCallbackLiveData to the repository. getCheckFormByPlanId later reads those stored fields
 * to fill planFormLiveData. The stored fields are therefore the shared state, so one of the two
 * storing calls must come first.
 */
package com.almetec.jy.jycreative.viewmodel.equipment_repair

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.repository.LpaRepository

class EquipmentDetailActivityViewModel:ViewModel() {
    //未提交的保存数据回调
    val restoreLiveData = MutableLiveData<List<LpaCreateFormBean>>()
    //扫码后重新获取未提交的数据回调
    val restoreAfterScanLiveData = MutableLiveData<List<LpaCreateFormBean>>()
    //删除后的数据回调
    val deleteCallbackLiveData = MutableLiveData<Boolean>()

    //扫码后扫码结果列表数据
    val scanResultListLiveData = MutableLiveData<List<ScanResultBean>>()

    //获取扫码结果对应的模板信息
    val planFormLiveData = MutableLiveData<List<LpaCreateFormBean>>()
    var scanResultBean: ScanResultBean? = null
    var planDataListBean: ScanResultBean.PlanDataListBean? = null
    var code = ""

    //LPA配置信息
    val lpaConfigLiveData = MutableLiveData<LpaConfigBean>()
    fun getLpaConfig() {
        LpaRepository.getLpaConfig(lpaConfigLiveData)
    }

    fun getTaskConfig() {
        LpaRepository.getTaskConfig()
    }

    //保存的数据
    fun getSavedData() {
        LpaRepository.getSavedData(restoreLiveData)
    }

    var planId = -1L
    fun deleteUnSubmitForm(
        planId: Long = -1,
        planDataListBean: ScanResultBean.PlanDataListBean? = null,
        scanResultBean: ScanResultBean? = null
    ) {
        // All three fields are overwritten even with default arguments, so a call without
        // arguments resets planId to -1 and clears the plan and scan selections.
        this.planId = planId
        this.planDataListBean = planDataListBean
        this.scanResultBean = scanResultBean
        LpaRepository.deleteUnSubmitForm(deleteCallbackLiveData)
    }

    /**
     * 获取lpa创建的保存计划数据
     */
    fun getLpaSavedData(
        planId: Long = -1,
        planDataListBean: ScanResultBean.PlanDataListBean? = null,
        scanResultBean: ScanResultBean? = null
    ) {
        this.planId = planId
        this.planDataListBean = planDataListBean
        this.scanResultBean = scanResultBean
        LpaRepository.getSavedData(restoreAfterScanLiveData)
    }


    /*
     * 获取设备lpa模板数据
     * */
    fun getCheckFormByPlanId() {
        // Because planId starts at -1, nothing is requested until a call has stored a positive id.
        // After that, planDataListBean and its areaId must be non-null, or the !! throws.
        if (planId > 0) {
            LpaRepository.getCheckFormByPlanId(
                planDataListBean?.areaId!!,
                planDataListBean!!,
                planFormLiveData
            )
        }
    }

    /**
     * 获取某个二维码对应的扫码结果
     */
    fun getScanResultList(code: String) {
        this.code = code
        LpaRepository.getScanResultList(code, scanResultListLiveData)
    }
}
