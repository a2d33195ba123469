/*
 * On success, picks a meeting role from the company model type and opens the meeting detail screen
 * for the meeting in the shared Ref. Any exception, including a null Ref element at the `!!`, is
 * printed and reported through onFailure.
 */
package com.almetec.jy.jycreative.flutter

import android.os.Handler

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util

import kotlin.jvm.internal.Ref

class FlutterMeetingDetailRequest(private val activity: FlutterPageActivity, private val meetingBean: Ref.ObjectRef<MeetingBean>, handler: Handler)
    : OnNetRequest(activity, true, handler) {

    override fun onSuccess(response: String) {
        super.onSuccess(response)
        try {
            var currentRole = MeetingCreateActivity2.MEETING_PROJECT
            // The default is MEETING_PROJECT. 35 gives HIERARCHICAL and 34 gives ONLINE. 36, 32
            // and any other value keep PROJECT.
            when (MyApplication.getMyApplication().companyModelType) {
                35 -> currentRole = MeetingCreateActivity2.MEETING_HIERARCHICAL
                36, 32 -> currentRole = MeetingCreateActivity2.MEETING_PROJECT
                34 -> currentRole = MeetingCreateActivity2.MEETING_ONLINE
            }
            ActivitySkipUtil.toMeetDetailActivity(mContext, meetingBean.element!!.id, 12, LanguageV2Util.getText("会议详情"), null, currentRole)
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(activity.getText("Oops,出错了"))
        }
    }
}
