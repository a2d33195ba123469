/*
 * Shows a label and a read-only text with an optional hint, plus a right icon, a delete icon, a
 * prefix icon and an optional-field marker, all inflated into this FrameLayout. Label, content,
 * hint and right image can come from XML attributes, which init applies only when present;
 * afterwards the setters change the views directly. The icon views are handed out through getters
 * so callers attach their own click handling. obj carries any caller value alongside.
 */
package com.almetec.jy.jycreative.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;

/**
 * 自定义的一个 FrameLayout
 * 用于显示简单的项目名称和后面的一段文字，并且可以根据需要显示是否有箭头需要点击
 */
public class SimpleTextWidget extends FrameLayout {

    private Context mContext;
    private TextView labelTV;
    private TextView contentTV;
    private TextView optionalTV;
    private ImageView rightIV;

    private String label;
    private String content;

    private String hint;

    private Object obj = null;
    private int rightImageResId;
    private ImageView prefixIV;
    private ImageView iv_delete;

    public SimpleTextWidget(Context context) {
        super(context);
        init(context);

    }
    public SimpleTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices into R.styleable.SimpleTextWidget; an absent image resource reads as 0
        // and leaves the layout's icon.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleTextWidget);
        label = array.getString(2);
        content = array.getString(0);
        hint = array.getString(1);
        rightImageResId = array.getResourceId(3, 0);
        array.recycle();
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.item_simple_text_clickable, null);
        addView(view);
        labelTV = view.findViewById(R.id.tv_label);
        rightIV = view.findViewById(R.id.iv_right);
        iv_delete= view.findViewById(R.id.iv_delete);
        contentTV = view.findViewById(R.id.tv_content);
        prefixIV = view.findViewById(R.id.iv_prefix);
        optionalTV = view.findViewById(R.id.tv_optional);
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

    public void setRightIV(int resId) {
        rightIV.setImageResource(resId);
    }
    public ImageView getRightIV() {
        return rightIV;
    }

    public ImageView getIvDelete() {
        return iv_delete;
    }

    /**
     * Keeps the value in the field as well, since getContent returns the field rather than the
     * view's text.
     */
    public void setContent(String content) {
        this.content = content;
        contentTV.setText(content);
    }

    public void setHint(String hint) {
        // The hint is not stored, only set on the text view, so it shows only while the content is
        // empty.
        contentTV.setHint(hint);
    }

    public String getContent() {
        return content;
    }

    public TextView getContentTV() {
        return contentTV;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public ImageView getPrefixIV() {
        return prefixIV;
    }

    /**
     * Only changes the image; the prefix view's visibility is left as the layout sets it.
     */
    public void setPrefixIV(int resId) {
        prefixIV.setImageResource(resId);
    }

    /**
     * GONE rather than INVISIBLE, so the marker takes no space when hidden.
     */
    public void setIsOptional(boolean isOptional) {
        if (isOptional) {
            optionalTV.setVisibility(VISIBLE);
        }else {
            optionalTV.setVisibility(GONE);
        }
    }
}
