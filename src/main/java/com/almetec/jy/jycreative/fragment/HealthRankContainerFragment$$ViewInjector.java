/*
 * Wires four views from the inflated layout into HealthRankContainerFragment's fields when
 * ButterKnife injects it: the home icon, the segment tab bar, the report-form row and the custom
 * view pager. Each lookup is required, so a missing id or wrong view type stops injection with an
 * error naming the field.
 */
package com.almetec.jy.jycreative.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.flyco.tablayout.SegmentTabLayout;

public class HealthRankContainerFragment$$ViewInjector<T extends HealthRankContainerFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.im_home, "field 'imHome'");
        target.imHome = (ImageView) finder.castView(view, R.id.im_home, "field 'imHome'");
        view = finder.findRequiredView(source, R.id.segment_tab, "field 'segmentTabLayout'");
        target.segmentTabLayout = (SegmentTabLayout) finder.castView(view, R.id.segment_tab, "field 'segmentTabLayout'");
        view = finder.findRequiredView(source, R.id.rl_report_form, "field 'rlReportForm'");
        target.rlReportForm = (RelativeLayout) finder.castView(view, R.id.rl_report_form, "field 'rlReportForm'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (CustomViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void reset(T target) {
        // Reset nulls all four fields, so the fragment must not use them again until a new inject
        // call rebinds them.
        target.imHome = null;
        target.segmentTabLayout = null;
        target.rlReportForm = null;
        target.viewPager = null;
    }
}
