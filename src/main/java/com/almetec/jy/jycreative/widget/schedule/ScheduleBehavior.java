/*
 * Lets a NestedScrollView inside a CoordinatorLayout follow a sibling view whose id is scheduleLL,
 * so that the scroll view always ends at that view's top edge. CoordinatorLayout calls
 * layoutDependsOn to find the sibling, then calls onDependentViewChanged each time that sibling
 * moves or resizes, and the scroll view's height is reset there.
 */
package com.almetec.jy.jycreative.widget.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.almetec.jy.jycreative.R;

public class ScheduleBehavior extends CoordinatorLayout.Behavior<NestedScrollView> {
    public ScheduleBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this (Context, AttributeSet) constructor when the behavior is named
     * in a layout XML attribute.
     */
    public ScheduleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, NestedScrollView child, View dependency) {
        //依赖于头部View
        return dependency.getId() == R.id.scheduleLL;
    }

    /*
     * 被Dependency View改变回调，当Dependency View改变是我们可以对Dependent View跟着进行相关改变
     * */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, NestedScrollView child, View dependency) {
        //根据回调的Dependency View的位置来改变NestedScrollView的高度
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        // The height is the vertical gap from the child's top to the dependency's top; for
        // example, a dependency at y=800 and a child at y=200 give a height of 600.
        layoutParams.height = (int) (dependency.getY() - child.getY());
        child.setLayoutParams(layoutParams);
        // Returning true tells CoordinatorLayout that the child's size changed.
        return true;
    }

}
