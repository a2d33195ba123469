/*
 * Carries a start and end timestamp pair, either of which may be null.
 */
package com.almetec.jy.jycreative.event

class TimeRangeEvent(var startDate: Long?, var endDate: Long?) {
}
