/*
 * Draws each day cell of a CalendarView month page: a thin border, the day number (inside a filled
 * circle when selected), coloured scheme blocks, and a translucent white overlay on dates that
 * count as past. Schemes are drawn in one of two layouts chosen by the type of the day's first
 * scheme: a row of small blocks for type 1, or stacked full-width dashed boxes with spaced
 * characters for type 2. The base MonthView supplies the cell size (mItemWidth, mItemHeight) and
 * the shared paints, and calls the three onDraw hooks for each cell. onDrawSelected also stores
 * the selected cell's bottom edge and height in public fields.
 */
package com.almetec.jy.jycreative.widget.schedule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.utils.Util;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.List;

public class ScheduleMonthView extends MonthView {

    private Paint mMultiEquipmentBackGroundFillPaint = new Paint();
    private Paint mMultiEquipmentBackGroundStrokePaint = new Paint();
    private Paint mMultiEquipmentTextPaint = new Paint();
    /**
     * onDrawScheme compares scheme types against the literals 1 and 2, which match these values.
     */
    public static final int SCHEME_TYPE_MULTI_EQUIPMENT = 2;//多设备标记
    public static final int SCHEME_TYPE_SINGLE_EQUIPMENT = 1;//单设备标记
    public static final int SCHEME_TYPE_HISTORY = 3;//历史

    private Paint mSelectTextBackgroundPaint = new Paint();

    /**
     * Used by addFilterColorIfTimeIsHistory to wash out past cells.
     */
    private Paint mFilterColorPaint = new Paint();
    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Both fields stay 0 until a selected cell has been drawn, and then hold that cell's bottom y
     * and its height.
     */
    public int itemEndY = 0;
    public int itemHeight = 0;

