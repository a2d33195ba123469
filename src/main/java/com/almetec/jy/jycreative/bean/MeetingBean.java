/*
 * Models a meeting with its setup, its people and everything recorded on it, and moves that whole
 * graph between components either by Java serialization or as a Parcelable. The parcel constructor
 * reads, and writeToParcel writes, every field in one fixed order, with nested lists going through
 * each element type's CREATOR, so the two must stay in step. The remaining methods build display
 * text: tinted label-and-value lines for title, goal and process, an image URL list, and name
 * lists joined with "、".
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
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A meeting (e-meeting) as the server returns it: who created it, when and where it takes place,
 * its process (agenda), its people and everything recorded on it (notes, tasks, problems,
 * attachments, comments). isFirst and isInSubject are set by the client when meetings are listed
 * under a subject.
 */
public class MeetingBean implements Serializable, Parcelable {
    private long id;
    /**
     * title and content are the values behind getMeetTitle and getMeetTarget respectively.
     */
    private String title;//会议主题
    private String content;//会议目标(背景)
    private int status;//会议状态
    private int modelType;
    private String companyModelsName;
    /**
     * A boxed Long rather than a long, so the creator id can be absent; the parcel code uses
     * writeValue and readValue to keep that null.
     */
    private Long userId;//创建人
    private String userName;
    private String headUrl;
    private String departmentName;
    private long createAt;
    /**
     * startDate and endDate are plain longs with no ordering check; an unset one reads 0.
     */
    private long startDate;
    private long endDate;
    private boolean isSecret;//是否私密
    /**
     * needOffice and the office fields are stored separately; nothing here clears emeetingOfficeId
     * or officeName when needOffice is false.
     */
    private boolean needOffice;//是否需要会议室
    private long emeetingOfficeId;
    private String officeName;
    private long emeetingTypeId;
    private String emeetingTypeName;
    /**
     * meetProcessCheck treats any value not above 0 as a temporary process, so a negative id acts
     * like 0.
     */
    private long emeetingAgendaId;//会议流程id，0为无流程
    private String emeetingAgendaName;
    /**
     * Kept alongside emeetingAgendaId; each element is parcelled through AgendaDetailBean.CREATOR.
     */
    private List<AgendaDetailBean> agendaDetailDatas;//议程
    private MeetingSubjectBean emeetingSubject;//所属专题
    private List<Employee> users;//参会人
    private List<Employee> ccUsers;//抄送人
    /**
     * userCount, emeetingInviteCount and commentCount are stored counts; nothing here derives them
     * from the lists or keeps them equal to the list sizes.
     */
    private int userCount;
    private int emeetingInviteCount;
    private int commentCount;
    private boolean needScore;
    /**
     * Only a stored float; needScore and emeetingScoreUserCount are not consulted when it is set.
     */
    private float score;
    private int emeetingScoreUserCount;
    /**
     * subTaskCompleteCount is not checked against subTaskCount, so nothing stops it from exceeding
     * it.
     */
    private int subTaskCount;
    private int subTaskCompleteCount;
    /**
     * images and attachments share ResourceUploadBean; getImageUrls reads only images.
     */
    private List<ResourceUploadBean> images;
    private List<ResourceUploadBean> attachments;
    private List<MeetingPrepareBean> meetingPrepares;//会前准备
    private List<MeetSummaryBean> emeetingNoteDatas;//纪要
    private List<MeetingTaskBean> tasks;
    /**
     * Shares the MeetingTaskBean type and CREATOR with tasks; only the field keeps the two apart.
     */
    private List<MeetingTaskBean> supplierProblems;
    private List<CommentBean> commentDatas;
    /**
     * isFirst and isInSubject are primitives that default to false, so a meeting carries false for
     * both unless the client sets them.
     */
    private boolean isFirst;
    private boolean isInSubject;

    public MeetingBean() {
    }

