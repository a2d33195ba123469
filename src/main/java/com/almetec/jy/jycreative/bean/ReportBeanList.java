/*
 * Wraps a list of chart report descriptions so they can be passed as one Serializable object. Each
 * ReportBean holds one chart's titles, axis labels, left-axis suffix and chart type, with its data
 * series in chartReportSetData. Its reportDatas field can hold further ReportBean entries of the
 * same shape.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class ReportBeanList implements Serializable {

    public List<ReportBean> list;
    private static final long serialVersionUID = 2242560397952457542L;

    /**
     * The list is stored as given, so the caller and this wrapper share it, and a null list stays
     * null.
     */
    public ReportBeanList(List<ReportBean> list) {
        this.list = list;
    }




    public static class ReportBean implements Serializable {

        /**
         * englishTitle : productModelTonnage
         * chineseTitle : 车型吨位对比
         * axisArr : ["X01","X02","X03"]
         * backgroundImg : aaa
         * leftAxisSuffix : 托
         * chartType : 2
         * chartReportSetData : [{"legenName":"2018-01","legendData":[1,2,3],"chartType":2},{"legenName":"2018-02","legendData":[1,2,3],"chartType":2},{"legenName":"2018-05","legendData":[1,2,3],"chartType":2}]
         */

        private static final long serialVersionUID = 4511524923080358717L;
        public String englishTitle;
        public String chineseTitle;
        public String backgroundImg;
        public String leftAxisSuffix;
        public int chartType;
        public List<String> axisArr;
        public List<ChartReportSetDataBean> chartReportSetData;
        public List<ReportBean> reportDatas;
    }
}
