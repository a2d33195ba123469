/*
 * Wraps one row of a mixed meeting list, where viewType tells readers which payload the row
 * carries. A row holds one of five beans, or only a count. Each typed constructor sets viewType
 * and one payload and leaves the other payloads null, so callers should check viewType or null
 * before using a getter. Count rows get their heading and colored sentence from getCountTitle and
 * getCountValue, which pick wording by a type code. A whole row, nested beans included, can be
 * serialized or parcelled.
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

/**
 * 会议申请/会议邀请/会议列表
 */
public class MeetListCreateBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 7710253655276133456L;

    private int viewType;
    private MeetingBean meetingBean;
    private MeetAttendUserBean userBean;
    private MeetInviteUserBean inviteUserBean;
    private MeetingSubjectBean subjectBean;
    private MeetingTaskBean meetingTaskBean;
    /**
     * Set by the (viewType, count) constructor or by setCount, and formatted into the sentence
     * built by getCountValue. It stays 0 for rows built with a payload constructor.
     */
    private int count;


    public MeetListCreateBean() {

    }

    public MeetListCreateBean(int viewType, int count) {
        this.viewType = viewType;
        this.count = count;
    }

    public MeetListCreateBean(int viewType, MeetingBean meetingBean) {
        this.viewType = viewType;
        this.meetingBean = meetingBean;
    }

    public MeetListCreateBean(int viewType, MeetAttendUserBean userBean) {
        this.viewType = viewType;
        this.userBean = userBean;
    }

    public MeetListCreateBean(int viewType, MeetInviteUserBean inviteUserBean) {
        this.viewType = viewType;
        this.inviteUserBean = inviteUserBean;
    }

    public MeetListCreateBean(int viewType, MeetingSubjectBean subjectBean) {
        this.viewType = viewType;
        this.subjectBean = subjectBean;
    }

    public MeetListCreateBean(int viewType, MeetingTaskBean meetingTaskBean) {
        this.viewType = viewType;
        this.meetingTaskBean = meetingTaskBean;
    }


    /**
     * Reads values in the order writeToParcel wrote them. Each nested bean is read with its own
     * class's loader, and an unset payload written as null comes back as null.
     */
    protected MeetListCreateBean(Parcel in) {
        viewType = in.readInt();
        meetingBean = in.readParcelable(MeetingBean.class.getClassLoader());
        userBean = in.readParcelable(MeetAttendUserBean.class.getClassLoader());
        inviteUserBean = in.readParcelable(MeetInviteUserBean.class.getClassLoader());
        subjectBean = in.readParcelable(MeetingSubjectBean.class.getClassLoader());
        meetingTaskBean = in.readParcelable(MeetingTaskBean.class.getClassLoader());
        count = in.readInt();
    }


    public static final Creator<MeetListCreateBean> CREATOR = new Creator<MeetListCreateBean>() {
        @Override
        public MeetListCreateBean createFromParcel(Parcel in) {
            return new MeetListCreateBean(in);
        }

        @Override
        public MeetListCreateBean[] newArray(int size) {
            return new MeetListCreateBean[size];
        }
    };

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public MeetingBean getMeetingBean() {
        return meetingBean;
    }

    public void setMeetingBean(MeetingBean meetingBean) {
        this.meetingBean = meetingBean;
    }

    public MeetAttendUserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(MeetAttendUserBean userBean) {
        this.userBean = userBean;
    }

    public MeetInviteUserBean getInviteUserBean() {
        return inviteUserBean;
    }

    public void setInviteUserBean(MeetInviteUserBean inviteUserBean) {
        this.inviteUserBean = inviteUserBean;
    }

    public MeetingSubjectBean getSubjectBean() {
        return subjectBean;
    }

    public void setSubjectBean(MeetingSubjectBean subjectBean) {
        this.subjectBean = subjectBean;
    }

    public MeetingTaskBean getMeetingTaskBean() {
        return meetingTaskBean;
    }

    public void setMeetingTaskBean(MeetingTaskBean meetingTaskBean) {
        this.meetingTaskBean = meetingTaskBean;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 获取标题
     */
    public String getCountTitle(int type, Context context) {
        //邀请
        if (type == 13) {
            // Type 13 gets the meeting-invitation heading. Every other code, 15 included, falls
            // through to the attendee-application heading. context is not used.
            return LanguageV2Util.getText("会议邀请");

        } else {
            return LanguageV2Util.getText("会议人员申请");
        }
    }

    /**
     * 获取文本显示
     */
    public SpannableStringBuilder getCountValue(int type, Context context) {

        // One span object is enough because each branch attaches it only once.
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (type == 13) {
            builder.append(String.format(LanguageV2Util.getText("您有%1$d次会议邀请待确认，请及时处理"), count));
            // In the Chinese template the count follows two leading characters, so it starts at
            // index 2. For count 12 the span covers indexes 2 up to 4, which are the two digits.
            builder.setSpan(span, 2, String.valueOf(count).length() + 2, 18);
        } else if (type == 15) {
            //未开始
            builder.append(String.format(LanguageV2Util.getText("您有%1$d次会议待开启，请及时处理"), count));
            // Same layout as the invitation text: two leading characters, then the count.
            builder.setSpan(span, 2, String.valueOf(count).length() + 2, 18);
        } else {
            //申请
            builder.append(String.format(LanguageV2Util.getText("有%1$d人申请参加会议，请及时处理"), count));
            // Any code other than 13 or 15 lands here. This template has one leading character
            // before the count, so the span starts at 1; count 5 colors index 1 only.
            builder.setSpan(span, 1, String.valueOf(count).length() + 1, 18);
        }


        return builder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor. writeParcelable accepts the null payloads that
        // the typed constructors leave behind.
        dest.writeInt(viewType);
        dest.writeParcelable(meetingBean, flags);
        dest.writeParcelable(userBean, flags);
        dest.writeParcelable(inviteUserBean, flags);
        dest.writeParcelable(subjectBean, flags);
        dest.writeParcelable(meetingTaskBean, flags);
        dest.writeInt(count);
    }
}
