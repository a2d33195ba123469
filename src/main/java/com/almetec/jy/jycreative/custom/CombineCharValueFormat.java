/*
 * Supplies the label drawn for each chart value by reading the dataShow text from the
 * ChartReportDataBean attached to the entry, so the plotted float itself is never printed.
 */
package com.almetec.jy.jycreative.custom;

import com.almetec.jy.jycreative.bean.ChartReportSetDataBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 统计图示格式
 * chart柱状图 配置值
 */
public class CombineCharValueFormat implements IValueFormatter {


    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Every entry routed to this formatter must carry a ChartReportDataBean as its data.
        ChartReportSetDataBean.ChartReportDataBean data = (ChartReportSetDataBean.ChartReportDataBean)entry.getData();
        String dataShow = data.dataShow;
        // A missing dataShow gives an empty label.
        return dataShow == null ? "" : dataShow;
    }
}
