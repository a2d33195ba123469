/*
 * Binds the four views of RatingPopupWindow from an inflated layout into its package-visible
 * fields and clears them again. inject looks each id up in source and casts the view to the
 * field's declared type; reset sets the same fields back to null.
 */
package com.almetec.jy.jycreative.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class RatingPopupWindow$$ViewInjector<T extends com.almetec.jy.jycreative.dialog.RatingPopupWindow>
    implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required, so a layout missing one of these ids fails with the quoted field
   * name in the message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
  }

  @Override public void reset(T target) {
    target.llClose = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.tvSubmit = null;
  }
}
