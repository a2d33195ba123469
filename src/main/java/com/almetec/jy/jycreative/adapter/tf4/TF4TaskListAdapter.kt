/*
 * Paged task list whose rows are drawn by a plan-task, TF4 task or problem provider, chosen by
 * each TF4TaskBean's itemType. LoadMoreModule adds the library's load-more support, and the class
 * is open for subclassing.
 */
package com.almetec.jy.jycreative.adapter.tf4

import com.almetec.jy.jycreative.adapter.task.provider.ProblemProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.PlanTaskProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TF4TaskProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

open class TF4TaskListAdapter : BaseProviderMultiAdapter<Item>(), LoadMoreModule {
    init {
        addItemProvider(PlanTaskProvider())
        addItemProvider(TF4TaskProvider())
        addItemProvider(ProblemProvider())
    }

    /**
     * Every element must be a TF4TaskBean even though the list holds Item. Any other Item throws
     * ClassCastException.
     */
    override fun getItemType(data: List<Item>, position: Int): Int {
        val item = data[position] as TF4TaskBean
        return item.itemType
    }
}
