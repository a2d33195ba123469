// Stand-in for the CalendarView library (com.haibin.calendarview, not served by the registry):
// only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * A grid of days, seven to a row. Subclasses draw each cell; a tap on a cell selects its day in
 * the CalendarView.
 */
public abstract class BaseView extends View {
    /** Day text of the shown month. */
    protected Paint mCurMonthTextPaint = new Paint();
    /** Day text of the days of the neighbouring months. */
    protected Paint mOtherMonthTextPaint = new Paint();
    /** Lunar texts; kept for subclasses to style. */
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    /** Mark background and mark text. */
    protected Paint mSchemePaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    /** Background and text of the selected day. */
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    /** Text of today. */
    protected Paint mCurDayTextPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day text within a cell, from the cell top. */
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    List<Calendar> mItems;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        float smallSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics());
        text(mCurMonthTextPaint, 0xFF111111, textSize);
        text(mOtherMonthTextPaint, 0xFFE1E1E1, textSize);
        text(mCurDayTextPaint, Color.RED, textSize);
        text(mSelectTextPaint, 0xFF111111, textSize);
        text(mCurMonthLunarTextPaint, 0xFFE1E1E1, smallSize);
        text(mOtherMonthLunarTextPaint, 0xFFE1E1E1, smallSize);
        text(mCurDayLunarTextPaint, Color.RED, smallSize);
        text(mSchemeTextPaint, Color.WHITE, smallSize);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFFFFFF);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x50CFCFCF);
    }

    private static void text(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    /** Called before each drawing, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** Works out the cell sizes and the text baseline for this drawing. */
    void prepareCells() {
        mItemHeight = mCalendarView.getCalendarItemHeight();
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    boolean isSelected(Calendar calendar) {
        return calendar.equals(mCalendarView.getSelectedCalendar());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCalendarView == null || mItems == null || mItemWidth <= 0 || mItemHeight <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
            int row = (int) (event.getY() / mItemHeight);
            int index = row * 7 + col;
            if (col >= 0 && col < 7 && index >= 0 && index < mItems.size()) {
                mCalendarView.onCellClick(mItems.get(index));
            }
        }
        return true;
    }
}
