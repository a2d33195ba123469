/*
 * Shows EquipmentCheckSituation records as rows built from item_equipment_check_situation, with
 * load-more support. Each row view is bound when its holder is created, so convert can later fetch
 * that binding and pass it the record. The layout's bindings fill in the row's fields.
 */
package com.almetec.jy.jycreative.adapter.equipment_check;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituation;
import com.almetec.jy.jycreative.databinding.ItemEquipmentCheckSituationBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

public class EquipmentCheckSituationAdapter extends BaseQuickAdapter<EquipmentCheckSituation, BaseDataBindingHolder<ItemEquipmentCheckSituationBinding>> implements LoadMoreModule {


    public EquipmentCheckSituationAdapter(@Nullable List<EquipmentCheckSituation> data) {
        super(R.layout.item_equipment_check_situation,data);
    }

    @Override
    protected void onItemViewHolderCreated(BaseDataBindingHolder<ItemEquipmentCheckSituationBinding> viewHolder, int viewType) {
        // Creates the binding for the row view so that getDataBinding in convert has one to
        // return; without it convert would get null and leave the row empty.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemEquipmentCheckSituationBinding> baseDataBindingHolder, EquipmentCheckSituation equipmentCheckSituation) {
        ItemEquipmentCheckSituationBinding binding = baseDataBindingHolder.getDataBinding();
        // If no binding exists, the row is left as it is rather than failing.
        if (binding != null){
            binding.setEquipmentCheckSituation(equipmentCheckSituation);
        }

    }
}
