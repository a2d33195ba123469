/*
 * Holds one group: its id, user id, name, status, timestamps, member list and the isEdit and
 * isSelected flags. It can be flattened either through Java serialization or as an Android
 * Parcelable. The Parcelable path is symmetric: writeToParcel writes all nine fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 构建组
 */
public class GroupBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 8765115445882071907L;
    /**
     * updateAt 更新时间
     */
    private long updateAt;
    /**
     * id 群组编码
     */
    private long id;
    /**
     * userId 用户编码
     */
    private int userId;

    private boolean isEdit;
    private boolean isSelected;
    /**
     * status 状态
     */
    private int status;
    private List<Employee> groupUsers;


    /**
     * name 名字
     */
    private String name;
    /**
     * createAt 创建时间
     */
    private long createAt;

    public GroupBean() {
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<Employee> getGroupUsers() {
        return groupUsers;
    }

    public void setGroupUsers(List<Employee> groupUsers) {
        this.groupUsers = groupUsers;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A Parcel carries no field names, so the reads must mirror the write order exactly. For
     * example, swapping the status and updateAt reads would decode an int's bytes as a long and
     * shift every later field.
     */
    protected GroupBean(Parcel in) {
        createAt = in.readLong();
        id = in.readLong();
        status = in.readInt();
        updateAt = in.readLong();
        userId = in.readInt();
        // Members are rebuilt through Employee.CREATOR, so Employee's own write and read order
        // must also match.
        groupUsers = in.createTypedArrayList(Employee.CREATOR);
        // Each boolean travels as a single byte, 1 for true and 0 for false. Any nonzero byte
        // reads back as true.
        isEdit = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        name = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels a GroupBean.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
        @Override
        public GroupBean createFromParcel(Parcel in) {
            return new GroupBean(in);
        }

        @Override
        public GroupBean[] newArray(int size) {
            return new GroupBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read at the same position in the
        // Parcel constructor.
        dest.writeLong(createAt);
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeLong(updateAt);
        dest.writeInt(userId);
        dest.writeTypedList(groupUsers);
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(name);
    }

}
