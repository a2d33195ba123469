/*
 * Represents one node in an area hierarchy or one row in a multi-type list. It nests child nodes
 * in three lists and carries equipment and station state. It reports itemType through the adapter
 * library's MultiItemEntity so that each row can pick its layout from the ITEM_TYPE constants.
 * Instances move between Android components as Parcelable, with writeToParcel and the Parcel
 * constructor listing fields in one shared order, and they can also use Java serialization.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class AreasBean implements Serializable, Parcelable, MultiItemEntity {
    private static final long serialVersionUID = 6982393479773762081L;
    public long id;
    public int status;
    public long createAt;
    public long updateAt;
    public String name;
    public String englishName;
    public long companyId;
    public List<AreasBean> areas;
    public int level;
    /**
     * Defaults to 0 in the no-argument constructor, which matches none of the ITEM_TYPE constants
     * (1 to 5).
     */
    private int itemType;
    private boolean selected;
    private String preIds;
    /**
     * Values 1 to 5 that can be stored in itemType and returned by getItemType.
     */
    public static final int ITEM_TYPE_AREA = 1;
    public static final int ITEM_TYPE_SEARCH = 2;
    public static final int ITEM_TYPE_CUSTOM_GROUP = 3;
    public static final int ITEM_TYPE_EQUIPMENT = 4;
    public static final int ITEM_TYPE_EDIT_TEXT = 5;
    private String parentName;
    public List<AreasBean> areaList;
    public List<AreasBean> repairTypeDataList;
    public Employee userData;

    private int equipmentType;
    //设备状态：0离线，1在线，2异常
    private int andonStationStatus;
    private String equipmentNo;
    //生产信息卡片使用
    private int stopStatus;

    private long objectId;
    private int objectType;

    /**
     * Neither written to nor read from the Parcel, so it is null in an unparceled copy.
     */
    private ResourceDataBean resourceData;

    /**
     * Boxes the primitive field, so the result is never null and an unset id reads as 0.
     */
    public Long getObjectId() {
        return objectId;
    }

    /**
     * Unboxes into a primitive long, so passing null throws NullPointerException.
     */
    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public AreasBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Reads itemType first and every later field in the exact order writeToParcel writes them, so
     * reordering either side alone shifts all later values. The three lists are rebuilt element by
     * element through CREATOR, and a list written as null comes back null.
     */
    protected AreasBean(Parcel in) {
        this.itemType = in.readInt();
        id = in.readLong();
        status = in.readInt();
        createAt = in.readLong();
        updateAt = in.readLong();
        name = in.readString();
        englishName = in.readString();
        companyId = in.readLong();
        areas = in.createTypedArrayList(CREATOR);
        level = in.readInt();
        areaList = in.createTypedArrayList(CREATOR);
        repairTypeDataList = in.createTypedArrayList(CREATOR);
        // Uses Employee's class loader so the nested Parcelable can be instantiated;
        // readParcelable returns null when null was written.
        userData = in.readParcelable(Employee.class.getClassLoader());
        selected = in.readByte() != 0;
        preIds = in.readString();
        parentName = in.readString();
        equipmentType = in.readInt();
        andonStationStatus = in.readInt();
        equipmentNo = in.readString();
        stopStatus = in.readInt();
        objectId = in.readLong();
        objectType = in.readInt();
    }

    public static final Creator<AreasBean> CREATOR = new Creator<AreasBean>() {
        @Override
        public AreasBean createFromParcel(Parcel in) {
            return new AreasBean(in);
        }

        @Override
        public AreasBean[] newArray(int size) {
            return new AreasBean[size];
        }
    };

    /**
     * Mirrors the constructor's read order field for field, so any new field must be added at
     * matching positions on both sides.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeLong(createAt);
        dest.writeLong(updateAt);
        dest.writeString(name);
        dest.writeString(englishName);
        dest.writeLong(companyId);
        dest.writeTypedList(areas);
        dest.writeInt(level);
        dest.writeTypedList(areaList);
        dest.writeTypedList(repairTypeDataList);
        // writeParcelable records the employee's class name so readParcelable can find its
        // creator; flags are passed through unchanged.
        dest.writeParcelable(userData, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(preIds);
        dest.writeString(parentName);
        dest.writeInt(equipmentType);
        dest.writeInt(andonStationStatus);
        dest.writeString(equipmentNo);
        dest.writeInt(stopStatus);
        dest.writeLong(objectId);
        dest.writeInt(objectType);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AreasBean() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPreIds() {
        return preIds;
    }

    public void setPreIds(String preIds) {
        this.preIds = preIds;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getObjectType() {
        return this.objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public int getAndonStationStatus() {
        return andonStationStatus;
    }

    public void setAndonStationStatus(int andonStationStatus) {
        this.andonStationStatus = andonStationStatus;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public ResourceDataBean getResourceData() {
        return resourceData;
    }

    public void setResourceData(ResourceDataBean resourceData) {
        this.resourceData = resourceData;
    }

    public int getStopStatus() {
        return stopStatus;
    }

    public void setStopStatus(int stopStatus) {
        this.stopStatus = stopStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
