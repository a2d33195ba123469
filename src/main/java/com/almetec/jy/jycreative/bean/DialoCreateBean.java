/*
 * Describes one item shown in a dialog. itemType selects the view type, and the other fields carry
 * whatever that view needs: title and edit text, confirm and cancel messages, meeting, scan and
 * task review objects, or a list of values. Each constructor fills only itemType and the fields
 * for one kind of item, leaving the rest null. meetingBean, scanBean and values have no
 * constructor and are set through setters afterward. Nothing checks that the filled fields match
 * the item type.
 */
package com.almetec.jy.jycreative.bean;

import java.io.Serializable;
import java.util.List;

public class DialoCreateBean implements Serializable {

    private static final long serialVersionUID = 5913445368262796575L;

    private int itemType;//界面类型
    private String title;//左边显示的文本
    private String value;//编辑框本身输入的内容
    private String messageYesValue;//确定时回调的消息
    private String messageNoValue;//取消时回调的消息
    private AgendaDetailBean agendaDetailBean;//会议任务对象
    private MeetingBean meetingBean;
    private ScanBean scanBean;
    private MeetingTaskReviewBean taskReviewBean;
    private String taskUserTitle;
    private String taskUserValue;
    private List<String> values;

    public DialoCreateBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Full text form: title on the left, the prefilled edit value, and the messages passed back on
     * confirm and on cancel.
     */
    public DialoCreateBean(int itemType, String title, String value, String messageYesValue, String messageNoValue) {
        this.itemType = itemType;
        this.title = title;
        this.value = value;
        this.messageYesValue = messageYesValue;
        this.messageNoValue = messageNoValue;
    }

    /**
     * Title only; value and both messages stay null, so callers reading them must allow for null.
     */
    public DialoCreateBean(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public DialoCreateBean(int itemType, AgendaDetailBean agendaDetailBean) {
        this.itemType = itemType;
        this.agendaDetailBean = agendaDetailBean;
    }

    public DialoCreateBean(int itemType, MeetingTaskReviewBean taskReviewBean) {
        this.itemType = itemType;
        this.taskReviewBean = taskReviewBean;
    }

    /**
     * A call with two strings after itemType picks this constructor, so it sets taskUserTitle and
     * taskUserValue, not title and value.
     */
    public DialoCreateBean(int itemType, String taskUserTitle, String taskUserValue) {
        this.itemType = itemType;
        this.taskUserTitle = taskUserTitle;
        this.taskUserValue = taskUserValue;
    }

    public AgendaDetailBean getAgendaDetailBean() {
        return agendaDetailBean;
    }

    public void setAgendaDetailBean(AgendaDetailBean agendaDetailBean) {
        this.agendaDetailBean = agendaDetailBean;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMessageYesValue() {
        return messageYesValue;
    }

    public void setMessageYesValue(String messageYesValue) {
        this.messageYesValue = messageYesValue;
    }

    public String getMessageNoValue() {
        return messageNoValue;
    }

    public void setMessageNoValue(String messageNoValue) {
        this.messageNoValue = messageNoValue;
    }

    public MeetingTaskReviewBean getTaskReviewBean() {
        return taskReviewBean;
    }

    public void setTaskReviewBean(MeetingTaskReviewBean taskReviewBean) {
        this.taskReviewBean = taskReviewBean;
    }

    public String getTaskUserTitle() {
        return taskUserTitle;
    }

    public void setTaskUserTitle(String taskUserTitle) {
        this.taskUserTitle = taskUserTitle;
    }

    public String getTaskUserValue() {
        return taskUserValue;
    }

    /**
     * Returns the stored list itself; it is null until setValues is called.
     */
    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public void setTaskUserValue(String taskUserValue) {
        this.taskUserValue = taskUserValue;
    }

    public MeetingBean getMeetingBean() {
        return meetingBean;
    }

    public void setMeetingBean(MeetingBean meetingBean) {
        this.meetingBean = meetingBean;
    }

    public ScanBean getScanBean() {
        return scanBean;
    }

    public void setScanBean(ScanBean scanBean) {
        this.scanBean = scanBean;
    }
}
