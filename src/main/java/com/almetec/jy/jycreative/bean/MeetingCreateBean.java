/*
 * Holds the data for one row of a multi-type list about meetings: a row kind (createType), a view
 * type that a list adapter reads through getItemType, and whichever optional payload beans, texts,
 * flags and times that row needs. Constructors fix the kind and view type, and setters fill in the
 * rest. The Spannable helpers read those fields plus a Context and return colored display text,
 * such as a title with a highlighted suffix, a participant list, a task line, a numbered summary
 * or an agenda item with its minutes. The Parcel constructor and writeToParcel must stay in the
 * same field order so rows can travel between Android components.
 */
package com.almetec.jy.jycreative.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MeetingCreateBean implements Serializable, Parcelable, MultiItemEntity {

    /**
     * Fixed so Java serialization does not derive the UID from the class shape; changing it makes
     * instances serialized under the current value unreadable.
     */
    private static final long serialVersionUID = -8004485467125529607L;

    /**
     * Row-kind and view-type codes, each distinct, running from 1 to 24; none uses 0, which
     * getItemType treats as an unset itemType.
     */
    public static final int TYPE_MEETING_THEME = 1;
    public static final int TYPE_MEETING_ROOM = 2;
    public static final int TYPE_MEETING_GOAL = 3;
    public static final int TYPE_PARTICIPANT = 4;
    public static final int TYPE_RELATED_TOPICS = 5;
    public static final int TYPE_MEETING_TYPE = 6;
    public static final int TYPE_IMAGE = 7;
    public static final int TYPE_ATTACHMENT = 8;
    public static final int TYPE_ATTACHMENT_CONTENT = 9;
    public static final int TYPE_EMPTY_VIEW = 10;
    public static final int TYPE_IS_PUBLIC = 11;
    public static final int TYPE_MEETING_PREPARE = 12;
    public static final int TYPE_MEETING_PREPARE_CONTENT = 13;
    public static final int TYPE_MEETING_TIME = 14;
    public static final int TYPE_MEETING_PROCESS = 15;
    public static final int TYPE_MEETING_PROCESS_HEADER = 16;
    public static final int TYPE_SELECT_MEETING_ROOM = 17;
    public static final int TYPE_CUSTOM_MEETING_ROOM = 18;
    public static final int TYPE_PROVIDER_MANAGE_MEETINT_TIME = 19;
    public static final int  TYPE_MEETING_SUBJECT = 20;
    public static final int  TYPE_MEETING_SUBJECT_LEADER = 21;
    public static final int  TYPE_MEETING_SUBJECT_RECORDER = 22;
    public static final int  MEETING_CREATE_ITEM_VIEW_TYPE_MEETING_TIME_RULE_HEADER = 23;
    public static final int  MEETING_CREATE_ITEM_VIEW_TYPE_MEETING_TIME_RULE = 24;


    /**
     * Row kind given as the first constructor argument; the single-argument constructor leaves it
     * 0.
     */
    private int createType;
    /**
     * View type kept in step with itemType by the constructors and setItemViewType, and the only
     * one of the two that is parceled.
     */
    private int itemViewType;

    /**
     * Optional payload, written last in writeToParcel and read last in the Parcel constructor.
     */
    private ProviderProblemReasonBean reasonBean;



    private CommentBean commentBean;

    public MeetingCreateBean() {
    }

    /**
     * {@link #TYPE_MEETING_THEME}
     * {@link #TYPE_MEETING_ROOM}
     * {@link #TYPE_MEETING_GOAL}
     * {@link #TYPE_PARTICIPANT}
     * {@link #TYPE_RELATED_TOPICS}
     * {@link #TYPE_MEETING_TYPE}
     * {@link #TYPE_IMAGE}
     * {@link #TYPE_ATTACHMENT}
     * {@link #TYPE_EMPTY_VIEW}
     * {@link #TYPE_IS_PUBLIC}
     * {@link #TYPE_MEETING_PREPARE}
     * {@link #TYPE_MEETING_PREPARE_CONTENT}
     * {@link #TYPE_MEETING_TIME}
     * {@link #TYPE_MEETING_PROCESS}
     * {@link #TYPE_SELECT_MEETING_ROOM}
     * {@link #TYPE_CUSTOM_MEETING_ROOM}
     */
    public MeetingCreateBean(int type,int itemViewType){
        // itemType is set from the same argument as itemViewType, so both view-type fields agree
        // from the start.
        this.createType = type;
        this.itemViewType = itemViewType;
        this.itemType = itemViewType;
    }



    /**
     * Same as the two-argument constructor, and also records the right-hand image resource and
     * whether it is shown, with itemType again mirroring itemViewType.
     */
    public MeetingCreateBean(int type,int itemViewType, int imageRightResId, boolean isShowImageRight){
        this.createType = type;
        this.itemViewType = itemViewType;
        this.imageRightResId = imageRightResId;
        this.isShowImageRight = isShowImageRight;
        this.itemType = itemViewType;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Parceled as a single byte near the end of the field order, where 1 means true.
     */
    private boolean isEdit;
    private String titleValue;

    private String value;

    private String hintValue;

    private boolean isShowImageRight;

    private int imageRightResId;

    private String extraValue;

    private String rbLeftValue;

    private String rbRightValue;

    private long startTime; // 开始时间


    private long endTime; // 结束时间

    private boolean isSecrect;

    private boolean is; // 是否公开

    private MeetRoomBean meetRoomBean;

    private boolean isChecked;
    private AgendaBean agendaBean;

    private AgendaDetailBean agendaDetailBean;

    public EmeetingSubjectConfigRule getEmeetingSubjectConfigRule() {
        return emeetingSubjectConfigRule;
    }

    public void setEmeetingSubjectConfigRule(EmeetingSubjectConfigRule emeetingSubjectConfigRule) {
        this.emeetingSubjectConfigRule = emeetingSubjectConfigRule;
    }

    /**
     * Parceled after id and before isEdit; readParcelable uses this type's class loader to rebuild
     * it.
     */
    private EmeetingSubjectConfigRule emeetingSubjectConfigRule;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Carried through the Parcel as a long, so the full 64-bit value round-trips.
     */
    private long id;

    public boolean getIsUneditable() {
        return isUneditable;
    }

    public void setIsUneditable(boolean uneditable) {
        isUneditable = uneditable;
    }

    /**
     * Exposed through getIsUneditable/setIsUneditable rather than the usual is-prefixed pair.
     */
    private boolean isUneditable;

    public AgendaDetailBean getAgendaDetailBean() {
        return agendaDetailBean;
    }

    public void setAgendaDetailBean(AgendaDetailBean agendaDetailBean) {
        this.agendaDetailBean = agendaDetailBean;
    }


    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    private MeetSummaryBean summaryBean;     //会议纪要

    public MeetSummaryBean getSummaryBean() {
        return summaryBean;
    }

    public void setSummaryBean(MeetSummaryBean summaryBean) {
        this.summaryBean = summaryBean;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public AdviseTypesBean getMeetTypeBean() {
        return meetTypeBean;
    }

    public void setMeetTypeBean(AdviseTypesBean meetTypeBean) {
        this.meetTypeBean = meetTypeBean;
    }

    private AdviseTypesBean meetTypeBean;
    private MeetingBean meetingBean;
    private MeetingPrepareBean prepareBean;
    /**
     * Participants read by getAttendUsersName; a null list is parceled with writeTypedList and
     * comes back null from createTypedArrayList.
     */
    private List<Employee> users;
    private MeetingPictureBean pictureBean;
    /**
     * Attachment payload typed as the file picker's FileEntity rather than a meeting bean.
     */
    private FileEntity attachmentBean;

    public MeetingBean getMeetingBean() {
        return meetingBean;
    }

    public void setMeetingBean(MeetingBean meetingBean) {
        this.meetingBean = meetingBean;
    }

    public MeetingPrepareBean getPrepareBean() {
        return prepareBean;
    }

    public void setPrepareBean(MeetingPrepareBean prepareBean) {
        this.prepareBean = prepareBean;
    }

    public List<Employee> getUsers() {
        return users;
    }

    public void setUsers(List<Employee> users) {
        this.users = users;
    }

    public MeetingPictureBean getPictureBean() {
        return pictureBean;
    }

    public void setPictureBean(MeetingPictureBean pictureBean) {
        this.pictureBean = pictureBean;
    }

    public FileEntity getAttachmentBean() {
        return attachmentBean;
    }

    public void setAttachmentBean(FileEntity attachmentBean) {
        this.attachmentBean = attachmentBean;
    }

    //会议主题对象
    public MeetingSubjectBean getSubjectBean() {
        return subjectBean;
    }

    public void setSubjectBean(MeetingSubjectBean subjectBean) {
        this.subjectBean = subjectBean;
    }

    //会议主持人/会议记录人 对象
    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    private Employee employee;
    private MeetingSubjectBean subjectBean;

    /**
     * Parceled as a string, so it stays text and is not parsed as a number here.
     */
    private String minute;

    private String minuteHint;

    public String getMinuteHint() {
        return minuteHint;
    }

    public void setMinuteHint(String minuteHint) {
        this.minuteHint = minuteHint;
    }



    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    /**
     * Drawable or icon resource id for the left side, paired with isShowImageLeft; 0 is the field
     * default when never set.
     */
    private int imageLeftResId;

    private boolean isShowImageLeft;

    public int getImageLeftResId() {
        return imageLeftResId;
    }

    public void setImageLeftResId(int imageLeftResId) {
        this.imageLeftResId = imageLeftResId;
    }

    public boolean getIsShowImageLeft() {
        return isShowImageLeft;
    }

    public void setIsShowImageLeft(boolean isShowImageLeft) {
        this.isShowImageLeft = isShowImageLeft;
    }

    public AgendaBean getAgendaBean() {
        return agendaBean;
    }

    public void setAgendaBean(AgendaBean agendaBean) {
        this.agendaBean = agendaBean;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public MeetRoomBean getMeetRoomBean() {
        return meetRoomBean;
    }

    public void setMeetRoomBean(MeetRoomBean meetRoomBean) {
        this.meetRoomBean = meetRoomBean;
    }

    /**
     * Returns the same flag as isIs(); both accessors read one field.
     */
    public boolean getIs() {
        return is;
    }

    public boolean isIs() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }

    public boolean getIsSecrect() {
        return isSecrect;
    }

    public void setIsSecrect(boolean secrect) {
        isSecrect = secrect;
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

    public String getRbLeftValue() {
        return rbLeftValue;
    }

    public void setRbLeftValue(String rbLeftValue) {
        this.rbLeftValue = rbLeftValue;
    }

    public String getRbRightValue() {
        return rbRightValue;
    }

    public void setRbRightValue(String rbRightValue) {
        this.rbRightValue = rbRightValue;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public boolean getIsShowImageRight() {
        return isShowImageRight;
    }

    public void setIsShowImageRight(boolean showImageRight) {
        isShowImageRight = showImageRight;
    }

    public int getImageRightResId() {
        return imageRightResId;
    }

    public void setImageRightResId(int imageRightResId) {
        this.imageRightResId = imageRightResId;
    }

    /**
     * Plain field read; adapters should use getItemType, which falls back to this value when
     * itemType is 0.
     */
    public int getItemViewType() {
        return itemViewType;
    }

    /**
     * Sets both view-type fields so getItemType and getItemViewType stay equal after the change.
     */
    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
        this.itemType = itemViewType;
    }

    @Override
    public int getItemType() {
        // 0 means unset, so the fallback is itemViewType. The constructors and setItemViewType keep
        // itemType equal to itemViewType. Objects rebuilt from a Parcel always take the fallback
        // because itemType is not written.
        return itemType == 0 ? itemViewType : itemType;
    }


    /**
     * Parceled as the third value, right after the two view-type ints.
     */
    private boolean isNotShowTopEmptyView;

    /**
     * Stored and parceled as a plain int; this class does not resolve or apply it.
     */
    private int itemViewBg;

    public boolean getIsNotShowTopEmptyView() {
        return isNotShowTopEmptyView;
    }

    public void setIsNotShowTopEmptyView(boolean notShowTopEmptyView) {
        isNotShowTopEmptyView = notShowTopEmptyView;
    }

    public int getItemViewBg() {
        return itemViewBg;
    }

    public void setItemViewBg(int itemViewBg) {
        this.itemViewBg = itemViewBg;
    }

    public MeetingTaskBean getMeetingTaskBean() {
        return meetingTaskBean;
    }

    public void setMeetingTaskBean(MeetingTaskBean meetingTaskBean) {
        this.meetingTaskBean = meetingTaskBean;
    }

    private MeetingTaskBean meetingTaskBean;
    /**
     * Parceled as a string just before id.
     */
    private String suffix;

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Builds titleValue followed by extraValue, with only the extraValue part colored light blue.
     * When titleValue is null the builder is returned empty even if extraValue is set. For title
     * "Room" and extra "*" the text is "Room*" and the span covers index 4 to 5; with a null extra
     * the span is empty and sits at the end of the title. SPAN_EXCLUSIVE_INCLUSIVE lets text typed
     * at the end pick up the color.
     */
    public SpannableStringBuilder getTitleValue(Context context){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if(titleValue!=null){
            // A null extraValue is treated as an empty string here and in the span end below, so
            // both expressions yield the same length.
            builder.append(titleValue + (extraValue == null ? "" : extraValue));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));
            builder.setSpan(foregroundColorSpan, titleValue.length(), (titleValue + (extraValue == null ? "" : extraValue)).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * Raw title without extraValue or coloring, for callers that need plain text.
     */
    public String getTitleValue() {
        return titleValue;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHintValue() {
        return hintValue;
    }

    public void setHintValue(String hintValue) {
        this.hintValue = hintValue;
    }

    /**
     * Formats participants as name-department entries joined by the "、" separator, with a null
     * name or department shown as empty, so such a user becomes "-". In owner mode (isOwner true
     * and mUser non-null) the owner comes first in yellow and is skipped in the list. For owner A
     * of department S and users [A, B of department T], the result is "A-S、B-T" with yellow over
     * "A-S". If isOwner is true but mUser is null, it falls back to the plain list.
     */
    public SpannableStringBuilder getAttendUsersName(Context context, boolean isOwner, Employee mUser){
        String attendingUsers;
        SpannableStringBuilder builder;
        if(isOwner&&mUser!=null){
            String ownerUsers = (mUser.name==null?"":mUser.name) +"-"+ (mUser.getDepartmentName()==null?"":mUser.getDepartmentName());
            attendingUsers = "";
            if(users!=null&&users.size()>0){
                for(Employee user:users){
                    // Skips the owner because the owner is already printed first; each remaining
                    // user carries a leading separator, since the owner text always precedes them.
                    if(user.id!=mUser.id){
                        attendingUsers += "、"+ (user.name==null?"":user.name) +"-"+ (user.getDepartmentName()==null?"":user.getDepartmentName());
                    }
                }
            }
            builder = new SpannableStringBuilder();
            builder.append(ownerUsers);
            builder.append(attendingUsers);
            // The span covers only the owner text, so the appended participants keep the default
            // color.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow)), 0, ownerUsers.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            // Plain mode: every user is listed, and a null or empty list gives an empty builder.
            attendingUsers = "";
            if(users!=null&&users.size()>0){
                for(int i = 0; i<users.size();i++){
                    // The separator is left out after the last entry, so three users yield two
                    // separators and no trailing one.
                    attendingUsers += (users.get(i).name==null?"":users.get(i).name) +"-"+ (users.get(i).getDepartmentName()==null?"":users.get(i).getDepartmentName())+ (i == users.size()-1? "" : "、");
                }
            }
            builder = new SpannableStringBuilder();
            builder.append(attendingUsers);
        }
        return builder;
    }

    /**
     * Prefixes the preparation content with a localized label and a full-width colon, and colors
     * only that label light blue. A null prepareBean or null content leaves just the label. The
     * local titleValue shadows the field of the same name, so this method never reads the row's
     * own title.
     */
    public SpannableStringBuilder getMeetintPrepareValue(Context context){
        String titleValue = LanguageV2Util.getText("任务")+"：";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(titleValue + (prepareBean!=null&&prepareBean.getContent()!=null?prepareBean.getContent():""));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(
                context, R.color.jyy_light_blue));
        // The span ends at the label length, so the content after it keeps the default color.
        builder.setSpan(foregroundColorSpan, 0, titleValue .length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Builds a numbered summary line from bean, which must be non-null because its getters are
     * called directly. The number is position + 1 followed by "、", and the trailing attribution
     * has the form ——[user-department], with a null name or department left empty. For position 2,
     * content "Agree", user U and department D, the text is "3、Agree——[U-D]", with blue over "3、"
     * (0 to 2) and grey from index 7 to the end.
     */
    public SpannableStringBuilder getSumaryValue(Context context,MeetSummaryBean bean){
        String top = (bean.getPosition()+1)+"、";
        // A null content becomes an empty string, so the grey span starts right after the number.
        String content = bean.getContent()==null? "" : bean.getContent();
        String bottom = bean.getEmeetingAgendaDetailStoreContent()!=null && !bean.getEmeetingAgendaDetailStoreContent().trim().isEmpty() ?
                "——["+(bean.getUserName() == null?"" : bean.getUserName())+"-"+( bean.getDepartmentName()!=null ? bean.getDepartmentName() : "" ) + "]" :
                "——["+(bean.getUserName() == null?"" : bean.getUserName())+"-"+( bean.getDepartmentName()!=null ? bean.getDepartmentName() : "" ) + "]";
        ForegroundColorSpan topColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));
        ForegroundColorSpan bottomColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_color3));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(top + content + bottom);
        builder.setSpan(topColorSpan, 0, top.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The grey span starts where top plus content ends, so it covers exactly the attribution.
        builder.setSpan(bottomColorSpan, (top + content).length(), (top + content + bottom).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Appends the minutes in parentheses after the agenda item content, with a localized unit, and
     * greys out the parenthesized part. For content "Intro" and 15 minutes the text is "Intro(15"
     * + unit + ")", with grey from index 5. A null agendaDetailBean gives an empty content and
     * parentheses holding only the unit. SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either
     * edge of that part turn grey as well.
     */
    public SpannableStringBuilder getAgendaDetailContent(Context context){
        String content = agendaDetailBean!=null && agendaDetailBean.getContent()!=null ? agendaDetailBean.getContent() : "";
        String minute = "("+(agendaDetailBean!=null ? "" + agendaDetailBean.getMinutes() : "")+ LanguageV2Util.getText("分")+")";
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context,  R.color.grey_color3));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content + minute);
        builder.setSpan(colorSpan, content.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    public ProviderProblemReasonBean getReasonBean() {
        return reasonBean;
    }

    public void setReasonBean(ProviderProblemReasonBean reasonBean) {
        this.reasonBean = reasonBean;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding, removing or
     * moving a field in one requires the same change in the other, or every later value is
     * misread. itemType is not read and stays 0. Booleans come from one byte each, where any
     * non-zero byte is true.
     */
    protected MeetingCreateBean(Parcel in) {
        createType = in.readInt();
        itemViewType = in.readInt();
        isNotShowTopEmptyView = in.readByte() != 0;
        itemViewBg = in.readInt();
        titleValue = in.readString();
        value = in.readString();
        hintValue = in.readString();
        imageRightResId = in.readInt();
        isShowImageRight = in.readByte() != 0;
        extraValue = in.readString();
        rbLeftValue = in.readString();
        rbRightValue = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        isSecrect = in.readByte() != 0;
        is = in.readByte() != 0;
        meetRoomBean = in.readParcelable(MeetRoomBean.class.getClassLoader());
        isChecked = in.readByte() != 0;
        agendaBean = in.readParcelable(AgendaBean.class.getClassLoader());
        agendaDetailBean = in.readParcelable(AgendaDetailBean.class.getClassLoader());
        isShowImageLeft = in.readByte() != 0;
        imageLeftResId = in.readInt();
        minute = in.readString();
        minuteHint = in.readString();
        subjectBean = in.readParcelable(MeetingSubjectBean.class.getClassLoader());
        employee = in.readParcelable(Employee.class.getClassLoader());
        pictureBean = in.readParcelable(MeetingPictureBean.class.getClassLoader());
        attachmentBean = in.readParcelable(FileEntity.class.getClassLoader());
        // Uses Employee.CREATOR to pair with writeTypedList on the writing side; readParcelable
        // would not match that format.
        users = in.createTypedArrayList(Employee.CREATOR);
        prepareBean = in.readParcelable(MeetingPrepareBean.class.getClassLoader());
        meetingBean = in.readParcelable(MeetingBean.class.getClassLoader());
        meetTypeBean = in.readParcelable(AdviseTypesBean.class.getClassLoader());
        commentBean = in.readParcelable(CommentBean.class.getClassLoader());
        summaryBean = in.readParcelable(MeetSummaryBean.class.getClassLoader());
        isUneditable = in.readByte() != 0;
        meetingTaskBean = in.readParcelable(MeetingTaskBean.class.getClassLoader());
        suffix = in.readString();
        id = in.readLong();
        emeetingSubjectConfigRule = in.readParcelable(EmeetingSubjectConfigRule.class.getClassLoader());
        isEdit = in.readByte() != 0;
        reasonBean = in.readParcelable(ProviderProblemReasonBean.class.getClassLoader());
    }



    /**
     * Writes every field except itemType, in the order the Parcel constructor reads them. Nested
     * beans go through writeParcelable, which also stores each class name, and null beans are
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(createType);
        dest.writeInt(itemViewType);
        dest.writeByte((byte) (isNotShowTopEmptyView ? 1 : 0));
        dest.writeInt(itemViewBg);
        dest.writeString(titleValue);
        dest.writeString(value);
        dest.writeString(hintValue);
        dest.writeInt(imageRightResId);
        dest.writeByte((byte) (isShowImageRight ? 1 : 0));
        dest.writeString(extraValue);
        dest.writeString(rbLeftValue);
        dest.writeString(rbRightValue);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeByte((byte) (isSecrect ? 1 : 0));
        dest.writeByte((byte) (is ? 1 : 0));
        dest.writeParcelable(meetRoomBean, flags);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeParcelable(agendaBean, flags);
        dest.writeParcelable(agendaDetailBean, flags);
        dest.writeByte((byte) (isShowImageLeft ? 1 : 0));
        dest.writeInt(imageLeftResId);
        dest.writeString(minute);
        dest.writeString(minuteHint);
        dest.writeParcelable(subjectBean, flags);
        dest.writeParcelable(employee, flags);
        dest.writeParcelable(pictureBean, flags);
        dest.writeParcelable(attachmentBean, flags);
        // Typed list format: a count followed by each element, with -1 standing for a null list.
        dest.writeTypedList(users);
        dest.writeParcelable(prepareBean, flags);
        dest.writeParcelable(meetingBean, flags);
        dest.writeParcelable(meetTypeBean, flags);
        dest.writeParcelable(commentBean, flags);
        dest.writeParcelable(summaryBean, flags);
        dest.writeByte((byte) (isUneditable ? 1 : 0));
        dest.writeParcelable(meetingTaskBean, flags);
        dest.writeString(suffix);
        dest.writeLong(id);
        dest.writeParcelable(emeetingSubjectConfigRule, flags);
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeParcelable(reasonBean, flags);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by the Android framework to rebuild rows; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<MeetingCreateBean> CREATOR = new Creator<MeetingCreateBean>() {
        @Override
        public MeetingCreateBean createFromParcel(Parcel in) {
            return new MeetingCreateBean(in);
        }

        @Override
        public MeetingCreateBean[] newArray(int size) {
            return new MeetingCreateBean[size];
        }
    };


    /**
     * Left at 0 unless a constructor or setItemViewType sets it, and not parceled, so getItemType
     * relies on its fallback for rebuilt rows.
     */
    private int itemType ;

    /**
     * Leaves createType at 0 and mirrors itemType into itemViewType, so getItemType() gives the
     * same answer after parceling.
     */
    public MeetingCreateBean(int itemType) {
        this.itemType = itemType;
        this.itemViewType = itemType;
    }


}
