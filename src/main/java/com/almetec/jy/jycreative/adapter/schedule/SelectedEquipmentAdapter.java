/*
 * Lists the selected equipment, with each AreasBean's name shown in one text view per row.
 */
package com.almetec.jy.jycreative.adapter.schedule;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 选中的设备 Adapter
 */
public class SelectedEquipmentAdapter extends BaseQuickAdapter<AreasBean, BaseViewHolder> {

    public SelectedEquipmentAdapter(List<AreasBean> data) {
        super(R.layout.item_selected_equipment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreasBean item) {
        helper.setText(R.id.tv_equipment_name,item.name);
    }
}
