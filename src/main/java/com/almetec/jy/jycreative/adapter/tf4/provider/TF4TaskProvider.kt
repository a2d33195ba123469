/*
 * Binds one task card in a multi-type list from the `TF4TaskBean`'s `taskBean`. `convert` fills in
 * the status, equipment, content, failure type, expected time, sub-task counts, overdue note and
 * responders, then rebuilds an inline list of sub-task rows. `onChildClick` handles taps on the
 * child views registered when the holder is created. The expand state of the sub-task area is kept
 * on the list item as `isAssistTaskExpand`. `convert` resets that flag and the `ExpandLayout` to
 * collapsed on every bind, and `onChildClick` flips the layout and the flag together, so they stay
 * in step. `getResponderLabel` is protected and open, so a subclass can change the responder
 * prefix.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.tf4.TF4TaskDetailActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ycbjie.expandlib.ExpandLayout

/**
 * 任务列表中的任务卡片type = 1
 */
open class TF4TaskProvider : BaseItemProvider<Item>() {
    override fun onViewHolderCreated(helper: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(helper, viewType)
        // Only taps on these ids reach `onChildClick`. An id added here also needs a branch there,
        // or it falls into the empty else.
        addChildClickViewIds(
            R.id.rl_expand_click,
            R.id.ll_contact,
            R.id.card_sub_task
        )
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, data: Item) {
        // The cast and `!!` throw unless the item is a `TF4TaskBean` with a non-null `taskBean`.
        // So every item routed to view type 1 must meet both conditions.
        val bean = (data as TF4TaskBean).taskBean!!
        helper.setText(R.id.tv_status_left, LanguageV2Util.getText("状态") + "：")
        //设备
        if (!TextUtils.isEmpty(bean.areaName)) {
            // `setGone(id, false)` shows a view. The divider `v` and the equipment line are shown
            // or hidden together. Both branches set visibility because holders are reused for
            // other items.
            helper.setGone(R.id.v, false)
            helper.setGone(R.id.tv_equipment_name, false)
            helper.setText(
                R.id.tv_equipment_name,
                "● ${LanguageV2Util.getText("设备")}：${bean.areaName}"
            )
        } else {
            helper.setGone(R.id.tv_equipment_name, true)
            helper.setGone(R.id.v, true)
        }
        // Null content becomes an empty string, so the builder and the span offsets below still
        // work.
        val spannableString = SpannableStringBuilder(bean.content ?: "")
        if (bean.parentId > 0) {
            val syText = LanguageV2Util.getText("协助任务")
            spannableString.append("（").append(syText).append("）")
            // The appended text is "（" + label + "）", so length minus label length minus 2 is
            // where "（" starts. For example, with 8 content chars and a 4-char label, the total is
            // 14 and the span covers 8..14: both brackets and the label.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_color3)),
                spannableString.length - syText.length - 2, spannableString.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //任务内容
            helper.setText(R.id.tv_task_content, spannableString)
        } else {
            //任务内容
            helper.setText(R.id.tv_task_content, spannableString)
        }
        // The failure-type line is hidden when `repairTypeName` is null or empty.
        if (!TextUtils.isEmpty(bean.repairTypeName)) {
            helper.setText(
                R.id.tv_failure_type,
                LanguageV2Util.getText("失效类型") + "：" + bean.repairTypeName
            )
            helper.setGone(R.id.tv_failure_type, false)
        } else {
            helper.setGone(R.id.tv_failure_type, true)
        }
        //期望完成时间
        helper.setText(
            R.id.tv_expect_completion,
            String.format(
                LanguageV2Util.getText(
                    "期望完成时间",
                    data
                ) + "：" + DateUtil.changeYearMonthDayHourMinute(bean.expectTimeStamp)
            )
        )
        //协助任务情况
        helper.setText(
            R.id.tv_completion,
            String.format(
                LanguageV2Util.getText(
                    "协助任务情况",
                    data
                ) + bean.childTaskCompleteCount + "/" + bean.childTaskCount
            )
        )
        // The overdue note is shown only when `isOverdue` is set. Its text comes from `DateUtil`
        // using the whole bean.
        if (bean.isOverdue) {
            helper.setGone(R.id.tv_over_status, false)
            helper.setText(
                R.id.tv_over_status,
                "(已${DateUtil.dataFormatSmartTaskOverTime(context, bean)})"
            )
        } else {
            helper.setGone(R.id.tv_over_status, true)
        }
        //任务状态
        when (bean.status) {
            // Each known status code sets both the label and the colour. A status not listed here
            // (for example 4, 5 or 9) sets neither, so `tv_task_status` keeps whatever a reused
            // holder showed before.
            1 -> {
                helper.setTextColor(
                    R.id.tv_task_status,
                    ContextCompat.getColor(context, R.color.jyy_light_blue)
                )
                helper.setText(
                    R.id.tv_task_status,
                    LanguageV2Util.getText("进行中", data)
                )
            }
            2 -> {
                helper.setTextColor(
                    R.id.tv_task_status,
                    ContextCompat.getColor(context, R.color.jyy_light_blue)
                )
                helper.setText(
                    R.id.tv_task_status,
                    LanguageV2Util.getText("待验收", data)
                )
            }
            3 -> {
                helper.setTextColor(
                    R.id.tv_task_status,
                    ContextCompat.getColor(context, R.color.green8)
                )
                helper.setText(
                    R.id.tv_task_status,
                    LanguageV2Util.getText("已完成", data)
                )
            }
            6 -> {
                helper.setTextColor(
                    R.id.tv_task_status,
                    ContextCompat.getColor(context, R.color.jyy_light_blue)
                )
                helper.setText(
                    R.id.tv_task_status,
                    LanguageV2Util.getText("待重新提交", data)
                )
            }
            7 -> {
                helper.setTextColor(
                    R.id.tv_task_status,
                    ContextCompat.getColor(context, R.color.grey_color2)
                )
                helper.setText(
                    R.id.tv_task_status,
                    LanguageV2Util.getText("已关闭", data)
                )
            }
            8 -> {
                helper.setTextColor(
                    R.id.tv_task_status,
                    ContextCompat.getColor(context, R.color.grey_color2)
                )
                helper.setText(
                    R.id.tv_task_status,
                    LanguageV2Util.getText("已撤销", data)
                )
            }
            10 -> {
                helper.setTextColor(
                    R.id.tv_task_status,
                    ContextCompat.getColor(context, R.color.grey_color2)
                )
                helper.setText(
                    R.id.tv_task_status,
                    LanguageV2Util.getText("未提交", data)
                )
            }
            11 -> {
                helper.setTextColor(
                    R.id.tv_task_status,
                    ContextCompat.getColor(context, R.color.orange)
                )
                helper.setText(R.id.tv_task_status, LanguageV2Util.getText("待接单", data))
            }
            12 -> {
                helper.setTextColor(
                    R.id.tv_task_status,
                    ContextCompat.getColor(context, R.color.jyy_light_blue)
                )
                helper.setText(R.id.tv_task_status, LanguageV2Util.getText("已接单", data))
            }
            13 -> {
                helper.setTextColor(
                    R.id.tv_task_status,
                    ContextCompat.getColor(context, R.color.jyy_light_blue)
                )
                // For status 13 the label depends on `pauseType` rather than on a fixed string.
                helper.setText(R.id.tv_task_status, getPauseTypeText(bean.pauseType))
            }
        }
        //执行人&协作人
        val responders =
            StringBuilder(getResponderLabel())
        // Builds the label followed by "name-department、" for the executor and then for each
        // helper. For example, label L, user A/D1 and helpers [A with id == userId, B/D2] give
        // "LA-D1、B-D2" once the trailing "、" is removed.
        bean.user?.let {
            responders.append(it.name).append("-").append(it.departmentName).append("、")
        }
        if (bean.helpers != null) {
            for (user in bean.helpers!!) {
                // A helper whose id equals `bean.userId` is left out of the list.
                if (user.id == bean.userId) continue
                responders.append(user.name).append("-").append(user.departmentName).append("、")
            }
        }
        // This drops the trailing "、" after the last name. If there is neither a user nor any
        // helpers, the label is kept whole.
        helper.setText(R.id.tv_responder, responders.removeSuffix("、").toString())
        // The text is read back from the view and greyed from 0 up to the first "、". In the
        // example "LA-D1、B-D2", the grey covers "LA-D1", which is the label plus the first person.
        // With no "、", the whole string is grey.
        val tvResponder = helper.getView<TextView>(R.id.tv_responder)
        val str = tvResponder.text.toString()
        val spannable = SpannableStringBuilder(str)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_color2))
        if (str.indexOf("、") < 0) {
            spannable.setSpan(colorSpan, 0, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            spannable.setSpan(
                colorSpan,
                0,
                str.indexOf("、"),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        helper.setText(R.id.tv_responder, spannable)

        // The drop-down control and the expandable container are hidden when there are no child
        // tasks, whether the list is null or empty.
        if (bean.childTasks != null && !bean.childTasks!!.isEmpty()) {
            helper.setGone(R.id.ll_drop_down, false)
            helper.setGone(R.id.ll_tf4_task_expand, false)
        } else {
            helper.setGone(R.id.ll_drop_down, true)
            helper.setGone(R.id.ll_tf4_task_expand, true)
        }
        //添加子任务
        val linearLayout = helper.getView<LinearLayout>(R.id.ll_assist_task)
        // The container is cleared first because the holder is reused. Without this, rows from
        // earlier items would pile up under this card.
        linearLayout.removeAllViews()
        if (bean.childTasks != null) {
            for (bean1 in bean.childTasks!!) {
                // A fresh row is inflated for every child task on every bind. Its fields start
                // from the layout's defaults.
                val view = View.inflate(context, R.layout.item_assist_task, null)
                val tvTaskContent = view.findViewById<TextView>(R.id.tv_sub_task_content)
                val tvSubTaskUser = view.findViewById<TextView>(R.id.tv_sub_task_user)
                val tvSubTaskStatus = view.findViewById<TextView>(R.id.tv_sub_task_status)
                //任务序号
                val taskSerialNum = view.findViewById<TextView>(R.id.tv_task_serial_num)
                if (TextUtils.isEmpty(bean1.taskIdx)) {
                    taskSerialNum.visibility = View.GONE
                } else {
                    taskSerialNum.visibility =
                        View.VISIBLE
                    // Single-digit indexes are padded to two digits: "3" becomes "03", while "12"
                    // is shown as is. `toInt` throws if `taskIdx` is not an integer string.
                    if (bean1.taskIdx!!.toInt() < 10) {
                        taskSerialNum.text = String.format("0" + bean1.taskIdx)
                    } else {
                        taskSerialNum.text =
                            bean1.taskIdx
                    }
                }
                bean1.apply {
                    tvTaskContent.text = content
                    tvSubTaskUser.text =
                        user.name + "-" + user.departmentName
                    // The sub-task status table repeats the parent's colours for codes 1, 2, 3, 6,
                    // 7, 8 and 10, but has no 11, 12 or 13. Any other code leaves the row's layout
                    // default.
                    when (status) {
                        1 -> {
                            tvSubTaskStatus.text =
                                LanguageV2Util.getText("进行中")
                            tvSubTaskStatus.setTextColor(
                                ContextCompat.getColor(context, R.color.jyy_light_blue)
                            )
                        }
                        2 -> {
                            tvSubTaskStatus.text =
                                LanguageV2Util.getText("待验收")
                            tvSubTaskStatus.setTextColor(
                                ContextCompat.getColor(context, R.color.jyy_light_blue)
                            )
                        }
                        3 -> {
                            tvSubTaskStatus.text =
                                LanguageV2Util.getText("已完成")
                            tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.green8))
                        }
                        6 -> {
                            tvSubTaskStatus.text =
                                LanguageV2Util.getText("待重新提交")
                            tvSubTaskStatus.setTextColor(
                                ContextCompat.getColor(context, R.color.jyy_light_blue)
                            )
                        }
                        7 -> {
                            tvSubTaskStatus.text = LanguageV2Util.getText("已关闭")
                            tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                        }
                        8 -> {
                            tvSubTaskStatus.text = LanguageV2Util.getText("已撤销")
                            tvSubTaskStatus.setTextColor(
                                ContextCompat.getColor(context, R.color.grey_color2)
                            )
                        }
                        10 -> {
                            tvSubTaskStatus.text = LanguageV2Util.getText("未提交")
                            tvSubTaskStatus.setTextColor(
                                ContextCompat.getColor(context, R.color.grey_color2)
                            )
                        }
                    }
                    // This check must come after the `when`. An overdue sub-task that is in
                    // progress (status 1) has its label replaced by the delayed text in orange.
                    if (isOverdue && status == 1) {
                        tvSubTaskStatus.text =
                            LanguageV2Util.getText("已延期")
                        tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.orange))
                    }
                }
                linearLayout.addView(view)
            }
        }
        val expandLayout = helper.getView<ExpandLayout>(R.id.expand)
        // Every bind starts the sub-task area collapsed. The isAssistTaskExpand flag on the bean
        // is reset to match.
        data.isAssistTaskExpand = false
        expandLayout.initExpand(false, 1)
    }


    /**
     * The expand branch toggles the sub-task area of this card. The contact and sub-task branches
     * open the detail screen.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: Item, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.rl_expand_click -> {
                val expandLayout = helper.getView<ExpandLayout>(R.id.expand)
                val data = data as TF4TaskBean
                // The flag is read before it is flipped: true means the area is open now, so it is
                // collapsed.
                if (data.isAssistTaskExpand) {
                    expandLayout.collapse()
                } else {
                    expandLayout.expand()
                }
                // The flag is flipped after the animation is started. Because `convert` resets it
                // to false, scrolling the card off screen and back shows it collapsed again.
                data.isAssistTaskExpand = !data.isAssistTaskExpand
            }
            R.id.card_sub_task, R.id.ll_contact -> {
                (data as TF4TaskBean).taskBean?.let {
                    // Both ids open the detail screen with the id of this card's `taskBean`.
                    // Nothing happens when `taskBean` is null.
                    TF4TaskDetailActivity.launch(context, it.id)
                }
            }
            else -> {}
        }
    }


    /**
     * This is the default prefix placed before the responder names in `convert`.
     */
    protected open fun getResponderLabel(): String {
        return LanguageV2Util.getText("执行人")
    }


    /**
     * `pauseType` 0 and any unknown value both give the "other reason" pause text. Only 1 and 2
     * have their own labels.
     */
    private fun getPauseTypeText(pauseType: Int): String {
        return when (pauseType) {
            0 -> LanguageV2Util.getText("暂停-其他原因")
            1 -> LanguageV2Util.getText("暂停-待备件维修")
            2 -> LanguageV2Util.getText("暂停-待停机维修")
            else -> LanguageV2Util.getText("暂停-其他原因")
        }
    }

    /**
     * The adapter sends items of type 1 to this provider, which inflates the `item_tf4_task`
     * layout for them.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() =R.layout.item_tf4_task
}
