/*
 * Binds a TF4TaskBean row into the TPM task-form layout by handing the whole bean to the layout's
 * data binding. It reuses the LPA plan-task provider but declares its own view type and layout.
 */
package com.almetec.jy.jycreative.adapter.equipment_check.provider

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.lap_new.provider.LpaPlanTaskProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.databinding.ItemTpmTaskFormBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @desc TPM/保养任务页面的子项
 */
class TPMPlanTaskProvider : LpaPlanTaskProvider() {
    /**
     * The adapter routes only items whose itemType is 7 to this provider.
     */
    override val itemViewType: Int get() {
        return 7
    }

    override val layoutId: Int get() {
        return R.layout.item_tpm_task_form
    }

    override fun convert(helper: BaseViewHolder, data: Item) {
        // Any other Item class throws ClassCastException here; a holder with no binding skips the
        // assignment through the safe call.
        data as TF4TaskBean
        helper.getBinding<ItemTpmTaskFormBinding>()?.taskBean = data
    }
}