    protected MeetingBean(Parcel in) {
        // Reads must mirror writeToParcel field for field; one read out of place shifts every
        // later value, for example reading status before content would take the bytes of a string
        // as an int.
        id = in.readLong();
        title = in.readString();
        content = in.readString();
        status = in.readInt();
        modelType = in.readInt();
        companyModelsName = in.readString();
        // readValue returns the boxed value, or null, exactly as writeValue stored it; the cast
        // relies on a Long having been written.
        userId = (Long) in.readValue(Long.class.getClassLoader());
        userName = in.readString();
        headUrl = in.readString();
        departmentName = in.readString();
        createAt = in.readLong();
        startDate = in.readLong();
        endDate = in.readLong();
        isSecret = in.readByte() != 0;
        needOffice = in.readByte() != 0;
        emeetingOfficeId = in.readLong();
        officeName = in.readString();
        emeetingTypeId = in.readLong();
        emeetingTypeName = in.readString();
        emeetingAgendaId = in.readLong();
        emeetingAgendaName = in.readString();
        // createTypedArrayList gives null when writeTypedList was given null, so the difference
        // between a null and an empty list survives the round trip.
        agendaDetailDatas = in.createTypedArrayList(AgendaDetailBean.CREATOR);
        // The subject is read through readParcelable with its own class loader, matching
        // writeParcelable on the writing side; a null subject stays null.
        emeetingSubject = in.readParcelable(MeetingSubjectBean.class.getClassLoader());
        users = in.createTypedArrayList(Employee.CREATOR);
        ccUsers = in.createTypedArrayList(Employee.CREATOR);
        userCount = in.readInt();
        emeetingInviteCount = in.readInt();
        commentCount = in.readInt();
        // Read back from a single byte like every boolean here: a nonzero byte means true.
        needScore = in.readByte() != 0;
        score = in.readFloat();
        emeetingScoreUserCount = in.readInt();
        subTaskCount = in.readInt();
        subTaskCompleteCount = in.readInt();
        images = in.createTypedArrayList(ResourceUploadBean.CREATOR);
        attachments = in.createTypedArrayList(ResourceUploadBean.CREATOR);
        meetingPrepares = in.createTypedArrayList(MeetingPrepareBean.CREATOR);
        emeetingNoteDatas = in.createTypedArrayList(MeetSummaryBean.CREATOR);
        tasks = in.createTypedArrayList(MeetingTaskBean.CREATOR);
        supplierProblems = in.createTypedArrayList(MeetingTaskBean.CREATOR);
        commentDatas = in.createTypedArrayList(CommentBean.CREATOR);
        isFirst = in.readByte() != 0;
        // The last read, mirroring the last write; a field added to only one side would leave the
        // other reading past or short of the data.
        isInSubject = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getCompanyModelsName() {
        return companyModelsName;
    }

    public void setCompanyModelsName(String companyModelsName) {
        this.companyModelsName = companyModelsName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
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

    public boolean getIsSecret() {
        return isSecret;
    }

    public void setIsSecret(boolean isSecret) {
        this.isSecret = isSecret;
    }

    public boolean getNeedOffice() {
        return needOffice;
    }

    public void setNeedOffice(boolean needOffice) {
        this.needOffice = needOffice;
    }

    public long getEmeetingOfficeId() {
        return emeetingOfficeId;
    }

    public void setEmeetingOfficeId(long emeetingOfficeId) {
        this.emeetingOfficeId = emeetingOfficeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public long getEmeetingTypeId() {
        return emeetingTypeId;
    }

    public void setEmeetingTypeId(long emeetingTypeId) {
        this.emeetingTypeId = emeetingTypeId;
    }

    public String getEmeetingTypeName() {
        return emeetingTypeName;
    }

    public void setEmeetingTypeName(String emeetingTypeName) {
        this.emeetingTypeName = emeetingTypeName;
    }

    public long getEmeetingAgendaId() {
        return emeetingAgendaId;
    }

    public void setEmeetingAgendaId(long emeetingAgendaId) {
        this.emeetingAgendaId = emeetingAgendaId;
    }

    public String getEmeetingAgendaName() {
        return emeetingAgendaName;
    }

    public void setEmeetingAgendaName(String emeetingAgendaName) {
        this.emeetingAgendaName = emeetingAgendaName;
    }

    public List<AgendaDetailBean> getAgendaDetailDatas() {
        return agendaDetailDatas;
    }

    public void setAgendaDetailDatas(List<AgendaDetailBean> agendaDetailDatas) {
        this.agendaDetailDatas = agendaDetailDatas;
    }

    public MeetingSubjectBean getEmeetingSubject() {
        return emeetingSubject;
    }

    public void setEmeetingSubject(MeetingSubjectBean emeetingSubject) {
        this.emeetingSubject = emeetingSubject;
    }

    public List<Employee> getUsers() {
        return users;
    }

    public void setUsers(List<Employee> users) {
        this.users = users;
    }

    public List<Employee> getCcUsers() {
        return ccUsers;
    }

    public void setCcUsers(List<Employee> ccUsers) {
        this.ccUsers = ccUsers;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getEmeetingInviteCount() {
        return emeetingInviteCount;
    }

    public void setEmeetingInviteCount(int emeetingInviteCount) {
        this.emeetingInviteCount = emeetingInviteCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean getNeedScore() {
        return needScore;
    }

    public void setNeedScore(boolean needScore) {
        this.needScore = needScore;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getEmeetingScoreUserCount() {
        return emeetingScoreUserCount;
    }

    public void setEmeetingScoreUserCount(int emeetingScoreUserCount) {
        this.emeetingScoreUserCount = emeetingScoreUserCount;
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

    public List<ResourceUploadBean> getImages() {
        return images;
    }

    public void setImages(List<ResourceUploadBean> images) {
        this.images = images;
    }

    public List<ResourceUploadBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<ResourceUploadBean> attachments) {
        this.attachments = attachments;
    }

    public List<MeetingPrepareBean> getMeetingPrepares() {
        return meetingPrepares;
    }

    public void setMeetingPrepares(List<MeetingPrepareBean> meetingPrepares) {
        this.meetingPrepares = meetingPrepares;
    }

    public List<MeetSummaryBean> getEmeetingNoteDatas() {
        return emeetingNoteDatas;
    }

    public void setEmeetingNoteDatas(List<MeetSummaryBean> emeetingNoteDatas) {
        this.emeetingNoteDatas = emeetingNoteDatas;
    }

    public List<MeetingTaskBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<MeetingTaskBean> tasks) {
        this.tasks = tasks;
    }

    public List<MeetingTaskBean> getSupplierProblems() {
        return supplierProblems;
    }

    public void setSupplierProblems(List<MeetingTaskBean> supplierProblems) {
        this.supplierProblems = supplierProblems;
    }

    public List<CommentBean> getCommentDatas() {
        return commentDatas;
    }

    public void setCommentDatas(List<CommentBean> commentDatas) {
        this.commentDatas = commentDatas;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean getIsInSubject() {
        return isInSubject;
    }

    public void setIsInSubject(boolean isInSubject) {
        this.isInSubject = isInSubject;
    }

    /**
     * Never returns null. A null URL becomes "", so the result has one entry per image and indexes
     * stay aligned with images.
     */
    public List<String> getImageUrls() {
        // A fresh list on each call, so callers may change it without touching images.
        List<String> list = new ArrayList<>();
        // A null images list and an empty one both fall through to the empty result.
        if (this.images != null && this.images.size() > 0) {
            for (ResourceUploadBean image : this.images) {
                // Example: images with URLs "a", null and "c" give ["a", "", "c"], three entries
                // to match three images.
                String url = image.getUrl() == null ? "" : image.getUrl();
                list.add(url);
            }
        }
        return list;
    }

    /**
     * 会议主题: the localized label is tinted, the title follows untinted. A null title leaves just
     * the label.
     */
    public SpannableStringBuilder getMeetTitle(Context context) {
        // The label is the lookup result plus a full-width colon; its length sets where the tint
        // ends.
        String label = LanguageV2Util.getText("会议主题") + "：";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(label).append(title == null ? "" : title);
        // The span runs from 0 to label.length(): with a four-character label text the label is
        // five characters long, indexes 0 to 4 are tinted and the title after them is not.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                0, label.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * 会议目标: the goal (background) is kept in content. Only the label is tinted.
     */
    public SpannableStringBuilder getMeetTarget(Context context) {
        // The same layout as getMeetTitle, drawing on content; a null content yields only the
        // tinted label.
        String label = LanguageV2Util.getText("会议目标") + "：";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(label).append(content == null ? "" : content);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                0, label.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * The meeting process row: the template's name when the agenda id is positive, otherwise
     * "临时流程" (the details were entered for this meeting only), followed by the tinted "查看>"
     * link text.
     */
    public SpannableStringBuilder meetProcessCheck(Context context) {
        // A positive id with a null name gives "", so the row shows just the check text; an id of
        // 0 or less uses the temporary-process text whatever emeetingAgendaName holds.
        String name = emeetingAgendaId > 0 ? (emeetingAgendaName == null ? "" : emeetingAgendaName)
                : LanguageV2Util.getText("临时流程", this);
        String check = LanguageV2Util.getText("查看", this) + ">";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(name).append(check);
        // The tint runs from name.length() to the end, the reverse of the title lines: with a
        // six-character name and a five-character check text, indexes 6 to 10 are tinted and the
        // name stays plain.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                name.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Joins the users' names with "、", with no trailing separator. A null user or name contributes
     * an empty part. A null or empty list gives "".
     */
    public String getUsersName(List<Employee> users) {
        // The users parameter shadows the field, so the list passed in is joined, not this
        // meeting's users.
        String userName = "";
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                // Example: names A, null and C give "A、、C"; the separator is left out only after
                // the element at index size minus 1.
                userName += (users.get(i) == null || users.get(i).name == null ? "" : users.get(i).name)
                        + (i == users.size() - 1 ? "" : "、");
            }
        }
        return userName;
    }

    /**
     * Joins users as "name-department" pairs separated by "、", with no trailing separator, the same
     * way MeetingTaskBean does. A null or empty list gives "".
     */
    public String formatUserName(List<Employee> users) {
        // As in getUsersName, the argument rather than the users field is joined.
        String userName = "";
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                // Each part is name, "-", department; a missing name or department leaves that
                // side empty, so a null user still adds "-". Example: A in Sales and B with no
                // department give "A-Sales、B-".
                userName += (users.get(i) == null || users.get(i).name == null ? "" : users.get(i).name) + "-"
                        + (users.get(i) == null || users.get(i).getDepartmentName() == null ? "" : users.get(i).getDepartmentName())
                        + (i == users.size() - 1 ? "" : "、");
            }
        }
        return userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the parcel constructor; a new field has to go in at
        // the same position in both.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(status);
        dest.writeInt(modelType);
        dest.writeString(companyModelsName);
        // writeValue records the type with the value so a null userId can be restored; writeLong
        // could not carry null.
        dest.writeValue(userId);
        dest.writeString(userName);
        dest.writeString(headUrl);
        dest.writeString(departmentName);
        dest.writeLong(createAt);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeByte((byte) (isSecret ? 1 : 0));
        // Booleans are written as 1 or 0 bytes; the reader turns any nonzero byte back into true.
        dest.writeByte((byte) (needOffice ? 1 : 0));
        dest.writeLong(emeetingOfficeId);
        dest.writeString(officeName);
        dest.writeLong(emeetingTypeId);
        dest.writeString(emeetingTypeName);
        dest.writeLong(emeetingAgendaId);
        dest.writeString(emeetingAgendaName);
        // writeTypedList writes a length and then each element through its own writeToParcel, or a
        // null marker for a null list.
        dest.writeTypedList(agendaDetailDatas);
        // The flags are passed on so the subject writes itself under the same parcel flags.
        dest.writeParcelable(emeetingSubject, flags);
        dest.writeTypedList(users);
        dest.writeTypedList(ccUsers);
        dest.writeInt(userCount);
        dest.writeInt(emeetingInviteCount);
        dest.writeInt(commentCount);
        dest.writeByte((byte) (needScore ? 1 : 0));
        dest.writeFloat(score);
        dest.writeInt(emeetingScoreUserCount);
        dest.writeInt(subTaskCount);
        dest.writeInt(subTaskCompleteCount);
        dest.writeTypedList(images);
        dest.writeTypedList(attachments);
        dest.writeTypedList(meetingPrepares);
        dest.writeTypedList(emeetingNoteDatas);
        dest.writeTypedList(tasks);
        dest.writeTypedList(supplierProblems);
        dest.writeTypedList(commentDatas);
        // The two client-set flags are written last, matching the last two reads in the parcel
        // constructor.
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeByte((byte) (isInSubject ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<MeetingBean> CREATOR = new Creator<MeetingBean>() {
        @Override
        public MeetingBean createFromParcel(Parcel in) {
            // Delegates to the protected parcel constructor, so all of the read order lives in one
            // place.
            return new MeetingBean(in);
        }

        @Override
        public MeetingBean[] newArray(int size) {
            return new MeetingBean[size];
        }
    };
}
