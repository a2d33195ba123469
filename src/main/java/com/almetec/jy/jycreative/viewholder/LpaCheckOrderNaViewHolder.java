/*
 * Binds a CheckAllBean into a row that shows nothing but its name.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.CheckAllBean;

public class LpaCheckOrderNaViewHolder extends BaseViewHolder {

    private TextView tvName;
    public LpaCheckOrderNaViewHolder(View view, Context ctx) {
        super(view, ctx);
        tvName = view.findViewById(R.id.tv_name);
    }

    public void bindData(CheckAllBean value){
        // Null and empty names both render as an empty string, so no null reaches setText.
        tvName.setText("".equals(value.getName()) || null == value.getName()?"":value.getName());
    }
}
