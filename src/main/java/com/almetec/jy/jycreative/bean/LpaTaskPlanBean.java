/*
 * Serializable record of one planned task: ids, status and type codes, the plan month, start, end
 * and finish times, the assignee and their department in default and English forms, and list and
 * type names. Apart from getIsMineTask, each method reads or writes one field. getIsMineTask asks
 * the application object for the signed-in user's id each time it is called, so it needs that
 * object to be set up first.
 */
package com.almetec.jy.jycreative.bean;

import com.almetec.jy.jycreative.MyApplication;

import java.io.Serializable;

public class LpaTaskPlanBean implements Serializable {

    /**
     * Explicit serialization id; changing it stops earlier serialized copies from being read back.
     */
    private static final long serialVersionUID = -8504388046292607787L;
    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public boolean getHasDeal() {
        return hasDeal;
    }

    public void setHasDeal(boolean hasDeal) {
        this.hasDeal = hasDeal;
    }

    /**
     * Declared after its accessors, which does not matter in Java; it stays null until set.
     */
    private String userHeadUrl;

    /**
     * Starts false; only setHasDeal changes it.
     */
    private boolean hasDeal;

    private String modelTypeName;
    private int modelType;
    private int status;
    private long areaId;
    /**
     * The plan month is kept as a String, and this class applies no format to it.
     */
    private String planMonth;
    private String areaName;
    private String lpaListName;
    private String lpaTypeName;
    private String lpaTypeEnglishName;
    private long lpaTypeId;
    private long checklistId;
    private String lpaListEnglishName;
    private long id;
    private long lpaListId;
    private long createAt;
    private long endTime;
    /**
     * finsihTime is set and read as given; like startTime and endTime it is a raw long that
     * defaults to 0.
     */
    private long finsihTime;
    private long startTime;
    private long updateAt;
    private long userId;
    private String userName;
    private String userEnglishName;
    private String departmentName;
    private String departmentEnglishName;
    /**
     * Defaults to 0 until setCompanyModelsId is called.
     */
    private long companyModelsId;

    public long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(long companyModelsId) {
        this.companyModelsId = companyModelsId;
    }

    //任务执行人是否为当前登录用户
    public boolean getIsMineTask() {
        // Computed on every call, comparing userId with the value from the application's
        // getUserId_2, so the result follows later changes to either id.
        return userId == MyApplication.getMyApplication().getUserId_2();
    }

    public void setIsMineTask(boolean mineTask) {
        isMineTask = mineTask;
    }

    private boolean isMineTask;

    /**
     * Leaves every field at its default: 0, false or null.
     */
    public LpaTaskPlanBean(){}

    /**
     * Starts false until setShowProcess is called; nothing else in this class reads or changes it.
     */
    private boolean showProcess;


    /**
     * Returns the stored name only; it is not looked up from modelType.
     */
    public String getModelTypeName() {


        return modelTypeName;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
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

    public long getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(long checklistId) {
        this.checklistId = checklistId;
    }

    public long getLpaTypeId() {
        return lpaTypeId;
    }

    public void setLpaTypeId(long lpaTypeId) {
        this.lpaTypeId = lpaTypeId;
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

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getFinsihTime() {
        return finsihTime;
    }

    public void setFinsihTime(long finsihTime) {
        this.finsihTime = finsihTime;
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

    /**
     * Returned exactly as stored, so a null or differently formatted month passes through
     * unchanged.
     */
    public String getPlanMonth() {
        return planMonth;
    }

    public void setPlanMonth(String planMonth) {
        this.planMonth = planMonth;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    /**
     * Only reads the flag; nothing in this class sets it from the task's status or times.
     */
    public boolean getShowProcess() {
        return showProcess;
    }

    public void setShowProcess(boolean showProcess) {
        this.showProcess = showProcess;
    }
}
