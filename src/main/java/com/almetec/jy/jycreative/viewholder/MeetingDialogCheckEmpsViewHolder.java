/*
 * Shows one DialoCreateBean value as a single text row in a meeting dialog list.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.DialoCreateBean;

public class MeetingDialogCheckEmpsViewHolder extends BaseViewHolder {
    private TextView tvValue;
    public MeetingDialogCheckEmpsViewHolder(View itemView, Context context) {
        super(itemView, context);
        tvValue=itemView.findViewById(R.id.tv_value);
    }

    public void bindData(DialoCreateBean bean) {
        // A null value becomes empty text, so a recycled row never keeps an earlier value.
        tvValue.setText(bean.getValue()==null?"":bean.getValue());
    }
}
