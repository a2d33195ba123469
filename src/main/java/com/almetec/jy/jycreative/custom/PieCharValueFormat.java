/*
 * Labels pie slices with the dataShow text of the ChartReportDataBean attached to each entry.
 */
package com.almetec.jy.jycreative.custom;

import com.almetec.jy.jycreative.bean.ChartReportSetDataBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 统计图示格式
 */
public class PieCharValueFormat implements IValueFormatter {


    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        String str = "";
        // Slices with a value of zero or below, or with no attached data, get an empty label, so
        // empty slices stay unlabeled.
        if (value > 0 && entry.getData() != null) {
            ChartReportSetDataBean.ChartReportDataBean data = (ChartReportSetDataBean.ChartReportDataBean)entry.getData();
            String dataShow = data.dataShow;
            // A bean without dataShow also leaves the label empty.
            if (dataShow != null) {
                str = dataShow;
            }
        }
        return str;
    }
}
