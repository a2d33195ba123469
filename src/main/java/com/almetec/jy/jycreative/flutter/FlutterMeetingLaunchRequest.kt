/*
 * On success, refreshes the page and stores the parsed meeting in the shared Ref, so the caller
 * can see it. It then opens the meeting editor with a role chosen from the company model type.
 * Parse or launch errors are printed and routed to onFailure.
 */
package com.almetec.jy.jycreative.flutter

import android.os.Handler

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.bean.MeetingBean

import kotlin.jvm.internal.Ref

/**
 * 请求成功后刷新并打开会议编辑页
 */
class FlutterMeetingLaunchRequest(private val activity: FlutterPageActivity, private val meetingBean: Ref.ObjectRef<MeetingBean>, handler: Handler)
    : OnNetRequest(activity, true, handler) {
    override fun onSuccess(response: String) {
        super.onSuccess(response)
        try {
            activity.refreshEvent(null)
            meetingBean.element = JSON.parseObject(response, MeetingBean::class.java)
            var currentRole = MeetingCreateActivity2.MEETING_PROJECT
            // 35 selects HIERARCHICAL and 34 selects ONLINE. 32 and every other value, 36
            // included, stay on MEETING_PROJECT.
            when (MyApplication.getMyApplication().companyModelType) {
                35 -> currentRole = MeetingCreateActivity2.MEETING_HIERARCHICAL
                32 -> currentRole = MeetingCreateActivity2.MEETING_PROJECT
                34 -> currentRole = MeetingCreateActivity2.MEETING_ONLINE
            }
            MeetingCreateActivity2.launch(mContext, meetingBean.element!!, currentRole)
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(activity.getText("Oops,出错了"))
        }
    }
}
