/*
 * Binds one problem card in a multi-type RecyclerView list: the Item is cast to TF4TaskBean and
 * its problemBean fills the fixed fields, the status label and one inflated row per sub-task. Each
 * bind sets every half-screen width, text and visibility again, because BaseViewHolder instances
 * are recycled between items. The bound layout is R.layout.item_task_problem, and items the
 * adapter reports with view type 3 are sent to this provider. Text labels are looked up through
 * LanguageV2Util.getText using the Chinese keys as lookup keys.
 */
package com.almetec.jy.jycreative.adapter.task.provider

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.utils.Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ycbjie.expandlib.ExpandLayout

class ProblemProvider : BaseItemProvider<Item>() {

    override fun onViewHolderCreated(helper: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(helper, viewType)
    }

    /**
     * Widths are set first so the two-column grid fits before any text goes in. Each column is
     * half the screen minus 24dp as converted by Util.dp2px; if that returns 72 on a 1080-pixel
     * screen, every column is 540 - 72 = 468 pixels.
     */
    override fun convert(helper: BaseViewHolder, data: Item) {
        val width = ScreenUtils.getScreenWidth(context)
        helper.getView<TextView>(R.id.tv_checker).layoutParams.width =
            width / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_audit_user).layoutParams.width =
            width / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_time).layoutParams.width =
            width / 2 - Util.dp2px(context, 24f)
        helper.getView<LinearLayout>(R.id.ll_problem_type).layoutParams.width =
            width / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_issue_type_1).layoutParams.width =
            width / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_issue_type_2).layoutParams.width =
            width / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_issue_type_3).layoutParams.width =
            width / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_need_to_rectify).layoutParams.width =
            width / 2 - Util.dp2px(context, 24f)

        // Any item of this view type must be a TF4TaskBean, or this cast throws; problemBean
        // itself may still be null, hence the safe calls below.
        val problemBean = (data as TF4TaskBean).problemBean
        // Prefers the flat areaName and falls back to the nested area object's name only when
        // areaName is null or empty.
        val areaName = if (!TextUtils.isEmpty(problemBean?.areaName)) {
            problemBean?.areaName
        } else {
            problemBean?.area?.name
        }
        helper.setText(R.id.tv_area, LanguageV2Util.getText("问题区域") + ":" + areaName)
        helper.setText(
            R.id.tv_checker, LanguageV2Util.getText("检查人") + "：${problemBean?.createrUser?.name}-${problemBean?.createrUser?.departmentName}"
        )
        helper.setText(
            R.id.tv_audit_user, LanguageV2Util.getText("负责人") + "：${problemBean?.user?.name}-${problemBean?.user?.departmentName}"
        )
        // A missing issueDate is passed as 0L rather than null, so the formatter always receives a
        // number.
        helper.setText(
            R.id.tv_time, "${getText("日期")}：${DateUtil.changeYearMonthDayHourMinute(problemBean?.issueDate ?: 0L)}"
        )
        helper.setText(R.id.tv_problem_type_label, "${LanguageV2Util.getText("问题类型")}：")
        helper.setText(R.id.tv_problem_type, problemBean?.issueTypeName)
        // Start truncation keeps the end of long type paths visible, dropping the beginning when a
        // label runs past its column.
        helper.getView<TextView>(R.id.tv_problem_type).ellipsize = TextUtils.TruncateAt.START
        helper.getView<TextView>(R.id.tv_issue_type_1).ellipsize = TextUtils.TruncateAt.START
        helper.getView<TextView>(R.id.tv_issue_type_2).ellipsize = TextUtils.TruncateAt.START
        helper.getView<TextView>(R.id.tv_issue_type_3).ellipsize = TextUtils.TruncateAt.START

        // Each of the three issue-type levels is shown only when its value is non-empty; the key
        // is not checked, and the view is hidden otherwise so a recycled row does not keep a
        // previous item's level.
        if (!TextUtils.isEmpty(problemBean?.issueFirstTypeValue)) {
            helper.setGone(R.id.tv_issue_type_1, false)
            helper.setText(R.id.tv_issue_type_1,
                "${problemBean?.issueFirstTypeKey}：${problemBean?.issueFirstTypeValue}")
        } else {
            helper.setGone(R.id.tv_issue_type_1, true)
        }

        if (!TextUtils.isEmpty(problemBean?.issueSecondTypeValue)) {
            helper.setGone(R.id.tv_issue_type_2, false)
            helper.setText(R.id.tv_issue_type_2,
                "${problemBean?.issueSecondTypeKey}：${problemBean?.issueSecondTypeValue}")
        } else {
            helper.setGone(R.id.tv_issue_type_2, true)
        }

        if (!TextUtils.isEmpty(problemBean?.issueThirdTypeValue)) {
            helper.setGone(R.id.tv_issue_type_3, false)
            helper.setText(R.id.tv_issue_type_3,
                "${problemBean?.issueThirdTypeKey}：${problemBean?.issueThirdTypeValue}")
        } else {
            helper.setGone(R.id.tv_issue_type_3, true)
        }

        // Only rectifyStatus 0 reads as no; any other value, including a null bean or field, reads
        // as yes.
        helper.setText(R.id.tv_need_to_rectify, "${getText("是否需要整改")}：${if (problemBean?.rectifyStatus == 0) getText("否") else getText("是")}")

        // The description label and content are built as one spannable so only the label part can
        // be coloured.
        if(!TextUtils.isEmpty(problemBean?.content)){
            val stringBuilder = SpannableStringBuilder(LanguageV2Util.getText("问题描述") + "：")
                .append(problemBean?.content)
            val issueColor = ForegroundColorSpan(
                ContextCompat
                    .getColor(context, R.color.jyy_light_blue)
            )
            // The span runs from index 0 through the first full-width colon, normally the one
            // appended after the label, so the label and colon are light blue and the content
            // keeps the default colour.
            stringBuilder.setSpan(issueColor, 0, stringBuilder.indexOf("：") + 1, Spannable
                .SPAN_INCLUSIVE_INCLUSIVE)
            helper.setText(R.id.issue_content, stringBuilder)
            helper.setGone(R.id.issue_content, false)
        }else{
            helper.setGone(R.id.issue_content, true)
        }

        // Maps the problem status code to a label and colour: 4, 1 and 2 are light blue, 3 is
        // green, 6 is red, 7 and 8 are grey. Other codes leave tv_status unchanged.
        when (problemBean?.status) {
            4 -> {
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.jyy_light_blue))
                helper.setText(R.id.tv_status, LanguageV2Util.getText("新建"))
            }
            1 -> {
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.jyy_light_blue))
                helper.setText(R.id.tv_status, LanguageV2Util.getText("处理中"))
            }
            2 -> {
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.jyy_light_blue))
                helper.setText(R.id.tv_status, LanguageV2Util.getText("待验收"))
            }
            3 -> {
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.green8))
                helper.setText(R.id.tv_status, LanguageV2Util.getText("已完成"))
            }
            6 -> {
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.red))
                helper.setText(R.id.tv_status, LanguageV2Util.getText("已驳回"))
            }
            7 -> {
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.grey_color2))
                helper.setText(R.id.tv_status, LanguageV2Util.getText("已关闭"))
            }
            8 -> {
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.grey_color2))
                helper.setText(R.id.tv_status, LanguageV2Util.getText("已撤销"))
            }
        }

        // The drop-down control and the expandable sub-task area are shown together only when the
        // sub-task list exists and is non-empty; a null list hides both.
        if(problemBean?.taskDataLists?.isNotEmpty() == true){
            helper.setGone(R.id.ll_drop_down, false)
            helper.setGone(R.id.ll_tf4_task_expand, false)
        }else{
            helper.setGone(R.id.ll_drop_down, true)
            helper.setGone(R.id.ll_tf4_task_expand, true)
        }

        // A zero count falls back to the child counts. The fallback is written back into the bean,
        // so later binds of the same item read the substituted value instead of zero.
        if(problemBean?.taskCompleteCount == 0){
            problemBean.taskCompleteCount = problemBean.childTaskCompleteCount
        }
        if(problemBean?.taskTotalCount == 0){
            problemBean.taskTotalCount = problemBean.childTaskCount
        }
        // Produces text such as label：3/5, completed over total.
        val string = String.format(
            "${LanguageV2Util.getText("任务数")}：${problemBean?.taskCompleteCount}/${problemBean?.taskTotalCount}")
        helper.setText(R.id.tv_completion, string)

        // The container is cleared before rows are added because a recycled holder still contains
        // the previous item's sub-task rows, which would otherwise accumulate.
        val ll = helper.getView<LinearLayout>(R.id.ll_assist_task)
        ll.removeAllViews()

        // Inflates one item_assist_task row per sub-task, without a parent, in list order, and
        // appends it to the container.
        problemBean?.taskDataLists?.forEach {
            val childView = View.inflate(context, R.layout.item_assist_task, null)
            val subTaskContent = childView.findViewById<TextView>(R.id.tv_sub_task_content)
            val subTaskUser = childView.findViewById<TextView>(R.id.tv_sub_task_user)
            val tvSubTaskStatus = childView.findViewById<TextView>(R.id.tv_sub_task_status)
            val tvTaskNumber = childView.findViewById<TextView>(R.id.tv_task_serial_num) //任务序号
            // A non-empty task index below 10 is left-padded to two digits, so 7 becomes 07 while
            // 12 stays 12; an empty index hides the number view.
            if(TextUtils.isEmpty(it.taskIdx)){
                tvTaskNumber.visibility = View.GONE
            }else{
                tvTaskNumber.visibility = View.VISIBLE
                val string = if(it.taskIdx.toInt() < 10){
                    val string1 = "0" + it.taskIdx
                    String.format(string1)
                }else{
                    it.taskIdx
                }
                tvTaskNumber.text = string
            }
            subTaskContent.text = it.content
            val subTaskUserValue = it.user?.name + "-" + it.user?.departmentName
            subTaskUser.text = subTaskUserValue
            // Sub-task codes differ from the problem codes above: 6 and 10 have their own labels
            // here, and any code not listed leaves the freshly inflated row's default status text.
            when (it.status) {
                1 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("进行中")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                2 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("待验收")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                3 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("已完成")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.green8))
                }
                4 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("新建")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                6 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("待重新提交")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                7 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("已关闭")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                }
                8 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("已撤销")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                }
                10 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("未提交")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                }
                else -> {

                }
            }
            // An overdue sub-task replaces its status with the delayed label in orange only when
            // its status is 1; overdue rows with other statuses keep the label chosen above.
            if(it.isOverdue){
                if(it.status == 1){
                    tvSubTaskStatus.text = LanguageV2Util.getText("已延期")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.orange))
                }
            }
            ll.addView(childView)
        }

        // The expandable area is initialized after all sub-task rows are added, on every bind.
        helper.getView<ExpandLayout>(R.id.expand).initExpand(false, 1)

    }

    /**
     * Thin wrapper around LanguageV2Util.getText used by the date, rectify and yes/no labels.
     */
    fun getText(key: String): String {
        return LanguageV2Util.getText(key)
    }

    /**
     * Must match the type value the adapter uses for problem items so that their rows are routed
     * to this provider.
     */
    override val itemViewType: Int get() {
        return 3
    }

    /**
     * The layout must contain every view id looked up in convert, including the expand,
     * ll_assist_task and ll_drop_down views.
     */
    override val layoutId: Int get() {
        return R.layout.item_task_problem
    }

}
