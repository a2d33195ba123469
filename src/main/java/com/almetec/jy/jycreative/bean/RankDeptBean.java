/*
 * Serializable department ranking row: id, two names, total and average points, and total and
 * average counts.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

public class RankDeptBean implements Serializable{
    public int id;
    public String name;
    public String englishName;
    public double points;
    public double avgPoint;
    public int totalAdviseCount;
    public double avgAdviseCount;
}
