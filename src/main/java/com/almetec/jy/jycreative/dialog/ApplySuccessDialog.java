/*
 * Shows a fragment dialog with a localized title and a single confirm button. onCreateView builds
 * the content, removes the title bar, turns cancelling off, and wires the button to the listener.
 * onStart then makes the window background transparent, once the dialog's window exists. With
 * cancelling off, back and outside touches do nothing, so only the listener's code can close the
 * dialog.
 */
package com.almetec.jy.jycreative.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

/**
 * 申请试用成功提示。确定按钮交给OnApplySubmitClickListener处理（关闭对话框并回到登录）。
 */
public class ApplySuccessDialog extends DialogFragment {

    public interface OnApplySubmitClickListener {
        void onClick();
    }

    private OnApplySubmitClickListener onApplySubmitClickListener;

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog and its window exist, so getDialog and getWindow are available
        // here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.transparent)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_apply_success, null, false);
        // A window feature must be requested before the dialog gets its content, which
        // DialogFragment sets after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Closing only through the button, which also leaves the apply screen.
        setCancelable(false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        tvTitle.setText(LanguageV2Util.getText("申请成功"));
        tvSubmit.setText(LanguageV2Util.getText("确定"));
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing. With cancelling off, the dialog then
                // stays open.
                if (onApplySubmitClickListener != null) {
                    onApplySubmitClickListener.onClick();
                }
            }
        });
        return view;
    }

    /**
     * The click reads this field each time, so a listener set after the dialog is shown is still
     * used.
     */
    public void setOnApplySubmitClickListener(OnApplySubmitClickListener onApplySubmitClickListener) {
        this.onApplySubmitClickListener = onApplySubmitClickListener;
    }
}
