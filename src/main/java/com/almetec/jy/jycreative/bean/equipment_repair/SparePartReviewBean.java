/*
 * Holds one history entry for a spare part: who wrote it (an id plus Employee details), the text
 * and a time value, through plain getters and setters. Being Serializable, it can be written with
 * Java object serialization.
 */
package com.almetec.jy.jycreative.bean.equipment_repair;

import com.almetec.jy.jycreative.bean.Employee;

import java.io.Serializable;

/**
 * One record of a spare part's history. userId -1 is the administrator.
 */
public class SparePartReviewBean implements Serializable {
    /**
     * Primitive, so an unset id reads 0, not null.
     */
    private long userId;
    private Employee user;
    private String content;
    private long time;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Employee getUser() {
        return user;
    }

    public void setUser(Employee user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
