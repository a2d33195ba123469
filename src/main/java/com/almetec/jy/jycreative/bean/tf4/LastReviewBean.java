/*
 * Holds the latest review on a task: its text, numeric type and status codes, the reviewing
 * Employee and a timestamp, exposed through plain accessors.
 */
package com.almetec.jy.jycreative.bean.tf4;

import com.almetec.jy.jycreative.bean.Employee;

import java.io.Serializable;

/**
 * The last review (record) of a task: its content, type and status, who wrote it and when.
 */
public class LastReviewBean implements Serializable {
    private String content;
    /**
     * The meaning of the codes is not defined in this class; an absent value reads 0.
     */
    private int type;
    private int status;
    private Employee userData;
    /**
     * Primitive long, so an unset time reads 0 rather than null.
     */
    private long reviewTimeStamp;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Employee getUserData() {
        return userData;
    }

    public void setUserData(Employee userData) {
        this.userData = userData;
    }

    public long getReviewTimeStamp() {
        return reviewTimeStamp;
    }

    public void setReviewTimeStamp(long reviewTimeStamp) {
        this.reviewTimeStamp = reviewTimeStamp;
    }
}
