// Stand-in for YCExpandLib (com.ycbjie.expandlib, not served by the registry): only the members
// this app calls.
package com.ycbjie.expandlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout that shows its content at full height when expanded and takes no height when
 * collapsed; expand and collapse animate between the two over the duration given to initExpand.
 */
public class ExpandLayout extends LinearLayout {
    private long animationDuration = 300;
    /** From 0 (collapsed) to 1 (expanded). */
    private float openFraction = 1f;
    private ValueAnimator animator;

    public ExpandLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets the state at once, without animation, and the duration of later animations in ms. */
    public void initExpand(boolean isExpand, long animationDuration) {
        this.animationDuration = animationDuration;
        if (animator != null) {
            animator.cancel();
        }
        openFraction = isExpand ? 1f : 0f;
        requestLayout();
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(openFraction, target);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(animation -> {
            openFraction = (float) animation.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured at its own height; the layout shows the open part of it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * openFraction));
    }
}
