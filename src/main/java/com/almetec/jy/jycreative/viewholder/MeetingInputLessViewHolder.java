/*
 * Binds a single-line form input row: title, hint, value, an optional suffix and an optional top
 * spacer, all read from the bean. Every text change is reported to the input callback with only
 * the row's adapter position, so the callback must map the position back to its item.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IMeetingInputCallBack;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;

public class MeetingInputLessViewHolder extends BaseViewHolder {
    private TextView tvTitle;
    private EditText etValue;
    private TextView tvSuffix;

    private View emptyViewTop;

    public MeetingInputLessViewHolder(View itemView, Context context, IMeetingInputCallBack inputCallBack) {
        super(itemView, context);

        tvTitle = itemView.findViewById(R.id.tv_left);
        etValue = itemView.findViewById(R.id.et_value);

        emptyViewTop = itemView.findViewById(R.id.view_empty);
        tvSuffix = itemView.findViewById(R.id.tv_suffix);

        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This also fires when bindData calls setText, so each bind reports the bound
                // value back for this position.
                inputCallBack.onEditTextChange(getAdapterPosition(), editable == null ? "" : editable.toString());
            }
        });
    }

    public void bindData(MeetingCreateBean createBean, int inputType) {
        // The caller supplies the input type, for example a number type, and it is applied before
        // the text is set.
        etValue.setInputType(inputType);

        // The top spacer is hidden only when the bean asks for that, and is visible otherwise.
        if (createBean.getIsNotShowTopEmptyView()) {
            emptyViewTop.setVisibility(View.GONE);
        } else {
            emptyViewTop.setVisibility(View.VISIBLE);
        }

        // A null or empty suffix hides the suffix view and clears its text; any other suffix is
        // shown as given.
        if (createBean.getSuffix() == null || createBean.getSuffix().isEmpty()) {
            tvSuffix.setVisibility(View.GONE);
            tvSuffix.setText("");
        } else {
            tvSuffix.setVisibility(View.VISIBLE);
            tvSuffix.setText(createBean.getSuffix());
        }

        // The title is taken from the bean using this holder's context. A null title, hint or
        // value each shows as empty text.
        tvTitle.setText(createBean.getTitleValue(context) == null ? "" : createBean.getTitleValue(context));
        etValue.setHint(createBean.getHintValue() == null ? "" : createBean.getHintValue());
        etValue.setText(createBean.getValue() == null ? "" : createBean.getValue());
    }
}
