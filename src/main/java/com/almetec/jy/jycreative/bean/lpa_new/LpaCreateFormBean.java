/*
 * Holds one row of an LPA list or form screen, with a wide set of optional values for that row,
 * such as people, area, shift, dates, counters, spare parts, comments, reviews and the form's
 * column groups. The item type is fixed when the row is built and decides which layout a
 * multi-type list adapter shows. The other fields are filled through setters. Only the three
 * list-of-beans properties are data-binding observable, so replacing one refreshes bound views,
 * while every other setter just stores its value. fastjson maps the JSON keys listId and listName
 * onto formId and formName.
 */
package com.almetec.jy.jycreative.bean.lpa_new;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.alibaba.fastjson.annotation.JSONField;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.CommentBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.Item;
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean;
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean;
import com.almetec.jy.jycreative.bean.schedule.ClassRun;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建表单bean
 * */
public class LpaCreateFormBean extends BaseObservable implements MultiItemEntity, Serializable, Item {

    /**
     * Values for getItemType, used to choose a layout per row, so each must stay distinct. A row
     * built with the no-arg constructor keeps itemType 0, which matches none of them.
     */
    public static final int TYPE_HEADER = 1;                // 头部
    public static final int TYPE_BODY_TITLE = 2;            // 表单标题
    public static final int TYPE_BODY_ITEM = 3;             // 表单选项
    public static final int TYPE_MAINTENANCE_PRE = 4;       // 维修形式，维修前
    public static final int TYPE_MAINTENANCE_ING = 5;       // 维修形式，维修中
    public static final int TYPE_MAINTENANCE_FINISH = 6;    // 维修形式，维修完成
    public static final int TYPE_REPLACE_PART = 7;         // 更换配件
    public static final int TYPE_PROCESS_FLOW = 8;          // 维修流程
    public static final int TYPE_DISCUSSION = 9;            // 讨论(审批)
    public static final int TYPE_HEADER_OTHER = 10;         // 头部 其他形式
    /**
     * The empty placeholder is numbered apart from the run 1 to 10, so appending 11, 12 and so on
     * keeps clear of it.
     */
    public static final int TYPE_EMPTY = 999;               // 空布局

    private List<MeetingTaskReviewBean> repairOrderReviews;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and not
     * other List types.
     */
    private ArrayList<SparePartBean> sparePartBeanList;
    private List<CommentBean> commentBeans;
    private int status;
    /**
     * user holds a single employee and users a list; the two are stored independently and neither
     * setter touches the other.
     */
    private Employee user;
    /**
     * Starts as an empty list, so getUsers is non-null on a fresh row, but setUsers stores
     * whatever it is given, including null.
     */
    private List<Employee> users = new ArrayList<>();
    private AreasBean area;
    private Employee areaUser;
    private ClassRun classRun;
    private boolean isAssistTaskExpand = false;     // 辅助头布局，单据任务是否折叠展开
    private boolean isSubmit = false;               // 辅助头布局，底部任务状态是否添加提交
    /**
     * Stored apart from area, so setting one does not update the other.
     */
    private String areaName;

    //临近活动计划
    private long planId;
    /**
     * id, planId, taskId, formId and listColumnGroupId are separate values; no setter copies one
     * into another.
     */
    private long id;
    private long checkTime;
    /**
     * Boxed Integer, so a row without a score keeps null, unlike the int counters that default to
     * 0; unboxing it at a call site throws when null.
     */
    private Integer score;
    private String checkProjectName;
    private String orderNo;
    private long listColumnGroupId;     // 列组表单 参数
    /**
     * taskTotalCount and taskCompleteCount are set separately; nothing here derives one from the
     * other or keeps the completed count at or below the total.
     */
    private int taskTotalCount;
    private int taskCompleteCount;
    /**
     * All date fields are plain long values that stay 0 when never set; no field is checked
     * against another, such as start before end.
     */
    private long startDate;
    private long endDate;
    private int overdueStatus;  // 逾期状态 1 已逾期 2未逾期
    private long planDate;
    private long actualStartDate;
    private long actualEndDate;
    private long completeDate;
    private boolean isOperate;
    private long taskId;

    /**
     * These three lists are the only bindable properties here. Their setters notify when the list
     * reference is replaced, but adding or removing items in place sends no change.
     */
    private List<LpaListColumnGroupBean> lpaListColumnGroupBeans;
    private List<LpaListColumnBean> lpaListColumnBeans;
    private List<LpaFormBean> lpaFormBeans;
    /**
     * Set only by the int constructor, with no setter, so a row's layout type cannot be changed
     * through this class after it is built.
     */
    private int itemType;

    /**
     * fastjson reads and writes this field under the key listId, so JSON that uses the key formId
     * does not fill it.
     */
    @JSONField(name = "listId")
    private long formId;
    @JSONField(name = "listName")
    private String formName;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it directly
     * as well as through getListData.
     */
    LpaCreateFormSelectBean listData;
    /**
     * Explicitly 0, the same as the long default, so getInitAreaId returns 0 until a value is set.
     */
    private long initAreaId = 0;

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

