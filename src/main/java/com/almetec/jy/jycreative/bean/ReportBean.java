/*
 * Serializable chart description: chart type, two titles, a left-axis suffix, axis labels, a list
 * of ChartReportSetDataBean and a background image string.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class ReportBean implements Serializable {
    public int chartType;
    public String chineseTitle;
    public String englishTitle;
    public String leftAxisSuffix;
    public List<String> axisArr;
    public List<ChartReportSetDataBean> chartReportSetData;
    public String backgroundImg;

}
