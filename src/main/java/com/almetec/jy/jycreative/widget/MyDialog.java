/*
 * A dialog built from view_dialog, with a content text, cancel and submit buttons, and a divider
 * view. These are exposed as public fields for callers to fill in. Each button's click is
 * forwarded to an optional listener set through the matching setter.
 */
package com.almetec.jy.jycreative.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;

public class MyDialog extends Dialog {

    /**
     * Public fields are filled from the inflated layout in the constructor, so they are non-null
     * once construction returns.
     */
    public View viewLiner;
    public TextView tvContent;
    public Button btnCancel;
    public Button btnSubmit;
    String content;

    /**
     * A button whose listener is not set does nothing when clicked.
     */
    public MyDialog(Context context) {
        this(context, 0);
    }

    /**
     * Theme 0 is the default dialog theme, as with the one-argument constructor.
     */
    public MyDialog(Context context, int theme) {
        super(context, theme);
        // Inflated with no parent and then set as the dialog content.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog, null, false);
        setContentView(view);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        viewLiner = view.findViewById(R.id.view_liner);
        // The handlers read the listener fields at click time, so the setters can be called at any
        // point after construction. Neither handler dismisses the dialog, so the listener must
        // call dismiss if it wants the dialog closed.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    /**
     * 为取消按钮设置点击监听器
     * @param str
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, OnNoOnclickListener onNoOnclickListener) {
        // Replaces any earlier cancel listener. Passing null makes the button do nothing again.
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 为确定按钮设置监听器
     * @param str
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(String str, OnYesOnclickListener onYesOnclickListener) {
        // Replaces any earlier submit listener. Passing null makes the button do nothing again.
        this.yesOnclickListener = onYesOnclickListener;
    }

    private OnNoOnclickListener noOnclickListener;
    private OnYesOnclickListener yesOnclickListener;
    public interface OnNoOnclickListener {
        void onNoClick();
    }

    public interface OnYesOnclickListener {
        void onYesClick();
    }

}
