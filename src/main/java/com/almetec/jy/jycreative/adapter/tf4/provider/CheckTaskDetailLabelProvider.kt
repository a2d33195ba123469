/*
 * Binds a label row: items of view type 3 use a layout whose tv_label shows the item's label, read
 * after casting the item to CheckTaskDetailItem.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.CheckTaskDetailItem
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CheckTaskDetailLabelProvider : BaseItemProvider<Item>() {
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.item_check_task_detail_label

    override fun convert(helper: BaseViewHolder, data: Item) {
        // The cast throws ClassCastException if an item of any other class is bound to view type
        // 3.
        helper.setText(R.id.tv_label, (data as CheckTaskDetailItem).label)
    }
}
