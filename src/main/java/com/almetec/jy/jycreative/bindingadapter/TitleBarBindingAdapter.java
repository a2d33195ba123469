/*
 * Writes the bound setTitleText string into the TitleBar's title text view returned by
 * getTvTitleCh.
 */
package com.almetec.jy.jycreative.bindingadapter;

import androidx.databinding.BindingAdapter;

import com.almetec.jy.jycreative.widget.TitleBar;

public class TitleBarBindingAdapter {
    @BindingAdapter("setTitleText")
    public static void setTitleText(TitleBar titleBar, String title) {
        titleBar.getTvTitleCh().setText(title);
    }
}
