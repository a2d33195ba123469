/*
 * Parses a meeting invite from the response and acts on the event held in the shared Ref. Agree
 * opens a dialog with a callback that sends the accept request and refreshes the page on success.
 * Reject opens the meeting-operate screen for this invite's id. Other events do nothing.
 */
package com.almetec.jy.jycreative.flutter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.bean.DialoCreateBean
import com.almetec.jy.jycreative.bean.MeetInviteUserBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler
import com.almetec.jy.jycreative.utils.ActivitySkipUtil

import kotlin.jvm.internal.Ref

class FlutterMeetInviteSubscriber(private val eventType: Ref.ObjectRef<String>, private val activity: FlutterPageActivity, handler: RxErrorHandler) : ErrorHandleSubscriber<String>(handler) {

    override fun onNext(t: String) {
        val bean = JSON.parseObject(t, MeetInviteUserBean::class.java)
        when (eventType.element) {
            "agree" -> {
                val list = ArrayList<DialoCreateBean>()
                list.add(DialoCreateBean(1, activity.getText("消息提示"),
                        activity.getText("同意加入会议邀请?"),
                        activity.getText("确定"), activity.getText("取消")))
                activity.openEMeetingDialog(true, list, bean) {
                    // The handler is stored on the activity before MeetingApi is built from it, so
                    // that same object gets the response. Its success path refreshes the page with
                    // a null argument.
                    activity.onNetRequest = object : OnNetRequest(activity, true, activity.handlerMain) {
                        override fun onSuccess(response: String) {
                            super.onSuccess(response)
                            activity.refreshEvent(null)
                        }
                    }
                    val meetingApi = MeetingApi(activity, activity.onNetRequest)
                    // The callback's argument is cast back to MeetInviteUserBean, so the dialog
                    // must hand back a bean of that type.
                    meetingApi.meetInviteAgree((it as MeetInviteUserBean).id)
                }
            }
            "reject" -> ActivitySkipUtil.toMeetingOperateActivity(activity, 25, activity.getText("拒绝"), null, bean.id)
        }
    }

}
