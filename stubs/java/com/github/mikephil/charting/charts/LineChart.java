// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting; not served by the registry): only the
// members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }
}
