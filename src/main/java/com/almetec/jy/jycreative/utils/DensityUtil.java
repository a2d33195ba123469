/*
 * Converts dp to pixels for the context's screen density.
 */
package com.almetec.jy.jycreative.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp转px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds the result: 3dp at density 1.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
