/*
 * Plain mutable holder for one report entry: check, total and bad counts, a report date kept both
 * as a long and as a preformatted string, and the id and name of an lpaList. Unlike the other
 * beans beside it, it is neither Serializable nor Parcelable.
 */
package com.almetec.jy.jycreative.bean;

public class HealthRankBean {

    /**
     * The three counts are set independently, and no accessor checks them against each other.
     */
    private int checkCount;
    private int totalCount;
    private int badCount;
    /**
     * reportDate and reportDateFormat have separate setters, so changing one leaves the other
     * unchanged.
     */
    private long reportDate;
    private String lpaListName;
    private long lpaListId;
    private String reportDateFormat;
    private long id;

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public long getReportDate() {
        return reportDate;
    }

    public void setReportDate(long reportDate) {
        this.reportDate = reportDate;
    }

    public String getLpaListName() {
        return lpaListName;
    }

    public void setLpaListName(String lpaListName) {
        this.lpaListName = lpaListName;
    }

    public long getLpaListId() {
        return lpaListId;
    }

    public void setLpaListId(long lpaListId) {
        this.lpaListId = lpaListId;
    }

    public String getReportDateFormat() {
        return reportDateFormat;
    }

    public void setReportDateFormat(String reportDateFormat) {
        this.reportDateFormat = reportDateFormat;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
