/*
 * Sends supplier-problem requests for an eMeeting through RestClient, and each method returns the
 * response body as an Observable<String> for the caller to subscribe to and parse. Create (POST)
 * and edit (PUT) target the same path with the same body keys. Edit adds the problem id to the
 * body, while delete carries the id only in the path.
 */
package com.almetec.jy.jycreative.mvp.model

import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.mvp.contract.CreateProblemContract

import io.reactivex.Observable

import java.util.HashMap

class CreateProblemModel: CreateProblemContract.Model {
    override fun deleteProblem(id: Long): Observable<String> {
        // No body is sent. The problem id alone, embedded in the path, identifies what to delete.
        return RestClient.create().url("v2/appServer/eMeeting/supplier/problem/$id").build().delete()
    }

    /**
     * Builds the same body as createProblem plus an "id" key and sends it as a PUT to the same
     * path. The images list goes into the map as a single value.
     */
    override fun editProblem(content: String, emeetingId: Long,
                             responseUserId: Long, id: Long, images: List<ResourceUploadBean>): Observable<String> {
        val params = HashMap<String, Any>()
        params["content"] = content
        params["emeetingId"] = emeetingId
        params["responseUserId"] = responseUserId
        params["id"] = id
        params["images"] = images
        return RestClient.create().url("v2/appServer/eMeeting/supplier/problem").params(params).build().putRow()
    }

    /**
     * Has no "id" key, which is the only body difference from editProblem, and it is sent as a
     * POST.
     */
    override fun createProblem(content: String, emeetingId: Long,
                               responseUserId: Long, images: List<ResourceUploadBean>): Observable<String> {
        val params = HashMap<String, Any>()
        params["content"] = content
        params["emeetingId"] = emeetingId
        params["responseUserId"] = responseUserId
        params["images"] = images
        return RestClient.create().url("v2/appServer/eMeeting/supplier/problem").params(params).build().postRow()
    }

}
