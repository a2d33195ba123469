/*
 * Binds a tappable form row that shows a left label, a value with a hint, and a right arrow,
 * choosing the value by the bean's type. Taps pass the bound bean to onChooseEndTimeClick, so the
 * handler acts on whichever item this row last showed.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IZcCreateExceptionClickCallBack;
import com.almetec.jy.jycreative.bean.ZcCreateExceptionBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;

public class MeetingEndTimeViewHolder extends BaseViewHolder {
    private TextView tvTimeLeft;
    private TextView tvTime;
    private RelativeLayout rlRoot;
    private ZcCreateExceptionBean bean;
    private ImageView imageViewRight;

    public MeetingEndTimeViewHolder(View itemView, Context context, IZcCreateExceptionClickCallBack callBack) {
        super(itemView, context);
        rlRoot = itemView.findViewById(R.id.rl_root);
        tvTimeLeft = itemView.findViewById(R.id.tv_end_time_left);
        tvTime = itemView.findViewById(R.id.tv_time);
        imageViewRight = itemView.findViewById(R.id.icon_right);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the bean stored by the latest bindData; before the first bind it is null.
                callBack.onChooseEndTimeClick(bean);
            }
        });
    }

    public void bindData(ZcCreateExceptionBean bean) {
        this.bean = bean;

        // Label and hint are set first for every type, and the final branch below clears them
        // again for types it does not handle.
        tvTimeLeft.setText(bean.getLeftValue() == null ? "" : bean.getLeftValue());
        tvTime.setHint(bean.getContentHint() == null ? "" : bean.getContentHint());

        int type = bean.getType();
        // types 11 and 12 show a time value, types 8 and 13 show the main person in charge
        if (type == 11 || type == 12) {
            tvTime.setText(bean.getContent());
            imageViewRight.setVisibility(View.VISIBLE);
        } else if (type == 8 || type == 13) {
            // Shows the main-charge employee's name in the current language, or empty text when
            // there is none.
            tvTime.setText(bean.getEmpMainCharge() == null ? "" : LanguageUtil.getValueByString(bean.getEmpMainCharge().name, bean.getEmpMainCharge().englishName));
            imageViewRight.setVisibility(View.VISIBLE);
        } else {
            // Any other type, for example 5, blanks the whole row and hides the arrow, so a
            // recycled row shows no earlier value.
            tvTime.setText("");
            tvTimeLeft.setText("");
            tvTime.setHint("");
            imageViewRight.setVisibility(View.GONE);
        }
    }
}
