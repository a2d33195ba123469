/*
 * Binds the fragment's recycler view field to its layout view by id, failing if it is absent, and
 * clears the field again on reset.
 */
package com.almetec.jy.jycreative.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AdviseFragment$$ViewInjector<T extends AdviseFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
            // The description string names the field in the error raised when the view is missing.
            view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
            target.easyRecyclerView = finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.easyRecyclerView = null;
    }
}
