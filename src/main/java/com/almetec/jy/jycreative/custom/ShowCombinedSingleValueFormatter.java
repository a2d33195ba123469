/*
 * Labels bar and line points of a combined chart with the dataShow text held by each entry's
 * ChartReportDataBean.
 */
package com.almetec.jy.jycreative.custom;

import com.almetec.jy.jycreative.bean.ChartReportSetDataBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 组合单图 柱状、折线
 */
public class ShowCombinedSingleValueFormatter implements IValueFormatter {


    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        ChartReportSetDataBean.ChartReportDataBean dataBean = (ChartReportSetDataBean.ChartReportDataBean)entry.getData();
        // Entries without data or without dataShow fall back to an empty label; the plotted value
        // itself is not used.
        if (dataBean != null && dataBean.dataShow != null) {
            return dataBean.dataShow;
        } else {
            return "";
        }
    }
}
