/*
 * Bundles a chosen meeting room with two MeetingCreateBean values for time and process, each
 * starting null.
 */
package com.almetec.jy.jycreative.event

import com.almetec.jy.jycreative.bean.MeetRoomBean
import com.almetec.jy.jycreative.bean.MeetingCreateBean

class SelectMeetingRoomEvent {
    var meetingRoom: MeetRoomBean? = null
    var meetingTime: MeetingCreateBean? = null
    var meetingProcess: MeetingCreateBean? = null
}
