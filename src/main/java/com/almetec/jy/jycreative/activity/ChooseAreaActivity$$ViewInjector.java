/*
 * Binds ChooseAreaActivity's five view fields through ButterKnife's Injector contract. inject
 * looks up each view in the source by id and casts it to the field's type, and reset clears the
 * same fields to null. inject has to run after the layout is set, because every lookup is
 * required.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class ChooseAreaActivity$$ViewInjector<T extends ChooseAreaActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when a view is absent and castView fails on a wrong type; each quoted
   * field name describes the field in such a failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ll_path, "field 'llPath'");
    target.llPath = (LinearLayout) finder.castView(view, R.id.ll_path, "field 'llPath'");
    view = finder.findRequiredView(source, 2131297214, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, 2131297214, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_choose_area, "field 'rlChooseArea'");
    target.rlChooseArea = (RelativeLayout) finder.castView(view, R.id.rl_choose_area, "field 'rlChooseArea'");
    view = finder.findRequiredView(source, R.id.tv_choose_area, "field 'tvChooseArea'");
    target.tvChooseArea = (TextView) finder.castView(view, R.id.tv_choose_area, "field 'tvChooseArea'");
  }

  /**
   * Nulls exactly the fields that inject assigns, so the two methods must list the same fields.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.llPath = null;
    target.recyclerView = null;
    target.rlChooseArea = null;
    target.tvChooseArea = null;
  }
}
