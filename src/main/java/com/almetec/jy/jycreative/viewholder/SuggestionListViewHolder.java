/*
 * Adds a top strip to the suggestion-box row. When built with isTaskAdvise, the strip shows the
 * creation time and module name and the comment and like areas are hidden. Otherwise, or when the
 * bean is null, the strip is hidden and cleared and those areas are shown.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.utils.DateUtil;

/**
 * 意见箱
 */
public class SuggestionListViewHolder extends AdviseViewHolder {
    private LinearLayout llTop;
    private TextView tvTime;
    private TextView tvModelType;
    /**
     * Fixed at construction, so every bind of this holder uses the same layout mode.
     */
    private boolean isTaskAdvise;
    public SuggestionListViewHolder(ViewGroup parent, Context context,boolean isTaskAdvise) {
        super(parent, context,R.layout.item_suggestion_list);
        this.isTaskAdvise = isTaskAdvise;
        llTop = $(R.id.ll_top);
        tvTime = $(R.id.tv_task_time);
        tvModelType = $(R.id.tv_model_type);
    }

    @Override
    public void setData(AdviseBean adviseBean) {
        super.setData(adviseBean);
        setValue(adviseBean, getDataPosition());
        if (adviseBean != null) {
            if (isTaskAdvise) {
                llTop.setVisibility(View.VISIBLE);
                // A creation time of zero or less shows an empty time instead of a formatted one,
                // and a null module name shows as empty.
                tvTime.setText(adviseBean.getCreateAt() > 0 ? DateUtil.dateFormatLikeWX(context, adviseBean.getCreateAt()) : "");
                tvModelType.setText(adviseBean.getModelTypeName() != null ? adviseBean.getModelTypeName() : "");
                llComment.setVisibility(View.GONE);
                llZan.setVisibility(View.GONE);
            } else {
                llTop.setVisibility(View.GONE);
                tvTime.setText("");
                tvModelType.setText("");
                llComment.setVisibility(View.VISIBLE);
                llZan.setVisibility(View.VISIBLE);

            }
        } else {
            // A null bean gets the same layout as a non-task row, with cleared strip texts.
            llTop.setVisibility(View.GONE);
            tvTime.setText("");
            tvModelType.setText("");
            llComment.setVisibility(View.VISIBLE);
            llZan.setVisibility(View.VISIBLE);
        }
    }
}
