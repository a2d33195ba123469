/*
 * Maps x-axis positions to labels with a one-based index, so position 1 shows the first string set
 * through setVal.
 */
package com.almetec.jy.jycreative.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * MyTextDescription: 自定义轴格式化器
 *
 */
public class MyXAxisValueFormatter implements IAxisValueFormatter {

    String val[];

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Only truncated positions 1 to length get a label; e.g. 2.5 reads val[1], while 0.5 gives
        // an empty string.
        return (int)value>=1&&(int)value<=val.length ? val[(int) (value - 1)] : "";
    }

    public String[] getVal() {
        return val;
    }

    public void setVal(String[] val) {
        this.val = val;
    }
}
