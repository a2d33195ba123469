/*
 * Holds one reason entry linked to a supplier problem, with its meeting tasks in emeetingTaskDatas
 * and an isExpand flag. It can travel as Serializable or as Parcelable. The Parcel constructor and
 * writeToParcel keep the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ProviderProblemReasonBean implements Serializable, Parcelable {

    /**
     * id : 76
     * content : 11
     * supplierProblemId : 115
     */


    private static final long serialVersionUID = 4679604837048007942L;
    private long id;
    private String content;
    private long supplierProblemId;
    private List<MeetingTaskBean> emeetingTaskDatas;
    /**
     * isExpand is part of the parcel layout, so its value survives a Parcel round trip.
     */
    private boolean isExpand;

    private long emeetingId;

    private String supplierProblemContent;

    private long userId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSupplierProblemId() {
        return supplierProblemId;
    }

    public void setSupplierProblemId(long supplierProblemId) {
        this.supplierProblemId = supplierProblemId;
    }

    public List<MeetingTaskBean> getEmeetingTaskDatas() {
        return emeetingTaskDatas;
    }

    public void setEmeetingTaskDatas(List<MeetingTaskBean> emeetingTaskDatas) {
        this.emeetingTaskDatas = emeetingTaskDatas;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public long getEmeetingId() {
        return emeetingId;
    }

    public void setEmeetingId(long emeetingId) {
        this.emeetingId = emeetingId;
    }

    public String getSupplierProblemContent() {
        return supplierProblemContent;
    }

    public void setSupplierProblemContent(String supplierProblemContent) {
        this.supplierProblemContent = supplierProblemContent;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public ProviderProblemReasonBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes, so any change to one method must be mirrored
     * in the other or later values shift. createTypedArrayList pairs with writeTypedList: a null
     * list is written as -1 and read back as null, and each element is rebuilt through
     * MeetingTaskBean.CREATOR.
     */
    protected ProviderProblemReasonBean(Parcel in) {
        id = in.readLong();
        content = in.readString();
        supplierProblemId = in.readLong();
        emeetingTaskDatas = in.createTypedArrayList(MeetingTaskBean.CREATOR);
        // Reads one byte, where nonzero means true, matching the 1 or 0 byte that writeToParcel
        // writes.
        isExpand = in.readByte() != 0;
        emeetingId = in.readLong();
        supplierProblemContent = in.readString();
        userId = in.readLong();
    }

    /**
     * writeTypedList calls each element's own writeToParcel, so MeetingTaskBean must stay
     * Parcelable for this to work.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(content);
        dest.writeLong(supplierProblemId);
        dest.writeTypedList(emeetingTaskDatas);
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeLong(emeetingId);
        dest.writeString(supplierProblemContent);
        dest.writeLong(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProviderProblemReasonBean> CREATOR = new Creator<ProviderProblemReasonBean>() {
        @Override
        public ProviderProblemReasonBean createFromParcel(Parcel in) {
            return new ProviderProblemReasonBean(in);
        }

        @Override
        public ProviderProblemReasonBean[] newArray(int size) {
            return new ProviderProblemReasonBean[size];
        }
    };


}
