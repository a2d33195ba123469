package com.almetec.jy.jycreative.bean;

import java.io.Serializable;

/**
 * The meeting part of a scanned cast-panel code: the panel's uuid, the action type ("bind",
 * "edit", "signIn", "authorization" ...), the meeting and, when the panel has no meeting yet, the
 * recommended one (isHasMore: more meetings to choose from).
 */
public class ScanDataMeetingBean implements Serializable {
    private String uuid;
    private String type;
    private long meetingId;
    private MeetingBean recommendMeeting;
    private Boolean isHasMore;

    public ScanDataMeetingBean() {
    }

    public ScanDataMeetingBean(String uuid, String type, long meetingId) {
        this.uuid = uuid;
        this.type = type;
        this.meetingId = meetingId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    public MeetingBean getRecommendMeeting() {
        return recommendMeeting;
    }

    public void setRecommendMeeting(MeetingBean recommendMeeting) {
        this.recommendMeeting = recommendMeeting;
    }

    public Boolean getIsHasMore() {
        return isHasMore;
    }

    public void setIsHasMore(Boolean isHasMore) {
        this.isHasMore = isHasMore;
    }
}
