/*
 * Binds a tappable form row that shows the bean's value and reports taps with the adapter position
 * and the bean stored at bind time.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;

public class MeetingFromViewHolder extends BaseViewHolder {
    private TextView tvValue;
    private MeetingCreateBean createBean;

    public MeetingFromViewHolder(View itemView, Context context, ICommonClickCallBack<MeetingCreateBean> commonClickCallBack) {
        super(itemView, context);
        tvValue = itemView.findViewById(R.id.tv_from_value);

        LinearLayout llRoot = itemView.findViewById(R.id.ll_root);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is the one from the latest bindData; before any bind it is null.
                commonClickCallBack.onClick(getAdapterPosition(), createBean);
            }
        });

    }

    public void bindData(MeetingCreateBean createBean) {
        this.createBean = createBean;
        // A null bean or a null value shows as empty text.
        tvValue.setText(createBean == null || createBean.getValue() == null ? "" : createBean.getValue());
    }
}
