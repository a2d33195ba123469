/*
 * After the base success handling, opens the detail screen for the stored id with code 13 and a
 * localized task-detail title. The response body itself is not read.
 */
package com.almetec.jy.jycreative.flutter

import android.os.Handler

import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.utils.ActivitySkipUtil

/**
 * 请求成功后打开任务详情
 */
class FlutterTaskDetailRequest(private val activity: FlutterPageActivity, private val id: Long, handler: Handler)
    : OnNetRequest(activity, true, handler) {
    override fun onSuccess(response: String) {
        super.onSuccess(response)
        ActivitySkipUtil.toMeetDetailActivity(activity, id, 13, activity.getText("任务详情"))
    }
}
