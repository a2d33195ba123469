/*
 * Bundles an int flag with one or two payloads. These can be an employee or employee list, a
 * meeting room, an agenda, a subject, a preparation item, an agenda detail, counts, or a meeting
 * with a scan result. Each constructor sets flag plus its own payload and leaves the rest null or
 * 0, so a receiver must pick the getter to read from the flag value. No constructor sets
 * departments; it is filled only through its setter.
 */
package com.almetec.jy.jycreative.bean;

import java.util.List;

public class EventBusEMeetingBean {
    private int flag;
    private int count;
    private int updateIndex;
    private AgendaDetailBean agendaDetailBean;
    private MeetRoomBean meetRoomBean;
    private Employee employee;
    private List<Employee> employees;
    private AgendaBean agendaBean;
    private MeetingPrepareBean prepareBean;
    private MeetingSubjectBean subjectBean;
    private MeetingBean meetingBean;
    private List<DepartmentBean> departments;
    private ScanBean scanBean;
    private int toPageIndex;

    /**
     * Sets only the flag, so every payload is null and both counters are 0.
     */
    public EventBusEMeetingBean(int flag) {
        this.flag = flag;
    }

    /**
     * Several overloads take an int and one object of differing types. A bare null as the second
     * argument is therefore ambiguous and needs a cast.
     */
    public EventBusEMeetingBean(int flag, Employee employee) {
        this.flag = flag;
        this.employee = employee;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public EventBusEMeetingBean(int flag, List<Employee> employees) {
        this.flag = flag;
        this.employees = employees;
    }

    public EventBusEMeetingBean(int flag, MeetRoomBean meetRoomBean) {
        this.flag = flag;
        this.meetRoomBean = meetRoomBean;
    }

    public EventBusEMeetingBean(int flag, AgendaBean agendaBean) {
        this.flag = flag;
        this.agendaBean = agendaBean;
    }

    public EventBusEMeetingBean(int flag, MeetingSubjectBean subjectBean) {
        this.flag = flag;
        this.subjectBean = subjectBean;
    }

    public EventBusEMeetingBean(int flag, MeetingPrepareBean prepareBean) {
        this.flag = flag;
        this.prepareBean = prepareBean;
    }

    /**
     * The argument order is flag, updateIndex, count. For example, (f, 3, 5) gives updateIndex 3
     * and count 5, while the two-int overload sets only count and leaves updateIndex at 0.
     */
    public EventBusEMeetingBean(int flag, int updateIndex, int count) {
        this.flag = flag;
        this.updateIndex = updateIndex;
        this.count = count;
    }

    public EventBusEMeetingBean(int flag, AgendaDetailBean agendaDetailBean) {
        this.flag = flag;
        this.agendaDetailBean = agendaDetailBean;
    }

    public EventBusEMeetingBean(int flag, int count) {
        this.flag = flag;
        this.count = count;
    }

    /**
     * This is the only constructor that fills two payloads at once, meetingBean and scanBean, and
     * either of them can be null.
     */
    public EventBusEMeetingBean(int flag, MeetingBean meetingBean, ScanBean scanBean) {
        this.flag = flag;
        this.meetingBean = meetingBean;
        this.scanBean = scanBean;
    }

    public AgendaDetailBean getAgendaDetailBean() {
        return agendaDetailBean;
    }

    public void setAgendaDetailBean(AgendaDetailBean agendaDetailBean) {
        this.agendaDetailBean = agendaDetailBean;
    }

    public int getUpdateIndex() {
        return updateIndex;
    }

    public void setUpdateIndex(int updateIndex) {
        this.updateIndex = updateIndex;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MeetingPrepareBean getPrepareBean() {
        return prepareBean;
    }

    public void setPrepareBean(MeetingPrepareBean prepareBean) {
        this.prepareBean = prepareBean;
    }

    public MeetingSubjectBean getSubjectBean() {
        return subjectBean;
    }

    public void setSubjectBean(MeetingSubjectBean subjectBean) {
        this.subjectBean = subjectBean;
    }

    public AgendaBean getAgendaBean() {
        return agendaBean;
    }

    public void setAgendaBean(AgendaBean agendaBean) {
        this.agendaBean = agendaBean;
    }

    public MeetRoomBean getMeetRoomBean() {
        return meetRoomBean;
    }

    public void setMeetRoomBean(MeetRoomBean meetRoomBean) {
        this.meetRoomBean = meetRoomBean;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<Employee> getEmployees() {
        return employees;
    }

    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
    }

    public List<DepartmentBean> getDepartments() {
        return departments;
    }

    public void setDepartments(List<DepartmentBean> departments) {
        this.departments = departments;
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
