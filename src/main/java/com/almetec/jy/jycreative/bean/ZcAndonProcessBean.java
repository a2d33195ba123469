/*
 * Carries one andon process record: identifiers, project name and type, status, timestamps, one
 * product type, one process, and lists of exception types, exceptions and processes. It can travel
 * as Java-serialized data or as an Android Parcel. For a Parcel, writeToParcel and the Parcel
 * constructor walk the same thirteen fields in the same fixed order, so the two must change
 * together. getExceptionTypeNames turns the exception type list into one comma-separated string.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ZcAndonProcessBean implements Serializable, Parcelable {

    /**
     * Fixed stream version for Java serialization; if it changes, data serialized under the old
     * value fails to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1087481766375859938L;
    private long createAt;
    private long id;
    private String no;
    private String projectName;
    private String projectType;
    private long startDate;
    private int status;
    private long zcAndonId;
    private ZcProductTypeBean zcProductType;
    private ZcWorkProcessBean zcProcess;
    private List<ZcExceptionTypeBean> zcExceptionTypes;
    private List<ZcAndonExceptionBean> zcExceptions;
    private List<ZcWorkProcessBean> zcProcesses;

    /**
     * Android looks up this public static field by the name CREATOR when unparceling. Each call
     * hands the Parcel to the protected Parcel constructor.
     */
    public static final Creator<ZcAndonProcessBean> CREATOR = new Creator<ZcAndonProcessBean>() {
        @Override
        public ZcAndonProcessBean createFromParcel(Parcel in) {
            return new ZcAndonProcessBean(in);
        }

        @Override
        public ZcAndonProcessBean[] newArray(int size) {
            return new ZcAndonProcessBean[size];
        }
    };

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public long getZcAndonId() {
        return zcAndonId;
    }

    public void setZcAndonId(long zcAndonId) {
        this.zcAndonId = zcAndonId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ZcProductTypeBean getZcProductType() {
        return zcProductType;
    }

    public void setZcProductType(ZcProductTypeBean zcProductType) {
        this.zcProductType = zcProductType;
    }


    public ZcWorkProcessBean getZcProcess() {
        return zcProcess;
    }

    public void setZcProcess(ZcWorkProcessBean zcProcess) {
        this.zcProcess = zcProcess;
    }


    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public List<ZcExceptionTypeBean> getZcExceptionTypes() {
        return zcExceptionTypes;
    }

    public void setZcExceptionTypes(List<ZcExceptionTypeBean> zcExceptionTypes) {
        this.zcExceptionTypes = zcExceptionTypes;
    }

    public List<ZcAndonExceptionBean> getZcExceptions() {
        return zcExceptions;
    }

    public void setZcExceptions(List<ZcAndonExceptionBean> zcExceptions) {
        this.zcExceptions = zcExceptions;
    }

    public List<ZcWorkProcessBean> getZcProcesses() {
        return zcProcesses;
    }

    public void setZcProcesses(List<ZcWorkProcessBean> zcProcesses) {
        this.zcProcesses = zcProcesses;
    }

    /**
     * Builds the names in list order, with a comma between neighbouring entries; a null or empty
     * list gives the empty string.
     */
    public String getExceptionTypeNames() {
        String exceptionTypeNames = "";
        if (zcExceptionTypes != null && zcExceptionTypes.size() > 0) {
            for (int i = 0; i < zcExceptionTypes.size(); i++) {
                ZcExceptionTypeBean bean = zcExceptionTypes.get(i);
                // Null entries and null names add no text, instead of appending the word "null".
                if (bean != null && bean.getName() != null) {
                    exceptionTypeNames += bean.getName();
                }
                // The comma is left out only after the last index, so it is added even when the
                // entry contributed nothing: names A, null, B give "A,,B".
                exceptionTypeNames += i == zcExceptionTypes.size() - 1 ? "" : ",";
            }
        }

        return exceptionTypeNames;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, id first and startDate
     * last. Parcel reads are positional, so any mismatch shifts every later read onto the wrong
     * data.
     */
    protected ZcAndonProcessBean(Parcel in) {
        id = in.readLong();
        no = in.readString();
        projectName = in.readString();
        projectType = in.readString();
        zcAndonId = in.readLong();
        status = in.readInt();
        // readParcelable returns null when null was written, so zcProductType and zcProcess may be
        // null after unparceling. The nested class's loader is used to find its CREATOR.
        zcProductType = in.readParcelable(ZcProductTypeBean.class.getClassLoader());
        zcProcess = in.readParcelable(ZcWorkProcessBean.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null and a new ArrayList
        // otherwise, so the lists may be null after unparceling.
        zcExceptionTypes = in.createTypedArrayList(ZcExceptionTypeBean.CREATOR);
        createAt = in.readLong();
        zcExceptions = in.createTypedArrayList(ZcAndonExceptionBean.CREATOR);
        zcProcesses = in.createTypedArrayList(ZcWorkProcessBean.CREATOR);
        startDate = in.readLong();
    }

    public ZcAndonProcessBean() {
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor reads back; a new field must go at the
        // same position on both sides.
        dest.writeLong(id);
        dest.writeString(no);
        dest.writeString(projectName);
        dest.writeString(projectType);
        dest.writeLong(zcAndonId);
        dest.writeInt(status);
        dest.writeParcelable(zcProductType, flags);
        dest.writeParcelable(zcProcess, flags);
        // writeTypedList writes the element count and then each element, or -1 for a null list.
        dest.writeTypedList(zcExceptionTypes);
        dest.writeLong(createAt);
        dest.writeTypedList(zcExceptions);
        dest.writeTypedList(zcProcesses);
        dest.writeLong(startDate);
    }
}
