/*
 * Binds MeetingCreateActivity's view fields for ButterKnife: inject finds each required view by id
 * in the given source and casts it to the field's type, and reset nulls the same three fields so
 * the activity stops holding its views.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class MeetingCreateActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.titleBar = finder.castView(finder.findRequiredView(source, 2131297564, "field 'titleBar'"), 2131297564, "field 'titleBar'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, 2131297214, "field 'recyclerView'"), 2131297214, "field 'recyclerView'");
    target.myGirView = finder.castView(finder.findRequiredView(source, R.id.my_grid_view, "field 'myGirView'"), R.id.my_grid_view, "field 'myGirView'");
  }

  public void reset(T target) {
    target.titleBar = null;
    target.recyclerView = null;
    target.myGirView = null;
  }
}
