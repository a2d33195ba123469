/*
 * Binds QrqcAddDescribeActivity's title bar, its four edit fields and their four labels to layout
 * ids in inject, and nulls all of them in reset. Each lookup passes a field description along with
 * the id, so that a missing required view can be reported by field name. castView then fits the
 * found view to the field's declared type.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class QrqcAddDescribeActivity$$ViewInjector<T extends QrqcAddDescribeActivity>
    implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Because target is typed as the subclass, this assigns the titleBar declared in
    // QrqcAddDescribeActivity itself, not any inherited field of the same name.
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_tl, "field 'titleBar'"), R.id.title_tl, "field 'titleBar'");
    target.etStandard = finder.castView(finder.findRequiredView(source, R.id.et_standard, "field 'etStandard'"), R.id.et_standard, "field 'etStandard'");
    target.etExtension = finder.castView(finder.findRequiredView(source, R.id.et_extension, "field 'etExtension'"), R.id.et_extension, "field 'etExtension'");
    target.etImprove = finder.castView(finder.findRequiredView(source, R.id.et_improve, "field 'etImprove'"), R.id.et_improve, "field 'etImprove'");
    target.etOpl = finder.castView(finder.findRequiredView(source, R.id.et_opl, "field 'etOpl'"), R.id.et_opl, "field 'etOpl'");
    target.tvStandardLeft = finder.castView(finder.findRequiredView(source, R.id.tv_standard_left, "field 'tvStandardLeft'"), R.id.tv_standard_left, "field 'tvStandardLeft'");
    target.tvExtensionLeft = finder.castView(finder.findRequiredView(source, R.id.tv_extension_left, "field 'tvExtensionLeft'"), R.id.tv_extension_left, "field 'tvExtensionLeft'");
    target.tvImproveLeft = finder.castView(finder.findRequiredView(source, R.id.tv_improve_left, "field 'tvImproveLeft'"), R.id.tv_improve_left, "field 'tvImproveLeft'");
    target.tvOplLeft = finder.castView(finder.findRequiredView(source, R.id.tv_opl_left, "field 'tvOplLeft'"), R.id.tv_opl_left, "field 'tvOplLeft'");
  }

  /**
   * All nine fields are nulled here, one for each assignment in inject.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.etStandard = null;
    target.etExtension = null;
    target.etImprove = null;
    target.etOpl = null;
    target.tvStandardLeft = null;
    target.tvExtensionLeft = null;
    target.tvImproveLeft = null;
    target.tvOplLeft = null;
  }
}
