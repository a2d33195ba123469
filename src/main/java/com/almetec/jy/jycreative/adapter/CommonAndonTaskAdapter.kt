/*
 * Binds each Andon exception record to one row of the item_common_andon_task layout, with
 * load-more paging supplied by the base adapter. The base class calls convert for every row it
 * shows. Each call writes a work-order line, area, creation time, type name, status text and
 * description into the row. The field labels come from LanguageV2Util, looked up per item.
 */
package com.almetec.jy.jycreative.adapter

import android.text.TextUtils
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.AndonExceptionBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommonAndonTaskAdapter(data: MutableList<AndonExceptionBean>?) : BaseQuickAdapter<AndonExceptionBean, BaseViewHolder>(R.layout.item_common_andon_task, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: AndonExceptionBean) {
        // The work-order line is hidden only when both the item code and the order number are
        // empty. TextUtils.isEmpty counts null as empty too.
        if (TextUtils.isEmpty(item.workOrderItemCode) && TextUtils.isEmpty(item.workOrderNo)) {
            helper.setGone(R.id.tv_work_order, true)
        } else {
            helper.setGone(R.id.tv_work_order, false)
            // When both values are present they are joined with a slash, so code A1 and number W9
            // give 工单：A1/W9. When only one is present, the missing one becomes an empty string
            // below, so no slash appears.
            if (!TextUtils.isEmpty(item.workOrderItemCode) && !TextUtils.isEmpty(item.workOrderNo)) {
                helper.setText(R.id.tv_work_order, LanguageV2Util.getText("工单", item) + "：" + item.workOrderItemCode + "/" + item.workOrderNo)
            } else {
                helper.setText(R.id.tv_work_order, LanguageV2Util.getText("工单", item) + "：" + (item.workOrderItemCode ?: "") + (item.workOrderNo ?: ""))
            }
        }
        helper.setText(R.id.tv_work_station, LanguageV2Util.getText("区域", item) + "：" + item.areaName)
        helper.setText(R.id.tv_appoint_date, LanguageV2Util.getText("时间", item) + "：" + DateUtil.changeMonthDateHourMinuteSecond(item.createAt))
        helper.setText(R.id.tv_andon_type_name, item.andonTypeName)
        // The numeric status is turned into display text by Constant, using the adapter's context.
        helper.setText(R.id.tv_status, Constant.zcAndonExceptionStatusName(context, item.status))
        val leaveReason = LanguageV2Util.getText("描述", item) + "：" + item.content
        helper.setText(R.id.tv_leave_reason, leaveReason)
    }
}
