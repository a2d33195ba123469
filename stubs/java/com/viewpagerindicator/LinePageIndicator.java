// Stand-in for ViewPagerIndicator's LinePageIndicator (com.viewpagerindicator; the served apklib is built on
// the support library): only the members this app calls. One short line per page of the ViewPager, centred,
// the current page's line in the selected colour.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class LinePageIndicator extends View {

    private final Paint mPaintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineWidth;
    private final float mGapWidth;
    private ViewPager mViewPager;
    private int mCurrentPage;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    /**
     * Colours, line width, gap width and stroke width are fixed here and the indicator's own
     * attributes in attrs are not read, unlike the library, which takes them from the XML
     * attributes and theme style.
     */
    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLineWidth = 12 * density;
        mGapWidth = 4 * density;
        mPaintUnselected.setStrokeWidth(density);
        mPaintUnselected.setColor(0xFFBBBBBB);
        mPaintSelected.setStrokeWidth(density);
        mPaintSelected.setColor(0xFF33B5E5);
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        mViewPager = view;
        // A pager without an adapter gives a NullPointerException here, whereas the library checks
        // first and throws an IllegalStateException.
        mViewPager.getAdapter().registerDataSetObserver(mDataSetObserver);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                invalidate();
            }
        });
        mCurrentPage = mViewPager.getCurrentItem();
        invalidate();
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * mLineWidth + Math.max(0, count - 1) * mGapWidth);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + mPaintSelected.getStrokeWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (mCurrentPage >= count) {
            mCurrentPage = count - 1;
        }
        float step = mLineWidth + mGapWidth;
        float indicatorWidth = count * step - mGapWidth;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - indicatorWidth) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float start = left + i * step;
            canvas.drawLine(start, y, start + mLineWidth, y, i == mCurrentPage ? mPaintSelected : mPaintUnselected);
        }
    }
}
