/*
 * Shows one MeetingCreateBean value in a row and reports the bound bean to a shared click callback
 * when the row is tapped.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;

public class MoreViewHolder extends BaseViewHolder {

    private TextView tvValue;
    /**
     * Last bean passed to bindData; the click listener reads it at tap time, so it is null until
     * the first bind.
     */
    private MeetingCreateBean bean;

    public MoreViewHolder(View mContentView, Context context, final ICommonClickCallBack commonClickCallBack) {
        super(mContentView, context);
        tvValue = (TextView) mContentView.findViewById(R.id.tv_value);
        LinearLayout llDate = (LinearLayout) mContentView.findViewById(R.id.ll_root);
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -1 in place of a position, which leaves the bean as the only identifier.
                commonClickCallBack.onClick(-1, bean);
            }
        });
    }


    public void bindData(MeetingCreateBean bean) {
        this.bean = bean;
        // A null value clears the text, so a reused row does not keep an older value.
        tvValue.setText(bean.getValue() == null ? "" : bean.getValue());

    }
}
