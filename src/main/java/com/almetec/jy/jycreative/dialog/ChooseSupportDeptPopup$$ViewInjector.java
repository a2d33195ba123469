/*
 * Binds ChooseSupportDeptPopup's three text fields from its inflated view with the ButterKnife
 * Finder. findRequiredView fails on a missing id, castView casts the view to the field type, and
 * reset nulls all three fields.
 */
package com.almetec.jy.jycreative.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class ChooseSupportDeptPopup$$ViewInjector<T extends com.almetec.jy.jycreative.dialog.ChooseSupportDeptPopup> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'tvYes'");
    target.tvYes = finder.castView(view, R.id.tv_yes, "field 'tvYes'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
  }

  @Override public void reset(T target) {
    target.tvYes = null;
    target.tvNo = null;
    target.tvCancel = null;
  }
}
