/*
 * Shows the related-form row with the form name. When the global forceListStatus is 1, it appends
 * a coloured unlink suffix, and tapping the row removes it from the adapter. Registering tv_add as
 * a click target in onViewHolderCreated is what lets onChildClick receive those taps.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CreateFindItemRelativeFormProvider : BaseItemProvider<SimpleItem>() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_create_find_relative_form

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        addChildClickViewIds(R.id.tv_add)
    }

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        val source = "关联表单：" + data.content
        val spannableStringBuilder = SpannableStringBuilder(source)
        if (MyApplication.getMyApplication().ehsConfigBean.forceListStatus == 1) {
            spannableStringBuilder.append("    取消关联>")
            // The span skips the four spaces and covers the next five characters. With content
            // "A", the source is 6 characters long, so the span runs from 10 to 15, which is the
            // end of the text.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.jyy_light_blue
                    )
                ), source.length + 4, source.length + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        helper.setText(R.id.tv_add, spannableStringBuilder)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: SimpleItem,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        if (view.id == R.id.tv_add) {
            if (MyApplication.getMyApplication().ehsConfigBean.forceListStatus == 1) {
                // With any other forceListStatus, the tap has no effect here. The !! throws if the
                // provider is not attached to an adapter.
                getAdapter()!!.remove(data)
            }
        }
    }
}
