/*
 * Renders placeholder rows with the item_empty layout and binds no data to them.
 */
package com.almetec.jy.jycreative.adapter.task.provider

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Item
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EmptyProvider : BaseItemProvider<Item>() {
    /**
     * A row reaches this provider only when getItemType returns 999.
     */
    override val itemViewType: Int
        get() = 999

    override val layoutId: Int
        get() = R.layout.item_empty

    /**
     * The body is left empty, so the row shows only what the layout itself holds.
     */
    override fun convert(helper: BaseViewHolder, data: Item) {
    }
}
