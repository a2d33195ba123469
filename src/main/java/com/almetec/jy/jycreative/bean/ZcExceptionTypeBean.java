/*
 * Represents an exception type that can nest: childExceptionTypes and andonTypeList hold instances
 * of the same class, so one object can carry a whole tree. It supports Java serialization and
 * Android Parcel. writeToParcel writes the nine scalar fields and then both lists. The Parcel
 * constructor reads them back in the same order, using CREATOR again for each nested element.
 * ZcAndonProcessBean joins the names of these entries in getExceptionTypeNames.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ZcExceptionTypeBean implements Serializable, Parcelable {

    /**
     * Fixed Java serialization version; if it changes, stored trees serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = -2356531720079452589L;
    private long companyId;
    private long createAt;
    private long id;
    private String name;
    private long parentId;
    private int responseType;
    private int status;
    private long updateAt;
    private int lightStatus;
    /**
     * Each element of this list and of andonTypeList is parceled through this class's own CREATOR,
     * so a tree of any depth round-trips.
     */
    private List<ZcExceptionTypeBean> childExceptionTypes;
    private List<ZcExceptionTypeBean> andonTypeList;

    public List<ZcExceptionTypeBean> getChildExceptionTypes() {
        return childExceptionTypes;
    }

    public void setChildExceptionTypes(List<ZcExceptionTypeBean> childExceptionTypes) {
        this.childExceptionTypes = childExceptionTypes;
    }
    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    /**
     * Reads companyId, createAt, id, name, parentId, responseType, status, updateAt, lightStatus
     * and then the two lists. This is the exact order writeToParcel uses, and any mismatch shifts
     * every later value.
     */
    protected ZcExceptionTypeBean(Parcel in) {
        companyId = in.readLong();
        createAt = in.readLong();
        id = in.readLong();
        name = in.readString();
        parentId = in.readLong();
        responseType = in.readInt();
        status = in.readInt();
        updateAt = in.readLong();
        lightStatus = in.readInt();
        // Recursive: each child is rebuilt through createFromParcel, which calls this constructor
        // again; a list written as null comes back as null, not empty.
        childExceptionTypes = in.createTypedArrayList(ZcExceptionTypeBean.CREATOR);
        andonTypeList = in.createTypedArrayList(ZcExceptionTypeBean.CREATOR);
    }

    /**
     * Used by Android under the name CREATOR, by this class for its own nested lists, and by other
     * beans' createTypedArrayList calls.
     */
    public static final Creator<ZcExceptionTypeBean> CREATOR = new Creator<ZcExceptionTypeBean>() {
        @Override
        public ZcExceptionTypeBean createFromParcel(Parcel in) {
            return new ZcExceptionTypeBean(in);
        }

        @Override
        public ZcExceptionTypeBean[] newArray(int size) {
            return new ZcExceptionTypeBean[size];
        }
    };

    public List<ZcExceptionTypeBean> getAndonTypeList() {
        return andonTypeList;
    }

    public void setAndonTypeList(List<ZcExceptionTypeBean> andonTypeList) {
        this.andonTypeList = andonTypeList;
    }

    /**
     * Leaves every number at 0 and the name and both lists null.
     */
    public ZcExceptionTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(companyId);
        dest.writeLong(createAt);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(parentId);
        dest.writeInt(responseType);
        dest.writeInt(status);
        dest.writeLong(updateAt);
        dest.writeInt(lightStatus);
        // Both lists go last. Each is written as a count followed by its elements, or -1 when the
        // list is null.
        dest.writeTypedList(childExceptionTypes);
        dest.writeTypedList(andonTypeList);
    }
}
