/*
 * Mutable holder for filter values: a department id and name, a search name, and an isSaveFilter
 * flag.
 */
package com.almetec.jy.jycreative.event;

public class HealthNotReportedEvent {

    private long departmentId;
    private String searchName;
    private String departmentName;
    private boolean isSaveFilter;
    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    /**
     * Leaves departmentId at 0, both strings null and isSaveFilter false until the setters run.
     */
    public HealthNotReportedEvent() {
    }

    /**
     * Sets only the id and the search name; departmentName and isSaveFilter keep their defaults.
     */
    public HealthNotReportedEvent(long departmentId, String searchName) {
        this.departmentId = departmentId;
        this.searchName = searchName;
    }

    public boolean isSaveFilter() {
        return isSaveFilter;
    }

    /**
     * setSaveFilter writes the isSaveFilter field read by the isSaveFilter() getter.
     */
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
