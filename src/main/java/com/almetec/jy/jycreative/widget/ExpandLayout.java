package com.almetec.jy.jycreative.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout that opens and closes its content with a height animation. Closed, it takes
 * no height; open, it takes the full height of its content (viewHeight).
 */
public class ExpandLayout extends LinearLayout {

    public interface OnToggleExpandListener {
        void onToggleExpand(boolean isExpand);
    }

    private boolean isExpand = true;
    /**
     * Height of the content when open. It is measured again on every layout pass.
     */
    private int viewHeight;
    private long animationDuration = 300;
    /**
     * How far open the layout is, from 0 (closed) to 1 (open).
     */
    private float openFraction = 1f;
    private ValueAnimator animator;
    private OnToggleExpandListener onToggleExpandListener;

    public ExpandLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Sets the state at once, without animation, e.g. when a list row is bound.
     *
     * @param animationDuration the length of later expand and collapse animations, in ms
     */
    public void initExpand(boolean isExpand, long animationDuration) {
        this.isExpand = isExpand;
        this.animationDuration = animationDuration;
        if (animator != null) {
            animator.cancel();
        }
        openFraction = isExpand ? 1f : 0f;
        requestLayout();
    }

    public void expand() {
        isExpand = true;
        animateTo(1f);
    }

    public void collapse() {
        isExpand = false;
        animateTo(0f);
    }

    /**
     * Opens a closed layout and closes an open one, then tells the listener the new state.
     */
    public void toggleExpand() {
        if (isExpand) {
            collapse();
        } else {
            expand();
        }
        if (onToggleExpandListener != null) {
            onToggleExpandListener.onToggleExpand(isExpand);
        }
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setOnToggleExpandListener(OnToggleExpandListener onToggleExpandListener) {
        this.onToggleExpandListener = onToggleExpandListener;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(openFraction, target);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                openFraction = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured at its natural height, and the layout shows the open part of it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        viewHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), (int) (viewHeight * openFraction));
    }
}
