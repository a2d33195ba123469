/*
 * Binds the guide screen's two text views, tv_into and tv_course, to the GuideActivity fields
 * through ButterKnife's Finder, which fails with the quoted field name if either view is missing
 * or mistyped; reset sets both fields back to null.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;

public class GuideActivity$$ViewInjector<T extends GuideActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_into, "field 'tvIntoApp'");
        target.tvIntoApp = (TextView) finder.castView(view, R.id.tv_into, "field 'tvIntoApp'");
        view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCheckCourse'");
        target.tvCheckCourse = (TextView) finder.castView(view, R.id.tv_course, "field 'tvCheckCourse'");
    }

    @Override
    public void reset(T target) {
        target.tvIntoApp = null;
        target.tvCheckCourse = null;
    }
}
