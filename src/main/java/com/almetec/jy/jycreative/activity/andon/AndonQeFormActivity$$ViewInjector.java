/*
 * Connects the views of the QE form layout to the fields of AndonQeFormActivity. inject looks up
 * each required view by id in source, casts it to the field's type and stores it, and reset sets
 * every one of those fields back to null.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class AndonQeFormActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.andon.AndonQeFormActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent from the layout, so
   * every id used here must exist in it.
   */
  @Override  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // The ll_text_view id feeds llLeft, and the activity finishes when that view is clicked.
    view = finder.findRequiredView(source, R.id.ll_text_view, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_text_view, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.tv_station, "field 'tvStation'");
    target.tvStation = finder.castView(view, R.id.tv_station, "field 'tvStation'");
    view = finder.findRequiredView(source, R.id.tv_emp, "field 'tvEmp'");
    target.tvEmp = finder.castView(view, R.id.tv_emp, "field 'tvEmp'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.et_problem_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_problem_desc, "field 'etDesc'");
    // The order is station, employee, type, problem description, suggestion. initKeys writes its
    // labels by index and only when both lists have five entries.
    target.textViewKeys = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_station_left, "field 'textViewKeys'"),
        finder.<TextView>findRequiredView(source, R.id.tv_emp_left, "field 'textViewKeys'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_type_left, "field 'textViewKeys'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_problem_desc_left, "field 'textViewKeys'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_suggestion_left, "field 'textViewKeys'"));
  }

  /**
   * Clears the same ten fields that inject set, textViewKeys included.
   */
  @Override  public void reset(T target) {
    target.rlTitle = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvSubmit = null;
    target.llLeft = null;
    target.tvStation = null;
    target.tvEmp = null;
    target.tvType = null;
    target.etDesc = null;
    target.textViewKeys = null;
  }
}