    public ArrayList<SparePartBean> getSparePartBeanList() {
        return sparePartBeanList;
    }

    public void setSparePartBeanList(ArrayList<SparePartBean> sparePartBeanList) {
        this.sparePartBeanList = sparePartBeanList;
    }

    public List<CommentBean> getCommentBeans() {
        return commentBeans;
    }

    public void setCommentBeans(List<CommentBean> commentBeans) {
        this.commentBeans = commentBeans;
    }

    public List<MeetingTaskReviewBean> getRepairOrderReviews() {
        return repairOrderReviews;
    }

    public void setRepairOrderReviews(List<MeetingTaskReviewBean> repairOrderReviews) {
        this.repairOrderReviews = repairOrderReviews;
    }

    /**
     * Leaves itemType at 0, outside the TYPE_ constants. Rows meant for a typed list should use
     * the int constructor.
     */
    public LpaCreateFormBean() {
    }

    /**
     * Expects one of the TYPE_ constants; the value is stored without any check.
     */
    public LpaCreateFormBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Read through the MultiItemEntity interface to pick this row's layout; returns the
     * constructor value unchanged.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public Employee getUser() {
        return user;
    }

    public void setUser(Employee user) {
        this.user = user;
    }

    public List<Employee> getUsers() {
        return users;
    }

    public void setUsers(List<Employee> users) {
        this.users = users;
    }

    public AreasBean getArea() {
        return area;
    }

    public void setArea(AreasBean area) {
        this.area = area;
    }

    public Employee getAreaUser() {
        return areaUser;
    }

    public void setAreaUser(Employee areaUser) {
        this.areaUser = areaUser;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getCheckProjectName() {
        return checkProjectName;
    }

    public void setCheckProjectName(String checkProjectName) {
        this.checkProjectName = checkProjectName;
    }

    public boolean isAssistTaskExpand() {
        return isAssistTaskExpand;
    }

    public void setAssistTaskExpand(boolean assistTaskExpand) {
        isAssistTaskExpand = assistTaskExpand;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public long getFormId() {
        return formId;
    }

    public void setFormId(long formId) {
        this.formId = formId;
    }

    public ClassRun getClassRun() {
        return classRun;
    }

    public void setClassRun(ClassRun classRun) {
        this.classRun = classRun;
    }

    @Bindable
    public List<LpaListColumnGroupBean> getLpaListColumnGroupBeans() {
        return lpaListColumnGroupBeans;
    }

    public void setLpaListColumnGroupBeans(List<LpaListColumnGroupBean> lpaListColumnGroupBeans) {
        this.lpaListColumnGroupBeans = lpaListColumnGroupBeans;
        // Notifies after the assignment, so observers that read the getter in response see the new
        // list rather than the old one.
        notifyPropertyChanged(43);
    }

    @Bindable
    public List<LpaListColumnBean> getLpaListColumnBeans() {
        return lpaListColumnBeans;
    }

    /**
     * Same store-then-notify order as the column-group setter, with its own field id.
     */
    public void setLpaListColumnBeans(List<LpaListColumnBean> lpaListColumnBeans) {
        this.lpaListColumnBeans = lpaListColumnBeans;
        notifyPropertyChanged(42);
    }

    @Bindable
    public List<LpaFormBean> getLpaFormBeans() {
        return lpaFormBeans;
    }

    /**
     * Same store-then-notify order; replacing the form list refreshes only views bound to this
     * property.
     */
    public void setLpaFormBeans(List<LpaFormBean> lpaFormBeans) {
        this.lpaFormBeans = lpaFormBeans;
        notifyPropertyChanged(40);
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public int getTaskTotalCount() {
        return taskTotalCount;
    }

    public void setTaskTotalCount(int taskTotalCount) {
        this.taskTotalCount = taskTotalCount;
    }

    public int getTaskCompleteCount() {
        return taskCompleteCount;
    }

    public void setTaskCompleteCount(int taskCompleteCount) {
        this.taskCompleteCount = taskCompleteCount;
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

    public long getPlanDate() {
        return planDate;
    }

    public void setPlanDate(long planDate) {
        this.planDate = planDate;
    }

    public long getActualEndDate() {
        return actualEndDate;
    }

    public void setActualEndDate(long actualEndDate) {
        this.actualEndDate = actualEndDate;
    }

    public long getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(long actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(long completeDate) {
        this.completeDate = completeDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isOperate() {
        return isOperate;
    }

    public void setOperate(boolean operate) {
        isOperate = operate;
    }

    public long getListColumnGroupId() {
        return listColumnGroupId;
    }

    public void setListColumnGroupId(long listColumnGroupId) {
        this.listColumnGroupId = listColumnGroupId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getInitAreaId() {
        return initAreaId;
    }

    /**
     * Plain store with no notification, like every setter here except the three list setters.
     */
    public void setInitAreaId(long initAreaId) {
        this.initAreaId = initAreaId;
    }
}
