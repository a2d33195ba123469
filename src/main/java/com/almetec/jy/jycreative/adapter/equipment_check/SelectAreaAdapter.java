/*
 * Shows each area as a text row with two icon slots: an equipment icon before the name and a right
 * arrow after it. For each row, the area's equipment type decides which icon shows. The type given
 * to the constructor, together with the area's andon station status, decides the text color. Both
 * icons are set again on every bind, so a recycled row never keeps the wrong image.
 */
package com.almetec.jy.jycreative.adapter.equipment_check;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 表单新建，选择区域的adapter
 */
public class SelectAreaAdapter extends BaseQuickAdapter<AreasBean, BaseViewHolder> {
    /**
     * 为 1 时文字始终使用灰色，否则按安灯站状态着色
     */
    private int type;

    public SelectAreaAdapter(@Nullable List<AreasBean> data,int type) {
        super(R.layout.item_simple_text_clickable, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AreasBean area) {
        baseViewHolder.setText(R.id.tv_element_name, area.name);
        baseViewHolder.setImageResource(R.id.iv_next, R.mipmap.icon_right);
        baseViewHolder.setImageResource(R.id.iv_prefix, R.mipmap.ic_equipment);

        // Exactly one icon is visible: equipment type 1 shows the equipment prefix and hides the
        // arrow, and any other type does the reverse. setGone(id, true) hides a view.
        if (area.getEquipmentType() == 1){
            baseViewHolder.setGone(R.id.iv_prefix, false);
            baseViewHolder.setGone(R.id.iv_next, true);
        }else {
            baseViewHolder.setGone(R.id.iv_prefix, true);
            baseViewHolder.setGone(R.id.iv_next, false);
        }

        if (type == 1){
            baseViewHolder.setTextColor(R.id.tv_element_name, ContextCompat.getColor(getContext(), R.color.grey_color1));
        }else {
            // Only status 1 turns the name light blue. Any other status, and every row when type
            // is 1, stays grey_color1.
            if (area.getAndonStationStatus() == 1){
                baseViewHolder.setTextColor(R.id.tv_element_name, ContextCompat.getColor(getContext(), R.color.jyy_light_blue));
            }else {
                baseViewHolder.setTextColor(R.id.tv_element_name, ContextCompat.getColor(getContext(), R.color.grey_color1));
            }
        }

    }
}
