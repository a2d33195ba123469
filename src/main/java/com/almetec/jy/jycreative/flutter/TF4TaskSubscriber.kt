/*
 * Parses a configuration response and stores it, along with the message's modelType and
 * companyModelsId, on the application singleton. It then opens TF4TaskDetailActivity for the
 * message's objectId, passing null as the third argument.
 */
package com.almetec.jy.jycreative.flutter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.activity.tf4.TF4TaskDetailActivity
import com.almetec.jy.jycreative.bean.MessageDetailBean
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class TF4TaskSubscriber(
    private var data: MessageDetailBean,
    private var activity: FlutterPageActivity,
    errorHandler: RxErrorHandler
) :
    ErrorHandleSubscriber<String>(errorHandler) {

    override fun onNext(s: String) {
        // A response that parses to null stops here, so nothing is stored and no screen opens.
        val ehsConfig = JSON.parseObject(s, EHSConfigBean::class.java) ?: return
        MyApplication.getMyApplication().setEHSConfig(ehsConfig)
        MyApplication.getMyApplication().setCompanyModelType(data.modelType)
        MyApplication.getMyApplication().setCompanyModelsId(data.companyModelsId)
        TF4TaskDetailActivity.launch(activity, data.objectId, null)
    }
}
