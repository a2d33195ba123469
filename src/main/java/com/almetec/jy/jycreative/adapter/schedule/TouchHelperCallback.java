/*
 * Lets a RecyclerView reorder schedule chips by dragging in any of four directions, with swiping
 * turned off. Each drag step passes the current source and target adapter positions to the
 * adapter's move method.
 */
package com.almetec.jy.jycreative.adapter.schedule;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class TouchHelperCallback extends ItemTouchHelper.Callback{
    private ScheduleChipsAdapter adapter;
    public TouchHelperCallback(ScheduleChipsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT| ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlag = 0;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Positions are read at each callback because earlier steps of the same drag have already
        // shifted items. Returning true tells ItemTouchHelper that the move was applied.
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        adapter.move(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
