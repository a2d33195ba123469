/*
 * Describes one LPA drop request and its review trail: the outer class holds who asked, for which
 * list and area, over which time span, and the request's state, while each nested LpaReviewBean
 * records one review step in the order the list holds them. The outer status and the per-step
 * status are separate ints; the per-step codes are noted below, and the outer ones are not mapped
 * here. All members are plain getters and setters.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An LPA drop (cancel) request with its review trail.
 */
public class LpaReviewPageBean implements Serializable {
    private long id;
    /**
     * Raw int with no mapping or check in this class; 0 when never set.
     */
    private int status;
    private int modelType;
    /**
     * As a primitive it reads 0 when unset; nothing in this class compares it with any user id.
     */
    private long currentId;//当前处理人id
    /**
     * userName and userEnglishName, like departmentName and departmentEnglishName, are
     * Chinese/English pairs; lpaListName and areaName have no English counterpart.
     */
    private String userName;
    private String userEnglishName;
    private String userHeaderUrl;
    private String departmentName;
    private String departmentEnglishName;
    /**
     * createAt, startTime and endTime are primitive longs; nothing here checks that startTime
     * comes before endTime.
     */
    private long createAt;
    private String lpaListName;
    private String areaName;
    private long startTime;
    private long endTime;
    /**
     * Null until set; the getter returns this same list, so adding to it changes the request.
     */
    private List<LpaReviewBean> lpaReviews;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public long getCurrentId() {
        return currentId;
    }

    public void setCurrentId(long currentId) {
        this.currentId = currentId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEnglishName() {
        return userEnglishName;
    }

    public void setUserEnglishName(String userEnglishName) {
        this.userEnglishName = userEnglishName;
    }

    public String getUserHeaderUrl() {
        return userHeaderUrl;
    }

    public void setUserHeaderUrl(String userHeaderUrl) {
        this.userHeaderUrl = userHeaderUrl;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentEnglishName() {
        return departmentEnglishName;
    }

    public void setDepartmentEnglishName(String departmentEnglishName) {
        this.departmentEnglishName = departmentEnglishName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getLpaListName() {
        return lpaListName;
    }

    public void setLpaListName(String lpaListName) {
        this.lpaListName = lpaListName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<LpaReviewBean> getLpaReviews() {
        return lpaReviews;
    }

    public void setLpaReviews(List<LpaReviewBean> lpaReviews) {
        this.lpaReviews = lpaReviews;
    }

    /**
     * One step of an LPA drop review: who processed it, when, and what was said.
     */
    public static class LpaReviewBean implements Serializable {
        /**
         * Stored as a raw int and has no mapping in this class.
         */
        private int type;
        /**
         * Any other int is stored too; nothing here restricts the value to those three codes.
         */
        private int status;//1处理中 2通过 3拒绝
        /**
         * The processor fields describe the person who handled this step; there is no English name
         * for the processor or the processor's department.
         */
        private String processorName;
        private String processorHeadUrl;
        private String processorDepartmentName;
        private String content;
        /**
         * createAt and updateAt are separate longs; nothing here keeps updateAt at or after
         * createAt, so comparing them is left to callers.
         */
        private long createAt;
        private long updateAt;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getProcessorName() {
            return processorName;
        }

        public void setProcessorName(String processorName) {
            this.processorName = processorName;
        }

        public String getProcessorHeadUrl() {
            return processorHeadUrl;
        }

        public void setProcessorHeadUrl(String processorHeadUrl) {
            this.processorHeadUrl = processorHeadUrl;
        }

        public String getProcessorDepartmentName() {
            return processorDepartmentName;
        }

        public void setProcessorDepartmentName(String processorDepartmentName) {
            this.processorDepartmentName = processorDepartmentName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public long getUpdateAt() {
            return updateAt;
        }

        public void setUpdateAt(long updateAt) {
            this.updateAt = updateAt;
        }
    }
}
