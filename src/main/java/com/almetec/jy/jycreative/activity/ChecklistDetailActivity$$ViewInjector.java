/*
 * Wires a ChecklistDetailActivity's title bar, root layout and list view into its fields: inject
 * finds each required view by id in the given source, failing when one is absent, and casts it to
 * the field's type.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class ChecklistDetailActivity$$ViewInjector<T extends ChecklistDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRot'");
    target.llRot = finder.castView(view, R.id.ll_root, "field 'llRot'");
    view = finder.findRequiredView(source, 2131297214, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131297214, "field 'recyclerView'");
  }

  /**
   * Drops all three view references, leaving the fields null until inject runs again.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.llRot = null;
    target.recyclerView = null;
  }
}
