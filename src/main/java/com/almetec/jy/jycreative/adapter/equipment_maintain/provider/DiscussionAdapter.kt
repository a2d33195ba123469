/*
 * Shows a list of TaskBean items through one comment provider, taking each row's view type from
 * the item's own itemType.
 */
package com.almetec.jy.jycreative.adapter.equipment_maintain.provider

import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailCommentProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class DiscussionAdapter : BaseProviderMultiAdapter<Item>() {

    init {
        addItemProvider(TaskDetailCommentProvider())
    }

    override fun getItemType(data: List<Item>, position: Int): Int {
        // Every element must be a TaskBean or the cast throws; the returned type selects the
        // provider registered for that type.
        return (data[position] as TaskBean).itemType
    }
}
