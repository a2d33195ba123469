/*
 * Binds the fragment's tab strip and pager fields to the views with ids sliding_tab and view_pager
 * found in the source, and clears both on reset. findRequiredView fails with the quoted field name
 * when a view is absent.
 */
package com.almetec.jy.jycreative.fragment.emeeting;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MeetingContainerFragment$$ViewInjector<T extends MeetingContainerFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sliding_tab, "field 'slidingTabLayout'");
        target.slidingTabLayout = finder.castView(view, R.id.sliding_tab, "field 'slidingTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    /**
     * Drops both view references so the fragment keeps no views after they are released.
     */
    @Override public void reset(T target) {
        target.slidingTabLayout = null;
        target.viewPager = null;
    }
}
