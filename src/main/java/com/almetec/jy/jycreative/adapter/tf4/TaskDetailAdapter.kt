/*
 * Shows a task detail as a list of TaskBean rows. The title and process providers are chosen once,
 * at construction, from the application's companyModelType. Subtask, label, attachment and comment
 * providers are then always added after them. getItemType routes each row by its own itemType to
 * the provider registered for that type.
 */
package com.almetec.jy.jycreative.adapter.tf4

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.adapter.equipment_check.provider.TPMTaskDetailTitleProvider
import com.almetec.jy.jycreative.adapter.equipment_repair.provider.WorkOrderDetailProcessProvider
import com.almetec.jy.jycreative.adapter.equipment_repair.provider.WorkOrderDetailTitleProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailAttachmentProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailCommentProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailLabelProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailProcessProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailSubTaskProvider
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailTitleProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class TaskDetailAdapter() : BaseProviderMultiAdapter<Item>() {
    init {
        // companyModelType is read only here. An adapter built before the value changes keeps its
        // original providers, so a new adapter is needed to pick up a new model type.
        when (MyApplication.getMyApplication().companyModelType) {
            // work order model
            44 -> {
                addItemProvider(WorkOrderDetailTitleProvider())
                addItemProvider(WorkOrderDetailProcessProvider())
            }
            // TPM model
            43 -> {
                addItemProvider(TPMTaskDetailTitleProvider())
                addItemProvider(TaskDetailProcessProvider())
            }
            else -> {
                addItemProvider(TaskDetailTitleProvider())
                addItemProvider(TaskDetailProcessProvider())
            }
        }
        // These four providers are registered in every branch, so subtask, label, attachment and
        // comment rows render the same way for every model type.
        addItemProvider(TaskDetailSubTaskProvider())
        addItemProvider(TaskDetailLabelProvider())
        addItemProvider(TaskDetailAttachmentProvider())
        addItemProvider(TaskDetailCommentProvider())
    }

    /**
     * Rows must be TaskBean. A row meant for the work-order title provider is only drawn by it
     * when companyModelType was 44 when the adapter was built.
     */
    override fun getItemType(data: List<Item>, position: Int): Int {
        val item = data[position] as TaskBean
        return item.itemType
    }
}
