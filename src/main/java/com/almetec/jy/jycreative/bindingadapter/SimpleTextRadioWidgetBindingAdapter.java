/*
 * Forwards the which_select value unchanged to setWhichRadioButtonSelect on the
 * SimpleTextRadioWidget.
 */
package com.almetec.jy.jycreative.bindingadapter;

import androidx.databinding.BindingAdapter;

import com.almetec.jy.jycreative.widget.common.SimpleTextRadioWidget;

public class SimpleTextRadioWidgetBindingAdapter {

    @BindingAdapter(value = {"which_select"}, requireAll = false)
    public static void setChecked(SimpleTextRadioWidget simpleTextRadioWidget, int which_select) {
        simpleTextRadioWidget.setWhichRadioButtonSelect(which_select);
    }
}
