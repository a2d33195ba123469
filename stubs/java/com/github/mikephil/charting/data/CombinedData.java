// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting; not served by the registry): only the
// members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** One bar data and one line data shown in one chart; the data sets are the bar sets, then the line sets. */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private BarData mBarData;
    private LineData mLineData;

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    @Override
    public void notifyDataChanged() {
        mDataSets.clear();
        if (mBarData != null) {
            mDataSets.addAll(mBarData.getDataSets());
        }
        if (mLineData != null) {
            mDataSets.addAll(mLineData.getDataSets());
        }
    }
}
