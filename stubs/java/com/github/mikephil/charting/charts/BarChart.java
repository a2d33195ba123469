// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting; not served by the registry): only the
// members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    /** How many lines an x-axis label takes (labels with a line break need more room under the bars). */
    private final float mXLabelLines;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context, float xLabelLines) {
        super(context);
        mXLabelLines = xLabelLines;
    }

    /** The x range takes in half a bar on each side, so the outer bars fit. */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2f, mData.getXMax() + mData.getBarWidth() / 2f);
    }

    @Override
    protected float extraBottomOffset() {
        return mXAxis.getTextSize() * mXLabelLines;
    }

    public BarData getBarData() {
        return mData;
    }

    /** Where the bar of this entry is drawn, in pixels. */
    public RectF getBarBounds(BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        float y = e.getY();
        return valuesToPixels(e.getX() - half, Math.max(y, 0f), e.getX() + half, Math.min(y, 0f));
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        getBarData().groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }
}
