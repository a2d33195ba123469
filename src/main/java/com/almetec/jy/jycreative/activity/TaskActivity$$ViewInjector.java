/*
 * Binds TaskActivity's recycler view and title bar to their layout views by id, and reset clears
 * both references.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class TaskActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.TaskActivity> implements ButterKnife.Injector<T> {
  /**
   * If an id is missing, findRequiredView fails with the field description given. castView
   * converts the view to the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.easyRecyclerView = null;
    target.titleBar = null;
  }
}
