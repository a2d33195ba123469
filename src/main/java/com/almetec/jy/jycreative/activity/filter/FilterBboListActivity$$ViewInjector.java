/*
 * Binds the views of FilterBboListActivity's layout to its package-private fields and later
 * releases them. inject looks up each id in the given source through ButterKnife's Finder, casts
 * the view to the field's type and stores it on the target. reset sets those same fields back to
 * null. FilterBboListActivity.onCreate calls ButterKnife.inject after setContentView, so every id
 * must already exist in the inflated layout.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

/**
 * The type parameter lets this binder serve FilterBboListActivity or any subclass of it, because
 * every field is written through target.
 */
public class FilterBboListActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.filter.FilterBboListActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source, so a layout missing any of these ids stops injection at that view. castView likewise
   * fails with the same description if the view is not of the field's class. The quoted strings
   * serve as those error descriptions.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_inspecting_person, "field 'rlInspectingPerson'");
    target.rlInspectingPerson = (RelativeLayout) finder.castView(view, R.id.rl_inspecting_person, "field 'rlInspectingPerson'");
    view = finder.findRequiredView(source, R.id.tv_inspecting_person, "field 'tvnInspectingPerson'");
    target.tvnInspectingPerson = (TextView) finder.castView(view, R.id.tv_inspecting_person, "field 'tvnInspectingPerson'");
    view = finder.findRequiredView(source, R.id.rl_dept, "field 'rlDept'");
    target.rlDept = (RelativeLayout) finder.castView(view, R.id.rl_dept, "field 'rlDept'");
    view = finder.findRequiredView(source, R.id.rl_observe_point, "field 'rlObservePoint'");
    target.rlObservePoint = (RelativeLayout) finder.castView(view, R.id.rl_observe_point, "field 'rlObservePoint'");
    view = finder.findRequiredView(source, R.id.rl_work_type, "field 'rlWorkType'");
    target.rlWorkType = (RelativeLayout) finder.castView(view, R.id.rl_work_type, "field 'rlWorkType'");
    // viewTransfer is declared as a plain View, so it is stored without going through castView.
    view = finder.findRequiredView(source, R.id.view_transfer, "field 'viewTransfer'");
    target.viewTransfer = view;
    // The group and its two buttons are bound separately because restoreDefault and onSubmit read
    // and set rbSafe and rbUnsafe directly rather than through radioGroup.
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_safe, "field 'rbSafe'");
    target.rbSafe = (RadioButton) finder.castView(view, R.id.rb_safe, "field 'rbSafe'");
    view = finder.findRequiredView(source, R.id.rb_unsafe, "field 'rbUnsafe'");
    target.rbUnsafe = (RadioButton) finder.castView(view, R.id.rb_unsafe, "field 'rbUnsafe'");
    view = finder.findRequiredView(source, R.id.tv_observe_category, "field 'tvObserveCategory'");
    target.tvObserveCategory = (TextView) finder.castView(view, R.id.tv_observe_category, "field 'tvObserveCategory'");
    view = finder.findRequiredView(source, R.id.tv_inspecting_person_left, "field 'tvPersonLeft'");
    target.tvPersonLeft = (TextView) finder.castView(view, R.id.tv_inspecting_person_left, "field 'tvPersonLeft'");
    view = finder.findRequiredView(source, R.id.tv_observe_element_left, "field 'tvObserveElementLeft'");
    target.tvObserveElementLeft = (TextView) finder.castView(view, R.id.tv_observe_element_left, "field 'tvObserveElementLeft'");
    view = finder.findRequiredView(source, R.id.tv_work_type_left, "field 'tvWorkTypeLeft'");
    target.tvWorkTypeLeft = (TextView) finder.castView(view, R.id.tv_work_type_left, "field 'tvWorkTypeLeft'");
    view = finder.findRequiredView(source, R.id.tv_work_type, "field 'tvWorkType'");
    target.tvWorkType = (TextView) finder.castView(view, R.id.tv_work_type, "field 'tvWorkType'");
    view = finder.findRequiredView(source, R.id.cb_save_filter, "field 'filterSaveCB'");
    target.filterSaveCB = (CheckBox) finder.castView(view, R.id.cb_save_filter, "field 'filterSaveCB'");
  }

  /**
   * Clears every field that inject set, in the same order, so the activity keeps no view
   * references after unbinding. Any later method call on these fields in the activity would then
   * throw NullPointerException.
   */
  @Override public void reset(T target) {
    target.rlInspectingPerson = null;
    target.tvnInspectingPerson = null;
    target.rlDept = null;
    target.rlObservePoint = null;
    target.rlWorkType = null;
    target.viewTransfer = null;
    target.radioGroup = null;
    target.rbSafe = null;
    target.rbUnsafe = null;
    target.tvObserveCategory = null;
    target.tvPersonLeft = null;
    target.tvObserveElementLeft = null;
    target.tvWorkTypeLeft = null;
    target.tvWorkType = null;
    target.filterSaveCB = null;
  }
}
