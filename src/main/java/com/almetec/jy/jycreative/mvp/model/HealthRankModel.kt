/*
 * Fetches one page of the daily health report for a company model with a GET. Optional department
 * and timestamp filters are added to the query only when the caller gives them.
 */
package com.almetec.jy.jycreative.mvp.model

import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.mvp.contract.HealthRankContract

import io.reactivex.Observable

import java.util.HashMap

class HealthRankModel: HealthRankContract.Model {
    override fun getDailyStatistics(companyModelsId: Long, departmentId: Long?,
                                    timeStamp: Long?, page: Long): Observable<String> {
        val params = HashMap<String, Any>()
        params["companyModelsId"] = companyModelsId
        // A null or non-positive departmentId, for example 0, is left out of the query, so 0
        // behaves the same as passing no department.
        if (departmentId != null && departmentId > 0) {
            params["departmentId"] = departmentId
        }
        // The same rule applies here: a null, 0 or negative timeStamp sends no timestamp filter at
        // all.
        if (timeStamp != null && timeStamp > 0) {
            params["timeStamp"] = timeStamp
        }
        params["page"] = page
        return RestClient.create().url("appServer/healthyReport/dateReport").params(params).build().get()
    }

}
