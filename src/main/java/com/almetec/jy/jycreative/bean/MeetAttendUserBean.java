/*
 * Represents one meeting attendee that can travel either through Java serialization or as an
 * Android Parcelable. The parcel constructor and writeToParcel must handle the eight fields in the
 * same order, because a Parcel is read back by position; CREATOR ties the two together. getReason
 * builds the styled text for showing a refusal.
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

/**
 * One attendee of a meeting: sign-in time (0 when not signed), whether someone signed for them,
 * and the reason they gave when refusing. isSelected is the client's pick for reminders.
 */
public class MeetAttendUserBean implements Serializable, Parcelable {
    /**
     * id and userId are distinct longs; this class never compares them or derives one from the
     * other.
     */
    private long id;
    private long userId;
    private String name;
    private String headUrl;
    private long signDate;//签到时间
    private boolean helpSign;//代签
    private String content;//拒绝原因
    private boolean isSelected;

    public MeetAttendUserBean() {
    }

    protected MeetAttendUserBean(Parcel in) {
        // Reads must follow writeToParcel exactly: id, userId, name, headUrl, signDate, helpSign,
        // content, isSelected; swapping two reads of different types would misread every value
        // after them.
        id = in.readLong();
        userId = in.readLong();
        name = in.readString();
        headUrl = in.readString();
        signDate = in.readLong();
        // Booleans travel as one byte each: written as 1 or 0, and read back as true for any
        // nonzero byte.
        helpSign = in.readByte() != 0;
        content = in.readString();
        isSelected = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getSignDate() {
        return signDate;
    }

    public void setSignDate(long signDate) {
        this.signDate = signDate;
    }

    public boolean isHelpSign() {
        return helpSign;
    }

    public void setHelpSign(boolean helpSign) {
        this.helpSign = helpSign;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The refusal reason with its tinted "原因：" label. A null content leaves just the label.
     */
    public SpannableStringBuilder getReason(Context context) {
        // The label ends with a full-width colon, and its length alone decides how far the tint
        // reaches.
        String label = LanguageV2Util.getText("原因") + "：";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(label).append(content == null ? "" : content);
        // The tint covers indexes 0 to label.length() minus 1: for a four-character lookup the
        // label is five characters long and only those five are coloured, while the reason after
        // it keeps the default colour.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)),
                0, label.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeString(name);
        dest.writeString(headUrl);
        dest.writeLong(signDate);
        dest.writeByte((byte) (helpSign ? 1 : 0));
        dest.writeString(content);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<MeetAttendUserBean> CREATOR = new Creator<MeetAttendUserBean>() {
        @Override
        public MeetAttendUserBean createFromParcel(Parcel in) {
            return new MeetAttendUserBean(in);
        }

        @Override
        public MeetAttendUserBean[] newArray(int size) {
            return new MeetAttendUserBean[size];
        }
    };
}
