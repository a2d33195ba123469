/*
 * Reuses the inherited check-form paging state but loads plan detail records instead. It filters
 * them by area, department and a start and end time, and fills the inherited checkListData and
 * totalPage.
 */
package com.almetec.jy.jycreative.viewmodel.lpa_new

import com.almetec.jy.jycreative.repository.LpaRepository

class LpaPlanListCheckedFragmentViewModel : LpaCheckFormFragmentViewModel() {

    var endTimeLong : Long? = null
    var startTimeLong : Long? = null
    var areaId : Long? = null
    var departmentId : Long? = null

    private fun getPlanDetailList() {

        LpaRepository.getPlanDetailList(page, totalPage,areaId,departmentId,endTimeLong,startTimeLong,checkListData)
    }

    override fun refresh() {
        page = 1
        getPlanDetailList()

    }

    override fun loadMore() {
        page++
        getPlanDetailList()
    }

}
