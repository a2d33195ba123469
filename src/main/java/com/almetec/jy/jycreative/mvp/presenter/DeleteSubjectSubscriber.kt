/*
 * Success handler for a delete-subject request. It ignores the reply text, finishes the activity
 * that AppManager reports as current, then posts an EventFilterBean wrapping EventBusEMeetingBean
 * with code 35 on the default EventBus.
 */
package com.almetec.jy.jycreative.mvp.presenter

import com.almetec.jy.jycreative.bean.EventBusEMeetingBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler
import com.zalritra.common.base.AppManager
import org.greenrobot.eventbus.EventBus

class DeleteSubjectSubscriber(handler: RxErrorHandler) : ErrorHandleSubscriber<String>(handler) {

    override fun onNext(responseBody: String) {
        AppManager.getAppManager().currentActivity().finish()
        EventBus.getDefault().post(EventFilterBean( EventBusEMeetingBean(35)))
    }
}
