/*
 * Turns a JSON response into an LPA plan item and hands it to the activity's LPA helper, with the
 * item type chosen by the event string. The event sits in a shared Ref, so the value used is the
 * one present when the response arrives, not when the subscriber was built.
 */
package com.almetec.jy.jycreative.flutter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.MessageDetailBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

import kotlin.jvm.internal.Ref

/**
 * LPA审核/申请撤回
 * */
class FlutterLpaPlanSubscriber(private val messageData: MessageDetailBean, private val eventType: Ref.ObjectRef<String>, private val activity: FlutterPageActivity, handler: RxErrorHandler) : ErrorHandleSubscriber<String>(handler) {

    override fun onNext(t: String) {
        val json = JSON.parseObject(t)
        // The same planData node is parsed twice: once into the list bean itself and once into its
        // nested planData field.
        val dataBean = JSON.parseObject(JSON.toJSONString(json["planData"]), ScanResultBean.PlanDataListBean::class.java)
        dataBean.planData = JSON.parseObject(JSON.toJSONString(json["planData"]), LpaCheckListBean::class.java)
        dataBean.modelType = messageData.modelType
        dataBean.companyModelsId = messageData.companyModelsId
        // applyForCancel sets itemType 3, doCheck and agree both set 0, and reject sets 1. Any
        // other event does nothing, and a null lpaMessageHelper skips the call.
        when {
            "applyForCancel" == eventType.element -> {
                //申请撤回
                dataBean.itemType = 3
                activity.lpaMessageHelper?.checkLpaPlan(dataBean)
            }
            "doCheck" == eventType.element -> {
                //去审核
                dataBean.itemType = 0
                activity.lpaMessageHelper?.checkLpaPlan(dataBean)
            }
            "agree" == eventType.element -> {
                //同意申请
                dataBean.itemType = 0
                activity.lpaMessageHelper?.checkLpaPlan(dataBean)
            }
            "reject" == eventType.element -> {
                //驳回申请
                dataBean.itemType = 1
                activity.lpaMessageHelper?.checkLpaPlan(dataBean)
            }
        }
    }
}
