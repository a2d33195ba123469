/*
 * Holds a set of list-filter criteria in public fields. It has several constructors, and each one
 * fills a different subset: the date range, status codes, area and department ids, free text and a
 * few type ids. A field that a constructor does not take keeps its Java default of 0, false or
 * null, so a reader cannot tell an explicit 0 from an unset one. Arrays are stored by reference,
 * so later changes to the caller's array show through here.
 */
package com.almetec.jy.jycreative.bean;

public class EventBusFilterBean {
    public int page;
    public long adviseStartDateLong, adviseEndDateLong;
    public Integer[] status;
    public long adviseTypeId;
    public long departmentId, responseDepartmentId;
    public String content;
    /**
     * An explicit false is the same as the default. Only the first two constructors take a value
     * for this field.
     */
    public boolean isClear = false;
    /**
     * Declares areaId as Long and areaIds as Long[]. areaId stays null unless the nine-argument
     * constructor sets it by boxing its long.
     */
    public Long areaId, areaIds[];
    public boolean isSaveFilterData;
    public int overdue;
    public int flag;
    public long officeId;
    public int containerType;
    public long zcExceptionTypeId;
    public Long lpaTypeIds[], classRunIds[];
    public long defectModeId;
    public long projectId;

    public EventBusFilterBean() {
    }

    public EventBusFilterBean(int page, long adviseStartDateLong, long adviseEndDateLong, Long[] areaIds, long departmentId, String content, boolean isClear, Long[] lpaTypeIds, Long[] classRunIds) {
        this.page = page;
        this.adviseStartDateLong = adviseStartDateLong;
        this.adviseEndDateLong = adviseEndDateLong;
        this.areaIds = areaIds;
        this.departmentId = departmentId;
        this.content = content;
        this.isClear = isClear;
        this.lpaTypeIds = lpaTypeIds;
        this.classRunIds = classRunIds;
    }

    public EventBusFilterBean(int page, long adviseStartDateLong, long adviseEndDateLong, Integer[] status, Long[] areaIds, long adviseTypeId, long departmentId, String content, boolean isClear, int overdue, long defectModeId, long projectId) {
        this.page = page;
        this.adviseStartDateLong = adviseStartDateLong;
        this.adviseEndDateLong = adviseEndDateLong;
        this.status = status;
        this.areaIds = areaIds;
        this.adviseTypeId = adviseTypeId;
        this.departmentId = departmentId;
        this.content = content;
        this.isClear = isClear;
        this.overdue = overdue;
        this.defectModeId = defectModeId;
        this.projectId = projectId;
    }

    /**
     * Sets flag instead of page, so page stays 0.
     */
    public EventBusFilterBean(int flag, long adviseStartDateLong, long adviseEndDateLong, Integer[] status, long adviseTypeId, String content, long officeId) {
        this.flag = flag;
        this.adviseStartDateLong = adviseStartDateLong;
        this.adviseEndDateLong = adviseEndDateLong;
        this.status = status;
        this.adviseTypeId = adviseTypeId;
        this.content = content;
        this.officeId = officeId;
    }

    public EventBusFilterBean(int flag, long adviseStartDateLong, long adviseEndDateLong, String content, Integer[] status, int containerType) {
        this.flag = flag;
        this.adviseStartDateLong = adviseStartDateLong;
        this.adviseEndDateLong = adviseEndDateLong;
        this.content = content;
        this.status = status;
        this.containerType = containerType;
    }

    /**
     * The argument order differs from the other constructors because both department ids come
     * before the dates. For example, new EventBusFilterBean(1, 5L, 6L, 100L, 200L, "x", null, 0L)
     * stores 5 as departmentId and 100 as adviseStartDateLong. The compiler cannot catch a swap,
     * since all five of these arguments are long.
     */
    public EventBusFilterBean(int flag, long departmentId, long responseDepartmentId, long adviseStartDateLong, long adviseEndDateLong, String content, Integer[] status, long zcExceptionTypeId) {
        this.flag = flag;
        this.departmentId = departmentId;
        this.responseDepartmentId = responseDepartmentId;
        this.adviseStartDateLong = adviseStartDateLong;
        this.adviseEndDateLong = adviseEndDateLong;
        this.content = content;
        this.status = status;
        this.zcExceptionTypeId = zcExceptionTypeId;
    }

    public EventBusFilterBean(int flag, long departmentId, long responseDepartmentId, long adviseStartDateLong, long adviseEndDateLong, String content, Integer[] status, long zcExceptionTypeId, long areaId) {
        this.flag = flag;
        this.departmentId = departmentId;
        this.responseDepartmentId = responseDepartmentId;
        this.adviseStartDateLong = adviseStartDateLong;
        this.adviseEndDateLong = adviseEndDateLong;
        this.content = content;
        this.status = status;
        this.zcExceptionTypeId = zcExceptionTypeId;
        this.areaId = areaId;
    }
}
