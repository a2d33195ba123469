/*
 * Binds the search field, cancel text, close image and EasyRecyclerView of
 * ZcSearchWorkOrderActivity to their layout ids, and nulls all four on reset.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class ZcSearchWorkOrderActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.ZcSearchWorkOrderActivity> implements ButterKnife.Injector<T> {

  /**
   * Every view is required, so each id must exist in the layout and match the field's type. The
   * quoted field name appears in the failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.im_close, "field 'imageClose'");
    target.imageClose = finder.castView(view, R.id.im_close, "field 'imageClose'");
    view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
  }

  /**
   * After reset, the activity holds none of these views.
   */
  @Override public void reset(T target) {
    target.etSearch = null;
    target.tvCancel = null;
    target.imageClose = null;
    target.easyRecyclerView = null;
  }
}
