/*
 * Binds the five views of the form-type and class-run filter screen onto fields of
 * FilterLpaActivity: inject finds each view by its layout id in the given source, casts it to the
 * field's type and assigns it, and reset sets the same fields back to null. Every lookup is
 * required, so a layout that lacks any of these ids fails inside inject instead of leaving a null
 * field.
 */
package com.almetec.jy.jycreative.activity.filter;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class FilterLpaActivity$$ViewInjector<T extends FilterLpaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type_left, "field 'tvTypeLeft'");
    target.tvTypeLeft = finder.castView(view, R.id.tv_type_left, "field 'tvTypeLeft'");
    view = finder.findRequiredView(source, R.id.gridview_type, "field 'gridViewType'");
    target.gridViewType = finder.castView(view, R.id.gridview_type, "field 'gridViewType'");
    view = finder.findRequiredView(source, R.id.tv_class_left, "field 'tvClassLeft'");
    target.tvClassLeft = finder.castView(view, R.id.tv_class_left, "field 'tvClassLeft'");
    view = finder.findRequiredView(source, R.id.gridview_class, "field 'gridViewClass'");
    target.gridViewClass = finder.castView(view, R.id.gridview_class, "field 'gridViewClass'");
    view = finder.findRequiredView(source, R.id.cb_save_filter, "field 'filterSaveCB'");
    target.filterSaveCB = finder.castView(view, R.id.cb_save_filter, "field 'filterSaveCB'");
  }

  /**
   * Clears exactly the fields that inject sets, so a field added to inject must also be cleared
   * here.
   */
  @Override public void reset(T target) {
    target.tvTypeLeft = null;
    target.gridViewType = null;
    target.tvClassLeft = null;
    target.gridViewClass = null;
    target.filterSaveCB = null;
  }
}
