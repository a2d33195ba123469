package com.almetec.jy.jycreative.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.bean.DialoCreateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the app's plain confirm dialogs. The dialog is returned unshown; callers call show().
 */
public class DialogHelper {

    /**
     * Confirm dialog with a message and two buttons. Only the positive button has an action; the
     * negative button just closes the dialog.
     */
    public static AlertDialog buildDialogConfirm(Context context, CharSequence message, CharSequence positiveText,
                                                 CharSequence negativeText, DialogInterface.OnClickListener positiveListener) {
        return buildDialogConfirm(context, message, positiveText, negativeText, positiveListener, null);
    }

    /**
     * Confirm dialog with an action on each button. A null listener only closes the dialog.
     */
    public static AlertDialog buildDialogConfirm(Context context, CharSequence message, CharSequence positiveText,
                                                 CharSequence negativeText, DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        return builder.create();
    }

    /**
     * Confirm dialog with a title, a message and two buttons. Only the positive button has an
     * action; the negative button just closes the dialog.
     */
    public static AlertDialog buildDialogConfirm(Context context, CharSequence title, CharSequence message,
                                                 CharSequence positiveText, CharSequence negativeText,
                                                 DialogInterface.OnClickListener positiveListener) {
        AlertDialog dialog = buildDialogConfirm(context, message, positiveText, negativeText, positiveListener, null);
        dialog.setTitle(title);
        return dialog;
    }

    /**
     * Reads a JSON array of dialog rows. A null or empty body gives an empty list.
     */
    public static ArrayList<DialoCreateBean> getCommonListDialog(String json) {
        ArrayList<DialoCreateBean> result = new ArrayList<>();
        // DialoCreateBean has no no-argument constructor, so each row is built by hand.
        JSONArray array = JSON.parseArray(json);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject row = array.getJSONObject(i);
                DialoCreateBean bean = new DialoCreateBean(row.getIntValue("itemType"), row.getString("title"));
                bean.setValue(row.getString("value"));
                JSONArray values = row.getJSONArray("values");
                bean.setValues(values == null ? null : values.toJavaList(String.class));
                result.add(bean);
            }
        }
        return result;
    }
}
