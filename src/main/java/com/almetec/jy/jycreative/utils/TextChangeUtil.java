/*
 * Colours one substring of a text and returns it as a spannable for a TextView.
 */
package com.almetec.jy.jycreative.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字部分变色
 */
public class TextChangeUtil {

    /**
     * 把text中第一次出现的part设为color，找不到part时原样返回
     */
    public static SpannableStringBuilder getSpannableTextColor(String text, String part, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the first match is coloured: for "a-b-a" and "a", only index 0 to 1.
        int start = text.indexOf(part);
        if (start >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the colour.
            builder.setSpan(new ForegroundColorSpan(color), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
