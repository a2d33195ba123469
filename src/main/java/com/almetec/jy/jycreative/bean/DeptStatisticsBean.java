/*
 * Serializable per-department figures: an id and name, two int count fields and two int
 * average-day fields.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class DeptStatisticsBean implements Serializable{
    public int id;
    public String name;
    public int shenheAdviseCount;
    public int completeAdviseCount;
    public int avgExpectDays;
    public int avgCompleteDays;
}
