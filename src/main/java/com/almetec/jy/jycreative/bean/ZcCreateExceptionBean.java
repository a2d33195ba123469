/*
 * Holds one typed entry: an integer type code plus optional content, hint, picture bean, file
 * entity, employee, leftValue and work station. The three public constructors set the type and at
 * most one of the picture or file payloads; setters fill the other fields. The entry is both
 * Serializable and Parcelable. The Parcel constructor reads the eight fields in the order
 * writeToParcel writes them.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almetec.jy.jycreative.filepicker.model.FileEntity;

import java.io.Serializable;

public class ZcCreateExceptionBean implements Serializable, Parcelable {
    /**
     * Fixed Java serialization version; if it changes, previously serialized entries can no longer
     * be read back.
     */
    private static final long serialVersionUID = 1771394449473037064L;
    private int type;//-1,: 正常 0: 文本 1:分割线 2：图片加问题 3：文件，4：负责人 5：异常类型 6：制程 7,：工站
    private String content;
    private String contentHint;
    private MeetingPictureBean picBean;
    private FileEntity fileBean;
    private Employee empMainCharge;
    private String leftValue;
    private AreasBean workStation;

    /**
     * Type-only entry; every payload field stays null until a setter fills it.
     */
    public ZcCreateExceptionBean(int type) {
        this.type = type;
    }

    public ZcCreateExceptionBean(int type, MeetingPictureBean picBean) {
        this.type = type;
        this.picBean = picBean;
    }

    public ZcCreateExceptionBean(int type, FileEntity fileBean) {
        this.type = type;
        this.fileBean = fileBean;
    }

    public String getContentHint() {
        return contentHint;
    }

    public void setContentHint(String contentHint) {
        this.contentHint = contentHint;
    }

    public Employee getEmpMainCharge() {
        return empMainCharge;
    }

    public void setEmpMainCharge(Employee empMainCharge) {
        this.empMainCharge = empMainCharge;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MeetingPictureBean getPicBean() {
        return picBean;
    }

    public void setPicBean(MeetingPictureBean picBean) {
        this.picBean = picBean;
    }

    public FileEntity getFileBean() {
        return fileBean;
    }

    public void setFileBean(FileEntity fileBean) {
        this.fileBean = fileBean;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public AreasBean getWorkStation() {
        return workStation;
    }

    public void setWorkStation(AreasBean workStation) {
        this.workStation = workStation;
    }

    /**
     * Must mirror writeToParcel field for field. Reordering either side makes every later read
     * land on the wrong value.
     */
    protected ZcCreateExceptionBean(Parcel in) {
        type = in.readInt();
        content = in.readString();
        contentHint = in.readString();
        // Each nested bean comes back null if it was written as null. The nested class's own
        // loader is used to find its CREATOR.
        picBean = in.readParcelable(MeetingPictureBean.class.getClassLoader());
        fileBean = in.readParcelable(FileEntity.class.getClassLoader());
        empMainCharge = in.readParcelable(Employee.class.getClassLoader());
        leftValue = in.readString();
        workStation = in.readParcelable(AreasBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR and uses it to rebuild entries
     * and arrays of entries.
     */
    public static final Creator<ZcCreateExceptionBean> CREATOR = new Creator<ZcCreateExceptionBean>() {
        @Override
        public ZcCreateExceptionBean createFromParcel(Parcel in) {
            return new ZcCreateExceptionBean(in);
        }

        @Override
        public ZcCreateExceptionBean[] newArray(int size) {
            return new ZcCreateExceptionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(contentHint);
        // writeParcelable accepts only Parcelable values, so MeetingPictureBean, FileEntity,
        // Employee and AreasBean must all stay Parcelable; null values are allowed.
        dest.writeParcelable(picBean, flags);
        dest.writeParcelable(fileBean, flags);
        dest.writeParcelable(empMainCharge, flags);
        dest.writeString(leftValue);
        dest.writeParcelable(workStation, flags);
    }
}
