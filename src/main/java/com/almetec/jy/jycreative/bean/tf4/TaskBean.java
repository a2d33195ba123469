/*
 * Holds one task record together with the kind of row it fills on the task detail screen, and
 * carries the numeric codes that callers compare its int fields against. Almost every member is a
 * plain getter and setter pair over its own field, so nothing here derives one field from another
 * or checks that a value is in range. Nine properties are exposed to Android data binding: each
 * getter is marked @Bindable and each matching setter calls notifyPropertyChanged after storing
 * the value. A bound view therefore refreshes only when one of those setters is used. Because the
 * class is Serializable, every field is written when the bean is serialized, including the nested
 * employees, the lists and the child tasks.
 */
package com.almetec.jy.jycreative.bean.tf4;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.CommentBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.Item;
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean;
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean;
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Extending BaseObservable is what gives the setters below notifyPropertyChanged, and childTasks
 * holds further TaskBean instances, so one bean can carry a whole task tree.
 */
public class TaskBean extends BaseObservable implements Item, Serializable {
    /**
     * These row kinds are stored in itemType by the constructors or by setItemType. The numbers 1
     * to 6 overlap the status, task type and pause type codes below, so a value only has meaning
     * next to the field it was read from.
     */
    public static final int TYPE_TASK_DETAIL_TITLE = 1;//标题
    public static final int TYPE_TASK_DETAIL_SUB_TASK = 2;//子任务
    public static final int TYPE_TASK_DETAIL_PROCESS = 3;//流程图
    public static final int TYPE_TASK_DETAIL_ATTACHMENT = 4;//附件
    public static final int TYPE_TASK_DETAIL_COMMENT = 5;//批注
    public static final int TYPE_TASK_DETAIL_LABEL = 6;//标签

    //status
    public static final int STATUS_DOING = 1;//执行中
    /**
     * Status codes are sparse and not in declaration order: 6 is declared after 7 and 8, and 5 and
     * 9 have no name here. A status of 5 or 9 therefore matches none of these constants.
     */
    public static final int STATUS_CHECKING = 2;//检查中
    public static final int STATUS_COMPLETE = 3;//完成
    public static final int STATUS_NEW = 4;//新建
    public static final int STATUS_CLOSE = 7;//关闭
    public static final int STATUS_DROP = 8;//作废
    public static final int STATUS_RESUBMIT = 6;//未通过
    public static final int STATUS_UNSUBMIT = 10;//未提交
    public static final int STATUS_CONFIRMING = 11;//待确认
    public static final int STATUS_STARTING = 12;//待启动
    public static final int STATUS_PAUSE = 13;//挂起
    public static final int STATUS_DROP_CHECK = 14;//待作废审核

    //task type
    public static final int TYPE_COMMON_TASK = 1;//普通任务
    /**
     * Task and object type codes are plain ints with no enum behind them, so nothing in this class
     * stops a field from holding a value outside this set.
     */
    public static final int TYPE_PLAN_TASK = 2;//计划任务
    public static final int OBJECT_TYPE_EQUIPMENT_PIECE = 9;//设备保养件任务
    public static final int OBJECT_TYPE_EQUIPMENT_PIECE_COUNT_NOT_ENOUGH = 10;//物品不足
    public static final int TYPE_LPA_PLAN = 7;//LPA审计任务

    //pause type
    public static final int PAUSE_TYPE_PIECE = 1;//缺件
    /**
     * pauseType starts at 0, which is none of these three codes, so a bean whose setPauseType was
     * never called reports no pause reason.
     */
    public static final int PAUSE_TYPE_STOP = 2;//停产
    public static final int PAUSE_TYPE_OTHER = 3;//其他

    /**
     * A bean built with the no-argument or content constructor keeps itemType at 0, which matches
     * none of the TYPE_TASK_DETAIL_ row kinds.
     */
    private int itemType;//布局类型
    private String label;//标签名称
    private long id;
    private long sourceId;//来源id
    private String sourceName;//来源名称
    /**
     * parentId is a primitive long, so a task with no parent reads 0 rather than null.
     */
    private long parentId;//父级id
    private String no;//编号

