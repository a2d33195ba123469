/*
 * Category header row of the audit list: bindDate puts the CheckAllBean's name into the category
 * text, or an empty string when the name is null.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.CheckAllBean;

public class AuditParentViewHolder1 extends BaseViewHolder {

    Context mContext;
    View view;
    TextView tvCategory;

    public AuditParentViewHolder1(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.view = itemView;
        tvCategory = (TextView) view.findViewById(R.id.tv_category);
    }

    public void bindDate(CheckAllBean checkAllBean, int index) {

        tvCategory.setText(checkAllBean.getName() == null ? "" : checkAllBean.getName());

    }
}
