/*
 * Converts between dp and px using the context's display density, and reads the pixel height of
 * the default display.
 */
package com.zalritra.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Util {
    /**
     * dp转px
     */
    public static float dip2px(Context context, float dipValue) {
        // The result is rounded to whole pixels but still returned as a float, while px2dip does
        // not round, so converting back may not restore the exact input.
        final float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0, 10 dp gives 20.
        return Math.round(dipValue * density);
    }

    /**
     * px转dp
     */
    public static float px2dip(Context context, float pxValue) {
        final float density = context.getResources().getDisplayMetrics().density;
        // At density 3.0, 30 px gives 10.
        return (pxValue / density);
    }

    // 获取屏幕高
    public static int getScreenHeight(Context context) {
        // The window service is looked up on the given context, and its default display fills a
        // fresh DisplayMetrics.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
