/*
 * Fills task-detail label rows by writing the label of a TaskBean or a ProblemBean into the title
 * text. Items of any other type leave the text unchanged.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TaskDetailLabelProvider : BaseItemProvider<Item>() {
    override fun convert(helper: BaseViewHolder, data: Item) {
        if (data is TaskBean) {
            helper.setText(R.id.tv_arc_title, data.label)
        } else if (data is ProblemBean) {
            helper.setText(R.id.tv_arc_title, data.label)
        }
    }

    /**
     * View type 6 ties this provider to the label items in the adapter.
     */
    override val itemViewType: Int
        get() = 6

    override val layoutId: Int
        get() = R.layout.item_task_detail_label
}
