/*
 * Static helpers that show a Toast at once; both showShort overloads pass Toast.LENGTH_SHORT to
 * show, which builds the toast with makeText.
 */
package com.zalritra.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtil {

    /**
     * 短时间显示
     */
    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示, 文字取自资源
     */
    public static void showShort(Context context, int resId) {
        // An unknown resId makes getString throw Resources.NotFoundException before any toast is
        // built.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * 按给定时长显示, duration 为 Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1)
     */
    public static void show(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
