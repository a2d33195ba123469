/*
 * Labels chart values from a list handed in through setShowValue, matching each entry by its x
 * position rather than by data attached to the entry.
 */
package com.almetec.jy.jycreative.custom;

import com.almetec.jy.jycreative.bean.ChartReportSetDataBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * @Description 重写showValue
 */
public class ShowValueFormatter implements IValueFormatter {

    private List<ChartReportSetDataBean.ChartReportDataBean> showValueList;


    public void setShowValue(List<ChartReportSetDataBean.ChartReportDataBean> showValue) {
        showValueList = showValue;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // X is truncated and read as one-based: x 1 reads item 0, while x 0 or x beyond the list
        // size gives an empty label; the list must be set before drawing.
        return (int) entry.getX() > 0 && (int) entry.getX() <= (showValueList.size()) ?
                showValueList.get((int) entry.getX() - 1).dataShow : "";
    }
}
