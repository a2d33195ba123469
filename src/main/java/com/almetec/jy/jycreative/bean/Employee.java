/*
 * Holds one person's profile, company, department, area and UI-state values as a public-field
 * model that can travel by Java serialization and by Android Parcel. A Parcel carries no field
 * names, so the Parcel constructor and writeToParcel must visit the same fields in the same order
 * with the same primitive widths. CREATOR links the two for the framework. Only getDepartmentName
 * and getSpannedName derive a value instead of just returning a field.
 */
package com.almetec.jy.jycreative.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.LanguageUtil;

import java.io.Serializable;
import java.util.List;

public class Employee implements Serializable, Parcelable {
    /**
     * Keeps the Java serialization identity fixed. Changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = -1339845794459020147L;

    public long id;
    public long companyId;
    public long accountId;
    public int allPoint;
    public String englishName;

    public long submitUserId;
    public Integer type;
    public long userId;
    public Employee user;
    public boolean isEdit;
    public int commentStartIndex;

    public int length;
    public String userName;
    public int pendingCount;
    public boolean hasNewMsg;
    public String companyName;

    public int userType;
    public int companyType;
    public long ehsId;
    public String repairGroupName;
    public long repairGroupId;

    /**
     * Starts as an empty string rather than null. Unparceling replaces it with whatever string was
     * written, which can be null.
     */
    public String headUrl = "";

    public String name;

    public String no;

    public String pingyin;


    public String remark;

    public String departmentPreIds;

    private String departmentName;

    public long signDate;

    public List<ThirdStoreBean> thirdStores;


    public String passport;

    public long authDate;

    public boolean authority;

    public boolean isSelected;

    public boolean isNeedRemove;

    public int storeType;


    public int point;

    /**
     * areaId and idx both start at -1 for objects built by the constructors. The Parcel
     * constructor overwrites both with the stored values.
     */
    public long areaId = -1;

    public String identity;

    public String email;
    public boolean isCharge;
    public long departmentId;
    public String areaName;
    public String areaEnglishName;
    public String tel;
    public int status;
    public long createAt;
    public long updateAt;
    public int idx = -1;

    public Employee() {
        super();
    }

    /**
     * Sets only id and name. Every other field keeps its declared default: 0, false or null, -1
     * for areaId and idx, and an empty string for headUrl.
     */
    public Employee(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving one
     * read without the matching write shifts every later value onto the wrong field. Each boolean
     * comes back from one byte, and any nonzero byte means true.
     */
    protected Employee(Parcel in) {
        id = in.readLong();
        status = in.readInt();
        createAt = in.readLong();
        updateAt = in.readLong();
        companyId = in.readLong();
        accountId = in.readLong();
        name = in.readString();
        no = in.readString();
        departmentId = in.readLong();
        isCharge = in.readByte() != 0;
        email = in.readString();
        tel = in.readString();
        pingyin = in.readString();
        remark = in.readString();
        departmentPreIds = in.readString();
        authority = in.readByte() != 0;
        departmentName = in.readString();
        passport = in.readString();
        headUrl = in.readString();
        areaId = in.readLong();
        englishName = in.readString();
        isSelected = in.readByte() != 0;
        isNeedRemove = in.readByte() != 0;
        identity = in.readString();
        areaName = in.readString();
        areaEnglishName = in.readString();
        authDate = in.readLong();
        signDate = in.readLong();
        point = in.readInt();
        allPoint = in.readInt();
        storeType = in.readInt();
        submitUserId = in.readLong();
        // The nullable Integer type travels as a presence byte, followed by the int only when that
        // byte is 1. For example, null writes just 0, while 5 writes 1 and then 5, so the int is
        // read only after a nonzero byte.
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        userId = in.readLong();
        // Reads the nested user Employee recursively through CREATOR with this class's loader,
        // matching writeParcelable on the write side. A null user round-trips as null.
        user = in.readParcelable(Employee.class.getClassLoader());
        isEdit = in.readByte() != 0;
        commentStartIndex = in.readInt();
        idx = in.readInt();
        length = in.readInt();
        userName = in.readString();
        pendingCount = in.readInt();
        hasNewMsg = in.readByte() != 0;
        companyName = in.readString();
        userType = in.readInt();
        companyType = in.readInt();
        ehsId = in.readLong();
        repairGroupName = in.readString();
        repairGroupId = in.readLong();
    }

    /**
     * Parcelable requires this so the framework can rebuild single instances and arrays. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel in) {
            return new Employee(in);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * When userType is 99, this returns the fixed label 外部人员 (external personnel) whatever
     * departmentName holds. Any other userType returns the stored departmentName, which can be
     * null.
     */
    public String getDepartmentName() {
        if (userType == 99) {
            return "外部人员";
        } else {
            return departmentName;
        }
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Builds an '@'-prefixed display name from name and englishName through LanguageUtil, then
     * colors the whole text, '@' included, with jyy_light_blue from the given context. For a
     * chosen value of two characters, the text has length 3 and the span runs from 0 to 3.
     */
    public Spannable getSpannedName(Context context) {
        Spannable manager = null;
        manager = new SpannableString("@" + LanguageUtil.getValueByString(name, englishName));
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted later at either end of the span from taking
        // on the color.
        manager.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.jyy_light_blue)), 0, manager.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return manager;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them. A new field must go at
     * the same position in both methods. flags are passed on unchanged to the nested user.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeLong(createAt);
        dest.writeLong(updateAt);
        dest.writeLong(companyId);
        dest.writeLong(accountId);
        dest.writeString(name);
        dest.writeString(no);
        dest.writeLong(departmentId);
        dest.writeByte((byte) (isCharge ? 1 : 0));
        dest.writeString(email);
        dest.writeString(tel);
        dest.writeString(pingyin);
        dest.writeString(remark);
        dest.writeString(departmentPreIds);
        dest.writeByte((byte) (authority ? 1 : 0));
        dest.writeString(departmentName);
        dest.writeString(passport);
        dest.writeString(headUrl);
        dest.writeLong(areaId);
        dest.writeString(englishName);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isNeedRemove ? 1 : 0));
        dest.writeString(identity);
        dest.writeString(areaName);
        dest.writeString(areaEnglishName);
        dest.writeLong(authDate);
        dest.writeLong(signDate);
        dest.writeInt(point);
        dest.writeInt(allPoint);
        dest.writeInt(storeType);
        dest.writeLong(submitUserId);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        dest.writeLong(userId);
        dest.writeParcelable(user, flags);
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeInt(commentStartIndex);
        dest.writeInt(idx);
        dest.writeInt(length);
        dest.writeString(userName);
        dest.writeInt(pendingCount);
        dest.writeByte((byte) (hasNewMsg ? 1 : 0));
        dest.writeString(companyName);
        dest.writeInt(userType);
        dest.writeInt(companyType);
        dest.writeLong(ehsId);
        dest.writeString(repairGroupName);
        dest.writeLong(repairGroupId);
    }
}
