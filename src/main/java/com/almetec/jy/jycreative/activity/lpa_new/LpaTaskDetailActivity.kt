/*
 * Shows one LPA task by reusing TaskDetailActivity, overriding only the server paths used for
 * loading, revoking and closing, and the click handling. launch puts taskId and an optional
 * parentTask into the intent. Each click first copies the loaded taskBean into a fresh
 * meetingTaskBean, then dispatches on the view id. The operate screens receive that copy, while
 * the other targets get ids taken from taskBean. taskBean must already be loaded, since every
 * access uses !!.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.content.Context
import android.content.Intent
import android.view.View

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckFormDetailActivity
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainDetailActivity
import com.almetec.jy.jycreative.activity.task.TaskDetailActivity
import com.almetec.jy.jycreative.activity.tf4.TF4ParentTaskEditActivity
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.fragment.lpa_new.LpaTaskBreakDownActivity
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util

import java.io.Serializable

open class LpaTaskDetailActivity : TaskDetailActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, taskId: Long, parentTask: TaskBean? = null) {
            val intent = Intent(context, LpaTaskDetailActivity::class.java)
            intent.putExtra("taskId", taskId)
            if (parentTask != null) {
                intent.putExtra("parentTask", parentTask as Serializable)
            }
            context.startActivity(intent)
        }
    }

    override fun getUrl(taskId: Long): String {
        // The path is built by plain concatenation, so taskId 12 gives
        // "/v2/appServer/lpaServer/lpaTask/12".
        return "/v2/appServer/lpaServer/lpaTask/" + taskId
    }

    override fun getRevokeTaskUrl(): String {
        // Uses the taskId field rather than a parameter, so that field must already be set when
        // the base class asks for this URL.
        return "/v2/appServer/lpaServer/lpaTask/drop/" + taskId
    }

    override fun getCloseTaskUrl(): String {
        return "/v2/appServer/lpaServer/lpaTask/close/" + taskId
    }

    override fun onClick(v: View?) {
        // The copy is rebuilt on every click, whichever view was tapped, so operate screens always
        // get the current taskBean values. Any click before taskBean is set throws at the first
        // !!.
        meetingTaskBean = MeetingTaskBean()
        meetingTaskBean.id = taskBean!!.id
        meetingTaskBean.checkUser = taskBean!!.checkUser
        meetingTaskBean.checkUserId = taskBean!!.checkUserId
        meetingTaskBean.content = taskBean!!.content
        meetingTaskBean.createUser = taskBean!!.createrUser
        meetingTaskBean.createUserId = taskBean!!.createrId
        meetingTaskBean.expectEndDate = taskBean!!.expectTimeStamp
        // A null attachment list leaves resources empty rather than null. Missing size and userId
        // become 0, and a missing type becomes 6.
        val resources = java.util.ArrayList<ResourceUploadBean>()
        if (taskBean!!.attachmentResources != null) {
            for (resourceDataBean in taskBean!!.attachmentResources!!) {
                val resourceUploadBean = ResourceUploadBean()
                resourceUploadBean.departmentName = resourceDataBean.departmentName
                resourceUploadBean.fileName = resourceDataBean.fileName
                resourceUploadBean.id = resourceDataBean.id
                resourceUploadBean.size = if (resourceDataBean.size != null) resourceDataBean.size!! else 0
                resourceUploadBean.type = if (resourceDataBean.type != null) resourceDataBean.type!! else 6
                resourceUploadBean.url = resourceDataBean.url
                resourceUploadBean.userId = if (resourceDataBean.userId != null) resourceDataBean.userId!! else 0
                resourceUploadBean.userName = resourceDataBean.userName
                resources.add(resourceUploadBean)
            }
        }
        meetingTaskBean.resources = resources
        meetingTaskBean.setUser(taskBean!!.user)
        meetingTaskBean.userId = taskBean!!.userId
        meetingTaskBean.sourceName = taskBean!!.sourceName
        // A null view gives a null id, which falls through to the empty else branch.
        when (v?.id) {
            // revokeTask runs only from the dialog's confirm button. Dismissing the dialog does
            // nothing.
            R.id.tv_revoke_task -> DialogHelper.buildDialogConfirm(mContext, LanguageV2Util.getText("确定要撤回此任务吗"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消")) { _, _ -> revokeTask() }.show()
            R.id.tv_close_task -> DialogHelper.buildDialogConfirm(mContext, LanguageV2Util.getText("确定要关闭此任务吗"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消")) { _, _ -> closeTask() }.show()
            R.id.l_top_r -> {
                // Order matters here. modelType 45 wins over parentId, and parentId wins over
                // modelType 43. So a task with modelType 43 and parentId 5 opens another
                // LpaTaskDetailActivity on its sourceId, launched without a parentTask.
                if (taskBean!!.modelType == 45) {
                    EquipmentMaintainDetailActivity.launch(mContext, taskBean!!.sourceId)
                } else if (taskBean!!.parentId > 0) {
                    LpaTaskDetailActivity.launch(mContext, taskBean!!.sourceId)
                } else if (taskBean!!.modelType == 43) {
                    EquipmentCheckFormDetailActivity.launch(mContext, taskBean!!.sourceId)
                } else {
                    LpaFormDetailActivity.launch(mContext, taskBean!!.sourceId)
                }
            }
            R.id.tv_break_down_task -> LpaTaskBreakDownActivity.launch(mContext, taskId, taskBean)
            // The operate screens differ only by the numeric code and the title. All of them get
            // the meetingTaskBean built above.
            R.id.tv_update_progress -> ActivitySkipUtil.toMeetingOperateActivity(mContext, 42, LanguageV2Util.getText("更新进度"), meetingTaskBean, null)
            R.id.tv_comment -> ActivitySkipUtil.toECommentActivityWithoutTargetUser(mContext, 9, taskId, LanguageV2Util.getText("评论"))
            R.id.tv_accept -> ActivitySkipUtil.toMeetingOperateActivity(mContext, 44, LanguageV2Util.getText("验收"), meetingTaskBean, null)
            R.id.tv_reject_accept -> ActivitySkipUtil.toMeetingOperateActivity(mContext, 45, LanguageV2Util.getText("拒绝") + LanguageV2Util.getText("验收"), meetingTaskBean, null)
            // parentId <= 0 sends the task to the parent edit screen, passing that non-positive
            // parentId. Otherwise the breakdown screen opens under the parent, together with the
            // parentTask field.
            R.id.iv_r -> if (taskBean!!.parentId <= 0) {
                TF4ParentTaskEditActivity.launch(mContext, taskBean!!.parentId, taskBean!!)
            } else {
                LpaTaskBreakDownActivity.launch(mContext, taskBean!!.parentId, parentTask, taskBean)
            }
            R.id.tv_change -> ActivitySkipUtil.toMeetingOperateActivity(mContext, 43, LanguageV2Util.getText("转移"), meetingTaskBean, null)
            else -> {
            }
        }
    }


}
