/*
 * Binds the six view fields of QrqcChooseEmployeeActivity from a source, such as the activity
 * itself. Each id is looked up with findRequiredView and then cast to the field's type. reset
 * clears all six fields again.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class QrqcChooseEmployeeActivity$$ViewInjector<T extends QrqcChooseEmployeeActivity> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each id names the target field, for use in the failure
   * message when a required view is not found.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_employee, "field 'rlEmp'");
    target.rlEmp = (RelativeLayout) finder.castView(view, R.id.rl_employee, "field 'rlEmp'");
    view = finder.findRequiredView(source, R.id.tv_employee_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_employee_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_implement_left, "field 'tvImplementLeft'");
    target.tvImplementLeft = (TextView) finder.castView(view, R.id.tv_implement_left, "field 'tvImplementLeft'");
    view = finder.findRequiredView(source, 2131297815, "field 'tvDescLeft'");
    target.tvDescLeft = (TextView) finder.castView(view, 2131297815, "field 'tvDescLeft'");
  }

  /**
   * Sets every field bound by inject back to null.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.rlEmp = null;
    target.tvName = null;
    target.etContent = null;
    target.tvImplementLeft = null;
    target.tvDescLeft = null;
  }
}
