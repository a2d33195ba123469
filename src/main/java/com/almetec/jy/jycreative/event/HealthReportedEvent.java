/*
 * Mutable holder for an int isOk value, a department id and name, and an isSaveFilter flag.
 */
package com.almetec.jy.jycreative.event;

public class HealthReportedEvent {

    /**
     * Stored as an int, not a boolean; this class restricts it to no range.
     */
    private int isOk;
    private long departmentId;
    private boolean isSaveFilter;
    private String departmentName;
    /**
     * Defaults are isOk and departmentId 0, isSaveFilter false and departmentName null.
     */
    public HealthReportedEvent() {
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public int getIsOk() {
        return isOk;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }

    /**
     * Leaves isSaveFilter false and departmentName null.
     */
    public HealthReportedEvent(int isOk, long departmentId) {
        this.isOk = isOk;
        this.departmentId = departmentId;
    }

    public boolean isSaveFilter() {
        return isSaveFilter;
    }

    public void setSaveFilter(boolean saveFilter) {
        isSaveFilter = saveFilter;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
