/*
 * Shows a problem's detail page as a multi-type list that mixes ProblemBean and TaskBean rows.
 * Seven item providers are registered, covering title, sub-task, process, label, attachment,
 * comment and empty rows. getItemType reads each row's own itemType, and the library uses that
 * value to pick the provider with the matching view type.
 */
package com.almetec.jy.jycreative.adapter.task

import com.almetec.jy.jycreative.adapter.task.provider.EmptyProvider
import com.almetec.jy.jycreative.adapter.task.provider.ProblemDetailCommentProvider
import com.almetec.jy.jycreative.adapter.task.provider.ProblemDetailProcessProvider
import com.almetec.jy.jycreative.adapter.task.provider.ProblemDetailSubTaskProvider
import com.almetec.jy.jycreative.adapter.task.provider.ProblemDetailTitleProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailAttachmentProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailLabelProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class ProblemDetailAdapter : BaseProviderMultiAdapter<Item>() {

    init {
        addItemProvider(ProblemDetailTitleProvider())
        addItemProvider(ProblemDetailSubTaskProvider())
        addItemProvider(ProblemDetailProcessProvider())
        addItemProvider(TaskDetailLabelProvider())
        addItemProvider(TaskDetailAttachmentProvider())
        addItemProvider(ProblemDetailCommentProvider())
        addItemProvider(EmptyProvider())
    }

    /**
     * Every row must be a ProblemBean or a TaskBean. Any other Item fails the cast in the else
     * branch.
     */
    override fun getItemType(data: List<Item>, position: Int): Int {
        return if (data[position] is ProblemBean)
            (data[position] as ProblemBean).itemType
        else (data[position] as TaskBean).itemType

    }
}
