/*
 * Turns horizontal flings anywhere in the activity into page turns. onCreate builds a gesture
 * detector, and dispatchTouchEvent feeds it every touch event before normal dispatch. Its fling
 * callback calls the subclass's next for a leftward fling or pre for a rightward one, passing the
 * window's decor view.
 */
package com.almetec.jy.jycreative.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可左右滑动翻页的页面：向左滑到下一页(next)，向右滑到上一页(pre)
 */
public abstract class BaseSlideActivity extends BaseActivity {
    /**
     * 水平滑动超过这个距离(像素)才算翻页
     */
    private static final int MIN_SLIDE_DISTANCE = 120;

    /**
     * Created in onCreate and null before that, which is why dispatchTouchEvent checks it.
     */
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without both events there is no start and end point to measure, so the fling is
                // not a page turn.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Example: dx = -150 with dy = 40 passes both checks and calls next. dx = 100 is
                // under 120, and dx = 150 with dy = 200 is mostly vertical, so both are rejected.
                if (Math.abs(dx) < MIN_SLIDE_DISTANCE || Math.abs(dx) < Math.abs(dy)) {
                    return false;
                }
                View view = getWindow().getDecorView();
                if (dx < 0) {
                    next(view);
                } else {
                    pre(view);
                }
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // Fed before super, and its result is ignored, so child views still get every touch as
            // usual while swipes are seen anyway.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 下一页
     */
    public abstract void next(View view);

    /**
     * 上一页
     */
    public abstract void pre(View view);
}
