/*
 * Binds the viewPager and commonTabLayout fields of an AndonMainActivity target to views looked up
 * by id in source, failing with the quoted field name when a required view is missing.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.CustomViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class AndonMainActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.andon.AndonMainActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.viewPager = (CustomViewPager) finder.castView((View) finder.findRequiredView(source, 2131298379, "field 'viewPager'"), 2131298379, "field 'viewPager'");
    target.commonTabLayout = (CommonTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.common_tab_layout, "field 'commonTabLayout'"), R.id.common_tab_layout, "field 'commonTabLayout'");
    }

    /**
     * Nulls both fields so the target no longer holds those views.
     */
    @Override public void reset(T target) {
    target.viewPager = null;
    target.commonTabLayout = null;
    }
}
