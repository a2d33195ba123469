/*
 * Binds the fragment's list view by id. inject finds the required easy_recycler_view in the source
 * and stores it in the target's field, and reset sets that field back to null.
 */
package com.almetec.jy.jycreative.fragment.lpa;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class LpaListFragment$$ViewInjector<T extends LpaListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
  }

  @Override public void reset(T target) {
    target.easyRecyclerView = null;
  }
}
