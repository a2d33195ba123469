/*
 * Holds ranking view parameters under two constructors. One supplies a year and month with their
 * position values, and the other supplies a sort type and a tag. Both set fragmentCreateType and
 * eventType. Fields that the chosen constructor skips stay 0 or null until a setter fills them.
 */
package com.almetec.jy.jycreative.bean;

public class EventBusBboRankBean {
    private int fragmentCreateType;
    private int sortType;
    private int year;
    private int month;
    private int eventType;
    private String tag;
    private int positionYear;
    private int positionMonth;

    /**
     * eventType comes second, before year. For example, (1, 2, 3, 4, 5, 6) stores
     * fragmentCreateType 1, eventType 2, year 3, month 4, positionYear 5 and positionMonth 6,
     * leaving sortType 0 and tag null.
     */
    public EventBusBboRankBean(int fragmentCreateType, int eventType, int year, int month, int positionYear, int positionMonth) {
        this.fragmentCreateType = fragmentCreateType;
        this.eventType = eventType;
        this.year = year;
        this.month = month;
        this.positionYear = positionYear;
        this.positionMonth = positionMonth;
    }

    /**
     * Leaves year, month, positionYear and positionMonth at 0.
     */
    public EventBusBboRankBean(int fragmentCreateType, int eventType, int sortType, String tag) {
        this.fragmentCreateType = fragmentCreateType;
        this.eventType = eventType;
        this.sortType = sortType;
        this.tag = tag;
    }

    public int getFragmentCreateType() {
        return fragmentCreateType;
    }

    public void setFragmentCreateType(int fragmentCreateType) {
        this.fragmentCreateType = fragmentCreateType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPositionYear() {
        return positionYear;
    }

    public void setPositionYear(int positionYear) {
        this.positionYear = positionYear;
    }

    public int getPositionMonth() {
        return positionMonth;
    }

    public void setPositionMonth(int positionMonth) {
        this.positionMonth = positionMonth;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }


    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
