/*
 * Carries filter values: a boxed Long areaId, a search key string and a raw Class value.
 */
package com.almetec.jy.jycreative.event;

public class RefreshScheduleEquipmentAfterFilter {

    /**
     * A boxed Long, so null can be stored; unboxing a null value into a long would throw
     * NullPointerException.
     */
    private Long areaId;
    private String searchKey;
    /**
     * Raw Class type, so any Class object is accepted.
     */
    private Class clazz;

    public RefreshScheduleEquipmentAfterFilter(Long areaId, String searchKey, Class clazz) {
        this.areaId = areaId;
        this.searchKey = searchKey;
        this.clazz = clazz;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }
}
