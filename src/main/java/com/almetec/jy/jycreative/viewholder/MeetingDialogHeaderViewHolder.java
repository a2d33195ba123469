/*
 * Shows a DialoCreateBean title as the header row of a meeting dialog list.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.DialoCreateBean;

public class MeetingDialogHeaderViewHolder extends BaseViewHolder {
    private TextView tvTitle;
    public MeetingDialogHeaderViewHolder(View itemView, Context context) {
        super(itemView, context);
        tvTitle=itemView.findViewById(R.id.tv_title);
    }

    public void bindData(DialoCreateBean bean) {
        // A null title becomes empty text, so a recycled header never keeps an earlier title.
        tvTitle.setText(bean.getTitle()==null?"":bean.getTitle());
    }
}
