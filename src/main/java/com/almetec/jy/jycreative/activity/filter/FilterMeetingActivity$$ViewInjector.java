/*
 * Binds the office row, its label, the category row and the save-filter check box of
 * FilterMeetingActivity to their fields by layout id, casting each view to the field's type; reset
 * sets those four fields back to null. All four lookups are required, so a layout that is missing
 * any of these ids fails during inject.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class FilterMeetingActivity$$ViewInjector<T extends FilterMeetingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_office, "field 'rlOffice'");
    target.rlOffice = finder.castView(view, R.id.rl_office, "field 'rlOffice'");
    view = finder.findRequiredView(source, R.id.tv_office, "field 'tvOffice'");
    target.tvOffice = finder.castView(view, R.id.tv_office, "field 'tvOffice'");
    view = finder.findRequiredView(source, R.id.rl_category, "field 'rlType'");
    target.rlType = finder.castView(view, R.id.rl_category, "field 'rlType'");
    view = finder.findRequiredView(source, R.id.cb_save_filter, "field 'filterSaveCB'");
    target.filterSaveCB = finder.castView(view, R.id.cb_save_filter, "field 'filterSaveCB'");
  }

  @Override public void reset(T target) {
    target.rlOffice = null;
    target.tvOffice = null;
    target.rlType = null;
    target.filterSaveCB = null;
  }
}
