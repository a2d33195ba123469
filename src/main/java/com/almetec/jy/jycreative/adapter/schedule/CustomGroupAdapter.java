/*
 * Lists custom equipment groups as name chips. Each chip's close icon and highlight follow that
 * item's own flags, and every bind sets both so a recycled view does not carry over the previous
 * item's look.
 */
package com.almetec.jy.jycreative.adapter.schedule;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.schedule.CustomEquipmentGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * CustomGroup Adapter
 */
public class CustomGroupAdapter extends BaseQuickAdapter<CustomEquipmentGroup,BaseViewHolder> {

    public CustomGroupAdapter(List<CustomEquipmentGroup> data) {
        super(R.layout.item_custom_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomEquipmentGroup item) {
        // setGone(true) hides the view, so the close icon shows only while isShowDeleteIcon is
        // true.
        if (item.isShowDeleteIcon()) {
            helper.setGone(R.id.iv_close,false);
        } else {
            helper.setGone(R.id.iv_close,true);
        }
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        //是否被选中
        if (item.isSelected()) {
            // A selected chip gets a blue border shape and blue text, and an unselected one gets a
            // grey rounded shape and grey text. Each branch sets both background and colour.
            textView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_rectangle_blue_border_blue));
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.jyy_light_blue));
        } else {
            textView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_rectangle_grey_round_conner));
            textView.setTextColor(ContextCompat.getColor(getContext(),R.color.grey_color1));
        }
    }
}
