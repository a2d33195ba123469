/*
 * Holds one group of chart report bars as public fields: a group title and color, plus a list of
 * entries that each carry their own color, display text and float value.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class ChartReportSetDataBean implements Serializable {

    private static final long serialVersionUID = 2693081277108241197L;
    public String groupTitle;
    public String barColor;
    public List<ChartReportDataBean> chartReportData;

    public class ChartReportDataBean implements Serializable {
        private static final long serialVersionUID = -7506374139623166576L;
        public String barColor;
        public String dataShow;
        public float data;
    }

}
