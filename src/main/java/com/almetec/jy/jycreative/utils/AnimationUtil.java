package com.almetec.jy.jycreative.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fade animations for the grey cover shown behind popups.
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * Fades a view in, starting after startOffset milliseconds.
     */
    public static Animation createInAnimation(Context context, int startOffset) {
        Animation in = new AlphaAnimation(0f, 1f);
        in.setDuration(DURATION);
        in.setStartOffset(startOffset);
        return in;
    }

    /**
     * Fades a view out, starting after startOffset milliseconds.
     */
    public static Animation createOutAnimation(Context context, int startOffset) {
        Animation out = new AlphaAnimation(1f, 0f);
        out.setDuration(DURATION);
        out.setStartOffset(startOffset);
        return out;
    }
}
