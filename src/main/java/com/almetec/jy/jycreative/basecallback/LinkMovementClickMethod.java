/*
 * Movement method that fires a ClickableSpan only when the finger lifts over a span within 500 ms
 * of pressing on one, so a long press does not click. On press it selects the span's text and
 * records the time, and on release it checks the elapsed time. Touches off any span clear the
 * selection and go on to LinkMovementMethod.
 */
package com.almetec.jy.jycreative.basecallback;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView 中 ClickableSpan 的点击处理：按下后在 CLICK_DELAY 内抬起才触发点击
 *
 */

public class LinkMovementClickMethod extends LinkMovementMethod {


    /**
     * Time of the last press on a span; an instance shared through getInstance shares it across
     * every TextView using it.
     */
    private long lastClickTime;
    private final static long CLICK_DELAY = 500;
    private static LinkMovementClickMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: remove padding, then add scroll; a
            // touch at x 120 with left padding 20 and no scroll lands at layout x 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Pressed at 1000 ms and released at 1300 ms gives 300, under 500, so it
                    // clicks; released at 1600 ms, nothing fires.
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        links[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                // Consumed on both press and release over a span, so the parent method never
                // handles those events, even when a slow release skips the click.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static LinkMovementClickMethod getInstance() {
        // Created lazily on the first call, then the same object is returned every time after.
        if (sInstance == null)
            sInstance = new LinkMovementClickMethod();

        return sInstance;
    }
}
