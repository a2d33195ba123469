/*
 * Holds one meeting task and its related data: people, dates, status flags, nested subtasks,
 * reviews and attachments. It builds colored display text from those fields. It can pass between
 * Android components either through Java serialization or as a Parcelable. The Parcel path writes
 * fields in writeToParcel and reads them back in the Parcel constructor strictly by position, so
 * any field added, removed or reordered must change both lists at the same place. The display
 * helpers read content, user, assistants, isHang and status and return SpannableStringBuilder
 * values whose colored ranges are computed from string lengths.
 */
package com.almetec.jy.jycreative.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are mutable, and every list getter returns the stored reference itself, so a caller that
 * edits a returned list edits this bean too.
 */
public class MeetingTaskBean implements Serializable,Parcelable {
    /**
     * A fixed serialVersionUID keeps Java serialization from deriving one from the class shape;
     * changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -6457311981708455686L;
    private long id;
    /**
     * Assistants are appended after the main user in getChargetAndAssistUser and getExecutive,
     * each preceded by "、".
     */
    private List<Employee> assistants  ;
    private List<Employee> ccUsers ;
    private Employee checkUser ;
    private long checkUserId ;
    private String content ;
    private Employee createUser ;
    private long createUserId ;
    private long emeetingAgendaDetailId ;
    private long emeetingAgendaDetailStoreId ;
    private String emeetingAgendaDetailStoreContent ;
    private long emeetingId ;
    private long expectEndDate ;
    /**
     * The source list for getImageUrls; resources below is a separate attachment list that is
     * parcelled on its own.
     */
    private List<ResourceUploadBean> images;
    /**
     * The person whose name is the colored part of getChargetAndAssistUser and getExecutive.
     */
    private Employee user;
    private long userId ;
    private long createAt ;
    private int status ;
    private String emeetingTitle ;
    private List<CommentBean> commentDatas ;
    private MeetingTaskReviewBean lastReview ;
    /**
     * Both task lists hold nested MeetingTaskBean objects, so parcelling a task also recursively
     * writes every nested task.
     */
    private List<MeetingTaskBean> childMeetingTaskDatas ;
    private List<MeetingTaskBean> emeetingTaskDatas ;
    private boolean isFirst;
    private int taskProcess;
    private long parentId;
    private List<AgendaDetailBean> agendaDetailDatas ;
    private int subTaskCount;
    private int subTaskCompleteCount;
    /**
     * When true, getMeetingTaskStatusName appends an orange overdue suffix.
     */
    private boolean isOverdue ;
    private List<MeetingTaskReviewBean> meetingTaskReviewDatas ;
    private long completeDate;
    private int position;
    /**
     * Starts at -1 instead of the int default 0 until set, and the Parcel round trip keeps
     * whatever value it holds.
     */
    private int subTaskIndex = -1;
    private boolean pendingUp;
    /**
     * When true, getTaskContentInDetails appends the "(挂起任务)" suffix.
     */
    private boolean isHang = false;
    private boolean isUp = false;
    private String sourceName ;

    private boolean isExpand = false ; //控制是否展开

    private boolean needCheck ; //是否需要审核

    private Employee responseUser ; //响应人
    private long supplierReasonId ;  //供应商原因的id

    private String supplierReason ; //供应商原因

    /**
     * Parcelled with the untyped writeList and readArrayList instead of the typed-list calls used
     * for the bean lists.
     */
    private List<Long> upClaimUserIds ;

    private long supplierProblemId ;

    private boolean isProviderProblem ;

    private List<Employee> users;

    private int modelType ;
    private int type ;

    private List<ResourceUploadBean> resources;// 会议任务附件

    private List<ProviderProblemReasonBean> supplierReasonDatas;

    private boolean isInSubject;  //是否收录在专题

    private boolean needUpdate = false; //是否需要更新

    private int objectType ;
    private long objectId ;

    private int emeetingStatus ;

    private long updateAt ;

    /**
     * A nullable Boolean, unlike the other flags; writeToParcel turns null into 0, so after a
     * Parcel round trip it is never null, only false.
     */
    private Boolean changeOverTimes ;

    public Boolean getChangeOverTimes() {
        return changeOverTimes;
    }

