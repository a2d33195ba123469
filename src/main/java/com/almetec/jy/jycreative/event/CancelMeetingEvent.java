/*
 * Wraps a single MeetingBean, passed to the constructor and readable or replaceable through the
 * getter and setter.
 */
package com.almetec.jy.jycreative.event;

import com.almetec.jy.jycreative.bean.MeetingBean;

public class CancelMeetingEvent {

    private MeetingBean meetingBean;

    public CancelMeetingEvent(MeetingBean meetingBean){
        this.meetingBean = meetingBean;

    }

    public MeetingBean getMeetingBean() {
        return meetingBean;
    }

    public void setMeetingBean(MeetingBean meetingBean) {
        this.meetingBean = meetingBean;
    }
}
