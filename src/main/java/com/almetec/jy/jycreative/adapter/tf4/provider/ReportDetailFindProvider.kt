/*
 * Renders one observation finding from a report detail list and opens that finding's detail screen
 * on tap. The bound SimpleItem must be a TF4ReportBean. Its createFindBean supplies the
 * observation type, the element, question and risk type names, the high-risk flag and the
 * description. The type decides which of the element, question and risk rows are visible. In the
 * description, an icon replaces the leading marker character.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.tf4.FindItemDetailActivity
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReportDetailFindProvider:BaseItemProvider<SimpleItem>() {
    private val ehsConfigBean = MyApplication.getMyApplication().ehsConfigBean
    override val itemViewType =5
    override val layoutId = R.layout.item_tf4_find_report_detail

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        // The cast throws ClassCastException if any other SimpleItem is routed to this provider.
        val reportBean = data as TF4ReportBean
        with(helper){
            // A false hasSplitView hides the divider, and a false isShowArcTitle hides the title
            // block.
            setGone(R.id.view_split,!data.hasSplitView)
            setGone(R.id.ll_arc_title,!reportBean.isShowArcTitle)
            // For a null or unlisted type, tv_type is not set in this call.
            when(reportBean.createFindBean?.type){
                1->{
                    val text = LanguageV2Util.getText("安全行为")
                    val builder = SpannableStringBuilder("${LanguageV2Util.getText("观察类型")}：($text)")
                    val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.green8))
                    // The span colors the bracketed label together with both brackets. The string
                    // ends with "(" + text + ")", so the span starts text.length + 2 characters
                    // before the end; a 4-character label covers the last 6 characters.
                    // EXCLUSIVE_INCLUSIVE carries the color onto any text later appended at the
                    // end.
                    builder.setSpan(color,builder.length-2-text.length,builder.length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    setText(R.id.tv_type, builder)
                }
                3->{
                    val text = LanguageV2Util.getText("不安全状态")
                    val builder = SpannableStringBuilder("${LanguageV2Util.getText("观察类型")}：($text)")
                    val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange))
                    builder.setSpan(color,builder.length-2-text.length,builder.length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    setText(R.id.tv_type, builder)
                }
                2->{
                    val text = LanguageV2Util.getText("不安全行为")
                    val builder = SpannableStringBuilder("${LanguageV2Util.getText("观察类型")}：($text)")
                    val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange))
                    builder.setSpan(color,builder.length-2-text.length,builder.length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    setText(R.id.tv_type, builder)
                }
            }
            setText(R.id.tv_element, "${LanguageV2Util.getText("观察要素")}：${reportBean.createFindBean?.elementTypeName}")
            setText(R.id.tv_question, "${LanguageV2Util.getText("问题类型")}：${reportBean.createFindBean?.checkTypeName}")
            setText(R.id.tv_risk, "${LanguageV2Util.getText("风险类型")}：${reportBean.createFindBean?.riskTypeName}")

            // Type 1 shows only the element row, and only when its name is non-empty. Every other
            // type, including null, hides the element row and shows the question and risk rows,
            // each only when its name is non-empty.
            if (reportBean.createFindBean?.type != null && reportBean.createFindBean?.type == 1) {
                setGone(R.id.tv_question, true)
                setGone(R.id.tv_risk, true)
                if (TextUtils.isEmpty(reportBean.createFindBean?.elementTypeName)) {
                    setGone(R.id.tv_element, true)
                } else {
                    setGone(R.id.tv_element, false)
                }
            } else {
                setGone(R.id.tv_element, true)
                if (TextUtils.isEmpty(reportBean.createFindBean?.checkTypeName)) {
                    setGone(R.id.tv_question, true)
                } else {
                    setGone(R.id.tv_question, false)
                }
                if (TextUtils.isEmpty(reportBean.createFindBean?.riskTypeName)) {
                    setGone(R.id.tv_risk, true)
                } else {
                    setGone(R.id.tv_risk, false)
                }
            }
            //高危作业事项
            setText(R.id.tv_huge_risk, LanguageV2Util.getText("高危"))
            // Only an explicit sif of 0 hides the high-risk icon and label; a null sif or a null
            // createFindBean shows them.
            if (reportBean.createFindBean?.sif != null && reportBean.createFindBean?.sif == 0) {
                setGone(R.id.iv_huge_risk, true)
                setGone(R.id.tv_huge_risk, true)
            } else {
                setGone(R.id.iv_huge_risk, false)
                setGone(R.id.tv_huge_risk, false)
            }

            //发现描述
            val describeStr = if (MyApplication.getMyApplication().companyModelType == 39){
                "#【${LanguageV2Util.getText("观察描述和建议")}】：${reportBean.createFindBean?.content}"
            }else{
                "#【${LanguageV2Util.getText("发现描述")}】：${reportBean.createFindBean?.content}"
            }

            // The leading "#" of describeStr is the character the image span covers, so the string
            // must keep it as its first character. A null content is rendered as "null".
            val spannable = SpannableString(describeStr)
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_find_describe)
            // Gives the icon a fixed size of 50 by 50 pixels, which the image span uses to measure
            // and draw it.
            drawable!!.setBounds(0,0,50,50)
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            //替换对应的文本.
            spannable.setSpan(imageSpan, 0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setText(R.id.tv_describe,spannable)

        }

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: SimpleItem, position: Int) {
        super.onClick(helper, view, data, position)
        val findBean = data as TF4ReportBean
        findBean.createFindBean?.run {
            // The elvis return leaves onClick without launching when the finding has no id; a null
            // createFindBean also skips the launch.
            FindItemDetailActivity.launch(context,id ?: return)
        }
    }
}
