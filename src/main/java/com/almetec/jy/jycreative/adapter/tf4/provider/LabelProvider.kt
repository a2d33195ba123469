/*
 * Fills a simple label row by writing the item's label into its title text view.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LabelProvider: BaseItemProvider<SimpleItem>() {
    /**
     * The multi-type adapter sends items reporting exactly this type value to this provider.
     */
    override val itemViewType = 0xFFFFFFFA.toInt()
    override val layoutId = R.layout.item_simple_label

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        helper.setText(R.id.tv_arc_title,data.label)
    }
}
