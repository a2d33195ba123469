/*
 * Carries three ints that are set by the constructor. isResetChart is not a constructor argument,
 * so a caller must assign it afterwards to make it true.
 */
package com.almetec.jy.jycreative.bean;

/**
 * @item 排名更新事件
 */

public class EventBusRankUpdateBean {
    public int dateRange;
    public int currentIndex;
    public int childIndex;
    public boolean isResetChart = false;

    public EventBusRankUpdateBean(int dateRange, int currentIndex, int childIndex) {
        this.dateRange = dateRange;
        this.currentIndex = currentIndex;
        this.childIndex = childIndex;
    }
}
