/*
 * Binds a category header row of a grouped check list, choosing its styling from the record's type
 * and showing its name.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.CheckAllBean;

public class LpaParentViewHolder extends BaseViewHolder {

    private TextView tvContent;
    private LinearLayout llRoot;
    private LinearLayout llBlankView;

    public LpaParentViewHolder(View itemView, Context context) {
        super(itemView, context);
        tvContent = itemView.findViewById(R.id.tv_category);
        llRoot = itemView.findViewById(R.id.ll_root);
        llBlankView = itemView.findViewById(R.id.ll_blank_view);
    }

    /**
     * Type 2 shows the blank spacer and uses the backtracking background color and its own
     * drawable. Every other type hides the spacer and uses the common background and the other
     * drawable. Both branches set all three views, so a reused row never keeps the previous
     * styling.
     */
    public void bindData(CheckAllBean checkAllBean) {
        //设置背景
        if (checkAllBean.getType() == 2) {
            llBlankView.setVisibility(View.VISIBLE);
            llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.quality_backtracking));
            tvContent.setBackground(ContextCompat.getDrawable(context, R.drawable.img_huifu));
        } else {
            llBlankView.setVisibility(View.GONE);
            llRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.common_style_bg_new));
            tvContent.setBackground(ContextCompat.getDrawable(context, R.drawable.img_xiangmu));
        }
        // A null name is shown as empty text.
        tvContent.setText(checkAllBean.getName() == null ? "" : checkAllBean.getName());
    }
}
