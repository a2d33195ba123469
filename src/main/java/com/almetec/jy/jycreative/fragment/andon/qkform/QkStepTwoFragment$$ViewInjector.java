/*
 * Binds the single recyclerView field of a QkStepTwoFragment from the R.id.recyclerView view under
 * source, and sets it back to null on reset.
 */
package com.almetec.jy.jycreative.fragment.andon.qkform;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class QkStepTwoFragment$$ViewInjector<T extends com.almetec.jy.jycreative.fragment.andon.qkform.QkStepTwoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
