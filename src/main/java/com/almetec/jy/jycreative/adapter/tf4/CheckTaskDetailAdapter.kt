/*
 * Shows a check-task detail as a mixed list of plan-task rows, find rows and labels. Every element
 * must be a CheckTaskDetailItem, and getItemType unwraps its nested bean to pick one of the three
 * registered providers.
 */
package com.almetec.jy.jycreative.adapter.tf4

import com.almetec.jy.jycreative.adapter.tf4.provider.CheckTaskDetailLabelProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.FindItemProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.PlanTaskProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.CheckTaskDetailItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class CheckTaskDetailAdapter : BaseProviderMultiAdapter<Item>() {
    init {
        addItemProvider(PlanTaskProvider())
        addItemProvider(FindItemProvider())
        addItemProvider(CheckTaskDetailLabelProvider())
    }

    /**
     * For task and find entries the view type comes from the nested bean, not from the wrapper. A
     * missing bean yields 0, so itemType 2 with a null tf4FindBean returns 0. Any element that is
     * not a CheckTaskDetailItem throws ClassCastException.
     */
    override fun getItemType(data: List<Item>, position: Int): Int {
        val item = data[position] as CheckTaskDetailItem
        // 1: task entry, 2: find entry, anything else: label
        return when (item.itemType) {
            1 -> {
                item.tf4TaskBean?.itemType ?: 0
            }
            2 -> {
                item.tf4FindBean?.itemType ?: 0
            }
            else -> {
                3
            }
        }
    }
}
