/*
 * Describes a node in a tree of advise types that can be passed between Android components as a
 * Parcel or written with Java serialization. The child collections adviseTypes, childData,
 * ehsCheckTypeDataList, issueTypes and issueUnfixedTypes hold further AdviseTypesBean nodes, which
 * the Parcel constructor rebuilds recursively through CREATOR. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order; areaId, englishName and isExpand are
 * not parceled.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AdviseTypesBean implements Parcelable, Serializable {
    public long id;
    public String name;
    public List<AdviseTypesBean> adviseTypes;
    public int modelType;


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field to one side only
     * shifts every later read. Field initializers run first, so isOk is true before the parcel
     * value overwrites it, and the unparceled areaId, englishName and isExpand come back as 0,
     * null and false.
     */
    protected AdviseTypesBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        adviseTypes = in.createTypedArrayList(AdviseTypesBean.CREATOR);
        modelType = in.readInt();
        companyModelsId = in.readLong();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads as true.
        isOk = in.readByte() != 0;
        isFirstCategory = in.readByte() != 0;
        type = in.readInt();
        point = in.readInt();
        childData = in.createTypedArrayList(AdviseTypesBean.CREATOR);
        ehsCheckTypeDataList = in.createTypedArrayList(AdviseTypesBean.CREATOR);
        parentId = in.readLong();
        level = in.readInt();
        firstTypeStatus = in.readInt();
        secondTypeStatus = in.readInt();
        thirdTypeStatus = in.readInt();
        firstTypeName = in.readString();
        secondTypeName = in.readString();
        thirdTypeName = in.readString();
        issueTypes = in.createTypedArrayList(AdviseTypesBean.CREATOR);
        topId = in.readLong();
        issueUnfixedTypes = in.createTypedArrayList(AdviseTypesBean.CREATOR);
    }

    /**
     * Used by Android to rebuild beans and by createTypedArrayList above for the nested lists.
     */
    public static final Creator<AdviseTypesBean> CREATOR = new Creator<AdviseTypesBean>() {
        @Override
        public AdviseTypesBean createFromParcel(Parcel in) {
            return new AdviseTypesBean(in);
        }

        @Override
        public AdviseTypesBean[] newArray(int size) {
            return new AdviseTypesBean[size];
        }
    };

    public long areaId;
    public String englishName;
    /**
     * Leaves every list null, isOk true and the other flags false.
     */
    public AdviseTypesBean() {
    }
    public AdviseTypesBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeTypedList(adviseTypes);
        parcel.writeInt(modelType);
        parcel.writeLong(companyModelsId);
        parcel.writeByte((byte) (isOk ? 1 : 0));
        parcel.writeByte((byte) (isFirstCategory ? 1 : 0));
        parcel.writeInt(type);
        parcel.writeInt(point);
        parcel.writeTypedList(childData);
        parcel.writeTypedList(ehsCheckTypeDataList);
        parcel.writeLong(parentId);
        parcel.writeInt(level);
        parcel.writeInt(firstTypeStatus);
        parcel.writeInt(secondTypeStatus);
        parcel.writeInt(thirdTypeStatus);
        parcel.writeString(firstTypeName);
        parcel.writeString(secondTypeName);
        parcel.writeString(thirdTypeName);
        parcel.writeTypedList(issueTypes);
        parcel.writeLong(topId);
        parcel.writeTypedList(issueUnfixedTypes);
    }

    public boolean isExpand = false;

    public boolean isOk = true;
    public boolean isFirstCategory = false;
    public long companyModelsId ;

    private static final long serialVersionUID = -2187013038132876618L;

    public int type;
    public int point;
    public List<AdviseTypesBean> childData;
    public List<AdviseTypesBean> ehsCheckTypeDataList;
    public long parentId;
    public int level;
    public int firstTypeStatus;
    public int secondTypeStatus;
    public int thirdTypeStatus;
    public String firstTypeName;
    public String secondTypeName;
    public String thirdTypeName;

    public List<AdviseTypesBean> issueTypes;
    public long topId;
    public List<AdviseTypesBean>issueUnfixedTypes;
}
