/*
 * Binds each equipment check detail to a data-binding row. The item, the context and an
 * editability flag are passed into the binding, and then the button and card are coloured by the
 * item's arrange status.
 */
package com.almetec.jy.jycreative.adapter.equipment_check

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituationDetail
import com.almetec.jy.jycreative.databinding.ItemCheckDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * isMine is the list-wide editability default; it is read afresh on each bind and narrowed per
 * item in convert.
 */
class CheckDetailListAdapter(data: MutableList<EquipmentCheckSituationDetail>, var isMine: Boolean) :
    BaseQuickAdapter<EquipmentCheckSituationDetail, BaseDataBindingHolder<ItemCheckDetailBinding>>(
        R.layout.item_check_detail, data
    ), LoadMoreModule {

    override fun onItemViewHolderCreated(
        viewHolder: BaseDataBindingHolder<ItemCheckDetailBinding>,
        viewType: Int
    ) {
        // Attaches a data binding to each new row view. convert reads it through
        // holder.dataBinding and skips the row if it is null.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCheckDetailBinding>,
        item: EquipmentCheckSituationDetail
    
    ) {
        val binding = holder.dataBinding
        binding?.let {
            it.item = item
            it.context = context
            // An item whose run has ended is no longer editable
            var mine = isMine
            // classRunEndTime is compared with the current epoch milliseconds, so an item past its
            // end time is shown as not editable even when isMine is true. The isMine field itself
            // stays unchanged for other rows.
            if (System.currentTimeMillis() > item.classRunEndTime){
                mine = false
            }
            it.isMine = mine
            // arrangeStatus 1 gets a blue button on a white card; any other value gets a grey
            // button on the drawable card background.
            if (item.arrangeStatus == 1) {
                it.btnCreateFindItem.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.jyy_light_blue
                    )
                )
                it.cardView.setBackgroundResource(R.color.white)
            } else {
                it.btnCreateFindItem.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.grey_color24
                    )
                )
                it.cardView.setBackgroundResource(R.drawable.shape_rectangle_tpm_check_satuation_detail_bg)
            }
        }
    }
}
