/*
 * Groups the main screen's server calls: WeChat applet binding, submitting scanned QR data to the
 * eMeeting endpoint, listing account users, looking up QR data by a short code, and the LPA plan,
 * check-form and saved-form requests. Each method builds one RestClient request and returns the
 * response body as an Observable<String>, and the class keeps no state between calls.
 */
package com.almetec.jy.jycreative.mvp.model

import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.mvp.contract.MainContentContract

import io.reactivex.Observable

import java.util.HashMap

class MainContentModel: MainContentContract.Model {
    override fun wxBind(code: String?): Observable<String> {
        val params = HashMap<String, Any?>()
        params["code"] = code
        // isFromWeb is fixed to false for every bind sent from here, and code is passed through
        // even when null.
        params["isFromWeb"] = false
        return RestClient.create().url("v2/appServer/baseInfo/wxApplet/bind").params(params).build().putRow()
    }

    /**
     * Only type and data reach the request. requestCode and dataType are accepted but not sent.
     */
    override fun onCastPanelMeeting(requestCode: Int, type: Int, dataType: String?, data: String?): Observable<String> {
        val params = HashMap<String, Any?>()
        params["type"] = type
        params["data"] = data
        return RestClient.create().url("v2/appServer/eMeeting/qrCode/V2").params(params).build().putRow()
    }

    override fun getAccountUsers(): Observable<String> {
        return RestClient.create().url("v2/appServer/baseInfo/user/accountUsers").build().get()
    }

    override fun getScanResultList(areaId: Long): Observable<String> {
        val params = HashMap<String, Any>()
        params["areaId"] = areaId
        // areaId is sent as a query parameter on the GET.
        return RestClient.create().url("/v2/appServer/lpaServer/plan/list").params(params).build().get()
    }

    override fun getCheckFormByPlanId(planId: Long): Observable<String> {
        // The plan id goes into the path, and no query parameters are added.
        return RestClient.create().url("/v2/appServer/lpaServer/list/fitLists/plan/$planId").build().get()
    }

    override fun getLpaSavedData(companyModelsId: Long): Observable<String> {
        return RestClient.create().url("/v2/appServer/lpaServer/lpa/exist/companyModels/$companyModelsId").build().get()
    }

    /**
     * Uses the same path as getLpaSavedData and differs only in the DELETE method. companyModelsId
     * is sent both in the path and as a parameter.
     */
    override fun deleteUnSubmitForm(companyModelsId: Long): Observable<String> {
        val params = HashMap<String, Any>()
        params["companyModelsId"] = companyModelsId
        return RestClient.create().url("/v2/appServer/lpaServer/lpa/exist/companyModels/$companyModelsId").params(params).build().delete()
    }

    override fun getQRCodeInfo(code: String?): Observable<String> {
        val params = HashMap<String, Any?>()
        // The caller's code is sent under the key "simpleCode", and a null value is passed through
        // as is.
        params["simpleCode"] = code
        return RestClient.create().url("/v2/appServer/baseInfo/qrCode/qrData").params(params).build().get()
    }
}
