/*
 * Binds an editable meeting form row: a title, an input field filled from the bean, and an
 * optional split line above. Text typed into the field is written back into the bound bean through
 * a watcher that is replaced on every bind.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;

public class MeetingEditViewHolder extends BaseViewHolder {

    private TextView titleTV;
    private EditText valueET;
    private View splitView;
    /**
     * Holds the watcher attached for the current bean, so the next bind can detach it.
     */
    private TextWatcher textWatcher;

    public MeetingEditViewHolder(@NonNull View itemView, Context context) {
        super(itemView, context);
        splitView = itemView.findViewById(R.id.split_view);
        titleTV = itemView.findViewById(R.id.tv_title);
        valueET = itemView.findViewById(R.id.et_content);
    }

    public void bindData(final MeetingCreateBean bean){
        if (bean.getIsNotShowTopEmptyView()){
            splitView.setVisibility(View.GONE);
        }else {
            splitView.setVisibility(View.VISIBLE);
        }
        titleTV.setText(bean.getTitleValue(context));
        // Detaching first matters when the holder is reused: otherwise setText below would fire
        // the previous watcher and write this bean's value into the previous bean.
        if (textWatcher != null){
            valueET.removeTextChangedListener(textWatcher);
        }
        valueET.setText(bean.getValue());
        valueET.setHint(bean.getHintValue());

        // The watcher captures this bind's bean, so each edit after binding updates that bean
        // only; beforeTextChanged and onTextChanged do nothing.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null){
                    bean.setValue(s.toString());
                }
            }
        };
        valueET.addTextChangedListener(textWatcher);
    }
}
