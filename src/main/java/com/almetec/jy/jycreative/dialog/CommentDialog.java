/*
 * Shows a dialog with up to two text rows, each with its own optional click listener. A null or
 * empty label hides its row. A null listener makes taps on that row do nothing. A tap passes the
 * dialog and the tapped view to that row's listener, and the dialog does not dismiss itself here.
 * Instances are normally built through of(context), which returns a CommentDialogBuilder.
 */
package com.almetec.jy.jycreative.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almetec.jy.jycreative.R;

public class CommentDialog extends Dialog {
    public CommentDialog(@NonNull Context context, String text1, String text2, OnCommentDialogClickListener text1ClickListener, OnCommentDialogClickListener text2ClickListener) {
        super(context);
        setContentView(R.layout.dialog_comment_select);
        TextView tvText1 = findViewById(R.id.tv_cancel_task);
        TextView tvText2 = findViewById(R.id.tv_new_task);
        if (TextUtils.isEmpty(text1)) {
            tvText1.setVisibility(View.GONE);
        } else {
            tvText1.setVisibility(View.VISIBLE);
            tvText1.setText(text1);
        }
        if (TextUtils.isEmpty(text2)) {
            tvText2.setVisibility(View.GONE);
        } else {
            tvText2.setVisibility(View.VISIBLE);
            tvText2.setText(text2);
        }
        // Inside the lambda, this is the CommentDialog, so the listener receives the dialog itself
        // along with the tapped view.
        tvText1.setOnClickListener(v -> {
            if (text1ClickListener != null) {
                text1ClickListener.onClick(this, v);
            }
        });
        tvText2.setOnClickListener(v -> {
            if (text2ClickListener != null) {
                text2ClickListener.onClick(this, v);
            }
        });
    }

    public static CommentDialogBuilder of(Context context) {
        return new CommentDialogBuilder(context);
    }

    public interface OnCommentDialogClickListener {
        void onClick(CommentDialog dialog, View view);
    }
}
