/*
 * Draws the single row of a week page for the calendar-view library. It follows the month view,
 * but with no y offset, since every cell shares one row. The day number's paint depends on
 * selected, today or month state. A scheme string is drawn as white text on an orange pill to the
 * upper right of the cell centre. The selected day gets a circle sized in onPreviewHook. Fixed
 * paints and dp sizes are built once in the constructor.
 */
package com.almetec.jy.jycreative.widget.equipment_maintain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 周视图
 */
public class CustomWeekView extends WeekView {

    /**
     * Selected-circle radius, set by onPreviewHook and read by onDrawSelected.
     */
    private int mRadius;

    /**
     * White 7dp label paint, measured to size the pill.
     */
    private Paint mTextPaint = new Paint();
    /**
     * Derived from font metrics, then scaled by 1.5 for the label baseline.
     */
    private float mSchemeBaseLine;
    private Paint mPointPaint = new Paint();//下方圆点背景
    /**
     * Read only for the font metrics behind mSchemeBaseLine.
     */
    private Paint mSchemeBasicPaint = new Paint();

    private float mCircleRadius;
    /**
     * 3dp in pixels, added to the pill's x and y.
     */
    private int mPadding;


    public CustomWeekView(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 7));
        mTextPaint.setColor(ContextCompat.getColor(getContext(),R.color.white));
        mTextPaint.setAntiAlias(true);
        //标记圆点
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(Color.WHITE);
        //圆点背景
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(ContextCompat.getColor(getContext(),R.color.orange));
        mCircleRadius = dipToPx(getContext(), 8);
        mPadding = dipToPx(getContext(),3);


        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // For example, radius 16, descent 3, top -12, bottom 3 and 1dp = 2 give 16 - 3 + 7.5 + 2 =
        // 22.5.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);

        setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
    }

    /**
     * Integer math: a smaller side of 100 gives 100 / 11 = 9, then 9 * 4 = 36.
     */
    @Override
    protected void onPreviewHook() {
        //选中日期背景间距
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 4;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The vertical centre is half the item height with no offset, because the week view has
        // one row.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;

        // A selected day always uses mSelectTextPaint, ahead of the today and month checks.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine,mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        if (hasScheme){
            //处理长度
            float px = mTextPaint.measureText(calendar.getScheme(),0,calendar.getScheme().length());
            Rect bounds = new Rect();
            // The tight bounds height is used both for the pill height and as the minimum width.
            mTextPaint.getTextBounds(calendar.getScheme(),0,calendar.getScheme().length(),bounds);
            float ph = bounds.height();
            // For example, width 8 and height 10 give px = 10, so short labels still get a round
            // pill.
            px = px < ph ? ph :px;

            float baseX = x + mItemWidth/2 + mPadding+mCircleRadius;
            // Measured from the view's top, since there is no row offset.
            float baseY = mPadding+mSchemeBaseLine*1.5f;

            // The pill extends 4dp past the label on every side. Its right edge uses px, which may
            // be the height.
            RectF rectF = new RectF(baseX-dipToPx(getContext(),4),baseY - ph - dipToPx(getContext(),4),baseX + px+dipToPx(getContext(),4) , baseY+dipToPx(getContext(),4));
            // A corner radius of 999 exceeds half the pill height, so the ends are fully round.
            canvas.drawRoundRect(rectF,999,999,mPointPaint);

            canvas.drawText(calendar.getScheme(), baseX, baseY , mTextPaint);
        }
    }

    /**
     * 标记已在 onDrawText 中绘制，这里不绘制
     * @param canvas
     * @param calendar
     * @param x
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    /**
     * dp 转 px
     *
     * @param context
     * @param dpValue
     * @return
     */
    private static int dipToPx(Context context, float dpValue) {
        // Rounds positive values: 3dp at density 2.75 gives 8.25 + 0.5 = 8.75, which truncates to
        // 8.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
