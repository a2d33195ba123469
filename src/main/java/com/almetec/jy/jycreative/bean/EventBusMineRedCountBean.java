/*
 * Keeps three int counts behind getters and setters. The no-argument constructor leaves all three
 * at 0, and no setter checks its value, so negative counts are stored as given.
 */
package com.almetec.jy.jycreative.bean;

public class EventBusMineRedCountBean {
    private int sysMsgCount;
    private int pendingMesCount;
    private int announcementCount;

    public EventBusMineRedCountBean() { }

    /**
     * The argument order is system messages, then pending messages, then announcements. All three
     * are ints, so a swapped call still compiles.
     */
    public EventBusMineRedCountBean(int sysMsgCount, int pendingMesCount, int announcementCount) {
        this.sysMsgCount = sysMsgCount;
        this.pendingMesCount = pendingMesCount;
        this.announcementCount = announcementCount;
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }

    public void setSysMsgCount(int sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }

    public int getPendingMesCount() {
        return pendingMesCount;
    }

    public void setPendingMesCount(int pendingMesCount) {
        this.pendingMesCount = pendingMesCount;
    }

    public int getAnnouncementCount() {
        return announcementCount;
    }

    public void setAnnouncementCount(int announcementCount) {
        this.announcementCount = announcementCount;
    }
}
