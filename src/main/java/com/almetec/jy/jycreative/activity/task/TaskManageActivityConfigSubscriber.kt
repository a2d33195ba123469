/*
 * Parses the config response string into EHSConfigBean and stores it on MyApplication, where the
 * add action checks it; errors go to the handler passed in.
 */
package com.almetec.jy.jycreative.activity.task

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class TaskManageActivityConfigSubscriber internal constructor(handler: RxErrorHandler) :
    ErrorHandleSubscriber<String>(handler) {
    override fun onNext(t: String) {
        val ehsConfigBean: EHSConfigBean = JSON.parseObject(t, EHSConfigBean::class.java)
        MyApplication.getMyApplication().setEHSConfig(ehsConfigBean)
    }

}
