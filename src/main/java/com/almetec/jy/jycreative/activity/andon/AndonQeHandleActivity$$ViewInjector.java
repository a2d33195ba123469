/*
 * Connects the QE review layout to an AndonQeHandleActivity: inject finds each view by id in the
 * source and stores it in the matching target field, and reset sets all those fields back to null.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class AndonQeHandleActivity$$ViewInjector<T extends AndonQeHandleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws an exception instead of returning null when the id is missing, so
    // every field set here is non-null once inject returns.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_emp, "field 'tvEmp'");
    target.tvEmp = finder.castView(view, R.id.tv_emp, "field 'tvEmp'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.et_problem_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_problem_desc, "field 'etDesc'");
    // The list order is the contract with updateView, which writes the employee, time and
    // description labels into these three views by index.
    target.textViewKeys = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_emp_left, "field 'textViewKeys'"),
        finder.<TextView>findRequiredView(source, R.id.tv_time_left, "field 'textViewKeys'"),
        finder.<TextView>findRequiredView(source, R.id.tv_problem_desc_left, "field 'textViewKeys'")
    );
    // Only the employee and time rows are collected here; initListener makes each of them
    // clickable.
    target.relativeLayouts = ButterKnife.Finder.listOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.rl_emp, "field 'relativeLayouts'"),
        finder.<RelativeLayout>findRequiredView(source, R.id.rl_time, "field 'relativeLayouts'")
    );
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.tvEmp = null;
    target.tvTime = null;
    target.etDesc = null;
    target.textViewKeys = null;
    target.relativeLayouts = null;
  }
}
