/*
 * Binds the OrderActivity view fields: inject finds each required view in the source by id, casts
 * it to the field's type and assigns it to the target. reset sets both fields back to null.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class OrderActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.OrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
  }

  /**
   * Clearing both fields drops the activity's references to the bound views.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.easyRecyclerView = null;
  }
}
