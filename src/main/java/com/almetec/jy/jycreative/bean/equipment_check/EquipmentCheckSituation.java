/*
 * Carries a snapshot of equipment check statistics for one user context. It holds counts of
 * devices maintained, arranged or not, checked or not, overdue or on time, and in good or faulty
 * state. It also holds the user, group, shift, company and module identifiers and the shift's time
 * window. The class is plain state with paired getters and setters and no derived logic. Count
 * fields are primitive ints that read 0 until set; identifiers, timestamps, status and modelType
 * are boxed and read null until set, so callers must null-check those before unboxing.
 */
package com.almetec.jy.jycreative.bean.equipment_check;

import com.almetec.jy.jycreative.bean.schedule.ClassRun;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the runtime computes one from
 * the class shape, and adding or removing a field changes it, which stops previously serialized
 * instances from deserializing.
 */
public class EquipmentCheckSituation implements Serializable {
    /**
     * Boxed Long and Integer fields: unboxing a getter result into a primitive throws
     * NullPointerException while the value is still unset.
     */
    private Long id;
    private Integer status;
    private Long createAt;
    private Long updateAt;
    /**
     * 已维护设备总数
     */
    private int totalCount;

    /**
     * 已安排
     */
    private int arrangeCount;

    /**
     * 已完成点检的数量
     */
    private int completeCount;

    /**
     * 未点检
     */
    private int notCompleteCount;

    /**
     * 未安排
     */
    private int notArrangeCount;

    /**
     * 超期台账数
     */
    private int overdueCount;

    /**
     * 准时台账数
     */
    private int ontimeCount;

    /**
     * 良好设备
     */
    private int goodCount;
    /**
     * 故障设备
     */
    private int badCount;

    /**
     * 用户所属用户组
     */
    private Long userGroupId;

    /**
     * 用户选择班次
     */
    private Long classRunId;
    /**
     * 用户id
     */
    private Long userId;
    /**
     * 设备模块id
     */
    private Long companyModelsId;
    /**
     * 公司id
     */
    private Long companyId;
    /**
     * 设备模块
     */
    private Integer modelType;
    /**
     * 班次开始时间
     */
    private Long classRunStartTime;
    /**
     * 班次结束时间
     */
    private Long classRunEndTime;
    /**
     * Plan date as a boxed Long, null until set; no getter here substitutes a default.
     */
    private Long planDate;
    /**
     * Holds a ClassRun object next to classRunId, classRunStartTime and classRunEndTime; no code
     * here copies between them, so the object and the separate id and time fields can disagree if
     * only one side is set.
     */
    private ClassRun classRun;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Each count is stored independently: setting completeCount does not change notCompleteCount,
     * and setting arrangeCount does not update notArrangeCount, so related counts agree only if
     * the caller sets every one of them.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getArrangeCount() {
        return arrangeCount;
    }

    public void setArrangeCount(int arrangeCount) {
        this.arrangeCount = arrangeCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public int getNotCompleteCount() {
        return notCompleteCount;
    }

    public void setNotCompleteCount(int notCompleteCount) {
        this.notCompleteCount = notCompleteCount;
    }

    public int getNotArrangeCount() {
        return notArrangeCount;
    }

    public void setNotArrangeCount(int notArrangeCount) {
        this.notArrangeCount = notArrangeCount;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(int overdueCount) {
        this.overdueCount = overdueCount;
    }

    public int getOntimeCount() {
        return ontimeCount;
    }

    public void setOntimeCount(int ontimeCount) {
        this.ontimeCount = ontimeCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public Long getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(Long userGroupId) {
        this.userGroupId = userGroupId;
    }

    public Long getClassRunId() {
        return classRunId;
    }

    public void setClassRunId(Long classRunId) {
        this.classRunId = classRunId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(Long companyModelsId) {
        this.companyModelsId = companyModelsId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getModelType() {
        return modelType;
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
    }

    public Long getClassRunStartTime() {
        return classRunStartTime;
    }

    public void setClassRunStartTime(Long classRunStartTime) {
        this.classRunStartTime = classRunStartTime;
    }

    public Long getClassRunEndTime() {
        return classRunEndTime;
    }

    public void setClassRunEndTime(Long classRunEndTime) {
        this.classRunEndTime = classRunEndTime;
    }

    public Long getPlanDate() {
        return planDate;
    }

    public void setPlanDate(Long planDate) {
        this.planDate = planDate;
    }

    public ClassRun getClassRun() {
        return classRun;
    }

    public void setClassRun(ClassRun classRun) {
        this.classRun = classRun;
    }
}
