/*
 * Binding adapters for TextViews in the LPA screens. They swap drawables by a flag, colour a
 * character range, show the selected option's text, colour a choice-check field by its result, and
 * list co-inspectors under a greyed title. Drawables are resolved through the activity that
 * AppManager reports as current, not the view's own context. The select-content adapter changes
 * the beans' selected flags, and the colour adapter only reads a check result written elsewhere.
 */
package com.almetec.jy.jycreative.bindingadapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.zalritra.common.base.AppManager;

import java.util.List;

public class TextViewBindingAdapter {

    /**
     * The attributes map to the parameters in order, so a true flag shows end_drawable_resource
     * and false shows drawableEnd_resource; the start, top and bottom drawables are cleared.
     */
    @BindingAdapter(value = {"if_select_end_drawable", "drawableEnd_resource", "end_drawable_resource"})
    public static void setDrawableEnd(
            TextView textView,
            boolean if_select_end_drawable,
            int drawableEnd_resource,
            int end_drawable_resource) {
        if (if_select_end_drawable) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable
                            (AppManager.getAppManager().currentActivity(),
                                    end_drawable_resource),
                    null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(AppManager.getAppManager().currentActivity(),
                            drawableEnd_resource), null);
        }
    }

    /**
     * Same shape as setDrawableEnd on the start side: true shows start_drawable_resource, false
     * shows drawableStart_resource, and the other three sides are cleared.
     */
    @BindingAdapter(value = {"if_select_start_drawable", "drawableStart_resource", "start_drawable_resource"})
    public static void setDrawableStart(TextView textView, boolean if_select_start_drawable, int drawableResource_s, int drawableSelect_c) {
        if (if_select_start_drawable) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(AppManager.getAppManager().currentActivity(),
                            drawableSelect_c), null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable
                    (AppManager.getAppManager().currentActivity(), drawableResource_s), null, null, null);
        }
    }

    @BindingAdapter(value = {"select_text_color", "start_index", "end_index"})
    public static void setSelectTextColor(TextView textView, int select_text_color, int start_index, int end_index) {
        // Works on the text present when the adapter runs; text set afterwards replaces the
        // coloured span.
        String textString = textView.getText().toString();
        // Out-of-range or reversed indices leave the text untouched. For Total: 12 (length 9),
        // start 7 and end 9 colour 12, while end 10 would be skipped.
        if (textString.length() < start_index || textString.length() < end_index || end_index < start_index) {
            return;
        }
        SpannableStringBuilder builder =
                new SpannableStringBuilder(textString);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan blueSpan =
                new ForegroundColorSpan
                        (ContextCompat.getColor(textView.getContext(), select_text_color));
        // The inclusive flags make characters later inserted at either edge take the same colour.
        builder.setSpan(blueSpan, start_index, end_index,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }

    @BindingAdapter(value = {"lpa_create_form_select_content", "lpa_create_form_select_bean_cur"})
    public static void setLpaCreateFormSelectContent(TextView textView,
                                                     List<LpaCreateFormSelectBean> lpaCreateFormSelectBeans,
                                                     long lpa_create_form_select_bean_cur) {
        if (lpaCreateFormSelectBeans == null) {
            return;
        }

        // Each bean's selected flag is rewritten so only ids equal to the current id stay
        // selected. With no match the text is left as it was, and with duplicate ids the last
        // match wins.
        for (LpaCreateFormSelectBean lpaCreateFormSelectBean : lpaCreateFormSelectBeans) {
            if (lpa_create_form_select_bean_cur == lpaCreateFormSelectBean.id) {
                lpaCreateFormSelectBean.setSelect(true);
            } else {
                lpaCreateFormSelectBean.setSelect(false);
            }
            if (lpaCreateFormSelectBean.isSelect()) {
                textView.setText(lpaCreateFormSelectBean.getContent());
            }
        }
    }

    @BindingAdapter(value = {"lpa_list_column_bean"})
    public static void setLpaCreateFormSelectContentColor(TextView textView, LpaListColumnBean lpaListColumnBean) {
        // status 2: item is not shown
        if (lpaListColumnBean.getStatus().intValue() == 2) {
            // Status 2 takes precedence over everything else: grey text and the disabled
            // background, whatever the check type or result.
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.grey_color19));
            textView.setBackgroundResource(R.drawable.shape_rectangle_grey_stroke_grey_solid_unable);
            return;
        }
        // check result type 3 is a choice check
        if (lpaListColumnBean.getListColumnData().getCheckResultType().intValue() != 3) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.grey_color1));
            textView.setBackgroundResource(R.drawable.shape_rectangle_grey_stroke_grey_solid_unable);
            return;
        }
        if (lpaListColumnBean.getCheckResult() == null) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.grey_color1));
            textView.setBackgroundResource(R.drawable.shape_rectangle_grey_stroke_grey_solid_unable);
            return;
        }
        // Only 1 is green; any other non-null result, such as 2, gets red text on the grey-stroke
        // background.
        if (lpaListColumnBean.getCheckResult() == 1) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.green7));
            textView.setBackgroundResource(R.drawable.shape_rectangle_green_stroke_grey_solid);
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red_bg));
            textView.setBackgroundResource(R.drawable.shape_rectangle_grey_stroke_grey_solid);
        }
    }

    @BindingAdapter(value = {"set_lpa_users"})
    public static void setLpaUsers(TextView textView, List<Employee> employees) {
        // Null or empty input hides the view and returns before any text is built.
        if (employees == null || employees.size() == 0) {
            textView.setVisibility(View.GONE);
            return;
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // The title is a localized label plus a full-width colon, and its length later bounds the
        // grey span.
        String title = LanguageV2Util.getText("协同检查人") + "：";
        final StringBuilder stringBuilder = new StringBuilder(title);
        if (employees != null) {
            for (Employee employee : employees) {
                stringBuilder.append(employee.name).append("-").append(employee.getDepartmentName()).append("、");
            }
            // Removes the trailing 、, so employees A in D1 and B in D2 give the title followed by
            // A-D1、B-D2.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        textView.setText(stringBuilder.toString());
        String textString = textView.getText().toString();
        // The span is applied only to texts of at least six characters and covers exactly the
        // title, leaving the names in the default colour.
        if (textString.length() >= 6) {
            SpannableStringBuilder builder =
                    new SpannableStringBuilder(textString);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan blueSpan =
                    new ForegroundColorSpan
                            (ContextCompat.getColor(textView.getContext(), R.color.grey_color2));
            builder.setSpan(blueSpan, 0, title.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(builder);
        }
    }
}
