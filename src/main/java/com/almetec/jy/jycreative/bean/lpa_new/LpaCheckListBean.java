/*
 * Serializable record for one LPA check list entry. It combines list, plan, area, auditor and user
 * references with a score, good and bad counts, task progress counts and several timestamps, and
 * it exposes an Item type code for list display. It can nest another LpaCheckListBean through
 * lpaData and carries task and user lists. Most accessors are plain, but the boxed planDate,
 * actualStartDate, actualEndDate and isTask getters substitute 0L or false for null. Callers
 * reading through those getters therefore never see null and cannot tell an unset value from an
 * explicit zero or false.
 */
package com.almetec.jy.jycreative.bean.lpa_new;

import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.Item;
import com.almetec.jy.jycreative.bean.schedule.ClassRun;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;

import java.io.Serializable;
import java.util.List;

public class LpaCheckListBean implements Serializable, Item {

  /**
   * Default Item type code; the same value 9 is used by MaintainDateBean's itemType.
   */
  public static final int ITEM_TYPE_FORM_COMPLETE = 9;
  /**
   * Fields mix primitives, which read 0 or false when absent, and boxed types, which read null;
   * that choice decides whether a missing value surfaces as null to callers.
   */
  private long id;
  private Integer score;
  private Long checkTime;
  private int status;
  private int badCount;
  private int goodCount;
  private int modelType;
  private Long companyModelsId;

  private Long listId;
  private Long planId;
  private String listName;
  private int itemType = ITEM_TYPE_FORM_COMPLETE;
  private Long areaId;
  private long taskId;
  private Long auditUserId;

  private AreasBean area;
  private Employee user;
  private List<TaskBean> taskListData;
  private List<Employee> users;
  /**
   * Explicitly false, which matches the field default; only setAssistTaskExpand changes it.
   */
  private boolean isAssistTaskExpand = false;

  private int overdueStatus;

  private ClassRun classRun;
  private LpaCreateFormSelectBean listData;
  private Long companyId;
  private String orderNo;

  /**
   * Nested instance of this same class, so one bean can wrap another; Java serialization writes
   * the nested bean along with this one's fields.
   */
  private LpaCheckListBean lpaData;

  private int taskCompleteCount;
  private int taskTotalCount;

  private Boolean isTask;
  private Long actualStartDate;
  private Long actualEndDate;
  private Long planDate;
  /**
   * Primitive longs, so these read 0 when never set, without needing the null-substituting getters
   * used for the boxed dates.
   */
  private long startDate;
  private long endDate;
  private long completeDate;
  private long createAt;
  private boolean isRepairUser;
  private boolean isCheckUser;
  private boolean isPlan;
  private int showProcess;

  /**
   * No-argument constructor leaves every field at its default except itemType, which starts at
   * ITEM_TYPE_FORM_COMPLETE.
   */
  public LpaCheckListBean() {}

  public AreasBean getArea() {
    return area;
  }

  public void setArea(AreasBean area) {
    this.area = area;
  }

  public int getBadCount() {
    return badCount;
  }

  public void setBadCount(int badCount) {
    this.badCount = badCount;
  }

  public Long getCheckTime() {
    return checkTime;
  }

  public void setCheckTime(Long checkTime) {
    this.checkTime = checkTime;
  }

  public Long getCompanyModelsId() {
    return companyModelsId;
  }

  public void setCompanyModelsId(Long companyModelsId) {
    this.companyModelsId = companyModelsId;
  }

  public int getGoodCount() {
    return goodCount;
  }

