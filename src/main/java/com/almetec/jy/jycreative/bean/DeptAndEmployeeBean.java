/*
 * Wraps one row of a mixed department-and-person list, holding a department reference, an employee
 * reference and an optional edited user. The row can be parceled or serialized. The four-argument
 * constructor fills every field except isDept, which stays false until it is set directly.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeptAndEmployeeBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 5528082035087133753L;

    public DepartmentBean departmentBean;
    public Employee employee;
    public int type;
    // type 1 部门，2 人员 3部门 改变人员 ,4在分享任务播放时，判断最后一个人员是否点播放

    public Employee editUserBean;

    /** Whether the row is a department (true) or a person (false). */
    public boolean isDept;

    public DeptAndEmployeeBean() {
    }

    public DeptAndEmployeeBean(DepartmentBean departmentBean, Employee employee, Employee editUserBean, int type) {
        this.departmentBean = departmentBean;
        this.employee = employee;
        this.type = type;
        this.editUserBean = editUserBean;
    }

    /**
     * Reads in the same order writeToParcel writes: department, employee, type, edit user, then
     * isDept as a byte. A change to either side must be mirrored in the other.
     */
    protected DeptAndEmployeeBean(Parcel in) {
        departmentBean = in.readParcelable(DepartmentBean.class.getClassLoader());
        employee = in.readParcelable(Employee.class.getClassLoader());
        type = in.readInt();
        editUserBean = in.readParcelable(Employee.class.getClassLoader());
        isDept = in.readByte() != 0;
    }

    public static final Creator<DeptAndEmployeeBean> CREATOR = new Creator<DeptAndEmployeeBean>() {
        @Override
        public DeptAndEmployeeBean createFromParcel(Parcel in) {
            return new DeptAndEmployeeBean(in);
        }

        @Override
        public DeptAndEmployeeBean[] newArray(int size) {
            return new DeptAndEmployeeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records each object's class name, which lets readParcelable with
        // the given class loader find the right CREATOR; null fields are written as null and come
        // back as null.
        dest.writeParcelable(departmentBean, flags);
        dest.writeParcelable(employee, flags);
        dest.writeInt(type);
        dest.writeParcelable(editUserBean, flags);
        dest.writeByte((byte) (isDept ? 1 : 0));
    }
}
