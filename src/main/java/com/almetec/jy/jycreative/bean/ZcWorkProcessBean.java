/*
 * Holds a production process's id and name and moves it between Android components by Java
 * serialization or as a Parcelable. The Parcel constructor, writeToParcel and CREATOR must agree
 * on the field order: id first, then name.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A work process (operation) of the production line.
 */
public class ZcWorkProcessBean implements Serializable, Parcelable {
    private long id;
    private String name;

    public ZcWorkProcessBean() {
    }

    /**
     * Reads id as a long and then name as a string, matching writeToParcel. A type or order
     * mismatch here would misread the name.
     */
    protected ZcWorkProcessBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by name when unparcelling; newArray gives correctly typed arrays.
     */
    public static final Creator<ZcWorkProcessBean> CREATOR = new Creator<ZcWorkProcessBean>() {
        @Override
        public ZcWorkProcessBean createFromParcel(Parcel in) {
            return new ZcWorkProcessBean(in);
        }

        @Override
        public ZcWorkProcessBean[] newArray(int size) {
            return new ZcWorkProcessBean[size];
        }
    };
}
