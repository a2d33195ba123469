/*
 * Draws each day cell of a month page for the calendar-view library. The day number uses a paint
 * chosen by selected, today, current-month or other-month state. A day with a scheme string also
 * gets that string in white on an orange pill to the upper right of the cell centre. A selected
 * day gets a filled circle whose radius is set in onPreviewHook. Paints and sizes are fixed in the
 * constructor, and cell size comes from the base class fields mItemWidth and mItemHeight.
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
import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {
    /**
     * Radius of the selected-day circle. It is recomputed from the cell size in onPreviewHook and
     * read by onDrawSelected.
     */
    private int mRadius;

    /**
     * White 7dp paint for the scheme label. It is also measured to size the pill behind the label.
     */
    private Paint mTextPaint = new Paint();
    /**
     * Set once in the constructor from font metrics. onDrawText scales it by 1.5 to place the
     * label vertically.
     */
    private float mSchemeBaseLine;
    /**
     * Fills the rounded pill drawn behind the scheme label.
     */
    private Paint mPointPaint = new Paint();//下方圆点背景
    /**
     * Only its font metrics are read, to derive mSchemeBaseLine.
     */
    private Paint mSchemeBasicPaint = new Paint();

    /**
     * 8dp in pixels. It shifts the pill right of the cell centre and adds to mSchemeBaseLine.
     */
    private float mCircleRadius;
    /**
     * 3dp in pixels, added to both the x and y position of the pill.
     */
    private int mPadding;

    public CustomMonthView(Context context) {
        super(context);
        // Text size goes through dipToPx, so at density 3, 7dp becomes 21px.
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
        // Baseline is radius minus descent plus half the full font height plus 1dp. For example,
        // radius 16, descent 3, top -12, bottom 3 and 1dp = 2 give 16 - 3 + 7.5 + 2 = 22.5.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);

        setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
    }

    /**
     * Integer division runs before the multiply. A smaller cell side of 110 gives 10 * 4 = 40, and
     * 100 gives 9 * 4 = 36 rather than 36.36.
     */
    @Override
    protected void onPreviewHook() {
        //选中日期背景间距
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 4;
    }

    /**
     * 绘制日期文本，有标记时在右上方绘制标记文本及其圆角背景
     *
     * @param canvas
     * @param calendar
     * @param x
     * @param y
     * @param hasScheme 是否有标记
     * @param isSelected
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        // Selection is checked first, so a selected day uses mSelectTextPaint even when it is
        // today.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,mSelectTextPaint);
        } else {
            // The y offset places the text in the cell's row. Days outside the shown month fall
            // through to mOtherMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
        if (hasScheme) {
            //处理长度
            float px = mTextPaint.measureText(calendar.getScheme(),0,calendar.getScheme().length());
            // getTextBounds gives the tight pixel height of the label, which measureText alone
            // does not.
            Rect bounds = new Rect();
            mTextPaint.getTextBounds(calendar.getScheme(),0,calendar.getScheme().length(),bounds);
            float ph = bounds.height();
            // Width is raised to at least the height, so a one-character label such as width 8 and
            // height 10 gets px = 10 and a near-round pill.
            px = px < ph ? ph:px;
            // The label starts right of the cell centre. A cell at x 0 and 100 wide, with padding
            // 9 and radius 24, gives 50 + 9 + 24 = 83. Paint's default left alignment makes baseX
            // the label's left edge.
            float baseX = x + mItemWidth/2 + mPadding+mCircleRadius;
            // The baseline sits below the row's top y by the padding plus 1.5 times
            // mSchemeBaseLine.
            float baseY = y + mPadding+mSchemeBaseLine*1.5f;

            // The pill surrounds the label with 4dp on each side: from baseX - 4dp to baseX + px +
            // 4dp, and from baseY - ph - 4dp to baseY + 4dp.
            RectF rectF = new RectF(baseX-dipToPx(getContext(),4),baseY - ph - dipToPx(getContext(),4),baseX + px+dipToPx(getContext(),4) , baseY+dipToPx(getContext(),4));
            // A corner radius of 999 is far above the pill's half-height, so its ends are drawn
            // fully round.
            canvas.drawRoundRect(rectF,999,999,mPointPaint);
            // Drawn after the pill so the label sits on top of it.
            canvas.drawText(calendar.getScheme(), baseX, baseY , mTextPaint);
        }
    }

    /**
     * 标记已在 onDrawText 中绘制，这里不绘制
     * @param canvas
     * @param calendar
     * @param x
     * @param y
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    /**
     * 当前选中日期背景圆点画笔
     *
     * @param canvas
     * @param calendar
     * @param x
     * @param y
     * @param hasScheme 是否有标记
     * @return true 如果你不想用默认的背景，返回true就行了
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centred in the cell, with y selecting the row. The radius comes from onPreviewHook and
        // the paint is the base class mSelectedPaint.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    /**
     * dp 转 px
     *
     * @param context
     * @param dpValue
     * @return
     */
    private static int dipToPx(Context context, float dpValue) {
        // Multiplying by density and adding 0.5 before truncating rounds positive values. For
        // example, 3dp at density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
