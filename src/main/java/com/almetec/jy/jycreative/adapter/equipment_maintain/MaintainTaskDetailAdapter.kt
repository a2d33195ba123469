/*
 * Lists TaskBean rows through WorkOrderDetailProcessProvider. getItemType casts every item to
 * TaskBean, so any other Item throws ClassCastException, and each itemType must match that
 * provider's view type.
 */
package com.almetec.jy.jycreative.adapter.equipment_maintain

import com.almetec.jy.jycreative.adapter.equipment_repair.provider.WorkOrderDetailProcessProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class MaintainTaskDetailAdapter :
    BaseProviderMultiAdapter<Item>() {
    init {
        addItemProvider(WorkOrderDetailProcessProvider())
    }

    override fun getItemType(data: List<Item>, position: Int): Int {
        val itemType = ((data[position] as TaskBean)).itemType
        return itemType
    }
}
