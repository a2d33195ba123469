/*
 * Loads the checked inspection details page by page. refresh resets page to 1, and loadMore
 * advances it. Both hand the inherited page, totalPage, checkListData and filterEvent to the
 * repository, which fills the list.
 */
package com.almetec.jy.jycreative.viewmodel.equipment_check

import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituation
import com.almetec.jy.jycreative.repository.LpaRepository
import com.almetec.jy.jycreative.viewmodel.lpa_new.CheckFormFragmentViewModel

class CheckDetailListCheckedFragmentViewModel : CheckFormFragmentViewModel() {

    /**
     * 设备巡检总情况
     */
    var equipmentCheckSituation: EquipmentCheckSituation? = null

    override fun refresh() {
        page = 1
        getCheckedDetailList()
    }

    override fun loadMore() {
        page++
        getCheckedDetailList()
    }

    private fun getCheckedDetailList() {
        // With no equipmentCheckSituation set, id 0 is sent.
        LpaRepository
            .getCheckedDetailList(page, totalPage, checkListData, equipmentCheckSituation?.id
                    ?: 0, filterEvent)
    }
}
