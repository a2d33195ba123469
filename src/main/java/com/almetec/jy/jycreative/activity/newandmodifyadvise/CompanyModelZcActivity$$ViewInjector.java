/*
 * Binds the activity's title_bar and recyclerView views into its titleBar and recyclerView fields,
 * and reset sets both fields back to null.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class CompanyModelZcActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelZcActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so both views must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.recyclerView = null;
  }
}
