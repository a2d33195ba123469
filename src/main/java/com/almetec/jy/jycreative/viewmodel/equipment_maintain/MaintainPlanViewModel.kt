/*
 * Backs a maintenance plan view. getMonthScheduleToken has the token posted into tokenLiveData.
 * Both plan queries take a token string: getMaintainPlanList covers a start–end range and fills
 * maintainPlanCount with per-month beans. getDateMaintainPlanList covers one date and fills
 * maintainPlanList.
 */
package com.almetec.jy.jycreative.viewmodel.equipment_maintain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.equipment_maintain.MaintainMonthBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.repository.MaintainRepository
import com.almetec.jy.jycreative.repository.ScheduleRepository

class MaintainPlanViewModel : ViewModel() {
    var maintainPlanCount = MutableLiveData<MutableList<MaintainMonthBean>>()
    var maintainPlanList = MutableLiveData<MutableList<LpaCheckListBean>>()
    var tokenLiveData = MutableLiveData<String>()

    fun getMonthScheduleToken(equipmentIds: List<Long>) {
        ScheduleRepository.getMonthScheduleToken(tokenLiveData, equipmentIds)
    }

    fun getMaintainPlanList(
        start: Long,
        end: Long,
        token: String
    ) {
        // Nothing is returned here; results reach the UI only through maintainPlanCount.
        MaintainRepository.getMaintainPlanList(
            maintainPlanCount,
            start,
            end,
            token
        )
    }

    fun getDateMaintainPlanList(
        date: Long,
        token: String
    ) {
        MaintainRepository.getDateMaintainPlanList(maintainPlanList, date, token)
    }
}
