/*
 * Renders a plan-task row for two item kinds, TF4TaskBean and CheckTaskDetailItem, showing the
 * plan period, completed over planned counts and the inspector. For TF4TaskBean the task status
 * decides whether the check button or a colored status line is shown. Taps on the row and the
 * check button are registered when each holder is created and handled in onChildClick. That
 * handler either starts the last-report check on the host activity or opens the task detail
 * screen.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.view.View
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.tf4.CheckTaskDetailActivity
import com.almetec.jy.jycreative.activity.tf4.TF4Activity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.CheckTaskDetailItem
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.utils.DateUtil.changeYearMonthDate
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalritra.common.base.AppManager

class PlanTaskProvider : BaseItemProvider<Item>() {

    override val itemViewType = 2

    override val layoutId = R.layout.item_tf4_plan_task

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Registering these ids is what routes taps on the row container and the check button to
        // onChildClick.
        addChildClickViewIds(R.id.ll_plan_task, R.id.tv_click_to_check)
    }

    override fun convert(helper: BaseViewHolder, data: Item) {
        // Items of any other Item subtype leave the row's views untouched.
        when (data) {
            is TF4TaskBean -> {
                // Both ends of the plan period go through changeYearMonthDate and are joined with
                // " ~ ". taskBean must be non-null here, or the !! throws.
                val date =
                    String.format(
                        "${changeYearMonthDate(data.taskBean!!.planStartTime)} ~ ${changeYearMonthDate(
                            data.taskBean!!.planEndTime
                        )}"
                    )
                helper.setText(R.id.tv_time, date)
                // Shows progress as completed over planned: for example, 3 completed of 5 planned
                // gives "3/5".
                val s = String.format("${data.taskBean!!.planCompleteTimes}" + "/" + "${data.taskBean!!.planTimes}")
                helper.setText(R.id.tv_num, s)
                val finder = LanguageV2Util.getText("检查人")
                val text = "${finder}：${data.taskBean!!.user.name}" + "-" + "${data.taskBean!!.user.departmentName}"
                helper.setText(R.id.tv_user, text)

                // Only statuses 1, 7 and 3 change visibility and colors. Any other value, or a
                // null taskBean, leaves whatever a previously bound row set.
                when (data.taskBean?.status) {
                    1 -> {
                        helper.setGone(R.id.tv_click_to_check, false)
                        helper.setGone(R.id.status_describe, true)
                        helper.setTextColor(R.id.tv_num, ContextCompat.getColor(context, R.color.jyy_light_blue))
                    }
                    7 -> {
                        helper.setGone(R.id.tv_click_to_check, true)
                        helper.setGone(R.id.status_describe, false)
                        // The missed count is planned minus completed: for example, 5 planned and
                        // 3 completed gives 2.
                        helper.setText(R.id.status_describe, "有${data.taskBean!!.planTimes - data.taskBean!!.planCompleteTimes}次没有检查")
                        helper.setTextColor(R.id.status_describe, ContextCompat.getColor(context, R.color.orange))
                        helper.setTextColor(R.id.tv_num, ContextCompat.getColor(context, R.color.orange))
                    }
                    3 -> {
                        helper.setGone(R.id.tv_click_to_check, true)
                        helper.setGone(R.id.status_describe, false)
                        helper.setText(R.id.status_describe, "已完成计划任务")
                        helper.setTextColor(R.id.status_describe, ContextCompat.getColor(context, R.color.green8))
                        helper.setTextColor(R.id.tv_num, ContextCompat.getColor(context, R.color.green8))
                    }
                }
            }
            is CheckTaskDetailItem -> {
                // This item kind never shows the check button and does not touch status_describe.
                helper.setGone(R.id.tv_click_to_check, true)
                val date =
                    String.format(
                        "${changeYearMonthDate(data.tf4TaskBean!!.taskBean!!.planStartTime)} ~ ${changeYearMonthDate(
                            data.tf4TaskBean!!.taskBean!!.planEndTime
                        )}"
                    )
                helper.setText(R.id.tv_time, date)
                val s = String.format("${data.tf4TaskBean!!.taskBean!!.planCompleteTimes}" + "/" + "${data.tf4TaskBean!!.taskBean!!.planTimes}")
                helper.setText(R.id.tv_num, s)
                // planUser is read through safe calls, so a missing user is printed as "null" in
                // the text rather than throwing.
                val text = "${LanguageV2Util.getText("检查人")}：${data.tf4TaskBean!!.taskBean?.planUser?.name}" + "-" + "${data.tf4TaskBean!!.taskBean?.planUser?.departmentName}"
                helper.setText(R.id.tv_user, text)
            }
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: Item, position: Int) {
        super.onChildClick(helper, view, data, position)
        when(view.id){
            R.id.ll_plan_task->{
                when (data) {
                    is TF4TaskBean -> {
                        // A row tap acts only when the current activity is TF4Activity; elsewhere
                        // it does nothing.
                        if (AppManager.getAppManager().currentActivity() is TF4Activity) {
                            // With no completed checks yet, the tap starts the last-report check
                            // instead of opening details. The else branch requires taskBean to be
                            // non-null.
                            if (data.taskBean?.planCompleteTimes == 0) {
                                (context as BaseActivity).checkLastReportFinish()
                            } else {
                                CheckTaskDetailActivity.launch(context,true,data.taskBean!!)
                            }
                        }
                    }
                }

            }
            // The check button always goes through the host activity, so context must be a
            // BaseActivity or the cast fails.
            R.id.tv_click_to_check->{
                (context as BaseActivity).checkLastReportFinish()
            }
        }
    }
}
