/*
 * Makes radio buttons that sit one level inside child layouts act as one exclusive group, which
 * plain RadioGroup only does for direct children. When a layout child is added, each RadioButton
 * directly inside it gets a touch handler. On a release inside the button, the handler checks it
 * and unchecks every other button found directly or one level down. It then reports the button id
 * to the listener stored by setOnCheckedChangeListener.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MultiLineRadioGroup extends RadioGroup {

    /**
     * Kept here and never passed to super, so RadioGroup's own listener stays unset. This listener
     * is called only from the touch handler below.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * Only RadioButtons directly inside a ViewGroup child present when it is added get the
     * handler. Direct RadioButton children, deeper buttons, and buttons added to the inner layout
     * later are left as they are.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                //获取每个子View
                final View childAt = group.getChildAt(i);
                if (childAt instanceof RadioButton) {
                    final RadioButton button = (RadioButton) childAt;
                    // The button is checked only when a gesture is released inside it. Returning
                    // true consumes the events, so the button's normal click path does not run.
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getActionMasked() == MotionEvent.ACTION_UP
                                    && event.getX() >= 0 && event.getX() < v.getWidth()
                                    && event.getY() >= 0 && event.getY() < v.getHeight()) {
                                // The check happens on every qualifying release, even if the
                                // button was already checked, so the listener can fire repeatedly
                                // for the same id.
                                button.setChecked(true);
                                // This runs after setChecked(true), so the tapped button is
                                // skipped and all others are cleared.
                                checkRadioButton(button);

                                if (onCheckedChangeListener != null) {
                                    onCheckedChangeListener.onCheckedChanged(MultiLineRadioGroup.this, button.getId());
                                }
                            }
                            return true;
                        }
                    });
                }
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Searches two levels, direct children and children of child layouts, which matches how deep
     * addView wires handlers.
     */
    private void checkRadioButton(RadioButton button) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof RadioButton) {
                if (childAt != button) {
                    ((RadioButton) childAt).setChecked(false);
                }
            } else if (childAt instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) childAt;
                int childCount1 = group.getChildCount();
                for (int j = 0; j < childCount1; j++) {
                    View childAt1 = group.getChildAt(j);
                    if (childAt1 instanceof RadioButton) {
                        RadioButton button1 = (RadioButton) childAt1;
                        if (button1 != button) {
                            ((RadioButton) childAt1).setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears buttons that are direct children or one level down.
     */
    @Override
    public void clearCheck() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(false);
                continue;
            }
            if (!(child instanceof ViewGroup)) {
                continue;
            }
            ViewGroup childAt = (ViewGroup) child;
            for (int j = 0; j < childAt.getChildCount(); j++) {
                View childAt1 = childAt.getChildAt(j);
                if (childAt1 instanceof RadioButton) {
                    RadioButton button = (RadioButton) childAt1;
                    button.setChecked(false);
                }
            }
        }
    }
}
