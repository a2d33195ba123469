/*
 * Binds equipment rows for a searchable picker. Each row shows the name, the parent area in
 * full-width brackets and the equipment number. The selection icon appears only in multi-select
 * mode.
 */
package com.almetec.jy.jycreative.adapter.equipment_repair;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectEquipmentWithSearchAdapter extends BaseQuickAdapter<AreasBean, BaseViewHolder> {

    /**
     * Starts false, so rows show no selection icon until setMultiSelect(true) is called.
     */
    private boolean isMulti;//是否为多选，若为多选则显示选中的图标

    public SelectEquipmentWithSearchAdapter(List<AreasBean> data) {
        super(R.layout.item_select_equipment_with_search, data);
    }


    /**
     * 设置是否多选模式
     *
     * @param isMulti 是否多选模式
     */
    public void setMultiSelect(boolean isMulti) {
        // Only stores the flag; rows already bound keep their old icon until the adapter rebinds
        // them.
        this.isMulti = isMulti;
    }


    @Override
    protected void convert(BaseViewHolder helper, AreasBean item) {
        helper.setText(R.id.tv_equipment_name, "设备名：" + item.name);
        helper.setText(R.id.tv_area_name, String.format("（%s）", item.getParentName()));
        // A null equipment number renders as the label with an empty value.
        helper.setText(R.id.tv_equipment_no, String.format("编号：%s", item.getEquipmentNo()==null?"":item.getEquipmentNo()));

        if (isMulti){
            helper.setVisible(R.id.im_is_selected,true);//是否显示选中状态
        }else {
            helper.setGone(R.id.im_is_selected,true);//是否显示选中状态
        }
        //设置选择与否的图标
        helper.setImageResource(R.id.im_is_selected, item.isSelected() ? R.mipmap.e_emp_selected : R.mipmap.e_emp_unselected);
    }
}
