/*
 * Represents one root-cause entry with an analysis text, a confirmation text, an optional id and
 * an isException flag. It can move between Android components either by Java serialization or as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * id, analysis, confirm, isException. Android uses CREATOR to rebuild instances through that
 * constructor.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RootCauseBean implements  Serializable,Parcelable{
    /**
     * 为用户操作的每条返回的标记，
     * isException 1， 代表正常（返回的时候，可以不勾选），0代表异常（返回需要分析）
     */
    private int isException;

    public int getIsException() {
        return isException;
    }

    public void setIsException(int isException) {
        this.isException = isException;
    }

    private static final long serialVersionUID = -742174695699463989L;
    /**
     * id : 1
     * "analysis": "XX分析",
     * "confirm": "XXX确认",
     */

    private Long id;
    private String analysis;
    private String confirm;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public RootCauseBean() {
    }

    /**
     * Instances built here leave id null until setId is called.
     */
    public RootCauseBean(String analysis, String confirm, int isException) {
        this.analysis = analysis;
        this.confirm = confirm;
        this.isException = isException;
    }

    public static final Creator<RootCauseBean> CREATOR = new Creator<RootCauseBean>() {
        @Override
        public RootCauseBean createFromParcel(Parcel in) {
            return new RootCauseBean(in);
        }

        @Override
        public RootCauseBean[] newArray(int size) {
            return new RootCauseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps id boxed, so a null id is carried through as null.
        dest.writeValue(id);
        dest.writeString(analysis);
        dest.writeString(confirm);
        dest.writeInt(isException);
    }
    protected RootCauseBean(Parcel in) {
        // This reads back what writeValue stored; the cast holds because writeToParcel writes id
        // only as a Long or null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        analysis = in.readString();
        confirm = in.readString();
        // isException is read last because it is written last; changing the order on only one side
        // would put values into the wrong fields.
        isException = in.readInt();
    }
}
