/*
 * Binds the view fields of a HealthActivity from a ButterKnife Finder source and clears them
 * again. inject looks up each view by its id, casts it to the field's type and stores it on the
 * target, and reset nulls the same five fields.
 */
package com.almetec.jy.jycreative.activity.health;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.almetec.jy.jycreative.widget.TabBar;
import com.almetec.jy.jycreative.widget.TitleBar;

public class HealthActivity$$ViewInjector<T extends HealthActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.ll_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, 2131298379, "field 'pager'");
    target.pager = finder.castView(view, 2131298379, "field 'pager'");
    view = finder.findRequiredView(source, 2131297524, "field 'tabBar'");
    target.tabBar = finder.castView(view, 2131297524, "field 'tabBar'");
    view = finder.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    // No castView here: the field is a plain View, so the found view is stored as it is.
    target.mGrayLayout = view;
  }

  /**
   * Clears every field that inject set, so the target holds no views afterwards.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.rlRoot = null;
    target.pager = null;
    target.tabBar = null;
    target.mGrayLayout = null;
  }
}
