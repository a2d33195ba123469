/*
 * Binds the six views that TechnicianSubmitActivity uses to its fields and clears those fields
 * again. inject looks up each id in the source, casts the view to the field's type and stores it
 * on the target. reset sets the same six fields back to null. Two of the ids are raw numbers and
 * the other four come from R.id.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class TechnicianSubmitActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.examineadvise.TechnicianSubmitActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated layout, so the layout must
   * contain all six ids before inject runs. castView fails the same way if a view has the wrong
   * type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_suggestion_person, "field 'rlPerson'");
    target.rlPerson = (RelativeLayout) finder.castView(view, R.id.rl_suggestion_person, "field 'rlPerson'");
    view = finder.findRequiredView(source, R.id.tv_suggestion_person, "field 'tvPerson'");
    target.tvPerson = (TextView) finder.castView(view, R.id.tv_suggestion_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPersonLeft'");
    target.tvPersonLeft = (TextView) finder.castView(view, R.id.tv_person, "field 'tvPersonLeft'");
    view = finder.findRequiredView(source, 2131297815, "field 'tvDescLeft'");
    target.tvDescLeft = (TextView) finder.castView(view, 2131297815, "field 'tvDescLeft'");
  }

  /**
   * This must clear the same six fields that inject sets, in step with it, so that no view
   * reference outlives the bound layout.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.rlPerson = null;
    target.tvPerson = null;
    target.etContent = null;
    target.tvPersonLeft = null;
    target.tvDescLeft = null;
  }
}
