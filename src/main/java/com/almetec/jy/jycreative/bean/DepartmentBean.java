/*
 * Represents a department node that can pass between Android components either by Java
 * serialization or as a Parcelable. Child departments nest recursively in departments, and
 * employees and userDatas hold people, so a parcel carries the whole subtree below the node. The
 * selection flags isEdit, isSelected and isSelectedAll are parceled too, so they survive being
 * rebuilt.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DepartmentBean implements Serializable, Parcelable {


    private static final long serialVersionUID = 556257687589451215L;
    public long id;

    public String name;
    public String englishName;
    public int level;
    public long parentId;
    public int usercount;
    public List<DepartmentBean> departments;

    public int departmentcount;
    public boolean isEdit;
    public boolean isSelected;

    public List<Employee> employees;

    public boolean isSelectedAll;//全选标识
    public List<Employee> userDatas;//员工用户数据

    public DepartmentBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.englishName);
        dest.writeInt(this.level);
        dest.writeLong(this.parentId);
        dest.writeInt(this.usercount);
        dest.writeTypedList(this.departments);
        dest.writeInt(this.departmentcount);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.employees);
        dest.writeByte(this.isSelectedAll ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.userDatas);
    }

    protected DepartmentBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.englishName = in.readString();
        this.level = in.readInt();
        this.parentId = in.readLong();
        this.usercount = in.readInt();
        // Reads nested departments with this class's own CREATOR, so the tree is rebuilt level by
        // level.
        this.departments = in.createTypedArrayList(DepartmentBean.CREATOR);
        this.departmentcount = in.readInt();
        this.isEdit = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.employees = in.createTypedArrayList(Employee.CREATOR);
        this.isSelectedAll = in.readByte() != 0;
        this.userDatas = in.createTypedArrayList(Employee.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; the framework uses it to rebuild instances and arrays.
     */
    public static final Creator<DepartmentBean> CREATOR = new Creator<DepartmentBean>() {
        @Override
        public DepartmentBean createFromParcel(Parcel source) {
            return new DepartmentBean(source);
        }

        @Override
        public DepartmentBean[] newArray(int size) {
            return new DepartmentBean[size];
        }
    };
}
