/*
 * Forwards the bound setContent string unchanged to the SimpleTextWidget, including null.
 */
package com.almetec.jy.jycreative.bindingadapter;

import androidx.databinding.BindingAdapter;

import com.almetec.jy.jycreative.widget.common.SimpleTextWidget;

public class SimpleTextWidgetBindingAdapter {
    @BindingAdapter("setContent")
    public static void setContent(SimpleTextWidget simpleTextWidget, String content) {
        simpleTextWidget.setContent(content);
    }
}
