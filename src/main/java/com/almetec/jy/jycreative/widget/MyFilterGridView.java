/*
 * A GridView that measures itself tall enough to show every row, rather than scrolling inside a
 * bounded height.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyFilterGridView extends GridView {
    public MyFilterGridView(Context context) {
        super(context);
    }

    public MyFilterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFilterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyFilterGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so shifting MAX_VALUE right by 2 gives
        // the largest size that fits. AT_MOST then lets the grid take the full height of all its
        // rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
