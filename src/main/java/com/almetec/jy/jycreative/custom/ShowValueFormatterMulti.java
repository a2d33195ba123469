/*
 * Labels chart values from a list set through setShowValue, using each entry's truncated x
 * position as a zero-based list index.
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
public class ShowValueFormatterMulti implements IValueFormatter {

    /**
     * Holds the label source; it is read on every format call, so it has to be set before the
     * chart draws.
     */
    private List<ChartReportSetDataBean.ChartReportDataBean> showValueList;
    public void setShowValue(List<ChartReportSetDataBean.ChartReportDataBean> showValue) {
        showValueList = showValue;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Negative x gives an empty label; e.g. x 2.9 reads item 2, and x equal to or above the
        // list size also gives an empty label.
        if ((int)entry.getX() >= 0) {
            if ((int)entry.getX() < showValueList.size()) {
                return showValueList.get((int)entry.getX()).dataShow;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }
}
