/*
 * Binds the language screen's TitleBar and EasyRecyclerView to the LanguageActivity fields through
 * ButterKnife's Finder, which fails with the quoted field name if either view is missing or of the
 * wrong type; reset sets both fields back to null, leaving the activity without its view
 * references.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class LanguageActivity$$ViewInjector<T extends LanguageActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'recyclerView'");
        target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.easy_recycler_view, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.titleBar = null;
        target.recyclerView = null;
    }
}
