/*
 * Binds the fragment's easyRecyclerView field to the view with id easy_recycler_view inside the
 * source view, failing if that view is absent, and clears the field again on reset.
 */
package com.almetec.jy.jycreative.fragment.lpa;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class LpaTaskFragment$$ViewInjector<T extends com.almetec.jy.jycreative.fragment.lpa.LpaTaskFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
  }

  @Override public void reset(T target) {
    target.easyRecyclerView = null;
  }
}
