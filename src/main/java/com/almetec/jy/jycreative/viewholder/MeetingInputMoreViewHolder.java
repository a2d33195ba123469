package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingInputCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;

/**
 * Multi-line text area row. Its title, when it has one, is a display row of its own above it.
 */
public class MeetingInputMoreViewHolder extends BaseViewHolder {
    private EditText etValue;

    public MeetingInputMoreViewHolder(View itemView, Context context, IMeetingInputCallBack inputCallBack) {
        super(itemView, context);

        etValue = itemView.findViewById(R.id.et_content);

        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also fires for the setText in bindData, so each bind reports the bound value
                // back for that position.
                inputCallBack.onEditTextChange(getAdapterPosition(), editable == null ? "" : editable.toString());
            }
        });
    }

    public void bindData(MeetingCreateBean createBean) {
        etValue.setHint(createBean.getHintValue() == null ? "" : createBean.getHintValue());
        // A null value becomes an empty string, which is also what the watcher then reports.
        etValue.setText(createBean.getValue() == null ? "" : createBean.getValue());
    }
}
