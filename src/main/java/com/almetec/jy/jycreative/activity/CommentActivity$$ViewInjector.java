/*
 * Binds the two view fields of CommentActivity. inject looks up each required view in the source,
 * casts it to the field's type and assigns it to the target. reset sets both fields back to null.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class CommentActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.CommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131297564, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (EditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
  }

  /**
   * Nulling the fields drops the target's references to the views, so a reset target no longer
   * holds them.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.etComment = null;
  }
}
