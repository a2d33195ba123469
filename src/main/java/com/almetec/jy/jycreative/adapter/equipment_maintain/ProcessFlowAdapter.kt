/*
 * Lists process steps as TaskBean rows through WorkOrderDetailProcessProvider. A non-TaskBean item
 * throws ClassCastException in getItemType, and each itemType must match the provider's view type.
 */
package com.almetec.jy.jycreative.adapter.equipment_maintain

import com.almetec.jy.jycreative.adapter.equipment_repair.provider.WorkOrderDetailProcessProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class ProcessFlowAdapter : BaseProviderMultiAdapter<Item>() {
    init {
        addItemProvider(WorkOrderDetailProcessProvider())
    }

    override fun getItemType(data: List<Item>, position: Int): Int {
        val itemType = ((data[position] as TaskBean)).itemType
        return itemType
    }
}
