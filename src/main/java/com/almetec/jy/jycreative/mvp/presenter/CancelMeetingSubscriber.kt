/*
 * Success handler for a cancel-meeting request. On a reply it finishes the activity that
 * AppManager reports as current, then posts a PendingMeetingUpdateEvent on the default EventBus,
 * and it ignores the reply text.
 */
package com.almetec.jy.jycreative.mvp.presenter

import com.almetec.jy.jycreative.event.PendingMeetingUpdateEvent
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler
import com.zalritra.common.base.AppManager
import org.greenrobot.eventbus.EventBus

class CancelMeetingSubscriber(handler: RxErrorHandler) : ErrorHandleSubscriber<String>(handler) {

    override fun onNext(responseBody: String) {
        AppManager.getAppManager().currentActivity().finish()
        EventBus.getDefault().post(PendingMeetingUpdateEvent())
    }
}
