/*
 * Renders a one-line summary of a ZcCreateBean's outline as a colored sentence. The sentence holds
 * three counts (total, exception and pause), each followed by its localized label. Tapping the row
 * root notifies the callback with no position, so every row of this type triggers the same
 * list-level action. The context passed to the constructor supplies the label strings and colors
 * on each bind.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IZcMyAndonUnStartCallBack;
import com.almetec.jy.jycreative.bean.ZcCreateBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ZcWorkOrderOutlineViewHolder extends BaseViewHolder<ZcCreateBean> {
    private LinearLayout llRoot;
    private TextView tvValue;

    private Context context;


    public ZcWorkOrderOutlineViewHolder(ViewGroup parent, Context context, final IZcMyAndonUnStartCallBack unstartCallBack) {
        super(parent, R.layout.item_zc_process_outline);
        this.context = context;
        llRoot = (LinearLayout) $(R.id.ll_root);
        tvValue = (TextView) $(R.id.tv_value);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback takes no arguments, so the handler cannot tell which row was
                // tapped.
                unstartCallBack.onCheckZcAndonProcessListClick();
            }
        });
    }

    @Override
    public void setData(ZcCreateBean data) {
        super.setData(data);
        if (data.getOutlineBean() != null) {
            // Each count is turned into a string first, so the span offsets below can be measured
            // from the same strings that build the text.
            String countOne = data.getOutlineBean().getCount() + "";
            String one = context.getString(R.string.zc_outline_one);
            String countTwo = data.getOutlineBean().getExceptionCount() + "";
            String two = context.getString(R.string.zc_outline_two);
            String countThree = data.getOutlineBean().getPauseCount() + "";
            String three = context.getString(R.string.zc_outline_three);
            String contentText = countOne + one + countTwo + two + countThree + three;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(contentText);
            ForegroundColorSpan spanOne = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));
            ForegroundColorSpan spanTwo = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange));
            ForegroundColorSpan spanThree = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange));
            // The offsets are cumulative lengths of the pieces. For counts 5, 2, 1 and a
            // 4-character label one, the span is 0 to 1 for the first count and 5 to 6 for the
            // second. Only the numbers are colored; the labels keep the default color.
            // EXCLUSIVE_INCLUSIVE lets text inserted right after a number extend its color.
            spannableStringBuilder.setSpan(spanOne, 0, countOne.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(spanTwo, (countOne + one).length(), (countOne + one + countTwo).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(spanThree, (countOne + one + countTwo + two).length(), (countOne + one + countTwo + two + countThree).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvValue.setText(spannableStringBuilder);
        } else {
            // This clears text left by an earlier bind when the holder is reused for an item
            // without an outline.
            tvValue.setText("");
        }
    }
}
