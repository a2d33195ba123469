// Stand-in for the EasyRecyclerView library (com.jude:easyrecyclerview, not served by the registry):
// only the members this app calls.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A divider of the given colour and height after each data item (below it in a vertical list, to
 * its right in a horizontal one), inset by the left and right paddings. Headers and footers of a
 * RecyclerArrayAdapter get none; the last item gets one only if setDrawLastItem(true).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final ColorDrawable mColorDrawable;
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private boolean mDrawLastItem = true;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        this.mColorDrawable = new ColorDrawable(color);
        this.mHeight = height;
        this.mPaddingLeft = paddingLeft;
        this.mPaddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean mDrawLastItem) {
        this.mDrawLastItem = mDrawLastItem;
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return false;
        }
        int dataStart = 0;
        int dataCount = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            dataStart = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            dataCount = ((RecyclerArrayAdapter) adapter).getCount();
        }
        int dataPosition = position - dataStart;
        if (dataPosition < 0 || dataPosition >= dataCount) {
            return false;
        }
        return mDrawLastItem || dataPosition < dataCount - 1;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) {
            return;
        }
        if (isVertical(parent)) {
            outRect.bottom = mHeight;
        } else {
            outRect.right = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                int top = child.getBottom() + params.bottomMargin;
                mColorDrawable.setBounds(child.getLeft() + mPaddingLeft, top,
                        child.getRight() - mPaddingRight, top + mHeight);
            } else {
                int left = child.getRight() + params.rightMargin;
                mColorDrawable.setBounds(left, child.getTop() + mPaddingLeft,
                        left + mHeight, child.getBottom() - mPaddingRight);
            }
            mColorDrawable.draw(c);
        }
    }
}