  public void setGoodCount(int goodCount) {
    this.goodCount = goodCount;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public Long getListId() {
    return listId;
  }

  public void setListId(Long listId) {
    this.listId = listId;
  }

  public String getListName() {
    return listName;
  }

  public void setListName(String listName) {
    this.listName = listName;
  }

  public int getModelType() {
    return modelType;
  }

  public void setModelType(int modelType) {
    this.modelType = modelType;
  }

  public Long getPlanId() {
    return planId;
  }

  public void setPlanId(Long planId) {
    this.planId = planId;
  }

  public Integer getScore() {
    return score;
  }

  public void setScore(Integer score) {
    this.score = score;
  }

  /**
   * taskCompleteCount and taskTotalCount are set separately and are not derived from taskListData,
   * so they do not follow changes to that list.
   */
  public int getTaskCompleteCount() {
    return taskCompleteCount;
  }

  public void setTaskCompleteCount(int taskCompleteCount) {
    this.taskCompleteCount = taskCompleteCount;
  }

  public int getTaskTotalCount() {
    return taskTotalCount;
  }

  public void setTaskTotalCount(int taskTotalCount) {
    this.taskTotalCount = taskTotalCount;
  }

  public Employee getUser() {
    return user;
  }

  public void setUser(Employee user) {
    this.user = user;
  }

  /**
   * Returns the stored list reference itself; it is null until set, and changes made through it
   * alter this bean's list.
   */
  public List<TaskBean> getTaskListData() {
    return taskListData;
  }

  public void setTaskListData(List<TaskBean> taskListData) {
    this.taskListData = taskListData;
  }

  public List<Employee> getUsers() {
    return users;
  }

  public void setUsers(List<Employee> users) {
    this.users = users;
  }

  public boolean isAssistTaskExpand() {
    return isAssistTaskExpand;
  }

  public void setAssistTaskExpand(boolean assistTaskExpand) {
    isAssistTaskExpand = assistTaskExpand;
  }

  public long getStartDate() {
    return startDate;
  }

  public void setStartDate(long startDate) {
    this.startDate = startDate;
  }

  public long getEndDate() {
    return endDate;
  }

  public void setEndDate(long endDate) {
    this.endDate = endDate;
  }

  public int getOverdueStatus() {
    return overdueStatus;
  }

  public void setOverdueStatus(int overdueStatus) {
    this.overdueStatus = overdueStatus;
  }

  public ClassRun getClassRun() {
    return classRun;
  }

  public void setClassRun(ClassRun classRun) {
    this.classRun = classRun;
  }

  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public LpaCreateFormSelectBean getListData() {
    return listData;
  }

  public void setListData(LpaCreateFormSelectBean listData) {
    this.listData = listData;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  public Long getAreaId() {
    return areaId;
  }

  public void setAreaId(Long areaId) {
    this.areaId = areaId;
  }

  public int getShowProcess() {
    return showProcess;
  }

  public void setShowProcess(int showProcess) {
    this.showProcess = showProcess;
  }

  /**
   * Returns 0L instead of null: for example, a bean whose planDate was never set yields 0L, the
   * same as one explicitly set to 0.
   */
  public Long getPlanDate() {
    if (planDate != null) {
      return planDate;
    }
    return 0L;
  }

  public void setPlanDate(Long planDate) {
    this.planDate = planDate;
  }

  /**
   * Maps a null isTask to false, so the boxed result from this getter is never null; the field
   * itself can still hold null.
   */
  public Boolean getTask() {
    if (isTask != null) {
      return isTask;
    }
    return false;
  }

  public void setTask(Boolean task) {
    isTask = task;
  }

  /**
   * Same null-to-0L substitution as getPlanDate.
   */
  public Long getActualEndDate() {
    if (actualEndDate != null) {
      return actualEndDate;
    }
    return 0L;
  }

  public void setActualEndDate(Long actualEndDate) {
    this.actualEndDate = actualEndDate;
  }

  /**
   * Same substitution: a null actual start date reads as 0L.
   */
  public Long getActualStartDate() {
    if (actualStartDate != null) {
      return actualStartDate;
    }
    return 0L;
  }

  public void setActualStartDate(Long actualStartDate) {
    this.actualStartDate = actualStartDate;
  }

  public boolean isRepairUser() {
    return isRepairUser;
  }

  public void setRepairUser(boolean repairUser) {
    isRepairUser = repairUser;
  }

  public boolean isCheckUser() {
    return isCheckUser;
  }

  public void setCheckUser(boolean checkUser) {
    isCheckUser = checkUser;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public LpaCheckListBean getLpaData() {
    return lpaData;
  }

  public void setLpaData(LpaCheckListBean lpaData) {
    this.lpaData = lpaData;
  }

  public long getCompleteDate() {
    return completeDate;
  }

  public void setCompleteDate(long completeDate) {
    this.completeDate = completeDate;
  }

  public boolean isPlan() {
    return isPlan;
  }

  public void setPlan(boolean plan) {
    isPlan = plan;
  }

  public long getCreateAt() {
    return createAt;
  }

  public void setCreateAt(long createAt) {
    this.createAt = createAt;
  }

  public long getTaskId() {
    return taskId;
  }

  public void setTaskId(long taskId) {
    this.taskId = taskId;
  }

  public Long getAuditUserId() {
    return auditUserId;
  }

  public void setAuditUserId(Long auditUserId) {
    this.auditUserId = auditUserId;
  }
}
