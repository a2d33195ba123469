/*
 * Carries one uploaded file record between screens, either by Java serialization or as a
 * Parcelable. Its Parcel constructor and writeToParcel walk the same eight fields in the same
 * order, and CREATOR uses that constructor to rebuild beans. Adding a field therefore means adding
 * it to both methods at the same position.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An uploaded file (picture or attachment) as the server keeps it: the object key or URL, the
 * file name and size, its type (1 word, 2 pdf, 3 txt, 4 ppt, 5 excel, 6 picture or other) and who
 * uploaded it.
 */
public class ResourceUploadBean implements Serializable, Parcelable {
    private long id;
    private String url;
    private String fileName;
    /**
     * Stored as a long, so both sides of the Parcel must use writeLong and readLong to stay
     * aligned.
     */
    private long size;
    private int type;
    private long userId;
    private String userName;
    private String departmentName;

    public ResourceUploadBean() {
    }

    /**
     * Mirrors writeToParcel step for step: long, string, string, long, int, long, string, string.
     * A field read with the wrong type or in the wrong place garbles every field after it.
     */
    protected ResourceUploadBean(Parcel in) {
        id = in.readLong();
        url = in.readString();
        fileName = in.readString();
        size = in.readLong();
        type = in.readInt();
        userId = in.readLong();
        userName = in.readString();
        departmentName = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeLong(size);
        dest.writeInt(type);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(departmentName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are flattened, so the content flags are 0.
        return 0;
    }

    /**
     * Looked up by name when a Parcel is unparcelled. newArray lets the framework build typed
     * arrays of these beans.
     */
    public static final Creator<ResourceUploadBean> CREATOR = new Creator<ResourceUploadBean>() {
        @Override
        public ResourceUploadBean createFromParcel(Parcel in) {
            return new ResourceUploadBean(in);
        }

        @Override
        public ResourceUploadBean[] newArray(int size) {
            return new ResourceUploadBean[size];
        }
    };
}
