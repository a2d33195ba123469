/*
 * Carries one page of LPA check records: the outer class holds the records and a flag telling
 * whether a further page exists, and the nested LpaBean holds one record. Each name shown to the
 * user comes as a Chinese field and an English field, and nothing here picks between them. All
 * members are plain getters and setters, so list and ProjectBean references are handed out as they
 * are.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of LPA check records.
 */
public class LpaPageBean implements Serializable {
    /**
     * Defaults to false, so a page whose flag was never set reads as the last page.
     */
    private boolean hasNextPage;
    /**
     * Null until set; getList hands out this same list, so changes made through it alter the page.
     */
    private List<LpaBean> list;

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<LpaBean> getList() {
        return list;
    }

    public void setList(List<LpaBean> list) {
        this.list = list;
    }

    /**
     * One LPA check record: who checked which form of which area and class run, and the result
     * counts. isShowClassRun is set by the client from the LPA config.
     */
    public static class LpaBean implements Serializable {
        /**
         * The record's id; it reads 0 when never set, as every primitive field here does.
         */
        private long id;
        /**
         * Kept as a raw int; its values are not checked or mapped anywhere in this class.
         */
        private int modelType;
        /**
         * Head image URL of the checker, kept as given; no default or fallback is applied when it
         * is null.
         */
        private String headUrl;
        /**
         * userName and userEnglishName are the two spellings of the checker's name; the same
         * Chinese/English pairing is used for the user's department, the LPA type, the LPA list
         * and the department.
         */
        private String userName;
        private String userEnglishName;
        private String userDepartmentName;
        private String userDepartmentEnglishName;
        /**
         * A primitive long, so an unset time reads as 0 and cannot be told apart from a real 0.
         */
        private long checkTime;
        private String lpaTypeName;
        private String lpaTypeEnglishName;
        private String lpaListName;
        private String lpaListEnglishName;
        /**
         * areaName and classRunName have no English counterpart, so the same text serves in either
         * language.
         */
        private String areaName;
        private String departmentName;
        private String departmentEnglishName;
        private String classRunName;
        /**
         * The three counts are independent ints; nothing here checks that sumGood or sum3i stays
         * within sum.
         */
        private int sum;//检查项总数
        private int sumGood;//合格数
        private int sum3i;//生成不良点数
        /**
         * Stored as given; it is not derived from sum, sumGood or sum3i.
         */
        private int totalPoint;
        /**
         * The linked project, null unless set, and shared by reference with whoever set it.
         */
        private ProjectBean project;
        /**
         * Being a primitive, this reads as false for any record the client has not marked.
         */
        private boolean isShowClassRun;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getModelType() {
            return modelType;
        }

        public void setModelType(int modelType) {
            this.modelType = modelType;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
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

        public String getUserDepartmentName() {
            return userDepartmentName;
        }

        public void setUserDepartmentName(String userDepartmentName) {
            this.userDepartmentName = userDepartmentName;
        }

        public String getUserDepartmentEnglishName() {
            return userDepartmentEnglishName;
        }

        public void setUserDepartmentEnglishName(String userDepartmentEnglishName) {
            this.userDepartmentEnglishName = userDepartmentEnglishName;
        }

        public long getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(long checkTime) {
            this.checkTime = checkTime;
        }

        public String getLpaTypeName() {
            return lpaTypeName;
        }

        public void setLpaTypeName(String lpaTypeName) {
            this.lpaTypeName = lpaTypeName;
        }

        public String getLpaTypeEnglishName() {
            return lpaTypeEnglishName;
        }

        public void setLpaTypeEnglishName(String lpaTypeEnglishName) {
            this.lpaTypeEnglishName = lpaTypeEnglishName;
        }

        public String getLpaListName() {
            return lpaListName;
        }

        public void setLpaListName(String lpaListName) {
            this.lpaListName = lpaListName;
        }

        public String getLpaListEnglishName() {
            return lpaListEnglishName;
        }

        public void setLpaListEnglishName(String lpaListEnglishName) {
            this.lpaListEnglishName = lpaListEnglishName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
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

        public String getClassRunName() {
            return classRunName;
        }

        public void setClassRunName(String classRunName) {
            this.classRunName = classRunName;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getSumGood() {
            return sumGood;
        }

        public void setSumGood(int sumGood) {
            this.sumGood = sumGood;
        }

        public int getSum3i() {
            return sum3i;
        }

        public void setSum3i(int sum3i) {
            this.sum3i = sum3i;
        }

        public int getTotalPoint() {
            return totalPoint;
        }

        public void setTotalPoint(int totalPoint) {
            this.totalPoint = totalPoint;
        }

        public ProjectBean getProject() {
            return project;
        }

        public void setProject(ProjectBean project) {
            this.project = project;
        }

        public boolean getIsShowClassRun() {
            return isShowClassRun;
        }

        public void setIsShowClassRun(boolean isShowClassRun) {
            this.isShowClassRun = isShowClassRun;
        }
    }
}
