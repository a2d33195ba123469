/*
 * Binds the responsible-department row and its value text of a FilterZcActivity by resource id,
 * casting each to its field type. A missing view fails with the field named in the message. reset
 * nulls both fields. The save-filter checkbox is not bound here; the activity looks it up itself.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class FilterZcActivity$$ViewInjector<T extends FilterZcActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_response_department, "field 'rlResponseDepartment'");
    target.rlResponseDepartment = finder.castView(view, R.id.rl_response_department, "field 'rlResponseDepartment'");
    view = finder.findRequiredView(source, R.id.tv_response_department, "field 'tvResponseDepartment'");
    target.tvResponseDepartment = finder.castView(view, R.id.tv_response_department, "field 'tvResponseDepartment'");
  }

  @Override public void reset(T target) {
    target.rlResponseDepartment = null;
    target.tvResponseDepartment = null;
  }
}
