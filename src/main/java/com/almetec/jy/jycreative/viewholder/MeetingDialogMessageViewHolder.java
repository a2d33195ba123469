/*
 * Binds a two-button message row of a meeting dialog from a DialoCreateBean: the title, message
 * and both button labels come from the bean, and the buttons report to the dialog's message
 * callback.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.dialog.EMeetingDialog;

public class MeetingDialogMessageViewHolder extends BaseViewHolder {
    private Button btnYes,btnNo;
    private TextView tvTitle,tvMessage;
    public MeetingDialogMessageViewHolder(View itemView, Context context,
                                          EMeetingDialog.EmeetingDialogMessageCallBack messageCallBack) {
        super(itemView, context);
        btnYes=itemView.findViewById(R.id.tv_yes);
        btnNo=itemView.findViewById(R.id.tv_no);
        tvTitle=itemView.findViewById(R.id.tv_title);
        tvMessage=itemView.findViewById(R.id.tv_message);
        // The callback is captured once here, so it serves every bean later bound to this holder;
        // yes maps to onYesClick and no to onNoClick.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageCallBack.onYesClick();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageCallBack.onNoClick();
            }
        });
    }

    /**
     * The message text comes from getValue, the same field MeetingDialogCheckEmpsViewHolder shows.
     * The button labels come from the bean on each bind, and each null field becomes empty text.
     */
    public void bindData(DialoCreateBean bean) {
        tvTitle.setText(bean.getTitle()==null?"":bean.getTitle());
        tvMessage.setText(bean.getValue()==null?"":bean.getValue());
        btnYes.setText(bean.getMessageYesValue()==null?"":bean.getMessageYesValue());
        btnNo.setText(bean.getMessageNoValue()==null?"":bean.getMessageNoValue());
    }
}
