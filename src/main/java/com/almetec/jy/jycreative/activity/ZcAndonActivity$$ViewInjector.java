/*
 * Binds ZcAndonActivity's title bar, view pager and sliding tab layout to the views with ids
 * title_bar, view_pager and sliding_tab, and nulls all three on reset.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class ZcAndonActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.ZcAndonActivity> implements ButterKnife.Injector<T> {

  /**
   * Every view is required and is cast to the field's type, so a missing id or a view of the wrong
   * type fails at injection time.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.sliding_tab, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.sliding_tab, "field 'slidingTabLayout'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.viewPager = null;
    target.slidingTabLayout = null;
  }
}