    public ScheduleMonthView(Context context) {
        super(context);
        // Fill style makes onDrawSelected paint the whole selected cell rather than outline it.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mCurDayLunarTextPaint.setTextAlign(Paint.Align.LEFT);
        mCurMonthLunarTextPaint.setTextAlign(Paint.Align.LEFT);
        mOtherMonthLunarTextPaint.setTextAlign(Paint.Align.LEFT);
        mSelectTextBackgroundPaint.setStyle(Paint.Style.FILL);
        mSelectTextBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.jyy_light_blue));


        mRectPaint.setStyle(Paint.Style.STROKE);
        // Half a dp gives a hairline grid between cells.
        mRectPaint.setStrokeWidth(Util.dp2px(context, (float) 0.5));
        mRectPaint.setColor(ContextCompat.getColor(context, R.color.e_upload_image_bg));


        mMultiEquipmentBackGroundFillPaint.setStyle(Paint.Style.FILL);
        mMultiEquipmentBackGroundFillPaint.setColor(ContextCompat.getColor(context, R.color.scheme_multi_equipment_fill));
        mMultiEquipmentBackGroundStrokePaint.setStyle(Paint.Style.STROKE);
        // Dashes are 3 px long with 2 px gaps, starting at phase 0.
        mMultiEquipmentBackGroundStrokePaint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
        mMultiEquipmentBackGroundStrokePaint.setStrokeWidth(2);
        mMultiEquipmentBackGroundStrokePaint.setColor(ContextCompat.getColor(context, R.color.scheme_multi_equipment_stroke));
        mMultiEquipmentTextPaint.setColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
        mMultiEquipmentTextPaint.setTextAlign(Paint.Align.CENTER);
        mMultiEquipmentTextPaint.setTextSize(Util.dp2px(context, 11f));
        mFilterColorPaint.setStyle(Paint.Style.FILL);
        mFilterColorPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // An alpha of 153 out of 255 makes the white overlay about 60% opaque.
        mFilterColorPaint.setAlpha(153);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The selected background covers the full cell and is drawn before the text and the
        // overlay.
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
        itemEndY = y + mItemHeight;
        itemHeight = mItemHeight;
        // Returning true lets the base view still draw this cell's schemes on top of the selection
        // fill.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // A day with no schemes, or a null list, draws nothing here.
        if (schemes == null || schemes.size() == 0) {
            return;
        }
        int margin = Util.dp2px(getContext(), 2f);
        // One third of the cell width inside the side margins is also used as the height of every
        // block. For example, with mItemWidth 150 and a 6 px margin it is (150 - 12) / 3 = 46.
        int itemWidth = (mItemWidth - 2 * margin) / 3;//3个item的宽度
        Calendar.Scheme scheme = schemes.get(0);
        // Only the first scheme's type is checked, so it decides the layout for all of that day's
        // schemes.
        if (scheme.getType() == 1) {//单设备
            int smallItemWidth;
            // Fewer than 4 schemes get thirds of the inner width; 4 or more get quarters.
            if (schemes.size() < 4) {
                smallItemWidth = (mItemWidth - 2 * margin) / 3;
            } else {
                smallItemWidth = (mItemWidth - 2 * margin) / 4;
            }
            int left = x + margin;
            // Blocks hang upward from a bottom edge placed 50dp below the cell's top, reaching up
            // by itemWidth.
            int mCurrentItemTop = y + Util.dp2px(getContext(), 50f);
            mSchemeTextPaint.setTypeface(Typeface.DEFAULT);
            mSchemeTextPaint.setTextSize(Util.dp2px(getContext(), 11f));
            // This centres text vertically in the band from mCurrentItemTop - itemWidth to
            // mCurrentItemTop: it takes the band's midpoint and subtracts half of (bottom + top)
            // of the font metrics.
            float baseLine = (mCurrentItemTop + mCurrentItemTop - itemWidth - mSchemeTextPaint.getFontMetrics().bottom - mSchemeTextPaint.getFontMetrics().top) / 2;
            for (Calendar.Scheme it : schemes) {
                mSchemePaint.setColor(it.getShcemeColor());
                float left0 = left;
                left += smallItemWidth;
                // Each scheme gets a block in its own colour placed to the right of the previous
                // one; left advances by smallItemWidth on each pass.
                canvas.drawRect(left0, mCurrentItemTop, left, mCurrentItemTop - itemWidth, mSchemePaint);
                // The label's x is the horizontal centre of its block.
                canvas.drawText(it.getScheme(), left0 + smallItemWidth / 2f, baseLine, mSchemeTextPaint);
            }
        } else if (scheme.getType() == 2) {//多设备
            int smallItemWidth = 0;
            List<Calendar.Scheme> multiEquipments = schemes;
            // Only the first two names are checked. If either has 4 or more characters, quarters
            // are used and the loop stops; otherwise thirds are used. For example, "AB" then
            // "ABCD" first sets thirds, then switches to quarters and breaks.
            for (int i = 0, size = Math.min(2, multiEquipments.size()); i < size; i++) {
                Calendar.Scheme it = multiEquipments.get(i);
                if (it.getScheme().length() >= 4) {
                    smallItemWidth = (mItemWidth - 2 * margin) / 4;
                    break;
                } else {
                    smallItemWidth = (mItemWidth - 2 * margin) / 3;
                }
            }
            int left = x + margin;
            int right = x + mItemWidth - margin;
            int mCurrentItemTop = y + Util.dp2px(getContext(), 50f);
            int top = mCurrentItemTop - itemWidth;
            // The first two schemes each get a full-width row; every later scheme draws "..." at
            // the position left after the second row.
            for (int i = 0; i < multiEquipments.size(); i++) {
                if (i < 2) {//多设备显示数量
                    Calendar.Scheme it = multiEquipments.get(i);
                    canvas.drawRect(left, top, right, mCurrentItemTop, mMultiEquipmentBackGroundFillPaint);
                    canvas.drawRect(left, top, right, mCurrentItemTop, mMultiEquipmentBackGroundStrokePaint);
                    float baseLine = getBaseLine(mMultiEquipmentTextPaint, top + itemWidth / 2);
                    float cursor = left + smallItemWidth / 2f;
                    // Characters are drawn one at a time, each smallItemWidth apart, so 3 or 4 fit
                    // across the box.
                    for (int j = 0; j < it.getScheme().length(); j++) {
                        canvas.drawText(String.valueOf(it.getScheme().charAt(j)), cursor, baseLine, mMultiEquipmentTextPaint);
                        cursor += smallItemWidth;
                    }
                    // The next row starts one margin below the bottom of the previous one and is
                    // itemWidth tall.
                    top = mCurrentItemTop + margin;
                    mCurrentItemTop = top + itemWidth;
                } else {
                    // Here the baseline is centred at top + smallItemWidth / 2, not at half of
                    // itemWidth.
                    float baseLine = getBaseLine(mMultiEquipmentTextPaint, top + smallItemWidth / 2);
                    canvas.drawText("...", left + Util.dp2px(getContext(), 8f), baseLine, mMultiEquipmentTextPaint);
                }
            }
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        //绘制边框
        canvas.drawRect(x, y, mItemWidth + x, mItemHeight + y, mRectPaint);

        // The day number's anchor sits 12dp right of and 20dp below the cell's top-left corner.
        int cx = x + Util.dp2px(getContext(), 12f);
        int cy = y + Util.dp2px(getContext(), 20f);
        float selectRadius = Util.dp2px(getContext(), 10f);
        if (isSelected) {
            // A date whose timestamp is earlier than 24 hours after the current time is treated as
            // history and gets a grey circle instead of blue.
            if (calendar.getTimeInMillis() < (System.currentTimeMillis() + 24 * 3600 * 1000)) {//如果选中了，历史时间选中
                mSelectTextBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_color23));
            } else {
                mSelectTextBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.jyy_light_blue));
            }
            // The circle's centre is raised by half the font height of mSelectedPaint plus 2dp
            // from the text baseline cy, so it sits around the digits rather than below them.
            canvas.drawCircle(cx, cy - (mSelectedPaint.getFontMetrics().bottom - mSelectedPaint.getFontMetrics().top) / 2 - Util.dp2px(getContext(), 2f), selectRadius, mSelectTextBackgroundPaint);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, mSelectTextPaint);
        } else {
            // Unselected numbers use the today paint first, then the current-month paint, and the
            // other-month paint otherwise.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
        // The overlay is drawn after the border and number, so it dims both.
        addFilterColorIfTimeIsHistory(canvas, calendar, x, y);//呈现历史
    }


    private void addFilterColorIfTimeIsHistory(Canvas canvas, Calendar calendar, int x, int y) {
        // The same threshold as the selection colour check, so a greyed circle and the white wash
        // always appear together.
        if (calendar.getTimeInMillis() < (System.currentTimeMillis() + 24 * 3600 * 1000))
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mFilterColorPaint);
    }

    private int getBaseLine(Paint paint, int cursor) {
        // cursor is the wanted vertical centre, and fontMetrics top is negative. With top = -30
        // and bottom = 8, the baseline is cursor - (-22 / 2) = cursor + 11.
        return cursor - (paint.getFontMetricsInt().bottom + paint.getFontMetricsInt().top) / 2;//算出文字baseline
    }
}
