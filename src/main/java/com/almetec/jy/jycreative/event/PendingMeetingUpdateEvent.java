package com.almetec.jy.jycreative.event;

/**
 * 刷新pendingmeeting页面
 */
public class PendingMeetingUpdateEvent {
}
