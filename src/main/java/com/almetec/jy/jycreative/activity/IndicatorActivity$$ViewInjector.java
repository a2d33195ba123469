/*
 * Binds the walkthrough's ViewPager and skip text view to the IndicatorActivity fields through
 * ButterKnife's Finder, which fails with the quoted field name if either view is missing or
 * mistyped; reset sets both fields back to null.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.almetec.jy.jycreative.R;

public class IndicatorActivity$$ViewInjector<T extends IndicatorActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip'");
        target.tvSkip = (TextView) finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    }

    @Override
    public void reset(T target) {
        target.viewPager = null;
        target.tvSkip = null;
    }
}
