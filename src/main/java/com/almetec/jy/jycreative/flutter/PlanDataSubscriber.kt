/*
 * Parses a plan response and copies the message's modelType and companyModelsId onto it. It then
 * hands the plan to the activity's lpaMessageHelper to be checked. A null parse result or a null
 * helper means nothing happens.
 */
package com.almetec.jy.jycreative.flutter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.MessageDetailBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class PlanDataSubscriber(
    private var data: MessageDetailBean,
    private var activity: FlutterPageActivity,
    errorHandler: RxErrorHandler
) :
    ErrorHandleSubscriber<String>(errorHandler) {

    override fun onNext(s: String) {
        val planData = JSON.parseObject(s, ScanResultBean.PlanDataListBean::class.java) ?: return
        planData.modelType = data.modelType
        planData.companyModelsId = data.companyModelsId
        activity.lpaMessageHelper?.checkLpaPlan(planData)
    }
}
