/*
 * Binds the title bar and recycler view fields of a MessageActivity to views found in the given
 * source, where findRequiredView fails if a view is absent. reset clears both fields again.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MessageActivity$$ViewInjector<T extends MessageActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
  }

  @Override
  public void reset(T target) {
    // Nulling both fields drops the activity's references to the views once they are no longer
    // used.
    target.titleBar = null;
    target.easyRecyclerView = null;
  }
}
