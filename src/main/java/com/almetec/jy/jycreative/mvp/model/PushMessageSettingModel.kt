/*
 * Builds the requests for the push-message settings screen. Each method creates a new RestClient
 * on a v2/appServer/notificationServer or baseInfo path, attaches a parameter map where one is
 * needed, and returns the Observable<String> from get(), or from putRow() for changes. The maps
 * are HashMap<String, Any?>, so a null settings bean, code, openId or templateId is put into the
 * map as null rather than stopping the call. No state is kept between calls.
 */
package com.almetec.jy.jycreative.mvp.model

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.PushMessageSettingBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.mvp.contract.PushMessageSettingContract
import io.reactivex.Observable

class PushMessageSettingModel : PushMessageSettingContract.Model{
    /**
     * Identifies the settings record by the bean's id. When the bean is null, the safe call puts a
     * null id into the map.
     */
    override fun switchEmail(pushMessageSettingBean: PushMessageSettingBean?, emailFlag: Boolean): Observable<String> {
        val hashMap = HashMap<String, Any?>()
        hashMap["emailFlag"] = emailFlag
        hashMap["id"] = pushMessageSettingBean?.id
        return RestClient.create().url("v2/appServer/notificationServer/email/emailPushFlag").params(hashMap).build().putRow()
    }

    /**
     * The company id is read from MyApplication on each call and sent with the address under
     * validEmail.
     */
    override fun getVerificationCode(email: String): Observable<String> {
        val hashMap = HashMap<String, Any?>()
        hashMap["companyId"] = MyApplication.getMyApplication().getCompanyId()
        hashMap["validEmail"] = email
        return RestClient.create().url("v2/appServer/notificationServer/email/sendVerificationCode")
                .params(hashMap).build().get()
    }

    /**
     * Uses the same validEmail key as getVerificationCode. The code may be null and is passed
     * through as a null value.
     */
    override fun confirmVerificationCode(code: String?, email: String): Observable<String> {
        val hashMap = HashMap<String, Any?>()
        hashMap["verificationCode"] = code
        hashMap["validEmail"] = email
        return RestClient.create().url("v2/appServer/notificationServer/email/confirmVerificationCode").params(hashMap).build().putRow()
    }


    /**
     * Same shape as switchEmail, with the flag sent under appFlag.
     */
    override fun switchAppPush(pushMessageSettingBean: PushMessageSettingBean?, appPushFlag: Boolean): Observable<String> {
        val hashMap = HashMap<String, Any?>()
        hashMap["appFlag"] = appPushFlag
        hashMap["id"] = pushMessageSettingBean?.id
        return RestClient.create().url("v2/appServer/notificationServer/appPush/appPushFlag").params(hashMap).build().putRow()
    }

    /**
     * The flag argument is named appPushFlag but is sent under weChatOfficialAccountFlag.
     */
    override fun switchWeChatPublicAccount(pushMessageSettingBean: PushMessageSettingBean?, appPushFlag: Boolean): Observable<String> {
        val hashMap = HashMap<String, Any?>()
        hashMap["weChatOfficialAccountFlag"] = appPushFlag
        hashMap["id"] = pushMessageSettingBean?.id
        return RestClient.create().url("v2/appServer/notificationServer/weChatOfficialAccount/weChatPush").params(hashMap).build().putRow()
    }

    /**
     * Takes no parameters, so the result depends only on what the client itself attaches.
     */
    override fun getPushSwitchStatus(): Observable<String> {
        return RestClient.create().url("v2/appServer/notificationServer/notification/searchFlags")
                .build().get()
    }


    /**
     * scene is always sent, while a null openId or templateId is put into the map as null.
     */
    override  fun sendOneTimeMessage(openId:String?, templateId:String?, scene:Int): Observable<String> {
        val hashMap = HashMap<String, Any?>()
        hashMap["openId"] = openId
        hashMap["templateId"] = templateId
        hashMap["scene"] = scene
        return RestClient.create().url("v2/appServer/notificationServer/weChatOfficialAccount/subscribe")
                .params(hashMap).build().get()
    }

    /**
     * A plain get with no parameters on the notification detectionCause path.
     */
    override fun detectionCause(): Observable<String> {
        return RestClient.create().url("v2/appServer/notificationServer/notification/detectionCause")
                .build().get()
    }

    /**
     * Reads from the baseInfo path rather than notificationServer, with no parameters.
     */
    override fun getUserInfo(): Observable<String> {
        return  RestClient.create().url("v2/appServer/baseInfo/user")
                .build().get()
    }
}
