/*
 * Binds one points-history entry, showing its time, its content (null shown as empty) and its
 * point value as text.
 */
package com.almetec.jy.jycreative.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.PointBean;
import com.almetec.jy.jycreative.utils.DateUtil;

public class PointViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<PointBean.PointDetailBean> {

    private TextView tvTime;
    private TextView tvContent;
    private TextView tvPoint;

    public PointViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_point_details);
        tvTime = $(R.id.item_tv_time);
        tvContent = $(R.id.item_tv_content);
        tvPoint = $(R.id.item_tv_points);
    }

    @Override
    public void setData(PointBean.PointDetailBean data) {
        super.setData(data);
        tvTime.setText(DateUtil.change(data.updateAt));
        tvContent.setText(data.content == null ? "" : data.content);
        // Concatenating with an empty string converts the numeric point value to text, so setText
        // never receives it as a resource id.
        String pointStr = data.point + "";
        tvPoint.setText(pointStr);
    }
}
