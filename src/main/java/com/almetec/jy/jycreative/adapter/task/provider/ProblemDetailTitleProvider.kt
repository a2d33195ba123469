/*
 * Fills the title block of a problem detail list from a ProblemBean: area, checker, owner, date,
 * issue type levels, rectification flag, description, improvement advice, a status badge and an
 * image grid. The list adapter picks this provider for items whose view type is 1, inflates
 * item_problem_detail_title, and calls convert on each bind. Convert first fixes the widths of the
 * half-width cells, then writes the text and hides rows whose source value is empty. Last, it
 * rebuilds the image grid. Every label string passes through LanguageV2Util.getText before it is
 * shown.
 */
package com.almetec.jy.jycreative.adapter.task.provider

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.widget.MyGirView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalritra.common.base.AppManager

class ProblemDetailTitleProvider : BaseItemProvider<Item>() {
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_problem_detail_title
    }

    /**
     * Each optional row is set visible or gone on every bind, so a recycled view carries no
     * visibility over from an earlier item. The exception is tv_state, which keeps its old text
     * and colour when status is not one of the listed codes.
     */
    override fun convert(helper: BaseViewHolder, data: Item) {
        val windowWidth = ScreenUtils.getScreenWidth(context)
        // Each half-width cell is half the screen minus the pixel value Util.dp2px returns for
        // 24dp. For example, a 1080px screen where that call gives 72px yields 540 - 72 = 468px
        // per cell.
        helper.getView<TextView>(R.id.tv_checker).layoutParams.width = windowWidth / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_audit_user).layoutParams.width = windowWidth / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_checker_time).layoutParams.width = windowWidth / 2 - Util.dp2px(context, 24f)
        helper.getView<LinearLayout>(R.id.ll_problem_type).layoutParams.width = windowWidth / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_issue_type_1).layoutParams.width = windowWidth / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_issue_type_2).layoutParams.width = windowWidth / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_issue_type_3).layoutParams.width = windowWidth / 2 - Util.dp2px(context, 24f)
        helper.getView<TextView>(R.id.tv_need_to_rectify).layoutParams.width = windowWidth / 2 - Util.dp2px(context, 24f)

        // The cast throws ClassCastException if an item routed here as view type 1 is not a
        // ProblemBean.
        val item = data as ProblemBean
        // String concatenation and templates render a null area, user or department name as the
        // text null rather than skipping it.
        helper.setText(R.id.tv_area, LanguageV2Util.getText("区域") + item.area?.name)
        helper.setText(R.id.tv_checker, LanguageV2Util.getText("检查人") + "：${item.createrUser?.name}" + '-' + "${item.createrUser?.departmentName}")
        helper.setText(R.id.tv_audit_user, LanguageV2Util.getText("负责人") + "${item.user?.name}-${item.user?.departmentName}")
        // A missing issueDate is formatted as 0L instead of failing.
        helper.setText(R.id.tv_checker_time, LanguageV2Util.getText("日期") + DateUtil.changeYearMonthDayHourMinute(item.issueDate ?: 0L))
        helper.setText(R.id.tv_problem_type_label, LanguageV2Util.getText("问题类型") + "：")
        helper.setText(R.id.tv_problem_type, item.issueTypeName)
        // START truncation cuts the beginning, so the tail of a long type path stays readable in
        // the narrow cell.
        helper.getView<TextView>(R.id.tv_problem_type).ellipsize = TextUtils.TruncateAt.START
        helper.getView<TextView>(R.id.tv_issue_type_1).ellipsize = TextUtils.TruncateAt.START
        helper.getView<TextView>(R.id.tv_issue_type_2).ellipsize = TextUtils.TruncateAt.START
        helper.getView<TextView>(R.id.tv_issue_type_3).ellipsize = TextUtils.TruncateAt.START

        // TextUtils.isEmpty treats null and the empty string alike, so the row is hidden whenever
        // the value is absent, even if the key is set. The second and third levels repeat this
        // pattern.
        if (!TextUtils.isEmpty(item.issueFirstTypeValue)) {
            helper.setGone(R.id.tv_issue_type_1, false)
            helper.setText(R.id.tv_issue_type_1, item.issueFirstTypeKey + "：" + item.issueFirstTypeValue)
        } else {
            helper.setGone(R.id.tv_issue_type_1, true)
        }
        if (!TextUtils.isEmpty(item.issueSecondTypeValue)) {
            helper.setGone(R.id.tv_issue_type_2, false)
            helper.setText(R.id.tv_issue_type_2, item.issueSecondTypeKey + "：" + item.issueSecondTypeValue)
        } else {
            helper.setGone(R.id.tv_issue_type_2, true)
        }
        if (!TextUtils.isEmpty(item.issueThirdTypeValue)) {
            helper.setGone(R.id.tv_issue_type_3, false)
            helper.setText(R.id.tv_issue_type_3, item.issueThirdTypeKey + "：" + item.issueThirdTypeValue)
        } else {
            helper.setGone(R.id.tv_issue_type_3, true)
        }
        // Only a rectifyStatus of 0 picks the first answer; null or any other number picks the
        // second.
        helper.setText(R.id.tv_need_to_rectify, LanguageV2Util.getText("是否需要整改") + '：' + LanguageV2Util.getText(if (item.rectifyStatus == 0) "否" else "是"))

        if (!TextUtils.isEmpty(item.content)) {
            // If the label from getText already contains a full-width colon, indexOf finds that
            // earlier one and the coloured span stops there.
            val content = SpannableStringBuilder(LanguageV2Util.getText("问题描述") + "：")
            content.append(item.content)
            val span = ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue))
            // The colour span runs from the start to just past the full-width colon that ends the
            // label.
            content.setSpan(span, 0, content.indexOf("：", 0) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            helper.setText(R.id.issue_content,  content)
            helper.setGone(R.id.issue_content, false)
        } else {
            helper.setGone(R.id.issue_content, true)
        }

        if (!TextUtils.isEmpty(item.expectResult)) {
            val content = SpannableStringBuilder(LanguageV2Util.getText("改善建议"))
            // Make sure the label ends with a full-width colon
            content.append(":")
            if (content.endsWith(":")) {
                content.replace(content.length-1, content.length, "")
            }
            // The full-width colon is appended only when the label has none, so an existing one is
            // not doubled. With a three-character label, the colon lands at index 3 and the span
            // covers 0 to 4.
            if (!content.contains("：")) {
                content.append("：")
            }
            content.append(item.expectResult)
            val span = ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue))
            content.setSpan(span, 0, content.indexOf("：", 0) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            helper.setText(R.id.issue_expect_advice,  content)
            helper.setGone(R.id.issue_expect_advice, false)
        } else {
            helper.setGone(R.id.issue_expect_advice, true)
        }
        // Codes 1, 2 and 4 share light blue, 3 is green, 6 is red, and 7 and 8 are grey. Code 5
        // and any other value fall to the empty branch.
        when (item.status) {
            1 -> {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.jyy_light_blue))
                helper.setText(R.id.tv_state, LanguageV2Util.getText("处理中"))
            }
            2 -> {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.jyy_light_blue))
                helper.setText(R.id.tv_state, LanguageV2Util.getText("待验收"))
            }
            3 -> {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.green8))
                helper.setText(R.id.tv_state, LanguageV2Util.getText("已验收"))
            }
            4 -> {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.jyy_light_blue))
                helper.setText(R.id.tv_state, LanguageV2Util.getText("新建"))
            }
            6 -> {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.red))
                helper.setText(R.id.tv_state, LanguageV2Util.getText("已驳回"))
            }
            7 -> {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.grey_color2))
                helper.setText(R.id.tv_state, LanguageV2Util.getText("已关闭"))
            }
            8 -> {
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.grey_color2))
                helper.setText(R.id.tv_state, LanguageV2Util.getText("已撤销"))
            }
            else -> {}
        }

        val imageView = helper.getView<MyGirView>(R.id.image_list)
        val list = ArrayList<String>()
        // Resources with a null url are skipped, so grid positions index this filtered list, not
        // resourceList.
        item.resourceList?.forEach { d ->
            d.url?.let { list.add(it) }
        }
        if (list.isEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            // A new adapter and click listener are attached on each bind, and the listener
            // captures this bind's list.
            val adapter = SuggestionListImageAdapter(list, context)
            imageView.adapter = adapter
            // On tap, the current activity from AppManager is cast to BaseActivity, which throws
            // if it is another type. It then opens the large picture view at the tapped position.
            imageView.setOnItemClickListener { _, _, position, _ ->
                (AppManager.getAppManager().currentActivity() as BaseActivity).checkPictureLargeActivity(list, position)
            }
        }
    }
}
