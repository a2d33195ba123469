/*
 * Binds the layout view with id easy_recycler_view to the fragment's easyRecyclerView field when
 * ButterKnife injects it, failing if the view is absent or of another type, and nulls the field on
 * reset.
 */
package com.almetec.jy.jycreative.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class FragmentBboListFragment$$ViewInjector<T extends FragmentBboListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
        target.easyRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.easyRecyclerView = null;
    }
}
