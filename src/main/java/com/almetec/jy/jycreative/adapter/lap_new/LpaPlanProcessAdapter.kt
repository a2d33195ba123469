/*
 * Shows a plan's process as a multi-type list. Three item providers are registered, and
 * BaseProviderMultiAdapter picks one for each row by item type.
 */
package com.almetec.jy.jycreative.adapter.lap_new

import com.almetec.jy.jycreative.adapter.lap_new.provider.LpaPlanProcessTitleProvider
import com.almetec.jy.jycreative.adapter.lap_new.provider.TaskPlanProcessProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailLabelProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class LpaPlanProcessAdapter : BaseProviderMultiAdapter<Item>() {
    init {
        addItemProvider(LpaPlanProcessTitleProvider())
        addItemProvider(TaskDetailLabelProvider())
        addItemProvider(TaskPlanProcessProvider())
    }

    override fun getItemType(data: List<Item>, position: Int): Int {
        val item = data[position]
        // Every item must be a TaskBean, because any other Item type throws ClassCastException
        // here.
        return (item as TaskBean).itemType
    }
}
