/*
 * Renders a checklist row by inflating one CheckBox into ll_form_content for each entry of the
 * item's checkList. Each toggle is written straight back into its entry, so the choice survives
 * rebinding.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.tf4.CreateReportItem
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CreateReportFormProvider : BaseItemProvider<SimpleItem>() {
    override val itemViewType: Int
        get() = CreateReportItem.TYPE_FORM

    override val layoutId: Int
        get() = R.layout.item_create_report_form

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        val linearLayout = helper.getView<LinearLayout>(R.id.ll_form_content)
        // Holders are reused, so the old rows are cleared first; otherwise checkboxes from earlier
        // items would pile up.
        linearLayout.removeAllViews()
        // A null list leaves the container empty. The cast throws if the item is not a
        // CreateReportItem.
        if ((data as CreateReportItem).checkList != null) {
            for (checkListBean in data.checkList!!) {
                val view = View.inflate(context, R.layout.item_create_form_check_form, null)
                val checkBox = view.findViewById<CheckBox>(R.id.check_box)
                checkBox.isChecked = checkListBean.checked
                checkBox.text = checkListBean.content
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    checkListBean.checked = isChecked
                }
                linearLayout.addView(view)
            }
        }
    }
}
