/*
 * Binds the exception detail screen's title bar, list, bottom blank area and two bottom buttons to
 * views found in the source by id, and reset nulls the same five fields. findRequiredView fails on
 * any id missing from the layout, so after inject returns the activity uses these fields without
 * null checks. After reset they are null again and must not be touched.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class AndonExceptionDetailActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.andon.AndonExceptionDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131297214, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131297214, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_bottom_blank, "field 'llBlankView'");
    target.llBlankView = finder.castView(view, R.id.ll_bottom_blank, "field 'llBlankView'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.recyclerView = null;
    target.llBlankView = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
