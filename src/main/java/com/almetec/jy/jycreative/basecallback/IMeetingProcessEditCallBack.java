/*
 * Row callbacks for edited process name text, edited minute text and deletion, each by position.
 */
package com.almetec.jy.jycreative.basecallback;

public interface IMeetingProcessEditCallBack {
    void onMeetProcessNameChanged(int position, String value);

    void onMeetMinuteChanged(int position, String value);

    void onDelete(int position);
}
