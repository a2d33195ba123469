/*
 * Holds one preparation entry of a meeting (the preparer's id, name, department and avatar URL,
 * the content to prepare and a status) and passes it between Android components either by Java
 * serialization or as a Parcelable. The Parcel constructor and writeToParcel must stay mirror
 * images of each other. Both walk the eight fields in the same order and with the same types, and
 * CREATOR ties them together when a Parcel is turned back into beans.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One preparation item of a meeting: who prepares what. status 1 is still open; isPreparer is set
 * by the client when the login user is the one who prepares it.
 */
public class MeetingPrepareBean implements Serializable, Parcelable {
    private long id;
    private long userId;
    private String userName;
    private String departmentName;
    private String headUrl;
    private String content;
    private int status;
    private boolean isPreparer;

    public MeetingPrepareBean() {
    }

    /**
     * Fills only the person and content fields. id and status stay 0 and isPreparer stays false
     * until their setters are called.
     */
    public MeetingPrepareBean(long userId, String userName, String departmentName, String headUrl, String content) {
        this.userId = userId;
        this.userName = userName;
        this.departmentName = departmentName;
        this.headUrl = headUrl;
        this.content = content;
    }

    /**
     * Reads fields in exactly the order and types writeToParcel writes them: two longs, four
     * strings, an int, then a byte. Moving or changing any one step shifts every later read.
     */
    protected MeetingPrepareBean(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        userName = in.readString();
        departmentName = in.readString();
        headUrl = in.readString();
        content = in.readString();
        status = in.readInt();
        // The flag travels as a single byte, and any nonzero value is read back as true.
        isPreparer = in.readByte() != 0;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public boolean getIsPreparer() {
        return isPreparer;
    }

    public void setIsPreparer(boolean isPreparer) {
        this.isPreparer = isPreparer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(departmentName);
        dest.writeString(headUrl);
        dest.writeString(content);
        dest.writeInt(status);
        // Writes 1 or 0, so the reader's != 0 test restores the same boolean.
        dest.writeByte((byte) (isPreparer ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by the exact name CREATOR when unparcelling, so it must stay
     * public, static and final.
     */
    public static final Creator<MeetingPrepareBean> CREATOR = new Creator<MeetingPrepareBean>() {
        @Override
        public MeetingPrepareBean createFromParcel(Parcel in) {
            return new MeetingPrepareBean(in);
        }

        @Override
        public MeetingPrepareBean[] newArray(int size) {
            return new MeetingPrepareBean[size];
        }
    };
}
