/*
 * Binds WxUnbindActivity's header image, name text and login text to the views with ids
 * header_image, tv_name and tv_login, and sets the three fields back to null on reset.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WxUnbindActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.WxUnbindActivity> implements ButterKnife.Injector<T> {

  /**
   * Each lookup is required and castView converts to the field's declared type. A layout without
   * one of these ids, or with a view of another type, fails here with the quoted field name in the
   * message rather than leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_image, "field 'headerImage'");
    target.headerImage = finder.castView(view, R.id.header_image, "field 'headerImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
  }

  @Override public void reset(T target) {
    target.headerImage = null;
    target.tvName = null;
    target.tvLogin = null;
  }
}
