/*
 * Binds the views of a PointActivity to its fields. inject looks up each view by id in the source
 * through the ButterKnife finder, casts it to the field's type and stores it on the target. reset
 * sets the same nine fields back to null. inject must run before the activity touches these
 * fields.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class PointActivity$$ViewInjector<T extends PointActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes ButterKnife throw at that
   * field instead of leaving it null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_current_points, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_current_points, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tv_all_point, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all_point, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    // No cast is needed here because the field is declared as a plain View.
    target.mGrayLayout = view;
    view = finder.findRequiredView(source, R.id.btn_duihuan, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_duihuan, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_ruler, "field 'tvRuler'");
    target.tvRuler = finder.castView(view, R.id.tv_ruler, "field 'tvRuler'");
    view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    view = finder.findRequiredView(source, 2131298261, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131298261, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.tvPoint = null;
    target.tvAll = null;
    target.mGrayLayout = null;
    target.btnSubmit = null;
    target.tvRuler = null;
    target.easyRecyclerView = null;
    target.tvTime = null;
    target.tvDetail = null;
  }
}
