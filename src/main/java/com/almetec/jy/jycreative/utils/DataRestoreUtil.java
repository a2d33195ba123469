/*
 * Keeps drafts of unsent forms in a private preferences file of their own, with a static flag that
 * tells form screens whether to restore them.
 */
package com.almetec.jy.jycreative.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 未提交表单的草稿保存，存在单独的SharedPreferences中
 */
public class DataRestoreUtil {

    private static final String NAME = "data_restore";

    /**
     * 为true时表单页面打开时恢复草稿
     */
    public static boolean isDataRestore = false;

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit(Context context) {
        return get(context).edit();
    }

    /**
     * 清除全部草稿
     */
    public static void clear(Context context) {
        // apply writes the cleared file in the background.
        edit(context).clear().apply();
    }
}
