/*
 * Binds four views from an inflated layout into the package-visible fields of a
 * BboRankContainerFragment and later clears them. inject looks up each view by resource id on the
 * source and casts it to the field's type. reset sets the same four fields back to null, so the
 * fragment no longer holds references to the views.
 */
package com.almetec.jy.jycreative.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.flyco.tablayout.SegmentTabLayout;

public class BboRankContainerFragment$$ViewInjector<T extends BboRankContainerFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every bound view;
    // the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.im_home, "field 'imHome'");
    target.imHome = finder.castView(view, R.id.im_home, "field 'imHome'");
    view = finder.findRequiredView(source, R.id.segment_tab, "field 'segmentTabLayout'");
    target.segmentTabLayout = finder.castView(view, R.id.segment_tab, "field 'segmentTabLayout'");
    view = finder.findRequiredView(source, R.id.rl_report_form, "field 'rlReportForm'");
    target.rlReportForm = finder.castView(view, R.id.rl_report_form, "field 'rlReportForm'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void reset(T target) {
    target.imHome = null;
    target.segmentTabLayout = null;
    target.rlReportForm = null;
    target.viewPager = null;
  }
}
