/*
 * Shows each repair group's name in a shared clickable text layout. Each bind forces the grey text
 * color and hides the attention and prefix views, which this list does not use.
 */
package com.almetec.jy.jycreative.adapter.equipment_repair;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.equipment_repair.RepairGroupBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectRepairGroupAdapter extends BaseQuickAdapter<RepairGroupBean,BaseViewHolder> {


    public SelectRepairGroupAdapter( List<RepairGroupBean> dataList) {
        super(R.layout.item_simple_text_clickable,dataList);
    }


    @Override
    protected void convert(BaseViewHolder helper, RepairGroupBean item) {
        helper.setText(R.id.tv_content,item.getName());
        // The color is set on every bind, so a recycled view always gets the grey text.
        helper.setTextColor(R.id.tv_content,ContextCompat.getColor(getContext(),R.color.grey_color1));
        helper.setGone(R.id.tv_attention,true);
        helper.setGone(R.id.iv_prefix,true);
    }
}
