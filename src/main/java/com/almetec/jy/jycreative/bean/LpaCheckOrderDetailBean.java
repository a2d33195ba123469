/*
 * Serializable record of one check order. It holds ids, times, counters and score fields, names in
 * default and English forms, the user who checked and their department, an optional ProjectBean,
 * and a list of CheckListParentBean groups. Its methods only read and write single fields, with no
 * checks and no derived values, so any rule that links these values lies outside this class.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class LpaCheckOrderDetailBean implements Serializable {

    /**
     * Explicit serialization id: Java serialization rejects stored instances whose id differs from
     * the class's. Changing it makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = 4251761700908227853L;

    /**
     * Stays null until its setter, or whatever fills the bean, assigns it.
     */
    private ProjectBean project;

    /**
     * Names come in pairs, a default field and an EnglishName field, stored separately; setting
     * one never updates the other.
     */
    private String lpaListName;
    private String lpaListEnglishName;

    /**
     * Primitive fields start at 0 while unset, so these getters cannot tell a real 0 from a
     * missing value.
     */
    private int totalPoint;
    private String lpaTypeName;
    private String lpaTypeEnglishName;
    private long adviseAreaId;
    /**
     * checkTime, createAt and updateAt are kept as raw long values; this class does no conversion
     * or range check on them.
     */
    private long checkTime;
    private long classRunId;
    private long companyId;
    private long createAt;
    private long departmentId;
    private long id;
    private long lpaListId;
    private int modelType;
    private int status;
    /**
     * sum, sum3i and sumGood are independent ints; nothing here keeps them consistent with each
     * other or with totalPoint.
     */
    private int sum;
    private int sum3i;
    private int sumGood;
    private long updateAt;
    private long userId;
    private String classRunName;
    private String departmentName;
    /**
     * departmentEnglishName has no accessor in this class, unlike userDepartmentEnglishName below.
     */
    private String departmentEnglishName;
    private String areaName;
    private String userName;
    private String headUrl;
    private String userDepartmentName;
    private String userDepartmentEnglishName;
    private String userEnglishName;

    /**
     * getAdviseParentTypes returns this stored reference itself, so changes made to the returned
     * list show up in this object.
     */
    private List<CheckListParentBean> adviseParentTypes;

    /**
     * The accessors below read and write one field each, with no validation, null handling or
     * copying, so passing null to a String or object setter simply stores null.
     */
    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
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

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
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

    public String getUserEnglishName() {
        return userEnglishName;
    }

    public void setUserEnglishName(String userEnglishName) {
        this.userEnglishName = userEnglishName;
    }

    public List<CheckListParentBean> getAdviseParentTypes() {
        return adviseParentTypes;
    }

    public void setAdviseParentTypes(List<CheckListParentBean> adviseParentTypes) {
        this.adviseParentTypes = adviseParentTypes;
    }

    public long getAdviseAreaId() {
        return adviseAreaId;
    }

    public void setAdviseAreaId(long adviseAreaId) {
        this.adviseAreaId = adviseAreaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public long getClassRunId() {
        return classRunId;
    }

    public void setClassRunId(long classRunId) {
        this.classRunId = classRunId;
    }

    public String getClassRunName() {
        return classRunName;
    }

    public void setClassRunName(String classRunName) {
        this.classRunName = classRunName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLpaListId() {
        return lpaListId;
    }

    public void setLpaListId(long lpaListId) {
        this.lpaListId = lpaListId;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getSum3i() {
        return sum3i;
    }

    public void setSum3i(int sum3i) {
        this.sum3i = sum3i;
    }

    public int getSumGood() {
        return sumGood;
    }

    public void setSumGood(int sumGood) {
        this.sumGood = sumGood;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
