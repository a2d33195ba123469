/*
 * Binds the behaviour screen's views into the fields of a CompanyModelBehaviourActivity, and
 * clears them again. inject looks up ten views by resource id and casts each one to its field's
 * type. reset sets the same ten fields back to null, so it undoes inject.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class CompanyModelBehaviourActivity$$ViewInjector<T extends CompanyModelBehaviourActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is filled in two steps. findRequiredView looks the id up in source and fails if the
   * id is missing, naming the field in the given description. castView then converts the view to
   * the field's declared type. All ten views are required, so a layout that lacks any of these ids
   * stops injection at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_behaviour_type, "field 'rlBehaviourType'");
    target.rlBehaviourType = finder.castView(view, R.id.rl_behaviour_type, "field 'rlBehaviourType'");
    view = finder.findRequiredView(source, R.id.tv_behaviour_type_left, "field 'tvBehaviourTypeLeft'");
    target.tvBehaviourTypeLeft = finder.castView(view, R.id.tv_behaviour_type_left, "field 'tvBehaviourTypeLeft'");
    view = finder.findRequiredView(source, R.id.rb_good_behaviour, "field 'rbGoodBehaviour'");
    target.rbGoodBehaviour = finder.castView(view, R.id.rb_good_behaviour, "field 'rbGoodBehaviour'");
    view = finder.findRequiredView(source, R.id.rb_behaviour_bad, "field 'rbBadBehaviour'");
    target.rbBadBehaviour = finder.castView(view, R.id.rb_behaviour_bad, "field 'rbBadBehaviour'");
    view = finder.findRequiredView(source, R.id.rl_behaviour_label, "field 'rlBehaviourLabel'");
    target.rlBehaviourLabel = finder.castView(view, R.id.rl_behaviour_label, "field 'rlBehaviourLabel'");
    view = finder.findRequiredView(source, R.id.tv_behaviour_label_left, "field 'tvLabelLeft'");
    target.tvLabelLeft = finder.castView(view, R.id.tv_behaviour_label_left, "field 'tvLabelLeft'");
    view = finder.findRequiredView(source, R.id.tv_behaviour_label, "field 'tvBehaviourLabel'");
    target.tvBehaviourLabel = finder.castView(view, R.id.tv_behaviour_label, "field 'tvBehaviourLabel'");
    view = finder.findRequiredView(source, R.id.rl_dept, "field 'rlDept'");
    target.rlDept = finder.castView(view, R.id.rl_dept, "field 'rlDept'");
    view = finder.findRequiredView(source, R.id.tv_dept_left, "field 'tvDeptLeft'");
    target.tvDeptLeft = finder.castView(view, R.id.tv_dept_left, "field 'tvDeptLeft'");
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'tvDept'");
    target.tvDept = finder.castView(view, R.id.tv_dept, "field 'tvDept'");
  }

  /**
   * Drops every reference that inject set, so once this runs the target no longer holds any of the
   * ten views.
   */
  @Override public void reset(T target) {
    target.rlBehaviourType = null;
    target.tvBehaviourTypeLeft = null;
    target.rbGoodBehaviour = null;
    target.rbBadBehaviour = null;
    target.rlBehaviourLabel = null;
    target.tvLabelLeft = null;
    target.tvBehaviourLabel = null;
    target.rlDept = null;
    target.tvDeptLeft = null;
    target.tvDept = null;
  }
}
