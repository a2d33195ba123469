/*
 * Binds the list view of ShoppingMallPopup by its numeric id and nulls the field on reset. The
 * lookup is required, so a layout without that id fails at inject time.
 */
package com.almetec.jy.jycreative.dialog;

import android.view.View;

import butterknife.ButterKnife;

public class ShoppingMallPopup$$ViewInjector<T extends com.almetec.jy.jycreative.dialog.ShoppingMallPopup>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297214, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131297214, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
