/*
 * Holds one meeting room as an id and a name, passable through Java serialization or as a
 * Parcelable whose fields are written and read in the same order, id then name.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A meeting room (office). A room typed in by hand has id 0.
 */
public class MeetRoomBean implements Serializable, Parcelable {
    private long id;
    private String name;

    public MeetRoomBean() {
    }

    /**
     * Sets both fields at once; no check is made on either, so an id of 0 and a null name are
     * accepted.
     */
    public MeetRoomBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    protected MeetRoomBean(Parcel in) {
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
        // The order must match the parcel constructor: id first, then name.
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeetRoomBean> CREATOR = new Creator<MeetRoomBean>() {
        @Override
        public MeetRoomBean createFromParcel(Parcel in) {
            return new MeetRoomBean(in);
        }

        @Override
        public MeetRoomBean[] newArray(int size) {
            return new MeetRoomBean[size];
        }
    };
}
