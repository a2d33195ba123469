/*
 * Holds the material code and work order number an andon exception refers to. It passes between
 * Android components either by Java serialization or as a Parcelable that CREATOR rebuilds through
 * the protected Parcel constructor.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The work order an andon exception was reported on.
 */
public class WorkOrderBean implements Serializable, Parcelable {
    private String itemCode;//物料编码
    private String orderNo;//工单号

    public WorkOrderBean() {
    }

    /**
     * Reads itemCode before orderNo, the same order writeToParcel writes them. Both fields are
     * strings, so swapping the order on one side would silently swap the two values on arrival.
     */
    protected WorkOrderBean(Parcel in) {
        itemCode = in.readString();
        orderNo = in.readString();
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemCode);
        dest.writeString(orderNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkOrderBean> CREATOR = new Creator<WorkOrderBean>() {
        @Override
        public WorkOrderBean createFromParcel(Parcel in) {
            return new WorkOrderBean(in);
        }

        @Override
        public WorkOrderBean[] newArray(int size) {
            return new WorkOrderBean[size];
        }
    };
}
