/*
 * Formats axis values with digit grouping and exactly one decimal place, then appends the optional
 * suffix set through setEndMark.
 */
package com.almetec.jy.jycreative.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * MyTextDescription: 自定义轴格式化器
 *
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // The pattern gives one fixed decimal with grouping, e.g. 1234.56 becomes 1,234.6 in an
        // English locale.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }
    String endMark;
    public String getEndMark() {
        return endMark;
    }

    public void setEndMark(String endMark) {
        this.endMark = endMark;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A null endMark adds nothing; with endMark "%" the value 5 shows as 5.0%.
        return mFormat.format(value)+(endMark==null?"":endMark);
    }
}
