/*
 * Creates, edits and deletes through RestClient, returning each response body as an
 * Observable<String>. content is nullable and is put into the parameter map as given, null
 * included. Create links the new entry to a problem through supplierProblemId, and edit identifies
 * the entry by id in the body.
 */
package com.almetec.jy.jycreative.mvp.model

import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.mvp.contract.CreateProblemReasonContract

import io.reactivex.Observable

import java.util.HashMap

class CreateProblemReasonModel: CreateProblemReasonContract.Model {
    override fun createProblemReason(content: String?, supplierProblemId: Long): Observable<String> {
        val params = HashMap<String, Any?>()
        params["content"] = content
        params["supplierProblemId"] = supplierProblemId
        // Create and edit share this path and differ only in method (POST vs PUT) and in the key
        // that carries the id.
        return RestClient.create().url("v2/appServer/eMeeting/supplier/reason").params(params).build().postRow()
    }

    override fun editProblemReason(id: Long, content: String?): Observable<String> {
        val params = HashMap<String, Any?>()
        params["id"] = id
        params["content"] = content
        return RestClient.create().url("v2/appServer/eMeeting/supplier/reason").params(params).build().putRow()
    }

    override fun deleteProblemReasonPlan(id: Long): Observable<String> {
        // Deletes through the eMeeting task path with the id in the path, not through the reason
        // path used by create and edit.
        return RestClient.create().url("v2/appServer/eMeeting/task/$id").build().delete()
    }

}
