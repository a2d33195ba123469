/*
 * Binds the activity's titleBar field: inject looks up the required view by the given id in the
 * source, casts it and stores it, and reset sets the field back to null.
 */
package com.almetec.jy.jycreative.activity.emeeting;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.widget.TitleBar;

public class MeetingSubjectActivity$$ViewInjector<T extends MeetingSubjectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
  }
}
