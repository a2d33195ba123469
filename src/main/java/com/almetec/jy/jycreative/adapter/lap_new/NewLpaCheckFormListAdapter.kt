/*
 * Binds each LpaCheckListBean to a data-bound row layout in a list that supports load-more.
 * convert first pushes the bean into the generated binding. It then shows or hides and fills each
 * label, the status badge and the buttons, using the bean's fields, the app-wide LPA config and
 * the locally stored login. setButtonByStatus hides every action button before the status picks
 * which ones to show, and the assist-task block rebuilds its child views on each bind. Because
 * holders are recycled, each row element gets its visibility set on every bind, so a previous
 * row's state does not carry over.
 */
package com.almetec.jy.jycreative.adapter.lap_new

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.databinding.ItemLpaCheckFormNewBinding
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.SetFormStatusUtil
import com.almetec.jy.jycreative.widget.ExpandLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description: LPA表单现场巡查列表
 */
class NewLpaCheckFormListAdapter(data: ArrayList<LpaCheckListBean>) :
    BaseQuickAdapter<LpaCheckListBean, BaseViewHolder>(R.layout.item_lpa_check_form_new, data),
    LoadMoreModule {

    /**
     * Attaches a data binding once, when each row view is created, so convert can fetch it later
     * with getBinding.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, lpaCheckListBean: LpaCheckListBean) {
        var baseViewHolder = holder
        // A row with no binding attached returns at once and keeps whatever the recycled view last
        // showed.
        val binding: ItemLpaCheckFormNewBinding = baseViewHolder.getBinding<ItemLpaCheckFormNewBinding>() ?: return

        binding.lpaCheckListBean = lpaCheckListBean
        // isTPM is true only when the company model type equals 43.
        binding.isTPM = MyApplication.getMyApplication().companyModelType == 43
        binding.context = context
        // the labels the binding sets go first, so the texts set below for this row stay
        binding.executePendingBindings()

        // The area row shows the area label and name only when an area is present; otherwise the
        // whole row is gone.
        if (lpaCheckListBean.area != null) {
            baseViewHolder.setGone(R.id.llArea, false)
            baseViewHolder!!.setText(R.id.tv_area, LanguageV2Util.getText("区域") + ":" + (if (lpaCheckListBean.area != null) lpaCheckListBean.area.name else ""))
        } else {
            baseViewHolder.setGone(R.id.llArea, true)
        }
        //表单名称
        if (lpaCheckListBean.listData != null) {
            // tv_form_no is made visible here and then hidden again below when listNo is null.
            holder.setGone(R.id.tv_form_no, false)
            holder.setGone(R.id.tv_listName, false)
            holder.setText(
                R.id.tv_listName, LanguageV2Util.getText("表单名") + "：" + (if (lpaCheckListBean.listData != null) lpaCheckListBean.listData.content else "")

            )
            if (lpaCheckListBean.listData != null) {
                if (lpaCheckListBean.listData.listNo != null) {
                    baseViewHolder.setGone(R.id.tv_form_no, false)
                    baseViewHolder.setText(
                        R.id.tv_form_no, (LanguageV2Util.getText("表单号") + "：" + lpaCheckListBean.listData.listNo)
                    )
                } else {
                    baseViewHolder.setGone(R.id.tv_form_no, true)
                }
            }
        } else {
            baseViewHolder.setGone(R.id.tv_form_no, true)
            baseViewHolder.setGone(R.id.tv_listName, true)
        }

        //赋分
        val lpaConfigBean = MyApplication.getMyApplication().lpaConfigBean
        // The score line is hidden first. It is shown only when lpaData exists and the config's
        // pointStatus is above 0, and a missing config counts as 0. If the score is fractional,
        // toInt drops the fraction, so 87.6 shows as 87.
        baseViewHolder.setGone(R.id.tv_score, true)
        if (lpaCheckListBean.lpaData != null && (lpaConfigBean?.pointStatus ?: 0) > 0) {
            baseViewHolder.setGone(R.id.tv_score, false)
            baseViewHolder.setText(R.id.tv_score, LanguageV2Util.getText("得分") + "：" + lpaCheckListBean.lpaData.score.toInt())
        }

        //检查人
        if (lpaCheckListBean.user != null) {
            baseViewHolder.setGone(R.id.tv_user, false)
            // Checker text is the user's name and department joined by a dash, for example
            // "Li-Quality".
            baseViewHolder.setText(R.id.tv_user, LanguageV2Util.getText("检查人") + "：" + if (lpaCheckListBean.user != null) lpaCheckListBean.user.name + "-" + lpaCheckListBean.user.departmentName else "")
        } else {
            baseViewHolder.setGone(R.id.tv_user, true)
        }

        //计划时间
        if (lpaCheckListBean.startDate == 0L || lpaCheckListBean.endDate == 0L) {
            baseViewHolder.setGone(R.id.ll_planDate, true)
        } else {
            baseViewHolder.setGone(R.id.ll_planDate, false)
            baseViewHolder.setText(R.id.tv_plan_time, LanguageV2Util.getText("计划时间") + "：" + DateUtil.changeYearMonthDayHourMinute(lpaCheckListBean.startDate) + " ~ " + DateUtil.changeYearMonthDayHourMinute(lpaCheckListBean.endDate))
        }

        //工单状态

        SetFormStatusUtil.setStatus(context, lpaCheckListBean.status, baseViewHolder.getView(R.id.tv_formstatus))
        //按钮状态
        setButtonByStatus(lpaCheckListBean, baseViewHolder)

        /**
         * 询问（不确认）,正常（确认）
         */
        if (lpaCheckListBean.lpaData != null && (lpaCheckListBean.status == 3 || lpaCheckListBean.status == 2)) {
            baseViewHolder.setVisible(R.id.ll_goodStatus, true)
            baseViewHolder.setText(R.id.tv_goodCount, "" + lpaCheckListBean.lpaData.goodCount)
            baseViewHolder.setText(R.id.tv_badCount, "" + lpaCheckListBean.lpaData.badCount)
        } else {
            baseViewHolder.setGone(R.id.ll_goodStatus, true)
        }
        /**
         * 是否显示查看进度列表或进度
         */
        if (lpaCheckListBean.showProcess == 1) {
            baseViewHolder.setGone(R.id.see_process, false)
        } else {
            baseViewHolder.setGone(R.id.see_process, true)
        }
        //协同任务
        if (lpaCheckListBean.lpaData != null) {
            // Shows completed over total, so 3 of 5 tasks reads "3/5". A total of 0 hides the
            // divider and the drop-down, and so does a missing lpaData.
            baseViewHolder.setText(R.id.tv_completion, LanguageV2Util.getText("任务情况") + "：" + lpaCheckListBean.lpaData.taskCompleteCount + "/" + lpaCheckListBean.lpaData.taskTotalCount)
            if (lpaCheckListBean.lpaData.taskTotalCount == 0) {
                baseViewHolder.setGone(R.id.v, true)
                baseViewHolder.setGone(R.id.ll_drop_down, true)
            } else {
                baseViewHolder.setVisible(R.id.v, true)
                baseViewHolder.setVisible(R.id.ll_drop_down, true)
            }
        } else {
            baseViewHolder.setGone(R.id.v, true)
            baseViewHolder.setGone(R.id.ll_drop_down, true)
        }

        //检查时间
        baseViewHolder.setGone(R.id.tv_complete_date, true)
        if (lpaCheckListBean.actualEndDate != null && lpaCheckListBean.actualEndDate != 0L) {
            baseViewHolder.setVisible(R.id.tv_complete_date, true)
            baseViewHolder.setText(R.id.tv_complete_date, LanguageV2Util.getText("检查时间") + "：" + DateUtil.changeYearMonthDayHourMinute(lpaCheckListBean.actualEndDate.toLong()))
        }

        //删除按钮
        val loginBean = InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1")
        // Starts hidden and can show only for plan rows. Status 11 shows it. Status 12 shows it
        // only when the row's user id equals the login's userId. Any other status, and every
        // non-plan row, keeps it hidden.
        baseViewHolder.setGone(R.id.rl_delete, true)
        if (lpaCheckListBean.isPlan) {
            if (lpaCheckListBean.status == 12) {
                if (lpaCheckListBean.user != null && lpaCheckListBean.user.id == loginBean!!.userId) {
                    baseViewHolder.setVisible(R.id.rl_delete, true)
                }
            } else if (lpaCheckListBean.status == 11) {
                baseViewHolder.setVisible(R.id.rl_delete, true)
            } else {
                baseViewHolder.setGone(R.id.rl_delete, true)
            }
        }

        //赋值协助任务
        val ll_assist_task: LinearLayout = baseViewHolder.getView(R.id.ll_assist_task)
        // Clears the task views added during an earlier bind of this recycled holder, then
        // inflates one row per task.
        ll_assist_task.removeAllViews()

        lpaCheckListBean.taskListData?.let {
            if (it.size > 0) {


                for (task in it) {
                    val taskView = View.inflate(context, R.layout.item_assist_task, null);
                    val tvTaskContent = taskView.findViewById<TextView>(R.id.tv_sub_task_content)
                    val tvUserContent = taskView.findViewById<TextView>(R.id.tv_sub_task_user)
                    val tvStateContent = taskView.findViewById<TextView>(R.id.tv_sub_task_status)
                    val tvTaskNumContentNum = taskView.findViewById<TextView>(R.id.tv_task_serial_num)
                    // An empty taskIdx hides the serial number. A value below 10 is zero-padded,
                    // so "7" shows "07", while "12" shows unchanged.
                    if (TextUtils.isEmpty(task.taskIdx)) {
                        tvTaskNumContentNum.visibility = View.GONE
                    } else {
                        tvTaskNumContentNum.visibility = View.VISIBLE
                        if (task.taskIdx.toInt() < 10) {
                            val s = "0" + task.taskIdx
                            tvTaskNumContentNum.text = s
                        } else {
                            tvTaskNumContentNum.text = task.taskIdx
                        }
                    }
                    tvTaskContent.text = task.content
                    tvUserContent.text = task.user.name + "-" + task.user.departmentName
                    // The task's status badge is styled by the same helper used for the form
                    // status.
                    SetFormStatusUtil.setStatus(context, task.status, tvStateContent);

                    // An overdue task still in status 1 replaces the text from SetFormStatusUtil
                    // with the overdue label, drawn in orange.
                    if (task.isOverdue && task.status == 1) {
                        tvStateContent.text = LanguageV2Util.getText("已延期")
                        tvStateContent.setTextColor(ContextCompat.getColor(context, R.color.orange))
                    }
                    ll_assist_task.addView(taskView)
                }

            }
        }


        // Restores the expanded or collapsed state stored on the bean, so the assist-task panel
        // keeps its state when the row is rebound.
        baseViewHolder.getView<ExpandLayout>(R.id.expand).apply {
            initExpand(lpaCheckListBean.isAssistTaskExpand, 1);
        }


    }


    /**
     * Reads the stored login, keeps the operator area visible and hides every action button, then
     * lets the status turn some back on. Status 1 shows revoke and the check button with the
     * immediate-check label, but only when the row's user is the login user. Status 2 shows reject
     * and pass when isCheckUser is set. Any other status leaves all the buttons hidden.
     */
    private fun setButtonByStatus(it: LpaCheckListBean, baseViewHolder: BaseViewHolder) {
        val loginBean = InputUtil<LoginBean>().readObjectFromLocal(
            context,
            "JYCreateL1"
        )
        baseViewHolder.setGone(R.id.operatorRL, false)
        baseViewHolder.setGone(R.id.tv_click_to_check_form, true)
        baseViewHolder.setGone(R.id.cancel_revoke, true)
        baseViewHolder.setGone(R.id.revoke, true)
        baseViewHolder.setGone(R.id.tv_check_reject, true)
        baseViewHolder.setGone(R.id.tv_check_pass, true)
        when (it.status) {

            1 -> {//发起中
                if (it.user?.id == loginBean!!.user.id) {
                    baseViewHolder.setGone(R.id.revoke, false) //显示撤销
                    baseViewHolder.setGone(R.id.tv_click_to_check_form, false) //显示立即检查
                    baseViewHolder.setText(
                        R.id.tv_click_to_check_form,
                        LanguageV2Util.getText("立即检查")
                    )
                }
            }
            // The row's own user sees cancel_revoke with whatever label the layout gives it.
            14 -> {
                if (it.user?.id == loginBean!!.user.id) {
                    baseViewHolder.setGone(R.id.cancel_revoke, false)
                }
                if (it.auditUserId != null) {
                    val remote = it.auditUserId
                    val local = loginBean.user.id
                    // For the audit user, the check button and cancel_revoke are shown and
                    // relabelled as agree and refuse revoke. These labels overwrite the texts that
                    // row views may hold from an earlier bind.
                    if (remote != null && remote == local) {
                        baseViewHolder.setGone(R.id.tv_click_to_check_form, false)
                        baseViewHolder.setGone(R.id.cancel_revoke, false)
                        baseViewHolder.setText(R.id.tv_click_to_check_form, LanguageV2Util.getText("同意撤销"))
                        baseViewHolder.setText(R.id.cancel_revoke, LanguageV2Util.getText("拒绝撤销"))

                    }
                }
            }

            2 -> {
                if (it.isCheckUser) {
                    baseViewHolder.setGone(R.id.tv_check_reject, false)
                    baseViewHolder.setGone(R.id.tv_check_pass, false)
                }
            }
        }
    }
}
