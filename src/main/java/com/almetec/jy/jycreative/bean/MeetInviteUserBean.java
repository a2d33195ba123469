/*
 * Holds one meeting-invitation record and turns it into colored display text. The record covers
 * who invited whom to which meeting, plus status and timestamps. An instance can move between
 * screens by Java serialization or by Parcel. The Parcel constructor and writeToParcel must move
 * the fourteen fields in exactly the same order and types, because a Parcel carries no field
 * names. getName and getMeetingTitleValue only read fields, so they can be called at any point,
 * and they show null strings as empty text.
 */
package com.almetec.jy.jycreative.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.io.Serializable;

public class MeetInviteUserBean implements Serializable, Parcelable {

    /**
     * Keep this value when the fields change compatibly. Changing it makes instances serialized
     * under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -1652027043845000689L;
    /**
     * content	会议内容。
     * emeetingId	会议ID。
     * meetingTitle	会议标题。
     */

    private long createAt;
    private String departmentName;
    private String headUrl;
    private long id;
    /**
     * The invite-prefixed fields describe the user who sends the invitation. The unprefixed
     * userName, departmentName and headUrl describe the invited user, as the sentence order in
     * getName shows.
     */
    private String inviteDepartmentName;
    private String inviteHeadUrl;
    private long inviteUserId;
    private String inviteUserName;
    private int status;
    private long userId;
    private String userName;
    private String content;
    private long emeetingId;
    private String meetingTitle;

    public MeetInviteUserBean() {

    }

    /**
     * Reads fields in the order writeToParcel wrote them. A new field must go at the same position
     * in both methods, or every later field is read from the wrong bytes.
     */
    protected MeetInviteUserBean(Parcel in) {
        createAt = in.readLong();
        departmentName = in.readString();
        headUrl = in.readString();
        id = in.readLong();
        inviteDepartmentName = in.readString();
        inviteHeadUrl = in.readString();
        inviteUserId = in.readLong();
        inviteUserName = in.readString();
        status = in.readInt();
        userId = in.readLong();
        userName = in.readString();
        content = in.readString();
        emeetingId = in.readLong();
        meetingTitle = in.readString();
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createAt);
        dest.writeString(departmentName);
        dest.writeString(headUrl);
        dest.writeLong(id);
        dest.writeString(inviteDepartmentName);
        dest.writeString(inviteHeadUrl);
        dest.writeLong(inviteUserId);
        dest.writeString(inviteUserName);
        dest.writeInt(status);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(content);
        dest.writeLong(emeetingId);
        dest.writeString(meetingTitle);
    }

    /**
     * The platform looks up this static field by name to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<MeetInviteUserBean> CREATOR = new Creator<MeetInviteUserBean>() {
        @Override
        public MeetInviteUserBean createFromParcel(Parcel in) {
            return new MeetInviteUserBean(in);
        }

        @Override
        public MeetInviteUserBean[] newArray(int size) {
            return new MeetInviteUserBean[size];
        }
    };

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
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

    public String getInviteDepartmentName() {
        return inviteDepartmentName;
    }

    public void setInviteDepartmentName(String inviteDepartmentName) {
        this.inviteDepartmentName = inviteDepartmentName;
    }

    public String getInviteHeadUrl() {
        return inviteHeadUrl;
    }

    public void setInviteHeadUrl(String inviteHeadUrl) {
        this.inviteHeadUrl = inviteHeadUrl;
    }

    public long getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(long inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getEmeetingId() {
        return emeetingId;
    }

    public void setEmeetingId(long emeetingId) {
        this.emeetingId = emeetingId;
    }

    public String getMeetingTitle() {
        return meetingTitle;
    }

    public void setMeetingTitle(String meetingTitle) {
        this.meetingTitle = meetingTitle;
    }

    /**
     * 获取名字
     */
    public SpannableStringBuilder getName(Context context) {
        // Nulls become empty text, so with both values missing this part is just "-" and never
        // "null-null". For example, Li and HR give "Li-HR", which is 5 characters.
        String inviteName = (inviteUserName == null ? "" : inviteUserName) + "-" + (inviteDepartmentName == null ? "" : inviteDepartmentName);
        String inviteStr = LanguageV2Util.getText("邀请");

        String userStrName = (userName == null ? "" : userName) + "-" + (departmentName == null ? "" : departmentName);
        String userStr = LanguageV2Util.getText("加入会议");


        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(inviteName)
                .append(inviteStr)
                .append(userStrName)
                .append(userStr);

        // Two separate span objects are used because setting the same span object a second time
        // moves it rather than adding a second colored range.
        ForegroundColorSpan spanSend = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));
        ForegroundColorSpan spanReply = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));
        // The first colored range covers exactly the inviter's name-department text at the start
        // of the builder.
        builder.setSpan(spanSend, 0, inviteName.length(), 34);
        // The second range starts right after the inviter text and the translated invite verb.
        // With inviteName "Li-HR" (5) and a two-character verb, it runs from 7 to 7 plus the
        // length of the invited user's name-department text. The range ends before the trailing
        // join-meeting text.
        builder.setSpan(spanReply, (inviteName + inviteStr).length(), (inviteName + inviteStr + userStrName).length(), 34);
        return builder;
    }

    /**
     * 获取会议标题
     */
    public SpannableStringBuilder getMeetingTitleValue(Context context) {
        // Only this label is colored: the translated word for meeting plus a full-width colon. The
        // title itself keeps the default color, and a null title adds nothing after the label.
        String title = LanguageV2Util.getText("会议") + "：";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(title).append(meetingTitle == null ? "" : meetingTitle);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));
        builder.setSpan(span, 0, title.length(), 18);
        return builder;
    }

}
