/*
 * Binds MeetingMainActivity's title bar, view pager, tab bar and bottom sheet to views found by id
 * in the source, and reset clears the same four fields. MeetingMainActivity.onCreate injects right
 * after setContentView, so these fields are set before initView runs.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class MeetingMainActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.emeeting.MeetingMainActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.titleBar = finder.castView(finder.findRequiredView(source, 2131297564, "field 'titleBar'"), 2131297564, "field 'titleBar'");
    target.viewPager = finder.castView(finder.findRequiredView(source, 2131298379, "field 'viewPager'"), 2131298379, "field 'viewPager'");
    target.tabBar = finder.castView(finder.findRequiredView(source, 2131297524, "field 'tabBar'"), 2131297524, "field 'tabBar'");
    target.bottomSheet = finder.castView(finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomSheet'"), R.id.bottomsheet, "field 'bottomSheet'");
  }

  public void reset(T target) {
    target.titleBar = null;
    target.viewPager = null;
    target.tabBar = null;
    target.bottomSheet = null;
  }
}
