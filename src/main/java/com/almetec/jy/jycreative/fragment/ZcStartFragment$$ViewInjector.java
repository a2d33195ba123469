/*
 * Binds the four view fields of ZcStartFragment from an inflated layout and clears them again.
 * inject looks up each required view by id, casts it to the field's type and assigns it. reset
 * sets every field back to null, so the fragment must not touch them until inject runs again.
 */
package com.almetec.jy.jycreative.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ZcStartFragment$$ViewInjector<T extends com.almetec.jy.jycreative.fragment.ZcStartFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is followed by a cast with the same id, and the quoted field name is what appears
   * in the error when a view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297214, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, 2131297214, "field 'easyRecyclerView'");
    view = finder.findRequiredView(source, 2131296871, "field 'llBottom'");
    target.llBottom = finder.castView(view, 2131296871, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  @Override public void reset(T target) {
    target.easyRecyclerView = null;
    target.llBottom = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
