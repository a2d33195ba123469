/*
 * Carries one repeat rule both as Serializable and as an Android Parcelable, so it can travel
 * either way. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order and with the same types: id, the two long ids, then the seven ints. The id is boxed and
 * goes through writeValue and readValue, so a null id survives the trip. CREATOR is how Android
 * rebuilds the object from a parcel.
 */
package com.almetec.jy.jycreative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A repeat rule of a meeting subject: type (day, week, month, week of month), the time of day, the
 * weekday (1..7), week of month, day of month and how many hours before to notify.
 */
public class EmeetingSubjectConfigRule implements Serializable, Parcelable {
    /**
     * Boxed, so it can be null; the parcel code keeps that null.
     */
    private Long id;
    private long emeetingSubjectId;
    private long emeetingSubjectConfigId;
    private int type;
    private int hour;
    private int minute;
    private int weekday;
    private int week;
    private int monthday;
    private int noticeHour;

    public EmeetingSubjectConfigRule() {
    }

    /**
     * The read order must match writeToParcel. A field added to one and not the other, or in
     * another position, shifts every later read onto the wrong value.
     */
    protected EmeetingSubjectConfigRule(Parcel in) {
        // readValue pairs with writeValue, which records the value's type, so a written null comes
        // back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        emeetingSubjectId = in.readLong();
        emeetingSubjectConfigId = in.readLong();
        type = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        weekday = in.readInt();
        week = in.readInt();
        monthday = in.readInt();
        noticeHour = in.readInt();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getEmeetingSubjectId() {
        return emeetingSubjectId;
    }

    public void setEmeetingSubjectId(long emeetingSubjectId) {
        this.emeetingSubjectId = emeetingSubjectId;
    }

    public long getEmeetingSubjectConfigId() {
        return emeetingSubjectConfigId;
    }

    public void setEmeetingSubjectConfigId(long emeetingSubjectConfigId) {
        this.emeetingSubjectConfigId = emeetingSubjectConfigId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getMonthday() {
        return monthday;
    }

    public void setMonthday(int monthday) {
        this.monthday = monthday;
    }

    public int getNoticeHour() {
        return noticeHour;
    }

    public void setNoticeHour(int noticeHour) {
        this.noticeHour = noticeHour;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than writeLong because id may be null.
        dest.writeValue(id);
        dest.writeLong(emeetingSubjectId);
        dest.writeLong(emeetingSubjectConfigId);
        dest.writeInt(type);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(weekday);
        dest.writeInt(week);
        dest.writeInt(monthday);
        dest.writeInt(noticeHour);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this static field up by the name CREATOR when unparceling, so it must keep
     * that name.
     */
    public static final Creator<EmeetingSubjectConfigRule> CREATOR = new Creator<EmeetingSubjectConfigRule>() {
        @Override
        public EmeetingSubjectConfigRule createFromParcel(Parcel in) {
            return new EmeetingSubjectConfigRule(in);
        }

        @Override
        public EmeetingSubjectConfigRule[] newArray(int size) {
            // Only allocates the array; its entries start null.
            return new EmeetingSubjectConfigRule[size];
        }
    };
}