    private String content;
    private int status;
    private Employee user;//负责人
    /**
     * userIds and user are independent fields: setUser does not add to this list, and setting this
     * list does not change user.
     */
    private List<Long> userIds;//负责人
    private int stopStatus;//停产状态：0：否，1：是
    private long checkUserId;//审核人id
    private Employee checkUser;//审核人
    private long userId;//创建人id
    private Employee createUser;//创建人
    /**
     * userId, createUserId and createrId are three separate fields, each with its own accessors,
     * and setting one leaves the others untouched.
     */
    private long createUserId;//报修人id
    private long expectTimeStamp;//预计开始时间戳
    private int childTaskCount;//子任务总数
    private int childTaskCompleteCount;//子任务完成数量
    private long createTimeStamp;//创建时间戳
    /**
     * createTime, createTimeStamp and createAt are separate fields; none is filled from another.
     */
    private long createTime;//创建时间戳
    private List<Long> helperIds;//协助人id

    private String taskIdx;
    private List<Employee> helpers;//协助人
    /**
     * helpers and helpUsers are distinct lists with their own accessors, and helperIds is not kept
     * in step with either of them.
     */
    private List<Employee> helpUsers;//协助人
    private List<ResourceDataBean> picResources;
    private int objectType;
    private long companyModelsId;
    private long objectId;
    private String expectTime;
    private AreasBean area;//区域
    /**
     * areaId is a boxed Long that can be null, and assigning getAreaId() to a primitive long
     * unboxes it and throws NullPointerException when it is unset. The fields area and areaName
     * are stored separately from it.
     */
    private Long areaId;//区域id
    private String areaName;//区域名称
    private int equipmentStatus;//设备状态：默认0,0：开机，1：试产，2：维修，3：待维修

    /**
     * The repair times and repairTypeId are boxed, so null means unset. A caller that unboxes them
     * must check for null first.
     */
    private Long repairStartTime;//维修开始时间
    private Long repairEndTime;//维修结束时间
    private Long repairTypeId;//维修类型id
    private String repairTypeName;//维修类型名称
    private List<ResourceDataBean> resources;//维修工单附件
    private List<ResourceDataBean> attachmentResources;//任务附件

    private int modelType;

    //计划任务
    private Employee planUser;
    private long planUserId;
    private long planStartTime;
    private long planEndTime;
    /**
     * The two counts are stored exactly as given; for example planTimes 5 with planCompleteTimes 3
     * is kept as is, and nothing checks that the completed count stays at or below the planned
     * count.
     */
    private int planTimes;//计划次数
    private int planCompleteTimes;//已完成次数
    private String planUserName;

    private long createAt;
    private long updateAt;
    private long createrId;
    private Employee createrUser;
    private List<MeetingTaskReviewBean> taskReviews;//任务批注列表
    private List<MeetingTaskReviewBean> repairOrderReviews;//维修批注列表
    private List<CommentBean> comments;
    /**
     * childTaskCount and childTaskCompleteCount are not computed from this list. Setting or
     * changing childTasks leaves both counts as they were.
     */
    private List<TaskBean> childTasks;
    private ScanResultBean.PlanDataListBean planData;

    /**
     * The accessors for this flag are isOverdue and setOverdue, so the bean property name drops
     * the "is" prefix while the field keeps it.
     */
    private boolean isOverdue;//是否超时了，默认false
    private boolean isRepairUser;//维修工单里的操作人是否是我
    private boolean isMaintain;//保养任务，1代表是

    private long completeDate;
    private Long userGroupId;

    private LastReviewBean lastReview;//上次批注
    private int pointStatus;

    private int pauseType;

    public TaskBean() {
    }

