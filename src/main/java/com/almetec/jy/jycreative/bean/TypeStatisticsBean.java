/*
 * Per-type record holding an id, a name and two int counts.
 */
package com.almetec.jy.jycreative.bean;

public class TypeStatisticsBean {
    public int id;
    public String name;
    public int shenheAdviseCount;
    public int completeAdviseCount;
}
