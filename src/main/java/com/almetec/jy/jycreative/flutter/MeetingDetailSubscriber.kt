/*
 * Parses the response as a meeting invite, takes its emeetingId and asks the activity to load that
 * meeting's details, passing along the message's modelType.
 */
package com.almetec.jy.jycreative.flutter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.MeetInviteUserBean
import com.almetec.jy.jycreative.bean.MessageDetailBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class MeetingDetailSubscriber(
    private var data: MessageDetailBean,
    private var activity: FlutterPageActivity,
    errorHandler: RxErrorHandler
) :
    ErrorHandleSubscriber<String>(errorHandler) {

    override fun onNext(s: String) {
        val emeetingId = JSON.parseObject(s, MeetInviteUserBean::class.java).emeetingId
        val type = data.modelType
        activity.getMeetingDetail(emeetingId, type)
    }
}
