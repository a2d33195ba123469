package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * One button of a meeting's operate bar. viewType is the operation code; value the text; resId
 * the icon (0 for none); textSize (sp) and textColorId (colour resource) override the defaults
 * when positive. meetingBean / taskBean carry what the operation acts on.
 */
public class MeetingOperateButtonBean implements Serializable {
    private int viewType;
    private String value;
    private int resId;
    private int textSize;
    private int textColorId;
    private MeetingBean meetingBean;
    private MeetingTaskBean taskBean;

    public MeetingOperateButtonBean() {
    }

    public MeetingOperateButtonBean(int viewType) {
        this.viewType = viewType;
    }

    public MeetingOperateButtonBean(int viewType, String value) {
        this.viewType = viewType;
        this.value = value;
    }

    public MeetingOperateButtonBean(int viewType, String value, int resId) {
        this.viewType = viewType;
        this.value = value;
        this.resId = resId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColorId() {
        return textColorId;
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    public MeetingBean getMeetingBean() {
        return meetingBean;
    }

    public void setMeetingBean(MeetingBean meetingBean) {
        this.meetingBean = meetingBean;
    }

    public MeetingTaskBean getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(MeetingTaskBean taskBean) {
        this.taskBean = taskBean;
    }
}
