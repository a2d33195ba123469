/*
 * Groups a set of filter values into one object, built either empty or all at once: a keyword, a
 * start and end time as longs, arrays of station ids, type ids and statuses, and a boolean flag.
 * The arrays are stored and returned as the same references, so changes made by the caller show
 * through. It implements neither Serializable nor Parcelable.
 */
package com.almetec.jy.jycreative.bean;

public class AndonEventBusUpdateExceptions {
    private String keyValue;
    private long startTimeLong;
    private long endTimeLong;
    /**
     * The constructor and setters keep the caller's arrays rather than copies, so later edits to
     * those arrays appear in this object; the no-argument constructor leaves all three null.
     */
    private Long[] andonStationIds ;
    private Long[] andonTypeIds ;
    private Integer[] andonStatus;
    private boolean isQkCombine;

    public AndonEventBusUpdateExceptions() {
    }

    public AndonEventBusUpdateExceptions(String keyValue, long startTimeLong, long endTimeLong, Long[] andonStationIds, Long[] andonTypeIds, Integer[] andonStatus, boolean isQkCombine) {
        this.keyValue = keyValue;
        this.startTimeLong = startTimeLong;
        this.endTimeLong = endTimeLong;
        this.andonStationIds = andonStationIds;
        this.andonTypeIds = andonTypeIds;
        this.andonStatus = andonStatus;
        this.isQkCombine = isQkCombine;
    }

    /**
     * Named getIsQkCombine and setIsQkCombine rather than isQkCombine, so callers must use these
     * exact names.
     */
    public boolean getIsQkCombine() {
        return isQkCombine;
    }

    public void setIsQkCombine(boolean qkCombine) {
        isQkCombine = qkCombine;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public Integer[] getAndonStatus() {
        return andonStatus;
    }

    public void setAndonStatus(Integer[] andonStatus) {
        this.andonStatus = andonStatus;
    }

    public long getStartTimeLong() {
        return startTimeLong;
    }

    public void setStartTimeLong(long startTimeLong) {
        this.startTimeLong = startTimeLong;
    }

    public long getEndTimeLong() {
        return endTimeLong;
    }

    public void setEndTimeLong(long endTimeLong) {
        this.endTimeLong = endTimeLong;
    }

    public Long[] getAndonStationIds() {
        return andonStationIds;
    }

    public void setAndonStationIds(Long[] andonStationIds) {
        this.andonStationIds = andonStationIds;
    }

    public Long[] getAndonTypeIds() {
        return andonTypeIds;
    }

    public void setAndonTypeIds(Long[] andonTypeIds) {
        this.andonTypeIds = andonTypeIds;
    }
}
