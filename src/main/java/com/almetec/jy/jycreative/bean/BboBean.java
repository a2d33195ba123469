/*
 * Holds one record's advice, department, user and area details, its before and after content and
 * its resource lists, all as public fields for direct access. It moves between Android components
 * through Parcelable and also supports Java serialization. The Parcel constructor and
 * writeToParcel must agree on field order, and that order differs from declaration order because
 * preResources is written before afterResources.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class BboBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -6283221625707908170L;
    public List<String> afterResources;
    public int adviseId;
    public int adviseTypeId;
    public String adviseTypeName;
    public int bboTypeId;
    public long checkTime;
    public int checklistUserRelationId;
    public String content;
    public String contentAfter;
    public String contentPre;
    public long createAt;
    public int departmentId;
    public String departmentName;
    public String headerUrl;
    public int id;
    public boolean isOk;
    public boolean isTo3i;
    public int modelType;
    public String station;
    public int status;
    public long updateAt;
    public String userDepartmentName;
    public int userId;
    public String userName;
    public List<String> preResources;
    /**
     * Neither written to nor read from the Parcel, so it is null after unparceling; Java
     * serialization keeps it only if AdviseBean is itself serializable.
     */
    public AdviseBean advise;
    public String bboTypeName;
    public String areaName;
    public String departmentEngName;
    public String userDepartmentEngName;
    public String userEngName;
    public String areaEngName;
    public long companyModelsId;

    /**
     * Reads in writeToParcel's order, starting with preResources and then afterResources, so
     * changing either side alone misaligns every later field. createStringArrayList returns null
     * for a list written as null.
     */
    protected BboBean(Parcel in) {
        preResources = in.createStringArrayList();
        afterResources = in.createStringArrayList();
        adviseId = in.readInt();
        adviseTypeId = in.readInt();
        adviseTypeName = in.readString();
        bboTypeId = in.readInt();
        checkTime = in.readLong();
        checklistUserRelationId = in.readInt();
        content = in.readString();
        contentAfter = in.readString();
        contentPre = in.readString();
        createAt = in.readLong();
        departmentId = in.readInt();
        departmentName = in.readString();
        headerUrl = in.readString();
        id = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // as true.
        isOk = in.readByte() != 0;
        isTo3i = in.readByte() != 0;
        modelType = in.readInt();
        station = in.readString();
        status = in.readInt();
        updateAt = in.readLong();
        userDepartmentName = in.readString();
        userId = in.readInt();
        userName = in.readString();
        bboTypeName = in.readString();
        areaName = in.readString();
        departmentEngName = in.readString();
        userDepartmentEngName = in.readString();
        userEngName = in.readString();
        areaEngName = in.readString();
        companyModelsId = in.readLong();
    }

    public static final Creator<BboBean> CREATOR = new Creator<BboBean>() {
        @Override
        public BboBean createFromParcel(Parcel in) {
            return new BboBean(in);
        }

        @Override
        public BboBean[] newArray(int size) {
            return new BboBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(preResources);
        parcel.writeStringList(afterResources);
        parcel.writeInt(adviseId);
        parcel.writeInt(adviseTypeId);
        parcel.writeString(adviseTypeName);
        parcel.writeInt(bboTypeId);
        parcel.writeLong(checkTime);
        parcel.writeInt(checklistUserRelationId);
        parcel.writeString(content);
        parcel.writeString(contentAfter);
        parcel.writeString(contentPre);
        parcel.writeLong(createAt);
        parcel.writeInt(departmentId);
        parcel.writeString(departmentName);
        parcel.writeString(headerUrl);
        parcel.writeInt(id);
        parcel.writeByte((byte) (isOk ? 1 : 0));
        parcel.writeByte((byte) (isTo3i ? 1 : 0));
        parcel.writeInt(modelType);
        parcel.writeString(station);
        parcel.writeInt(status);
        parcel.writeLong(updateAt);
        parcel.writeString(userDepartmentName);
        parcel.writeInt(userId);
        parcel.writeString(userName);
        parcel.writeString(bboTypeName);
        parcel.writeString(areaName);
        parcel.writeString(departmentEngName);
        parcel.writeString(userDepartmentEngName);
        parcel.writeString(userEngName);
        parcel.writeString(areaEngName);
        parcel.writeLong(companyModelsId);
    }

    /**
     * Leaves every list and string null and every number 0.
     */
    public BboBean() {
    }
}
