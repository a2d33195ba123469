/*
 * Maps x-axis positions to category labels from a string array, using the position truncated to an
 * int as a zero-based index.
 */
package com.almetec.jy.jycreative.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class MyXAxisCombinedValueFormatter implements IAxisValueFormatter {

    String val[];

    public String[] getVal() {
        return val;
    }

    public void setVal(String[] val) {
        this.val = val;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Positions outside 0 to length-1 and null slots give an empty label; e.g. 1.7 shows
        // val[1].
        return value>=0 && value<val.length ? (val[(int) value] != null ? val[(int) value] : "") : "";
    }
}
