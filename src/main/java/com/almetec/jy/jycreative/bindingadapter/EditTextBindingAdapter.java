/*
 * Binds a numeric check field of an LPA column to an EditText and colours it against the column's
 * min and max standards. On each bind the adapter first removes the TextWatcher it stored in the
 * view tag on an earlier bind. Columns whose check result type is not 2 then exit early. Otherwise
 * it installs a fresh watcher and paints the initial state. The watcher writes the outcome into
 * the bean's check result (1 in range, 2 out of range, null when undecided), while the bind-time
 * pass only paints.
 */
package com.almetec.jy.jycreative.bindingadapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;

import java.math.BigDecimal;

public class EditTextBindingAdapter {
    /**
     * All attributes are optional, so any one left out arrives as false, 0 or null. The flag both
     * enables the field and decides whether range colouring is shown at bind time.
     */
    @BindingAdapter(value = {"if_lpa_number_background", "input_background", "background_yes", "background_no", "lpa_list_column_bean"}, requireAll = false)
    public static void setLpaFormCheckNumberBackground(EditText editText, boolean if_lpa_number_background, int input_background, int background_yes, int background_no, LpaListColumnBean lpaListColumnBean) {
        editText.setEnabled(if_lpa_number_background);
        // The tag holds the watcher from the previous bind, and removing it first keeps recycled
        // views from piling up watchers that write into the beans of earlier rows.
        Object oldWatcher = editText.getTag();
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // check result type 2 is a numeric check
        if (lpaListColumnBean.getListColumnData().getCheckResultType().intValue() != 2) {
            // Non-numeric columns get the plain background and no watcher, so typing in them never
            // changes the check result.
            editText.setBackgroundResource(input_background);
            return;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked on every edit because the captured bean's check type is read live.
                if (lpaListColumnBean.getListColumnData().getCheckResultType().intValue() != 2) {
                    return;
                }
                // The decision uses the bean's stored number rather than the Editable itself, so
                // the outcome follows whatever number the bean holds at this moment; either one
                // being empty resets the result to null.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(lpaListColumnBean.getNumber())) {
                    editText.setBackgroundResource(input_background);
                    editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.grey_color1));
                    lpaListColumnBean.setCheckResult(null);
                } else {
                    BigDecimal bigDecimal;
                    try {
                        bigDecimal = new BigDecimal(TextUtils.isEmpty(lpaListColumnBean.getNumber()) ?
                                "0" : lpaListColumnBean.getNumber());
                    } catch (NumberFormatException e) {
                        editText.setBackgroundResource(input_background);
                        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.grey_color1));
                        lpaListColumnBean.setCheckResult(null);
                        return;
                    }
                    // The bounds are parsed outside the try, so a non-numeric min or max throws
                    // NumberFormatException from the watcher.
                    BigDecimal maxValue = new BigDecimal(TextUtils.isEmpty(lpaListColumnBean.getListColumnData().getNumberStandardMax()) ?
                            "0" : lpaListColumnBean.getListColumnData().getNumberStandardMax());
                    BigDecimal minValue = new BigDecimal(TextUtils.isEmpty(lpaListColumnBean.getListColumnData().getNumberStandardMin()) ?
                            "0" : lpaListColumnBean.getListColumnData().getNumberStandardMin());
                    // Bounds are inclusive and an empty bound counts as 0. With min 5 and max 10,
                    // 10 passes and 10.01 fails. A non-numeric number is treated like empty text.
                    if (bigDecimal.compareTo(maxValue) == 1 || bigDecimal.compareTo(minValue) == -1) {
                        // Out of range, for example 4.99 against min 5: compareTo gives -1, the
                        // field turns red and the result becomes 2.
                        editText.setBackgroundResource(background_no);
                        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.red_bg));
                        lpaListColumnBean.setCheckResult(2);
                    } else {
                        editText.setBackgroundResource(background_yes);
                        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.green7));
                        lpaListColumnBean.setCheckResult(1);
                    }
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Stored so the next bind of this view can find and remove it.
        editText.setTag(watcher);
        // Bind-time painting mirrors the watcher but never sets the check result; a disabled field
        // only gets the plain background and keeps its current text colour.
        if (!if_lpa_number_background) {
            editText.setBackgroundResource(input_background);
        } else {
            // Emptiness is judged on the view's text, yet the value compared is the bean's number,
            // with an empty number treated as 0.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                editText.setBackgroundResource(input_background);
                editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.grey_color1));
            } else {
                BigDecimal bigDecimal;
                try {
                    bigDecimal = new BigDecimal(TextUtils.isEmpty(lpaListColumnBean.getNumber()) ? "0" : lpaListColumnBean.getNumber());
                } catch (NumberFormatException e) {
                    editText.setBackgroundResource(input_background);
                    editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.grey_color1));
                    // Returning here leaves the watcher installed, so later edits are still
                    // checked.
                    return;
                }
                BigDecimal maxValue = new BigDecimal(TextUtils.isEmpty(lpaListColumnBean.getListColumnData().getNumberStandardMax()) ?
                        "0" : lpaListColumnBean.getListColumnData().getNumberStandardMax());
                BigDecimal minValue = new BigDecimal(TextUtils.isEmpty(lpaListColumnBean.getListColumnData().getNumberStandardMin()) ?
                        "0" : lpaListColumnBean.getListColumnData().getNumberStandardMin());
                // compareTo ignores scale, so 10.00 against max 10 counts as equal and passes.
                if (bigDecimal.compareTo(maxValue) == 1 || bigDecimal.compareTo(minValue) == -1) {
                    editText.setBackgroundResource(background_no);
                    editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.red_bg));
                } else {
                    editText.setBackgroundResource(background_yes);
                    editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.green7));
                }
            }
        }
    }
}
