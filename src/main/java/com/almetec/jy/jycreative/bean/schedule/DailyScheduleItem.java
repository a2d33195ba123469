/*
 * Holds one day's schedule: a date, a type, a list of ClassRun objects, a single class run id and
 * two lists of nested entries. DailyScheduleInfo pairs a class run group id with a list of Long
 * ids named excludeClassRun. DailyHistoryScheduleInfo holds a plain list of class run ids. All
 * members are plain fields with getters and setters, with no derived values.
 */
package com.almetec.jy.jycreative.bean.schedule;

import java.io.Serializable;
import java.util.List;

public class DailyScheduleItem implements Serializable {

    /**
     * A Long, so it is null when unset; this class applies no unit or conversion.
     */
    private Long date;
    private List<DailyScheduleInfo> dailyClassRunGroupDataList;
    private List<DailyHistoryScheduleInfo> historyClassRunDataList;

    /**
     * 排班类型
     */
    private int type;
    /**
     * Holds full ClassRun objects, whereas the nested entry classes hold only Long ids.
     */
    private List<ClassRun> classRunList;
    //历史排班个人
    private Long classRunId;

    public Long getClassRunId() {
        return classRunId;
    }

    public void setClassRunId(Long classRunId) {
        this.classRunId = classRunId;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public List<DailyScheduleInfo> getDailyClassRunGroupDataList() {
        return dailyClassRunGroupDataList;
    }

    public void setDailyClassRunGroupDataList(List<DailyScheduleInfo> dailyClassRunGroupDataList) {
        this.dailyClassRunGroupDataList = dailyClassRunGroupDataList;
    }

    public List<DailyHistoryScheduleInfo> getHistoryClassRunDataList() {
        return historyClassRunDataList;
    }

    public void setHistoryClassRunDataList(List<DailyHistoryScheduleInfo> historyClassRunDataList) {
        this.historyClassRunDataList = historyClassRunDataList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ClassRun> getClassRunList() {
        return classRunList;
    }

    public void setClassRunList(List<ClassRun> classRunList) {
        this.classRunList = classRunList;
    }

    public static class DailyScheduleInfo implements Serializable {

        private Long classRunGroupId;
        /**
         * A list of ids that is null until set, so callers must check it before iterating.
         */
        private List<Long> excludeClassRun;

        public Long getClassRunGroupId() {
            return classRunGroupId;
        }

        public void setClassRunGroupId(Long classRunGroupId) {
            this.classRunGroupId = classRunGroupId;
        }

        public List<Long> getExcludeClassRun() {
            return excludeClassRun;
        }

        public void setExcludeClassRun(List<Long> excludeClassRun) {
            this.excludeClassRun = excludeClassRun;
        }
    }

    public static class DailyHistoryScheduleInfo implements Serializable {

        /**
         * Returned by reference from the getter, so changes made by a caller show up in this
         * entry.
         */
        private List<Long> classRunIds;

        public List<Long> getClassRunIds() {
            return classRunIds;
        }

        public void setClassRunIds(List<Long> classRunIds) {
            this.classRunIds = classRunIds;
        }
    }
}
