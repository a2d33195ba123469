// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served by the
// registry): only the members this app calls.
package com.beloo.widget.chipslayoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the chips: half of each spacing on each side of every item. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.mHorizontalSpacing = horizontalSpacing;
        this.mVerticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mHorizontalSpacing / 2;
        outRect.right = mHorizontalSpacing / 2;
        outRect.top = mVerticalSpacing / 2;
        outRect.bottom = mVerticalSpacing / 2;
    }
}
