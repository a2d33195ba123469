/*
 * Lists the plans offered in an LPA form-selection dialog. onItemViewHolderCreated attaches a
 * binding to each row, and convert passes it the plan bean and context.
 */
package com.almetec.jy.jycreative.adapter.lap_new

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.databinding.ItemLpaPlanSheetDialogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * LPA选择表单对话框  列表适配器
 */
class LpaPlanSheetDialogAdapter(data: ArrayList<ScanResultBean.PlanDataListBean>?)
    : BaseQuickAdapter<ScanResultBean.PlanDataListBean, BaseViewHolder>(R.layout.item_lpa_plan_sheet_dialog, data) {

    /**
     * Without this bind, getBinding returns null and the safe calls in convert leave the row
     * unfilled.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, planDataListBean: ScanResultBean.PlanDataListBean) {
        if (planDataListBean == null) {
            return
        }
        val binding = helper.getBinding<ItemLpaPlanSheetDialogBinding>()
        binding?.planBean = planDataListBean

        binding?.context = context
    }
}
