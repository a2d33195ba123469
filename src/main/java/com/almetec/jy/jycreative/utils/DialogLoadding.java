package com.almetec.jy.jycreative.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;

/**
 * The app's loading dialog: a spinner with a short message. Back closes it; a tap outside does
 * not. The dialog is returned unshown; callers call show().
 */
public class DialogLoadding {

    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_loading_msg);
        tvMessage.setText(msg);
        Dialog loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view);
        return loadingDialog;
    }
}
