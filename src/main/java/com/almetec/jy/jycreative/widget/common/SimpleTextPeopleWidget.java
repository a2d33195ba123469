/*
 * Shows a label, a content text and a right-hand icon inflated into this LinearLayout. The label
 * starts as a text fetched through LanguageV2Util and is replaced by the label attribute when one
 * is given. The content text view is shown only while there is content or a hint, and each setter
 * that changes either one re-checks that rule. The icon view is exposed through getRightIV so
 * callers can attach their own click handling.
 */
package com.almetec.jy.jycreative.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class SimpleTextPeopleWidget extends LinearLayout {

    private Context mContext;
    private TextView labelTV;
    private TextView contentTV;
    private ImageView addIV;

    private String label;
    private String content;
    private String hint;
    private int rightImageResId;


    public SimpleTextPeopleWidget(Context context) {
        super(context);
        init(context);
    }

    public SimpleTextPeopleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleTextPeopleWidget);
        // Attribute indices into R.styleable.SimpleTextPeopleWidget; a missing image resource
        // reads as 0, which init treats as none.
        label = array.getString(2);
        content = array.getString(0);
        hint = array.getString(1);
        rightImageResId = array.getResourceId(3, 0);
        array.recycle();
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.widget_simple_text_people, null);
        addView(view);
        labelTV = view.findViewById(R.id.tv_label);
        // Default label with a colon appended; setLabel below overrides it when the label
        // attribute is non-empty.
        labelTV.setText(LanguageV2Util.getText("协同检查人") + "：");
        addIV = view.findViewById(R.id.iv_add);
        contentTV = view.findViewById(R.id.tv_content);

        // Visibility is decided before the setters run; they repeat the same test, so the outcome
        // is unchanged.
        if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(hint)) {
            contentTV.setVisibility(VISIBLE);
        } else {
            contentTV.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(label)) {
            setLabel(label);
        }
        if (!TextUtils.isEmpty(content)) {
            setContent(content);
        }
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
        if (rightImageResId != 0) {
            setRightIV(rightImageResId);
        }
    }

    public void setLabel(String label) {
        labelTV.setText(label);
    }

    /**
     * Stores the value so getContent returns it, and hides the text view when both it and the hint
     * field are empty. The hint field is set only from attributes.
     */
    public void setContent(String content) {
        this.content = content;
        if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(hint)) {
            contentTV.setVisibility(VISIBLE);
        } else {
            contentTV.setVisibility(GONE);
        }
        contentTV.setText(content);
    }

    /**
     * content here is the stored content field, hint the argument.
     */
    private void setHint(String hint) {
        // The argument is not stored, so a later setContent still tests the attribute hint.
        if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(hint)) {
            contentTV.setVisibility(VISIBLE);
        } else {
            contentTV.setVisibility(GONE);
        }
        contentTV.setHint(hint);
    }

    private void setRightIV(int resId) {
        addIV.setImageResource(resId);
    }

    public ImageView getRightIV() {
        return addIV;
    }

    /**
     * Returns the stored value, not text read back from the view.
     */
    public String getContent() {
        return content;
    }
}
