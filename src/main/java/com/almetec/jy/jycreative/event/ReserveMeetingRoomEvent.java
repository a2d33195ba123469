/*
 * Carries the reserved room's id and name and the start and end of the span as long values. They
 * are set in the constructor and can be changed through setters. The class holds whatever values
 * it is given and does not check them.
 */
package com.almetec.jy.jycreative.event;

/**
 * Posted when a meeting room is reserved: the room and the reserved time span.
 */
public class ReserveMeetingRoomEvent {
    private long id;
    private String name;
    /**
     * Same unit as endTime; nothing here converts or compares the two.
     */
    private long startTime;
    private long endTime;

    public ReserveMeetingRoomEvent(long id, String name, long startTime, long endTime) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
