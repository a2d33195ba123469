/*
 * Shows one checklist form entry from a report detail list with its name and its total, qualified
 * and unqualified counts. A tap opens the unsubmitted-form detail screen for that form.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.view.View
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.tf4.UnSubmittedFormDetailActivity
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReportDetailFormProvider:BaseItemProvider<SimpleItem>() {
    override val itemViewType =4
    override val layoutId = R.layout.item_tf4_form_report_detail

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        // Items routed here must be TF4ReportBean, or the cast throws.
        val reportBean = data as TF4ReportBean
        // The divider and the title are hidden when their flags are false.
        helper.setGone(R.id.view_split,!data.hasSplitView)
        helper.setGone(R.id.tv_arc_title,!reportBean.isShowArcTitle)
        helper.setText(R.id.tv_form_name, "表单：${reportBean.ehsCheckListName}")
        helper.setText(R.id.tv_check_num, "${reportBean.checkTotalNumber}")
        helper.setText(R.id.tv_qualified_number, "${reportBean.qualifieNumber}")
        helper.setText(R.id.tv_disqualification_number, "${reportBean.disqualificationNumber}")
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: SimpleItem, position: Int) {
        super.onClick(helper, view, data, position)
        val bean = data as TF4ReportBean
        // Every tap opens the detail screen with the report's ehsId, checklist id and status.
        UnSubmittedFormDetailActivity.launch(context,bean.ehsId,bean.ehsCheckListId,bean.ehsStatus)
    }
}
