/*
 * Start and end time click callbacks that pass the TextView and the row position to the
 * implementer.
 */
package com.almetec.jy.jycreative.basecallback;

import android.widget.TextView;

public interface IMeetingTimePeriodCallBack {
    void onStartTimeClick(TextView start, int position);

    void onEndTimeClick(TextView end, int position);

}
