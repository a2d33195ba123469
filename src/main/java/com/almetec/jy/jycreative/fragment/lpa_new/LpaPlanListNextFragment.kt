/*
 * Loads the plan list from the next-department endpoint, inheriting everything else, including
 * parameters and range handling, unchanged.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

class LpaPlanListNextFragment(departmentId: Long? = null, startTimeLong: Long? = null, endTimeLong: Long? = null, timeIndex: Int = 0) : LpaPlanListFragment(departmentId, startTimeLong, endTimeLong, timeIndex) {
    override fun getUrl(): String {
        return "/v2/appServer/lpaServer/plan/nextDepartment/planList"
    }
}
