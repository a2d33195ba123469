/*
 * Shows one data-bound row for each form selection entry: the binding is attached when the holder
 * is created, and the entry is set on it at each bind.
 */
package com.almetec.jy.jycreative.adapter.lap_new;

import androidx.databinding.DataBindingUtil;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean;
import com.almetec.jy.jycreative.databinding.ItemLpaCreateFormSelectionBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LpaCreateFormSelectionAdapter extends BaseQuickAdapter<LpaCreateFormSelectBean, BaseViewHolder> {
    public LpaCreateFormSelectionAdapter(List<LpaCreateFormSelectBean> data) {
        super(R.layout.item_lpa_create_form_selection,data);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        // The binding is attached once per holder so that convert can fetch it. Without it convert
        // gets null and leaves the row unbound.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder holder, LpaCreateFormSelectBean item) {
        ItemLpaCreateFormSelectionBinding binding = (ItemLpaCreateFormSelectionBinding) holder.getBinding();
        if(binding==null)return;
        binding.setItem(item);
    }
}
