/*
 * A spacer row configured entirely in its constructor: text background colour, a fixed height at
 * full screen width, and an optional divider line. There is no bind step.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.ScreenUtils;

public class EmptyViewHolder extends BaseViewHolder {

    private TextView tvValue;
    private View lineView;

    public EmptyViewHolder(View itemView, Context context, int color, int height, boolean isShowLine) {
        super(itemView, context);

        tvValue = itemView.findViewById(R.id.tv_value);
        lineView = itemView.findViewById(R.id.view_line);
        tvValue.setBackgroundColor(color);
        // The height is used as given, in pixels. The width is recomputed from the screen each
        // time a holder is created.
        tvValue.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), height));
        if (isShowLine) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
    }
}
