/*
 * Wires the handle screen's description label and content input to views looked up in the source
 * by id when inject runs, and nulls both fields again in reset; findRequiredView fails if either
 * id is absent from the inflated layout.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class AndonEwoHandleActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.andon.AndonEwoHandleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297815, "field 'tvDescLeft'");
    target.tvDescLeft = finder.castView(view, 2131297815, "field 'tvDescLeft'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  @Override public void reset(T target) {
    target.tvDescLeft = null;
    target.etContent = null;
  }
}
