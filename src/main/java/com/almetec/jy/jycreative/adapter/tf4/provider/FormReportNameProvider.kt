/*
 * Binds the form-name header row of view type 2 by showing the content of the item's
 * checkListBean. The unchecked cast requires each item to be a TF4ReportBean, and a null
 * checkListBean passes null to setText.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Description: 表单名称item provider
 */
class FormReportNameProvider : BaseItemProvider<SimpleItem>() {
    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        val nameBean = (data as TF4ReportBean).checkListBean
        helper.setText(R.id.tv_form_name,nameBean?.content)
    }

    override val layoutId: Int get() {
        return R.layout.item_tf4_form_report_name
    }

    override val itemViewType: Int get() {
        // Type 2 separates these header rows from the item rows of type 3.
        return 2
    }
}