    /**
     * Used for detail list rows that only need a kind: every other field keeps its default, so ids
     * read 0 and the lists read null.
     */
    public TaskBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets the row kind and its label text together; content and the other task fields stay unset.
     */
    public TaskBean(int itemType, String label) {
        this.itemType = itemType;
        this.label = label;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(long completeDate) {
        this.completeDate = completeDate;
    }

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    public List<ResourceDataBean> getAttachmentResources() {
        return attachmentResources;
    }

    public void setAttachmentResources(List<ResourceDataBean> attachmentResources) {
        this.attachmentResources = attachmentResources;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public long getCreaterId() {
        return createrId;
    }

    public void setCreaterId(long createrId) {
        this.createrId = createrId;
    }

    public Employee getCreaterUser() {
        return createrUser;
    }

    public void setCreaterUser(Employee createrUser) {
        this.createrUser = createrUser;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public List<MeetingTaskReviewBean> getTaskReviews() {
        return taskReviews;
    }

    public void setTaskReviews(List<MeetingTaskReviewBean> taskReviews) {
        this.taskReviews = taskReviews;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public long getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public long getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(long planEndTime) {
        this.planEndTime = planEndTime;
    }

    public int getPlanTimes() {
        return planTimes;
    }

    public void setPlanTimes(int planTimes) {
        this.planTimes = planTimes;
    }

    public int getPlanCompleteTimes() {
        return planCompleteTimes;
    }

    public void setPlanCompleteTimes(int planCompleteTimes) {
        this.planCompleteTimes = planCompleteTimes;
    }

    public long getPlanUserId() {
        return planUserId;
    }

    public void setPlanUserId(long planUserId) {
        this.planUserId = planUserId;
    }

    public String getPlanUserName() {
        return planUserName;
    }

    public void setPlanUserName(String planUserName) {
        this.planUserName = planUserName;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChildTaskCount() {
        return childTaskCount;
    }

    public void setChildTaskCount(int childTaskCount) {
        this.childTaskCount = childTaskCount;
    }

    public int getChildTaskCompleteCount() {
        return childTaskCompleteCount;
    }

    public void setChildTaskCompleteCount(int childTaskCompleteCount) {
        this.childTaskCompleteCount = childTaskCompleteCount;
    }

    /**
     * Returns the stored list itself, so items a caller adds or removes show up in this bean.
     * Neither child task count is updated when that happens.
     */
    public List<TaskBean> getChildTasks() {
        return childTasks;
    }

    public void setChildTasks(List<TaskBean> childTasks) {
        this.childTasks = childTasks;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(long checkUserId) {
        this.checkUserId = checkUserId;
    }

    public List<Long> getHelperIds() {
        return helperIds;
    }

    public void setHelperIds(List<Long> helperIds) {
        this.helperIds = helperIds;
    }

    public List<Employee> getHelpers() {
        return helpers;
    }

    public void setHelpers(List<Employee> helpers) {
        this.helpers = helpers;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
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

    public Employee getPlanUser() {
        return planUser;
    }

    public void setPlanUser(Employee planUser) {
        this.planUser = planUser;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public LastReviewBean getLastReview() {
        return lastReview;
    }

    public void setLastReview(LastReviewBean lastReview) {
        this.lastReview = lastReview;
    }

    public int getPointStatus() {
        return pointStatus;
    }

    public void setPointStatus(int pointStatus) {
        this.pointStatus = pointStatus;
    }

    /**
     * Assigns content directly instead of through setContent. No listener can be registered before
     * the constructor returns, so no notification is missed.
     */
    public TaskBean(String content) {
        this.content = content;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public long getCompanyModelsId() {
        return companyModelsId;
    }

    public void setCompanyModelsId(long companyModelsId) {
        this.companyModelsId = companyModelsId;
    }

    @Bindable
    public String getContent() {
        return content;
    }

    /**
     * The value is stored before notifyPropertyChanged runs, because a listener reacts by calling
     * getContent and must see the new text. Reversing the two steps would refresh the view with
     * the old value.
     */
    public void setContent(String content) {
        this.content = content;
        // data binding property ids of the generated BR class
        notifyPropertyChanged(11);
    }

    @Bindable
    public Employee getUser() {
        return user;
    }

    /**
     * Replacing the responsible employee does not touch userIds or userId; those must be set
     * separately if they need to agree.
     */
    public void setUser(Employee user) {
        this.user = user;
        notifyPropertyChanged(85);
    }

    @Bindable
    public long getExpectTimeStamp() {
        return expectTimeStamp;
    }

    public void setExpectTimeStamp(long expectTimeStamp) {
        this.expectTimeStamp = expectTimeStamp;
        notifyPropertyChanged(20);
    }

    @Bindable
    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
        notifyPropertyChanged(54);
    }

    @Bindable
    public boolean isNeedCheckUser() {
        // needCheckUser is declared further down with the initializer false. Java runs field
        // initializers before any constructor body, so every constructor starts with this flag
        // false.
        return needCheckUser;

    }

    /**
     * Triggers a binding refresh even when the new value equals the old one, because the setter
     * does not compare the two.
     */
    public void setNeedCheckUser(boolean needCheckUser) {
        this.needCheckUser = needCheckUser;
        notifyPropertyChanged(49);
    }

    @Bindable
    public Employee getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(Employee checkUser) {
        this.checkUser = checkUser;
        notifyPropertyChanged(7);
    }

    @Bindable
    public List<ResourceDataBean> getPicResources() {
        return picResources;
    }

    /**
     * Only replacing the list notifies bound views. Adding to or removing from the list returned
     * by getPicResources changes what is shown without any notifyPropertyChanged call.
     */
    public void setPicResources(List<ResourceDataBean> picResources) {
        this.picResources = picResources;
        notifyPropertyChanged(55);
    }

    @Bindable
    public String getTaskIdx() {
        return taskIdx;
    }

    /**
     * taskIdx is a String property for binding, and the setter stores it without parsing or
     * checking its format.
     */
    public void setTaskIdx(String taskIdx) {
        this.taskIdx = taskIdx;
        notifyPropertyChanged(76);
    }

    public ScanResultBean.PlanDataListBean getPlanData() {
        return planData;
    }

    public void setPlanData(ScanResultBean.PlanDataListBean planData) {
        this.planData = planData;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    @Bindable
    public int getEquipmentStatus() {
        return equipmentStatus;
    }

    /**
     * The value is stored without a range check, so a code outside the states in the field comment
     * is kept and passed on to any bound view.
     */
    public void setEquipmentStatus(int equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
        notifyPropertyChanged(19);
    }

    public AreasBean getArea() {
        return area;
    }

    /**
     * Setting area does not update areaId or areaName, so the three fields can disagree until each
     * is set.
     */
    public void setArea(AreasBean area) {
        this.area = area;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Long getRepairTypeId() {
        return repairTypeId;
    }

    public void setRepairTypeId(Long repairTypeId) {
        this.repairTypeId = repairTypeId;
    }

    public int getStopStatus() {
        return stopStatus;
    }

    public void setStopStatus(int stopStatus) {
        this.stopStatus = stopStatus;
    }

    public List<ResourceDataBean> getResources() {
        return resources;
    }

    /**
     * resources and attachmentResources are separate lists: the former is described as repair
     * order attachments and the latter as task attachments, and neither setter touches the other.
     */
    public void setResources(List<ResourceDataBean> resources) {
        this.resources = resources;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public Employee getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Employee createUser) {
        this.createUser = createUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 until setPauseType is called; compare against the PAUSE_TYPE_ constants, not the
     * STATUS_ codes, which reuse the same numbers.
     */
    public int getPauseType() {
        return pauseType;
    }

    public void setPauseType(int pauseType) {
        this.pauseType = pauseType;
    }

    public List<MeetingTaskReviewBean> getRepairOrderReviews() {
        return repairOrderReviews;
    }

    public void setRepairOrderReviews(List<MeetingTaskReviewBean> repairOrderReviews) {
        this.repairOrderReviews = repairOrderReviews;
    }

    public boolean isRepairUser() {
        return isRepairUser;
    }

    /**
     * The setter's parameter drops the "is" prefix and assigns it to the prefixed field, which is
     * why the assignment has no "this." qualifier.
     */
    public void setRepairUser(boolean repairUser) {
        isRepairUser = repairUser;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public Long getRepairStartTime() {
        return repairStartTime;
    }

    public void setRepairStartTime(Long repairStartTime) {
        this.repairStartTime = repairStartTime;
    }

    public Long getRepairEndTime() {
        return repairEndTime;
    }

    public void setRepairEndTime(Long repairEndTime) {
        this.repairEndTime = repairEndTime;
    }

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public void setRepairTypeName(String repairTypeName) {
        this.repairTypeName = repairTypeName;
    }

    /**
     * A field declared after the methods is still initialized when the object is built, so its
     * position in the class does not affect construction order.
     */
    private List<SparePartBean> equipmentPieces;//备件/部品

    private boolean needCheckUser = false;//是否需要选择审核人

    public List<SparePartBean> getEquipmentPieces() {
        return equipmentPieces;
    }

    public void setEquipmentPieces(List<SparePartBean> equipmentPieces) {
        this.equipmentPieces = equipmentPieces;
    }

    public boolean isMaintain() {
        return isMaintain;
    }

    /**
     * isMaintain is a boolean flag, and setMaintain simply stores whatever the caller passes.
     */
    public void setMaintain(boolean maintain) {
        isMaintain = maintain;
    }

    /**
     * This flag defaults to false, so only beans on which setLast(true) was called get the extra
     * completed-state display.
     */
    private boolean isLast;//是否是最后一个父级任务，如果是则增加已完成状态展示

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are visible through
     * getUserIds.
     */
    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public List<Employee> getHelpUsers() {
        return helpUsers;
    }

    /**
     * The last accessor pair, like all the non-bindable setters here, stores the value without
     * notifying bound views.
     */
    public void setHelpUsers(List<Employee> helpUsers) {
        this.helpUsers = helpUsers;
    }
}
