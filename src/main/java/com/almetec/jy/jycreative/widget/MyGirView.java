package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A picture grid that shows all its rows (it never scrolls itself, so it can sit in a list row or a
 * scroll view). A tap on the empty part of the grid, where there is no cell, goes to the
 * OnTouchInvalidPositionListener, so the row around the grid can react to it.
 */
public class MyGirView extends GridView {

    public interface OnTouchInvalidPositionListener {
        /**
         * Called when a tap ends outside every cell.
         *
         * @param motionEvent the masked action of the touch event (MotionEvent.ACTION_UP)
         * @return true when the touch was handled
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    private boolean touchStartedOnCell;

    public MyGirView(Context context) {
        super(context);
    }

    public MyGirView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGirView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.onTouchInvalidPositionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid measure every row and take its full height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onTouchInvalidPositionListener == null || !isEnabled()) {
            return super.onTouchEvent(ev);
        }
        int motionPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchStartedOnCell = motionPosition != INVALID_POSITION;
        }
        if (touchStartedOnCell) {
            return super.onTouchEvent(ev);
        }
        // The touch is kept from its start, so that the end of the tap arrives here; only the end
        // is reported, so one tap gives one call.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && motionPosition == INVALID_POSITION) {
            return onTouchInvalidPositionListener.onTouchInvalidPosition(ev.getActionMasked());
        }
        return true;
    }
}
