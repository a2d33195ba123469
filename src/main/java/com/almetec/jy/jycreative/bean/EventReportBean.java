/*
 * Pairs an int type with an int dateRange, and the constructor sets both.
 */
package com.almetec.jy.jycreative.bean;

public class EventReportBean {
    public int type;
    public int dateRange;

    public EventReportBean(int type, int dateRange){
        this.type = type;
        this.dateRange = dateRange;
    }


}
