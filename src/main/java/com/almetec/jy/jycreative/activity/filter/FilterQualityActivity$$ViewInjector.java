/*
 * Copies seven views from a source into fields of a FilterQualityActivity: the defect and project
 * rows, their label and value texts, and the save-filter checkbox. inject looks each view up by
 * its resource id and casts it to the field's type. A view that is missing from the layout fails
 * the lookup, and the description string names the field in that error. reset sets the same seven
 * fields back to null so that the views can be released.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class FilterQualityActivity$$ViewInjector<T extends FilterQualityActivity> implements ButterKnife.Injector<T> {
  /**
   * The source is whatever the finder searches, here the activity passed by
   * ButterKnife.inject(this). The lookup and cast go in the same order as the fields are declared.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_defect, "field 'rlDefect'");
    target.rlDefect = finder.castView(view, R.id.rl_defect, "field 'rlDefect'");
    view = finder.findRequiredView(source, R.id.tv_defect_left, "field 'tvDefectLeft'");
    target.tvDefectLeft = finder.castView(view, R.id.tv_defect_left, "field 'tvDefectLeft'");
    view = finder.findRequiredView(source, R.id.tv_defect, "field 'tvDefect'");
    target.tvDefect = finder.castView(view, R.id.tv_defect, "field 'tvDefect'");
    view = finder.findRequiredView(source, R.id.rl_project, "field 'rlProject'");
    target.rlProject = finder.castView(view, R.id.rl_project, "field 'rlProject'");
    view = finder.findRequiredView(source, R.id.tv_project_left, "field 'tvProjectLeft'");
    target.tvProjectLeft = finder.castView(view, R.id.tv_project_left, "field 'tvProjectLeft'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
    target.tvProject = finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.cb_save_filter, "field 'filterSaveCB'");
    target.filterSaveCB = finder.castView(view, R.id.cb_save_filter, "field 'filterSaveCB'");
  }

  /**
   * This clears exactly the fields that inject sets. A field added to inject must also be added
   * here.
   */
  @Override public void reset(T target) {
    target.rlDefect = null;
    target.tvDefectLeft = null;
    target.tvDefect = null;
    target.rlProject = null;
    target.tvProjectLeft = null;
    target.tvProject = null;
    target.filterSaveCB = null;
  }
}
