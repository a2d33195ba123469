/*
 * A RecyclerView that can cap its own height. It reads the cap from attribute 0 of the
 * MaxHeightRecyclerView styleable, and onMeasure swaps the parent's height spec for an AT_MOST
 * spec whenever the cap is positive.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;

/**
 * 限制高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * This constructor skips initialize, so the cap stays 0 and measuring is unchanged unless
     * setMaxHeight is called.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The default is the field's current value, 0, so a missing attribute leaves the cap off.
        // match_parent (-1) and wrap_content (-2) are negative and also turn it off.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with a cap of 600 px, content 900 px tall is measured at 600, while content 300
        // px tall stays 300.
        super.onMeasure(widthMeasureSpec, mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }

    /**
     * 设置所能展示的最大高度
     *
     * @param view
     * @param heightMax 最大高度
     */
    public static void setMaxHeight(MaxHeightRecyclerView view, int heightMax) {
        // No new layout is requested here, so the new cap applies from the next measure pass.
        view.mMaxHeight = heightMax;
    }
}
