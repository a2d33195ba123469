/*
 * Binds the ViewPager and the SlidingTabLayout of SuggestionContainerFragment by resource id,
 * treating both as required views and casting each to its field type. reset sets both fields back
 * to null.
 */
package com.almetec.jy.jycreative.fragment;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class SuggestionContainerFragment$$ViewInjector<T extends SuggestionContainerFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.slidingTabLayout = finder.castView(finder.findRequiredView(source, R.id.sliding_tab, "field 'slidingTabLayout'"), R.id.sliding_tab, "field 'slidingTabLayout'");
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.slidingTabLayout = null;
  }
}
