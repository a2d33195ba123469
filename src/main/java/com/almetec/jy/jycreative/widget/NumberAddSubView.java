/*
 * The int field value holds the number. The buttons change it and call showValue, which writes it
 * into the EditText. Typing goes the other way: the watcher parses the text into value. The
 * updatingText flag keeps the two paths apart, so a programmatic write is never reported as
 * typing. Each listener call happens after value is updated, so the listener always gets the new
 * number.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.almetec.jy.jycreative.R;

/**
 * A number stepper: minus button, editable number, plus button. The value does not go below 0.
 * Every change, by button or by typing, is reported to the OnButtonClickListener with the new
 * value.
 */
public class NumberAddSubView extends LinearLayout implements View.OnClickListener {

    /**
     * The add and sub callbacks get the clicked button and the new value. onEditTextClick is
     * called after each typed change that parses, not on a click.
     */
    public interface OnButtonClickListener {
        void onButtonAddClick(View view, int value);

        void onButtonSubClick(View view, int value);

        void onEditTextClick(int value);
    }

    private Button mBtnAdd;
    private Button mBtnSub;
    private EditText mEtValue;
    /**
     * Only the sub button checks the lower bound. setValue and typed text store whatever number
     * they get, for example -5 from typing "-5".
     */
    private int value;
    /**
     * Set while the view writes the number itself, so that the text watcher does not report it as
     * typing.
     */
    private boolean updatingText;
    private OnButtonClickListener onButtonClickListener;

    public NumberAddSubView(Context context) {
        super(context);
        initView(context);
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberAddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_number_add_sub, this, true);
        mBtnSub = (Button) view.findViewById(R.id.btn_sub);
        mBtnAdd = (Button) view.findViewById(R.id.btn_add);
        mEtValue = (EditText) view.findViewById(R.id.et_value);
        mBtnSub.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mEtValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText calls afterTextChanged synchronously, so without this check every button
                // press would also be reported through onEditTextClick.
                if (updatingText) {
                    return;
                }
                // An empty field counts as 0; text that is not a number keeps the last value.
                String text = s.toString().trim();
                try {
                    // For example, "12" gives 12 and "  " trims to empty and gives 0. "1a" or a
                    // number beyond the int range throws, which leaves value unchanged and skips
                    // the callback.
                    value = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    return;
                }
                if (onButtonClickListener != null) {
                    onButtonClickListener.onEditTextClick(value);
                }
            }
        });
        // This shows the starting 0 in the field, guarded by updatingText, so construction reports
        // nothing.
        showValue();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            value++;
            showValue();
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonAddClick(v, value);
            }
        } else if (v.getId() == R.id.btn_sub) {
            // At 0 a sub click still redraws the field and calls onButtonSubClick with 0.
            if (value > 0) {
                value--;
            }
            showValue();
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonSubClick(v, value);
            }
        }
    }

    private void showValue() {
        updatingText = true;
        // Setting the flag before setText and clearing it after only works because the watcher
        // runs inside this call.
        mEtValue.setText(String.valueOf(value));
        // This moves the cursor to the end of the new text, so further typing appends digits.
        mEtValue.setSelection(mEtValue.getText().length());
        updatingText = false;
    }

    public void setValue(int value) {
        // Unlike the buttons, this does not call the listener, so it suits binding a stored value.
        this.value = value;
        showValue();
    }

    /**
     * Whether the number can be typed in. The buttons are not affected.
     */
    public void setEditable(boolean editable) {
        // All three are set together, so with false the field can neither take focus nor be typed
        // into. The text still shows value.
        mEtValue.setFocusable(editable);
        mEtValue.setFocusableInTouchMode(editable);
        mEtValue.setEnabled(editable);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public Button getmBtnAdd() {
        return mBtnAdd;
    }

    public Button getmBtnSub() {
        return mBtnSub;
    }
}
