// Stand-in for the CalendarView library (com.haibin.calendarview, not served by the registry):
// only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A row of weekday names over a pager of months (1971 to 2055), one MonthView per page; the page
 * view is tagged with its position. The month view class is named in the layout by the
 * attribute month_view, written without a namespace (this stand-in declares no attributes), e.g.
 * {@code <com.haibin.calendarview.CalendarView month_view="com.example.MyMonthView" .../>}.
 * <p>
 * Today is selected at first. Tapping a day selects it (isClick true); turning to another month
 * selects today in the current month and the 1st otherwise (isClick false) and reports the month.
 * Days take over the marks that setSchemeDate gives for their yyyyMMdd key.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls this method; the library calls it when a tapped day lies outside
         * the allowed year range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Fixed in this stub; the library reads the range from the min_year and max_year attributes,
     * which default to these years.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final int ROWS = 6;

    private final String monthViewClassName;
    private ViewPager mMonthPager;
    private int mItemHeight;
    private final Calendar mCurrentDate = new Calendar();
    private Calendar mSelectedCalendar;
    private Map<String, Calendar> mSchemeDatesMap;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    /** A page change made by scrollToCalendar or a tap on another month's day keeps the selection. */
    private boolean mKeepSelection;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthViewClassName = attrs.getAttributeValue(null, "month_view");
        init();
    }

    private void init() {
        Context context = getContext();
        // Fixed at 56 dp here; the library takes the cell height from the calendar_height
        // attribute, which has that default.
        mItemHeight = dp(56);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurrentDate.setYear(today.get(java.util.Calendar.YEAR));
        mCurrentDate.setMonth(today.get(java.util.Calendar.MONTH) + 1);
        mCurrentDate.setDay(today.get(java.util.Calendar.DAY_OF_MONTH));
        mCurrentDate.setCurrentDay(true);
        mCurrentDate.setCurrentMonth(true);
        mSelectedCalendar = day(mCurrentDate.getYear(), mCurrentDate.getMonth(), mCurrentDate.getDay());

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(weekdays[i]);
            weekBar.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        content.addView(weekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        mMonthPager = new ViewPager(context);
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.setCurrentItem(position(mCurrentDate.getYear(), mCurrentDate.getMonth()), false);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthShown(position);
            }
        });
        content.addView(mMonthPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROWS * mItemHeight));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int position(int year, int month) {
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    /** A day with the flags and marks it has in the month page of year/month. */
    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(dayOfMonth);
        calendar.setCurrentMonth(true);
        calendar.setCurrentDay(calendar.equals(mCurrentDate));
        calendar.mergeScheme(mSchemeDatesMap == null ? null : mSchemeDatesMap.get(calendar.toString()));
        return calendar;
    }

    /** The six weeks, from Sunday, that show the given month. */
    private List<Calendar> buildMonth(int year, int month) {
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < ROWS * 7; i++) {
            Calendar calendar = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
            items.add(calendar);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    private MonthView newMonthView() {
        // A missing attribute throws here, whereas the library falls back to its own default month
        // view.
        if (monthViewClassName == null) {
            throw new IllegalStateException("CalendarView needs the attribute month_view (without a namespace)");
        }
        try {
            Class<?> type = Class.forName(monthViewClassName, true, getContext().getClassLoader());
            return (MonthView) type.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create month view " + monthViewClassName, e);
        }
    }

    private void onMonthShown(int position) {
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        if (!mKeepSelection) {
            boolean isCurrentMonth = year == mCurrentDate.getYear() && month == mCurrentDate.getMonth();
            mSelectedCalendar = day(year, month, isCurrentMonth ? mCurrentDate.getDay() : 1);
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, false);
            }
        }
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        invalidateMonths();
    }

    /** A tap on a day of a month page. */
    void onCellClick(Calendar calendar) {
        mSelectedCalendar = calendar;
        if (!calendar.isCurrentMonth()) {
            mKeepSelection = true;
            mMonthPager.setCurrentItem(position(calendar.getYear(), calendar.getMonth()), true);
            mKeepSelection = false;
        }
        invalidateMonths();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private void invalidateMonths() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            View child = mMonthPager.getChildAt(i);
            child.requestLayout();
            child.invalidate();
        }
    }

    public int getCurYear() {
        return mCurrentDate.getYear();
    }

    public int getCurMonth() {
        return mCurrentDate.getMonth();
    }

    public int getCurDay() {
        return mCurrentDate.getDay();
    }

    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    public ViewPager getMonthViewPager() {
        return mMonthPager;
    }

    public int getCalendarItemHeight() {
        return mItemHeight;
    }

    public void setCalendarItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
        mMonthPager.getLayoutParams().height = ROWS * itemHeight;
        mMonthPager.requestLayout();
        invalidateMonths();
    }

    /**
     * Tells the listener about the selected day at once, as the library does, and then about each
     * selection.
     */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(mSelectedCalendar, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Selects the given day and turns to its month; the select listener is told only if asked. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        mSelectedCalendar = day(year, month, day);
        mKeepSelection = true;
        mMonthPager.setCurrentItem(position(year, month), smoothScroll);
        mKeepSelection = false;
        invalidateMonths();
        if (invokeListener && mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, false);
        }
    }

    /** The marks of the days, keyed by each day's yyyyMMdd (Calendar.toString()). */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        mSchemeDatesMap = mSchemeDates;
        mSelectedCalendar.mergeScheme(mSchemeDates == null ? null : mSchemeDates.get(mSelectedCalendar.toString()));
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            View child = mMonthPager.getChildAt(i);
            if (child instanceof MonthView && ((MonthView) child).mItems != null) {
                for (Calendar calendar : ((MonthView) child).mItems) {
                    calendar.mergeScheme(mSchemeDates == null ? null : mSchemeDates.get(calendar.toString()));
                }
            }
        }
        invalidateMonths();
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return position(MAX_YEAR, 12) + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view = newMonthView();
            view.mCalendarView = CalendarView.this;
            view.mItems = buildMonth(MIN_YEAR + position / 12, position % 12 + 1);
            view.setTag(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
