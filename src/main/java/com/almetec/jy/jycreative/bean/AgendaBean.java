/*
 * Holds an agenda with its detail entries, transferable both as a Parcel and through Java
 * serialization. The Parcel constructor and writeToParcel carry id, name, userId, the detail list
 * and agendaTag in that order, with each detail entry rebuilt through AgendaDetailBean.CREATOR.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AgendaBean implements Serializable,Parcelable {

    private String name;
    private String agendaTag;
    private long id;
    private long userId;
    private List<AgendaDetailBean> agendaDetailDatas;

    private static final long serialVersionUID = -7971990534840523835L;

    public AgendaBean(){}

    /**
     * Leaves agendaTag and the detail list null and userId 0.
     */
    public AgendaBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public AgendaBean(long id, String name,String tag) {
        this.id = id;
        this.name = name;
        this.agendaTag= tag;
    }
    /**
     * Must mirror writeToParcel: a field read out of order picks up another field's bytes, so
     * reading userId before id would give userId the id value.
     */
    protected AgendaBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        userId = in.readLong();
        agendaDetailDatas = in.createTypedArrayList(AgendaDetailBean.CREATOR);
        agendaTag=in.readString();
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<AgendaDetailBean> getAgendaDetailDatas() {
        return agendaDetailDatas;
    }

    public void setAgendaDetailDatas(List<AgendaDetailBean> agendaDetailDatas) {
        this.agendaDetailDatas = agendaDetailDatas;
    }

    public static final Creator<AgendaBean> CREATOR = new Creator<AgendaBean>() {
        @Override
        public AgendaBean createFromParcel(Parcel in) {
            return new AgendaBean(in);
        }

        @Override
        public AgendaBean[] newArray(int size) {
            return new AgendaBean[size];
        }
    };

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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    public String getAgendaTag() {
        return agendaTag;
    }

    public void setAgendaTag(String agendaTag) {
        this.agendaTag = agendaTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(userId);
        // Writes the list after userId and before agendaTag, the position where the constructor
        // reads it back.
        dest.writeTypedList(agendaDetailDatas);
        dest.writeString(agendaTag);
    }
}
