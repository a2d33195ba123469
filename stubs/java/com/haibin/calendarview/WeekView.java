// Stand-in for the CalendarView library (com.haibin.calendarview, not served by the registry):
// only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A one-row week cell view, with the same three hooks as MonthView but without a row offset. The
 * library shows it only when a CalendarLayout folds the month to one week; this app has no
 * CalendarLayout and this stand-in's CalendarView shows months only, so week views are declared
 * for the app's subclass but never shown.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
