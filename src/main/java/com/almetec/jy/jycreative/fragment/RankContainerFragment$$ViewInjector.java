/*
 * Binds the three views of RankContainerFragment from the inflated layout by resource id. inject
 * looks up each id as a required view and casts it to the field's declared type, so a missing or
 * mistyped view fails at bind time instead of later.
 */
package com.almetec.jy.jycreative.fragment;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class RankContainerFragment$$ViewInjector<T extends RankContainerFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.imHome = finder.castView(finder.findRequiredView(source, R.id.im_home, "field 'imHome'"), R.id.im_home, "field 'imHome'");
    target.tvWeekRight = finder.castView(finder.findRequiredView(source, R.id.tv_week_right, "field 'tvWeekRight'"), R.id.tv_week_right, "field 'tvWeekRight'");
    target.segmentTabLayout = finder.castView(finder.findRequiredView(source, R.id.segment_tab, "field 'segmentTabLayout'"), R.id.segment_tab, "field 'segmentTabLayout'");
  }

  /**
   * Sets every bound field back to null so the fragment keeps no view references after unbinding.
   */
  @Override public void reset(T target) {
    target.imHome = null;
    target.tvWeekRight = null;
    target.segmentTabLayout = null;
  }
}
