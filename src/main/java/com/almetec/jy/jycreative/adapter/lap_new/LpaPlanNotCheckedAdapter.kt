/*
 * Binds one LPA plan or check record per row, entirely by hand through the view holder. convert
 * sets translated labels, shows or hides each info line depending on whether its data is present,
 * and sets the status text. It then calls setButtonByStatus to choose the action buttons before
 * filling the counts, task progress, completion time, delete button and rebuilt sub-task list.
 * Each bind also writes the row's model type into the shared application object. It reads the
 * stored login object to compare the row's users with the logged-in user.
 */
package com.almetec.jy.jycreative.adapter.lap_new

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.SetFormStatusUtil
import com.almetec.jy.jycreative.widget.ExpandLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 未检查
 */
class LpaPlanNotCheckedAdapter(data: MutableList<LpaCheckListBean>?)
    : BaseQuickAdapter<LpaCheckListBean, BaseViewHolder>(R.layout.item_lpa_form_new_plan, data) {

    override fun convert(helper: BaseViewHolder, item: LpaCheckListBean) {
        // Labels are set on every bind. This also resets the check-button and cancel-revoke texts,
        // which setButtonByStatus may have renamed for an earlier row in status 1 or 14.
        helper.setText(R.id.see_process, LanguageV2Util.getText("查看流程", item))
        helper.setText(R.id.revoke, LanguageV2Util.getText("申请撤销", item))
        helper.setText(R.id.cancel_revoke, LanguageV2Util.getText("取消撤销", item))
        helper.setText(R.id.tv_click_to_check_form, LanguageV2Util.getText("点击检查", item))
        helper.setText(R.id.tv_check_reject, LanguageV2Util.getText("验收拒绝", item))
        helper.setText(R.id.tv_check_pass, LanguageV2Util.getText("验收通过", item))
        helper.setText(R.id.tv_status_left, LanguageV2Util.getText("状态", item) + "：")

        // Binding writes global state as a side effect. A nonzero modelType is stored as it is and
        // zero stores 42, so the value left behind belongs to the last row bound.
        // LpaCheckFormListAdapter and LpaTaskListAdapter read this same field.
        if (item.modelType != 0) {
            MyApplication.getMyApplication().companyModelType = item.modelType
        } else {
            MyApplication.getMyApplication().companyModelType = 42
        }
        // Each optional line sets its visibility on both branches, because a reused row may still
        // show the previous record's line.
        if (item.area != null) {
            helper.setGone(R.id.ll_area, false)
            helper.setText(R.id.tv_area, LanguageV2Util.getText("区域", item) + ":" + (if (item.area != null) item.area?.name else ""))
        } else {
            helper.setGone(R.id.ll_area, true)
        }
        if (item.listData != null) {
            helper.setGone(R.id.tv_form_no, false)
            helper.setGone(R.id.tv_listName, false)
            helper.setText(R.id.tv_listName, LanguageV2Util.getText("表单名", item) + "：" + (if (item.listData != null) item.listData?.content else ""))
            helper.setText(R.id.tv_form_no, LanguageV2Util.getText("表单号", item) + "：" + (if (item.listData != null) item.listData?.listNo else ""))
        } else {
            helper.setGone(R.id.tv_form_no, true)
            helper.setGone(R.id.tv_listName, true)
        }

        // The score needs both lpaData and a non-null score, and it passes through toInt before
        // display.
        if (item.lpaData != null && item.lpaData.score != null) {
            helper.setGone(R.id.tv_score, false)
            helper.setText(R.id.tv_score, LanguageV2Util.getText("得分", item) + "：" + item.lpaData.score.toInt())
        } else {
            helper.setGone(R.id.tv_score, true)
        }

        if (item.user != null) {
            helper.setGone(R.id.tv_user, false)
            helper.setText(R.id.tv_user, LanguageV2Util.getText("检查人", item) + ":" + if (item.user != null) item.user?.name + "-" + item.user?.departmentName else "")
        } else {
            helper.setGone(R.id.tv_user, true)
        }
        // The plan period appears only when both start and end are nonzero. If either is 0, the
        // whole line is hidden.
        if (item.startDate != 0L && item.endDate != 0L) {
            helper.setGone(R.id.ll_planDate, false)
            helper.setText(R.id.tv_plan_time, LanguageV2Util.getText("计划时间", item) + "：" + DateUtil.changeYearMonthDayHourMinute(item.startDate) + " ~ " + DateUtil.changeYearMonthDayHourMinute(item.endDate))
        } else {
            helper.setGone(R.id.ll_planDate, true)
        }

        SetFormStatusUtil.setStatus(context, item.status, helper.getView<View>(R.id.tv_status) as TextView)//设置状态
        //设置按钮
        setButtonByStatus(item, helper)

        // Good and bad counts appear only for status 2 or 3, and only when lpaData exists.
        if ((item.status == 3 || item.status == 2) && item.lpaData != null) {
            helper.setVisible(R.id.ll_goodStatus, true)
            helper.setText(R.id.tv_goodCount, "" + item.lpaData.goodCount)
            helper.setText(R.id.tv_badCount, "" + item.lpaData.badCount)
        } else {
            helper.setGone(R.id.ll_goodStatus, true)
        }

        // The process link is shown only when showProcess is exactly 1.
        if (item.showProcess == 1) {
            helper.setGone(R.id.see_process, false)
        } else {
            helper.setGone(R.id.see_process, true)
        }
        if (item.lpaData != null) {
            // Progress reads completed over total, so 2 completed of 5 shows "2/5". A total of 0
            // hides the divider and the drop-down toggle.
            helper.setText(R.id.tv_completion, LanguageV2Util.getText("任务情况", item) + "：" + item.lpaData.taskCompleteCount + "/" + item.lpaData.taskTotalCount)
            if (item.lpaData.taskTotalCount == 0) {
                helper.setGone(R.id.v, true)
                helper.setGone(R.id.ll_drop_down, true)
            } else {
                helper.setVisible(R.id.v, true)
                helper.setVisible(R.id.ll_drop_down, true)
            }
        } else {
            helper.setGone(R.id.v, true)
            helper.setGone(R.id.ll_drop_down, true)
        }
        // actualEndDate may be null or 0, and either value hides the completion time.
        if (item.actualEndDate != null && item.actualEndDate != 0L) {
            helper.setVisible(R.id.tv_complete_date, true)
            helper.setText(R.id.tv_complete_date, LanguageV2Util.getText("完成时间", item) + "：" + DateUtil.changeYearMonthDayHourMinute(item.actualEndDate))
        } else {
            helper.setGone(R.id.tv_complete_date, true)
        }
        // Reads the login object stored locally under this key and casts it to LoginBean.
        // setButtonByStatus reads it again separately.
        val loginBean: LoginBean = InputUtil<Any?>().readObjectFromLocal(context, "JYCreateL1") as LoginBean
        // For plans, delete shows for status 11 regardless of user, and for status 12 only when
        // the row's user is the logged-in user. Any other row hides it.
        helper.setGone(R.id.rl_delete, true)
        if (item.isPlan) {
            if (item.status == 11) {
                helper.setVisible(R.id.rl_delete, true)
            } else if (item.status == 12) {
                if (item.user != null && item.user.id == loginBean.userId) {
                    helper.setVisible(R.id.rl_delete, true)
                }
            } else {
                helper.setGone(R.id.rl_delete, true)
            }
        }
        val ll_assist_task = helper.getView<LinearLayout>(R.id.ll_assist_task)
        // Recycled rows keep their old child views, so these are cleared before this record's task
        // views are added.
        ll_assist_task.removeAllViews()
        if (item.taskListData != null && item.taskListData.size > 0) {
            for (taskBean in item.taskListData) {
                val assistTaskView = View.inflate(context, R.layout.item_assist_task, null)
                val task_content = assistTaskView.findViewById<TextView>(R.id.tv_sub_task_content)
                val tv_sub_task_user = assistTaskView.findViewById<TextView>(R.id.tv_sub_task_user)
                val task_status = assistTaskView.findViewById<TextView>(R.id.tv_sub_task_status)
                val tv_task_serial_num = assistTaskView.findViewById<TextView>(R.id.tv_task_serial_num)
                if (TextUtils.isEmpty(taskBean.taskIdx)) {
                    tv_task_serial_num.visibility = View.GONE
                } else {
                    tv_task_serial_num.visibility = View.VISIBLE
                    // "3" becomes "03", while "10" and higher are shown unchanged.
                    if (taskBean.taskIdx.toInt() < 10) {
                        tv_task_serial_num.text = "0" + taskBean.taskIdx
                    } else {
                        tv_task_serial_num.text = taskBean.taskIdx
                    }
                }
                task_content.text = taskBean.content
                tv_sub_task_user.text = taskBean.user.name + "-" + taskBean.user.departmentName
                // Unlike LpaCheckFormListAdapter, this adapter sets sub-task status through the
                // shared SetFormStatusUtil. The overdue override below still applies only to
                // status 1.
                SetFormStatusUtil.setStatus(context, taskBean.status, task_status)
                if (taskBean.isOverdue && taskBean.status == 1) {
                    task_status.text = LanguageV2Util.getText("已延期", item)
                    task_status.setTextColor(ContextCompat.getColor(context, R.color.orange))
                }
                ll_assist_task.addView(assistTaskView)
            }
        }
        val expandLayout = helper.getView<ExpandLayout>(R.id.expand)
        // Restores the expanded state kept on the record, so a recycled row does not inherit
        // another record's state.
        expandLayout.initExpand(item.isAssistTaskExpand, 1)
    }

    /**
     * @param item
     * @param helper 根据单据状态，显示对应的按钮
     */
    private fun setButtonByStatus(item: LpaCheckListBean, helper: BaseViewHolder) {
        // Each bind first shows the button container and hides all five action buttons, then
        // reveals only those the status and current user allow. Without this reset, a recycled row
        // could keep buttons from its earlier record.
        val loginBean: LoginBean = InputUtil<Any?>().readObjectFromLocal(context, "JYCreateL1") as LoginBean
        helper.setGone(R.id.operatorRL, false)
        helper.setGone(R.id.tv_click_to_check_form, true)
        helper.setGone(R.id.cancel_revoke, true)//取消撤销
        helper.setGone(R.id.revoke, true)//申请撤销
        helper.setGone(R.id.tv_check_reject, true)//验收拒绝
        helper.setGone(R.id.tv_check_pass, true)//验收通过
        when (item.status) {
            1 -> {
                // In status 1, only the row's own user may request revocation or start the check,
                // and the check button gets a different label.
                if (item.user?.id == loginBean.user.id) {
                    helper.setGone(R.id.revoke, false) //申请撤销
                    helper.setGone(R.id.tv_click_to_check_form, false)
                    helper.setText(R.id.tv_click_to_check_form, LanguageV2Util.getText("立即检查", item))
                }
            }
            2 -> {
                // In status 2, reject and pass appear only when the record marks the viewer as its
                // check user.
                if (item.isCheckUser) {
                    helper.setGone(R.id.tv_check_reject, false)//验收拒绝
                    helper.setGone(R.id.tv_check_pass, false)//验收通过
                }
            }
            14 -> {
                // In status 14, the row's user may cancel. The audit user gets approve and reject
                // instead, and because that block runs second, its labels win when both ids match
                // the same user.
                if (item.user?.id == loginBean.user.id) {
                    helper.setGone(R.id.cancel_revoke, false)
                }
                if (item.auditUserId != null && item.auditUserId == loginBean.user.id) {
                    helper.setGone(R.id.tv_click_to_check_form, false)//同意撤销
                    helper.setGone(R.id.cancel_revoke, false)//否定撤销
                    helper.setText(R.id.tv_click_to_check_form, LanguageV2Util.getText("同意撤销", item))
                    helper.setText(R.id.cancel_revoke, LanguageV2Util.getText("拒绝撤销", item))
                }
            }
            else -> {
            }
        }
    }

}
