/*
 * Holds one meeting-minutes entry: its text, an ordering index, the agenda item it belongs to,
 * author details, update time and attached images. An entry moves between screens by Parcel or by
 * Java serialization. The Parcel constructor and writeToParcel walk the same thirteen values in
 * the same order, position included. getImageUrls flattens the image beans into a plain list of
 * URL strings.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议--记录实体类
 */
public class MeetSummaryBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -6923046890613990082L;

    /**
     * content	内容。
     * departmentName	部门名称。
     * emeetingAgendaDetailStoreContent	议记议题内容
     * emeetingAgendaDetailStoreId	议记议题id。
     * emeetingId	会议id。
     * headUrl	头像地址。
     * id	会议纪要id。
     * idx	排序。
     * images	照片。
     * updateAt	更新时间。
     * userId	用户id。
     * userName
     */

    private long id;
    private long emeetingId;
    private String content;
    private int idx;
    private long emeetingAgendaDetailStoreId;
    private String emeetingAgendaDetailStoreContent;
    private long updateAt;
    private long userId;
    private String userName;
    private String departmentName;
    private String headUrl;
    /**
     * May be null. getImageUrls treats null and empty the same way.
     */
    private List<ResourceUploadBean> images;

    /**
     * Not in the field notes above, yet it is parcelled like the other fields, so its value
     * survives a Parcel round trip.
     */
    private int position;


    public MeetSummaryBean() {

    }

    protected MeetSummaryBean(Parcel in) {
        id = in.readLong();
        emeetingId = in.readLong();
        content = in.readString();
        idx = in.readInt();
        emeetingAgendaDetailStoreId = in.readLong();
        emeetingAgendaDetailStoreContent = in.readString();
        updateAt = in.readLong();
        userId = in.readLong();
        userName = in.readString();
        departmentName = in.readString();
        headUrl = in.readString();
        // createTypedArrayList returns null when writeTypedList wrote a null list, so images keeps
        // the difference between null and empty. This read relies on ResourceUploadBean.CREATOR
        // consuming exactly what that bean writes.
        images = in.createTypedArrayList(ResourceUploadBean.CREATOR);
        position = in.readInt();
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEmeetingId() {
        return emeetingId;
    }

    public void setEmeetingId(long emeetingId) {
        this.emeetingId = emeetingId;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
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

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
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

    public List<ResourceUploadBean> getImages() {
        return images;
    }

    public void setImages(List<ResourceUploadBean> images) {
        this.images = images;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 列表大图path
     */
    public List<String> getImageUrls() {
        // Always returns a new list, never null. With images null or empty the result is empty.
        // With three images it holds three entries in the same order, and any null URL is kept as
        // it is.
        List<String> urls = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (ResourceUploadBean bean : images) {
                urls.add(bean.getUrl());
            }
        }
        return urls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(emeetingId);
        dest.writeString(content);
        dest.writeInt(idx);
        dest.writeLong(emeetingAgendaDetailStoreId);
        dest.writeString(emeetingAgendaDetailStoreContent);
        dest.writeLong(updateAt);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(departmentName);
        dest.writeString(headUrl);
        // Pairs with createTypedArrayList in the constructor. The list must be written before
        // position to match the read order.
        dest.writeTypedList(images);
        dest.writeInt(position);
    }

    /**
     * The platform uses this field to rebuild entries, and arrays of them, from a Parcel.
     */
    public static final Creator<MeetSummaryBean> CREATOR = new Creator<MeetSummaryBean>() {
        @Override
        public MeetSummaryBean createFromParcel(Parcel in) {
            return new MeetSummaryBean(in);
        }

        @Override
        public MeetSummaryBean[] newArray(int size) {
            return new MeetSummaryBean[size];
        }
    };
}
