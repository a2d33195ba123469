/*
 * Shows a label beside an editable text field, both inflated from a layout into this FrameLayout.
 * Label and hint come from XML attributes in the attribute constructor or from the setters later.
 * The typed text is read back live through getContent.
 */
package com.almetec.jy.jycreative.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;

/**
 * 自定义的一个 FrameLayout
 * 用于显示简单的项目名称和后面的EditText
 */
public class SimpleContentWidget extends FrameLayout {

    private Context mContext;    private TextView labelTV;

    private EditText contentET;

    private String label;
    private String hint;

    public SimpleContentWidget(Context context) {
        super(context);
        init(context);
    }

    public SimpleContentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 1 and 0 index R.styleable.SimpleContentWidget. The values must be read before
        // init, which applies them only when non-empty, so the one-argument constructor keeps the
        // layout's own text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleContentWidget);
        label = array.getString(1);
        hint = array.getString(0);
        array.recycle();
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        // Inflating with a null root drops the layout root's own layout params; addView then gives
        // it this FrameLayout's defaults.
        View view = View.inflate(context, R.layout.item_simple_content, null);
        addView(view);
        labelTV = view.findViewById(R.id.tv_label);
        contentET = view.findViewById(R.id.et_content);

        if (!TextUtils.isEmpty(label)) {
            setLabel(label);
        }
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
    }

    public void setHint(String hint) {
        contentET.setHint(hint);
    }

    public void setLabel(String label) {
        labelTV.setText(label);
    }

    /**
     * Reads the EditText on each call, so it returns whatever the user has typed, or an empty
     * string when nothing is there.
     */
    public String getContent() {
        return contentET.getText().toString();
    }
}
