/*
 * Describes a repeating schedule: a named cycle with a day count and an ordered list of per-day
 * entries. Each entry names a class run group and the ClassRun list it holds. The nested class is
 * static, so each day entry can be built and serialized without an outer CycleScheduleItem.
 */
package com.almetec.jy.jycreative.bean.schedule;

import java.io.Serializable;
import java.util.List;

/**
 * A cycle (class run rule): its name, the number of groups (days) and the class run group of each
 * day in order.
 */
public class CycleScheduleItem implements Serializable {
    private long id;
    private String name;
    /**
     * Stored apart from the day list; nothing here keeps count equal to that list's size.
     */
    private int count;
    private List<CycleClassRunGroup> cycleClassRunGroupDataList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CycleClassRunGroup> getCycleClassRunGroupDataList() {
        return cycleClassRunGroupDataList;
    }

    public void setCycleClassRunGroupDataList(List<CycleClassRunGroup> cycleClassRunGroupDataList) {
        this.cycleClassRunGroupDataList = cycleClassRunGroupDataList;
    }

    /**
     * One day of a cycle: the class run group and its runs; idx is the day's position.
     */
    public static class CycleClassRunGroup implements Serializable {
        /**
         * Boxed Long, so a day without a group can stay null.
         */
        private Long classRunGroupId;
        private String classRunGroupName;
        private List<ClassRun> classRunList;
        /**
         * Primitive, so an unset position reads 0 and cannot be told apart from a real position 0.
         */
        private long idx;

        public Long getClassRunGroupId() {
            return classRunGroupId;
        }

        public void setClassRunGroupId(Long classRunGroupId) {
            this.classRunGroupId = classRunGroupId;
        }

        public String getClassRunGroupName() {
            return classRunGroupName;
        }

        public void setClassRunGroupName(String classRunGroupName) {
            this.classRunGroupName = classRunGroupName;
        }

        public List<ClassRun> getClassRunList() {
            return classRunList;
        }

        public void setClassRunList(List<ClassRun> classRunList) {
            this.classRunList = classRunList;
        }

        public long getIdx() {
            return idx;
        }

        public void setIdx(long idx) {
            this.idx = idx;
        }
    }
}
