/*
 * Binds the title bar of a BadPointActivity: inject looks up the required view with id 2131297564
 * in the source and casts it into the target's titleBar field, and reset sets that field back to
 * null.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.widget.TitleBar;

public class BadPointActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.BadPointActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, 2131297564, "field 'titleBar'");
    }

    @Override public void reset(T target) {
        target.titleBar = null;
    }
}
