/*
 * Fills an observation summary card from a TF4FindBean, taken either from the item itself or from
 * the bean wrapped by a CheckTaskDetailItem. Two global values steer the layout: companyModelType
 * 38 puts the time into tv_time and hides tv_check_time, while other types show the SMAT type
 * there. The shift row, the work-type row, their shared container and the description each hide
 * when their text is empty. The counts are shown as plain numbers and the tasks as a
 * completed/total fraction.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.CheckTaskDetailItem
import com.almetec.jy.jycreative.bean.tf4.TF4FindBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FindItemProvider : BaseItemProvider<Item>() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_tf4_find

    override fun convert(helper: BaseViewHolder, data: Item) {
        val allBean: TF4FindBean?
        if (data is TF4FindBean) {
            allBean = data
        } else if (data is CheckTaskDetailItem) {
            allBean = data.tf4FindBean
        } else {
            // Any other item class gives null. The labels below would then show the text null, and
            // the !! on checkTime throws NullPointerException; it also throws when the bean has no
            // time.
            allBean = null
        }
        helper.setText(
            R.id.tv_area,
            "●" + LanguageV2Util.getText("观察区域") + "：" + allBean?.areaName
        )
        helper.setText(
            R.id.tv_user,
            LanguageV2Util.getText("观察人") + "：" + allBean?.userName + "-" + allBean?.departmentName
        )
        // 38 is the only value that puts the time in tv_time; every other value, 39 included,
        // takes the else branch.
        if (MyApplication.getMyApplication().companyModelType == 38) {
            helper.setText(
                R.id.tv_time,
                LanguageV2Util.getText("时间") + "：" + DateUtil.changeYearMonthDayHourMinute(allBean?.checkTime!!)
            )
            helper.setGone(R.id.tv_check_time, true)
        } else {
            helper.setText(
                R.id.tv_time,
                LanguageV2Util.getText("SMAT类型") + "：" + allBean?.smartTypeName
            )
            helper.setGone(R.id.tv_check_time, false)
            helper.setText(
                R.id.tv_check_time,
                LanguageV2Util.getText("时间") + "：" + DateUtil.changeYearMonthDayHourMinute(
                    allBean?.checkTime!!
                )
            )
        }
        // The count reads completed over total, so 2 of 5 tasks done shows as 2/5.
        helper.setText(
            R.id.tv_task_num,
            LanguageV2Util.getText("行动措施情况") + "：" + allBean!!.taskCompleteCount + "/" + allBean.taskTotalCount
        )
        if (!TextUtils.isEmpty(allBean.classRunName)) {
            helper.setGone(R.id.tv_class_run, false)
            helper.setText(
                R.id.tv_class_run,
                LanguageV2Util.getText("班次") + "：" + allBean.classRunName
            )
        } else {
            helper.setGone(R.id.tv_class_run, true)
        }
        if (!TextUtils.isEmpty(allBean.ehsTypeName)) {
            helper.setGone(R.id.tv_ehs_type, false)
            helper.setText(
                R.id.tv_ehs_type,
                LanguageV2Util.getText("作业类型") + "：" + allBean.ehsTypeName
            )
        } else {
            helper.setGone(R.id.tv_ehs_type, true)
        }
        // The container hides only when both rows are empty, so no blank row is left behind.
        if (TextUtils.isEmpty(allBean.classRunName) && TextUtils.isEmpty(allBean.ehsTypeName)){
            helper.setGone(R.id.ll_class_run_ehs_type, true)
        }else{
            helper.setGone(R.id.ll_class_run_ehs_type, false)
        }

        helper.setText(R.id.tv_check_total_num, allBean.checkTotalNumber.toString())

        helper.setText(R.id.tv_good_num, allBean.qualifiedNumber.toString())

        helper.setText(R.id.tv_bad_num, allBean.disqualificationNumber.toString())

        if (MyApplication.getMyApplication().companyModelType == 39){
            helper.setGone(R.id.tv_describe, false)
        }else{
            helper.setGone(R.id.tv_describe, true)
        }
        // This check runs after the company-type check, so it alone decides whether tv_describe is
        // finally shown.
        if (TextUtils.isEmpty(allBean.content)) {
            helper.setGone(R.id.tv_describe, true)
        } else {
            helper.setGone(R.id.tv_describe, false)
            val contentTitle = LanguageV2Util.getText("SMAT描述") + "："
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(contentTitle).append(allBean.content)
            // Only the title, from 0 to its length, is coloured. The content is appended before
            // the span is set, so it keeps the default colour.
            stringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.jyy_light_blue
                    )
                ), 0, contentTitle.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            helper.setText(R.id.tv_describe, stringBuilder)
        }
    }
}
