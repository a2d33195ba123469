/*
 * After the base success handling, reloads meeting details for the stored message, then refreshes
 * the page. Exceptions from either call are not caught here.
 */
package com.almetec.jy.jycreative.flutter

import android.os.Handler

import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.bean.MessageDetailBean

/**
 * 请求成功后重新获取会议详情并刷新
 */
class FlutterMessageDetailRequest(private val activity: FlutterPageActivity, private val messageData: MessageDetailBean, handler: Handler)
    : OnNetRequest(activity, true, handler) {

    override fun onSuccess(response: String) {
        super.onSuccess(response)
        activity.getMeetingDetail(messageData)
        activity.refreshEvent(null)
    }
}