    public void setChangeOverTimes(Boolean changeOverTimes) {
        this.changeOverTimes = changeOverTimes;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public boolean isPendingUp() {
        return pendingUp;
    }

    public void setPendingUp(boolean pendingUp) {
        this.pendingUp = pendingUp;
    }

    public boolean isInSubject() {
        return isInSubject;
    }

    public void setInSubject(boolean inSubject) {
        isInSubject = inSubject;
    }

    public boolean isHang() {
        return isHang;
    }

    public void setHang(boolean hang) {
        isHang = hang;
    }

    public int getSubTaskIndex() {
        return subTaskIndex;
    }

    public void setSubTaskIndex(int subTaskIndex) {
        this.subTaskIndex = subTaskIndex;
    }

    public MeetingTaskReviewBean getLastReview() {
        return lastReview;
    }

    public void setLastReview(MeetingTaskReviewBean lastReview) {
        this.lastReview = lastReview;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<Employee> getAssistants() {
        return assistants;
    }

    public void setAssistants(List<Employee> assistants) {
        this.assistants = assistants;
    }

    public List<Employee> getCcUsers() {
        return ccUsers;
    }

    public void setCcUsers(List<Employee> ccUsers) {
        this.ccUsers = ccUsers;
    }

    public Employee getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(Employee checkUser) {
        this.checkUser = checkUser;
    }

    public long getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(long checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Employee getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Employee createUser) {
        this.createUser = createUser;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public long getEmeetingAgendaDetailId() {
        return emeetingAgendaDetailId;
    }

    public void setEmeetingAgendaDetailId(long emeetingAgendaDetailId) {
        this.emeetingAgendaDetailId = emeetingAgendaDetailId;
    }

    public long getEmeetingAgendaDetailStoreId() {
        return emeetingAgendaDetailStoreId;
    }

    public void setEmeetingAgendaDetailStoreId(long emeetingAgendaDetailStoreId) {
        this.emeetingAgendaDetailStoreId = emeetingAgendaDetailStoreId;
    }

    public String getEmeetingAgendaDetailStoreContent() {
        return emeetingAgendaDetailStoreContent;
    }

    public void setEmeetingAgendaDetailStoreContent(String emeetingAgendaDetailStoreContent) {
        this.emeetingAgendaDetailStoreContent = emeetingAgendaDetailStoreContent;
    }

    public long getEmeetingId() {
        return emeetingId;
    }

    public void setEmeetingId(long emeetingId) {
        this.emeetingId = emeetingId;
    }

    public long getExpectEndDate() {
        return expectEndDate;
    }

    public void setExpectEndDate(long expectEndDate) {
        this.expectEndDate = expectEndDate;
    }

    public List<ResourceUploadBean> getImages() {
        return images;
    }

    public void setImages(List<ResourceUploadBean> images) {
        this.images = images;
    }

    public Employee getUser() {
        return user;
    }

    public void setUser(Employee user) {
        this.user = user;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEmeetingTitle() {
        return emeetingTitle;
    }

    public void setEmeetingTitle(String emeetingTitle) {
        this.emeetingTitle = emeetingTitle;
    }

    public List<CommentBean> getCommentDatas() {
        return commentDatas;
    }

    public void setCommentDatas(List<CommentBean> commentDatas) {
        this.commentDatas = commentDatas;
    }

    public List<MeetingTaskReviewBean> getMeetingTaskReviewDatas() {
        return meetingTaskReviewDatas;
    }

    public void setMeetingTaskReviewDatas(List<MeetingTaskReviewBean> meetingTaskReviewDatas) {
        this.meetingTaskReviewDatas = meetingTaskReviewDatas;
    }

    public List<MeetingTaskBean> getChildMeetingTaskDatas() {
        return childMeetingTaskDatas;
    }

    public void setChildMeetingTaskDatas(List<MeetingTaskBean> childMeetingTaskDatas) {
        this.childMeetingTaskDatas = childMeetingTaskDatas;
    }

    public List<MeetingTaskBean> getEmeetingTaskDatas() {
        return emeetingTaskDatas;
    }

    public void setEmeetingTaskDatas(List<MeetingTaskBean> emeetingTaskDatas) {
        this.emeetingTaskDatas = emeetingTaskDatas;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean is_first) {
        this.isFirst = is_first;
    }

    public int getTaskProcess() {
        return taskProcess;
    }

    public void setTaskProcess(int taskProcess) {
        this.taskProcess = taskProcess;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public List<AgendaDetailBean> getAgendaDetailDatas() {
        return agendaDetailDatas;
    }

    public void setAgendaDetailDatas(List<AgendaDetailBean> agendaDetailDatas) {
        this.agendaDetailDatas = agendaDetailDatas;
    }

    public int getSubTaskCount() {
        return subTaskCount;
    }

    public void setSubTaskCount(int subTaskCount) {
        this.subTaskCount = subTaskCount;
    }

    public int getSubTaskCompleteCount() {
        return subTaskCompleteCount;
    }

    public void setSubTaskCompleteCount(int subTaskCompleteCount) {
        this.subTaskCompleteCount = subTaskCompleteCount;
    }

    public boolean getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    public long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(long completeDate) {
        this.completeDate = completeDate;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Employee getResponseUser() {
        return responseUser;
    }

    public List<ProviderProblemReasonBean> getSupplierReasonDatas() {
        return supplierReasonDatas;
    }

    public void setSupplierReasonDatas(List<ProviderProblemReasonBean> supplierReasonDatas) {
        this.supplierReasonDatas = supplierReasonDatas;
    }

    public void setResponseUser(Employee responseUser) {
        this.responseUser = responseUser;
    }

    public long getSupplierReasonId() {
        return supplierReasonId;
    }

    public void setSupplierReasonId(long supplierReasonId) {
        this.supplierReasonId = supplierReasonId;
    }

    public String getSupplierReason() {
        return supplierReason;
    }

    public void setSupplierReason(String supplierReason) {
        this.supplierReason = supplierReason;
    }

    public long getSupplierProblemId() {
        return supplierProblemId;
    }

    public void setSupplierProblemId(long supplierProblemId) {
        this.supplierProblemId = supplierProblemId;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isProviderProblem() {
        return isProviderProblem;
    }

    public void setProviderProblem(boolean providerProblem) {
        isProviderProblem = providerProblem;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    public List<Long> getUpClaimUserIds() {
        return upClaimUserIds;
    }

    public void setUpClaimUserIds(List<Long> upClaimUserIds) {
        this.upClaimUserIds = upClaimUserIds;
    }

    /**
     * Leaves every field at its Java default except the ones with initializers: subTaskIndex at -1
     * and isHang, isUp, isExpand and needUpdate at false.
     */
    public MeetingTaskBean(){

    }

    /**
     * Joins each employee as "name-department", with "、" between entries; a null employee, name or
     * department contributes an empty piece. Example: [A with Sales, B with no department] gives
     * "A-Sales、B-". A null or empty list returns "".
     */
    public String formatUserName(List<Employee> users){
        String userName = "" ;
        if(users != null && users.size() > 0){
            for(int i=0 ; i < users.size() ; i++){
                // The ternary at the end adds the separator only when i is not the last index, so
                // the result never ends with "、".
                userName += (users.get(i) == null || users.get(i).name == null ? "" : users.get(i).name) + "-"
                        + (users.get(i) == null || users.get(i).getDepartmentName() == null ? "" : users.get(i).getDepartmentName())
                        + (i == users.size() - 1 ? "" : "、");
            }
        }
        return userName ;
    }

    /**
     * Returns "" for a null user without calling the list overload. Otherwise the output is one
     * "name-department" pair with no separator.
     */
    public String formatUserName(Employee user){
        String userName = "" ;
        if(user != null){
            // Builds an anonymous ArrayList subclass whose instance initializer adds user, giving
            // a one-element list. user can be captured here because it is effectively final.
            userName = formatUserName(new ArrayList<Employee>() {{
                add(user);
            }});
        }
        return userName ;
    }

    public List<Employee> getUsers() {
        return users;
    }

    public void setUsers(List<Employee> users) {
        this.users = users;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ResourceUploadBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourceUploadBean> resources) {
        this.resources = resources;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getEmeetingStatus() {
        return emeetingStatus;
    }

    public void setEmeetingStatus(int emeetingStatus) {
        this.emeetingStatus = emeetingStatus;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Always returns a new list, empty when images is null or empty. A null URL becomes "" so that
     * positions in the result still line up with images.
     */
    public List<String> getImageUrls() {
        List<String> list = new ArrayList<>();
        if (this.images != null && this.images.size() > 0) {
            for (ResourceUploadBean image : this.images) {
                String url = image.getUrl() == null ? "" : image.getUrl();
                list.add(url);
            }
        }
        return list;
    }

    /**
     * Builds "<localized 任务>：<content>" with only the label and colon colored light blue. If
     * content is null, the result is just the label.
     */
    public SpannableStringBuilder getTaskValue(Context context){
        String str1 = LanguageV2Util.getText("任务") + "：";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str1).append(content == null ? "" : content);
        // The span covers indexes 0 to str1.length(). EXCLUSIVE_INCLUSIVE means text later
        // inserted at the label's end would also turn blue.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                0, str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder ;
    }

    /**
     * Starts from content ("" when null), then optionally adds the store content in grey and a
     * light-blue suspended marker, in that order. The marker's span math depends on it being
     * appended last.
     */
    public SpannableStringBuilder getTaskContentInDetails(Context context){
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if(emeetingAgendaDetailStoreContent != null){
            // The em dash plus the store content are appended together; the span start below is
            // computed so that the dash is colored as well.
            builder.append("—" + emeetingAgendaDetailStoreContent);
            // The start equals length - 1 - storeLength, which is the dash's index. Example:
            // content "Fix" (3) and store "Line2" (5) give a length of 9, and 9 - 1 - 5 = 3, the
            // dash.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_color3)),
                    builder.length() - 1 -emeetingAgendaDetailStoreContent.length(), builder.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if(isHang){
            // The suffix is exactly 6 characters: both parentheses and four CJK characters.
            builder.append( "(挂起任务)");
            // Length - 6 colors the whole "(挂起任务)" suffix including its parentheses; if the suffix
            // text changes, this offset must change with it.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                    builder.length() - 6, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder ;
    }

    /**
     * Returns the main user's name in light blue, followed by "、" plus each assistant's name.
     * Example: user "Li" with assistants "Wang" and "Zhao" gives "Li、Wang、Zhao", with indexes 0 to
     * 2 colored. Without a user name the text starts with "、" and the colored range is empty.
     */
    public SpannableStringBuilder getChargetAndAssistUser(Context context){
        String userName = user != null && user.name != null ? user.name : "";
        String assitUserNames = "";
        if(assistants != null && assistants.size() > 0){
            for(Employee employee : assistants){
                assitUserNames += "、" + (employee.name == null ? "" : employee.name);
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(userName).append(assitUserNames);
        // The range ends at userName.length(), so only the main user is colored and the assistants
        // stay in the default color.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                0, userName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder ;
    }

    /**
     * Like getChargetAndAssistUser, but each person appears as "name-department" after a fixed
     * "执行人：" label. Even with no user, userName is "-", so it is never empty.
     */
    public SpannableStringBuilder getExecutive(Context context){
        String userName = "" + (user != null && user.name != null ? user.name : "") + "-" +
                (user != null && user.getDepartmentName() != null ? user.getDepartmentName() : "");
        String assitUserNames = "";
        if(assistants != null && assistants.size() > 0){
            for(Employee employee : assistants){
                assitUserNames += "、" + (employee !=null && employee.name != null ? employee.name : "") + "-" +
                        (employee !=null && employee.getDepartmentName() != null ? employee.getDepartmentName() : "");
            }
        }
        // The label is 4 characters (three CJK characters and a full-width colon), which is where
        // the hard-coded 4 in the span below comes from.
        SpannableStringBuilder builder = new SpannableStringBuilder("执行人：");
        builder.append(userName).append(assitUserNames);
        // The span covers only the main person. Example: user "Li" in "QA" gives userName "Li-QA"
        // (5), so indexes 4 to 9 are blue.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                4, userName.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder ;
    }

    //获取任务状态名称
    public SpannableStringBuilder getMeetingTaskStatusName(Context context, MeetingTaskBean taskBean) {
        // Reads the status and overdue flag from the taskBean argument, not from this instance.
        // The status name comes from Constant.taskStatusName and gets a localized "任务状态" prefix.
        String status = Constant.taskStatusName(context, taskBean.getStatus());
        status = LanguageV2Util.getText("任务状态") + "：" + status;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(status);
        // Only an overdue task gets the parenthesized text from DateUtil.dataFormatTaskOverTime.
        // status.length() equals the builder length before that append, so the orange span covers
        // exactly the new suffix, parentheses included.
        if (taskBean.getIsOverdue()) {
            String str1 = DateUtil.dataFormatTaskOverTime(context, taskBean);
            str1 = "(" + str1 + ")";
            builder.append(str1);
            // This is the only span here using INCLUSIVE_INCLUSIVE, so text inserted at either
            // edge of the suffix would also turn orange.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)),
                    status.length(), builder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * Writes every parcelled field in a fixed order that the Parcel constructor reads back by
     * position. Booleans become bytes 1 or 0. Single objects go through writeParcelable, and bean
     * lists through writeTypedList, whose element types must be Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // writeTypedList records a null list as length -1, and createTypedArrayList turns that
        // back into null, so null lists survive the round trip.
        dest.writeTypedList(this.assistants);
        dest.writeTypedList(this.ccUsers);
        dest.writeParcelable(this.checkUser, flags);
        dest.writeLong(this.checkUserId);
        dest.writeString(this.content);
        dest.writeParcelable(this.createUser, flags);
        dest.writeLong(this.createUserId);
        dest.writeLong(this.emeetingAgendaDetailId);
        dest.writeLong(this.emeetingAgendaDetailStoreId);
        dest.writeString(this.emeetingAgendaDetailStoreContent);
        dest.writeLong(this.emeetingId);
        dest.writeLong(this.expectEndDate);
        dest.writeTypedList(this.images);
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.userId);
        dest.writeLong(this.createAt);
        dest.writeInt(this.status);
        dest.writeString(this.emeetingTitle);
        dest.writeTypedList(this.commentDatas);
        dest.writeTypedList(this.meetingTaskReviewDatas);
        dest.writeParcelable(this.lastReview, flags);
        // The child and meeting task lists recurse into writeToParcel for each nested
        // MeetingTaskBean, so deep task trees make the parcel grow with every level.
        dest.writeTypedList(this.childMeetingTaskDatas);
        dest.writeTypedList(this.emeetingTaskDatas);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        dest.writeInt(this.taskProcess);
        dest.writeLong(this.parentId);
        dest.writeTypedList(this.agendaDetailDatas);
        dest.writeInt(this.subTaskCount);
        dest.writeInt(this.subTaskCompleteCount);
        dest.writeByte(this.isOverdue ? (byte) 1 : (byte) 0);
        dest.writeLong(this.completeDate);
        dest.writeInt(this.position);
        dest.writeInt(this.subTaskIndex);
        dest.writeByte(this.isHang ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUp ? (byte) 1 : (byte) 0);
        dest.writeString(this.sourceName);
        dest.writeByte(this.needCheck ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.responseUser, flags);
        dest.writeLong(this.supplierReasonId);
        dest.writeLong(this.supplierProblemId);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.users);
        dest.writeByte(this.isProviderProblem ? (byte) 1 : (byte) 0);
        dest.writeInt(this.modelType);
        dest.writeInt(this.type);
        dest.writeTypedList(this.resources);
        dest.writeTypedList(this.supplierReasonDatas);
        dest.writeString(this.supplierReason);
        dest.writeByte(this.isInSubject ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needUpdate ? (byte) 1 : (byte) 0);
        dest.writeInt(this.objectType);
        dest.writeLong(this.objectId);
        dest.writeByte(this.pendingUp ? (byte) 1 : (byte) 0);
        dest.writeInt(this.emeetingStatus);
        dest.writeLong(this.updateAt);
        // Null and false both write 0 here, which is why the read side cannot tell them apart.
        dest.writeByte(this.changeOverTimes != null && this.changeOverTimes ? (byte) 1 : (byte) 0);
        // Written last, and matched by the last read in the constructor.
        dest.writeList(this.upClaimUserIds);
    }

    /**
     * Used only through CREATOR. Each read must stay at the same position as its write in
     * writeToParcel, because a Parcel carries no field names and a misaligned read silently fills
     * later fields with the wrong bytes.
     */
    protected MeetingTaskBean(Parcel in) {
        this.id = in.readLong();
        this.assistants = in.createTypedArrayList(Employee.CREATOR);
        this.ccUsers = in.createTypedArrayList(Employee.CREATOR);
        // readParcelable is given Employee's class loader so the stored class name can be resolved
        // while unparcelling.
        this.checkUser = in.readParcelable(Employee.class.getClassLoader());
        this.checkUserId = in.readLong();
        this.content = in.readString();
        this.createUser = in.readParcelable(Employee.class.getClassLoader());
        this.createUserId = in.readLong();
        this.emeetingAgendaDetailId = in.readLong();
        this.emeetingAgendaDetailStoreId = in.readLong();
        this.emeetingAgendaDetailStoreContent = in.readString();
        this.emeetingId = in.readLong();
        this.expectEndDate = in.readLong();
        this.images = in.createTypedArrayList(ResourceUploadBean.CREATOR);
        this.user = in.readParcelable(Employee.class.getClassLoader());
        this.userId = in.readLong();
        this.createAt = in.readLong();
        this.status = in.readInt();
        this.emeetingTitle = in.readString();
        this.commentDatas = in.createTypedArrayList(CommentBean.CREATOR);
        this.meetingTaskReviewDatas = in.createTypedArrayList(MeetingTaskReviewBean.CREATOR);
        this.lastReview = in.readParcelable(MeetingTaskReviewBean.class.getClassLoader());
        // Nested tasks are rebuilt through the same static CREATOR, which is already initialized
        // by the time any instance is read.
        this.childMeetingTaskDatas = in.createTypedArrayList(MeetingTaskBean.CREATOR);
        this.emeetingTaskDatas = in.createTypedArrayList(MeetingTaskBean.CREATOR);
        this.isFirst = in.readByte() != 0;
        this.taskProcess = in.readInt();
        this.parentId = in.readLong();
        this.agendaDetailDatas = in.createTypedArrayList(AgendaDetailBean.CREATOR);
        this.subTaskCount = in.readInt();
        this.subTaskCompleteCount = in.readInt();
        this.isOverdue = in.readByte() != 0;
        this.completeDate = in.readLong();
        this.position = in.readInt();
        this.subTaskIndex = in.readInt();
        this.isHang = in.readByte() != 0;
        this.isUp = in.readByte() != 0;
        this.sourceName = in.readString();
        this.needCheck = in.readByte() != 0;
        this.responseUser = in.readParcelable(Employee.class.getClassLoader());
        this.supplierReasonId = in.readLong();
        this.supplierProblemId = in.readLong();
        this.isExpand = in.readByte() != 0;
        this.users = in.createTypedArrayList(Employee.CREATOR);
        this.isProviderProblem = in.readByte() != 0;
        this.modelType = in.readInt();
        this.type = in.readInt();
        this.resources = in.createTypedArrayList(ResourceUploadBean.CREATOR);
        this.supplierReasonDatas = in.createTypedArrayList(ProviderProblemReasonBean.CREATOR);
        this.supplierReason = in.readString();
        this.isInSubject = in.readByte() != 0;
        this.needUpdate = in.readByte() != 0;
        this.objectType = in.readInt();
        this.objectId = in.readLong();
        this.pendingUp = in.readByte() != 0;
        this.emeetingStatus = in.readInt();
        this.updateAt = in.readLong();
        // Always ends up non-null, either TRUE or FALSE, whatever the value was before writing.
        this.changeOverTimes = in.readByte() != 0;
        // readArrayList returns a raw ArrayList that is assigned unchecked to List<Long>. Long's
        // class loader is passed for reading its elements.
        this.upClaimUserIds = in.readArrayList(Long.class.getClassLoader());
    }

    /**
     * Returning 0 declares that the flattened content carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable machinery looks up this public static field by the exact name CREATOR
     * to rebuild instances.
     */
    public static final Creator<MeetingTaskBean> CREATOR = new Creator<MeetingTaskBean>() {
        @Override
        public MeetingTaskBean createFromParcel(Parcel in) {
            return new MeetingTaskBean(in);
        }

        @Override
        public MeetingTaskBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when reading
            // typed arrays.
            return new MeetingTaskBean[size];
        }
    };
}
