/*
 * Binds ZcListActivity's titleBar field to the title_bar view when injected, and sets it back to
 * null on reset.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class ZcListActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.ZcListActivity> implements ButterKnife.Injector<T> {

  /**
   * A layout without title_bar fails injection instead of leaving the field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
  }
}
