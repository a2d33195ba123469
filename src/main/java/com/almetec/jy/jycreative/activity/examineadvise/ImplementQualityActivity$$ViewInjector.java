/*
 * Binds ImplementQualityActivity's description field, its label and the picture label to their
 * layout ids in inject, each as a required view cast to the field's type. reset clears the same
 * three fields.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class ImplementQualityActivity$$ViewInjector<T extends ImplementQualityActivity>
    implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.tvDescLeft = finder.castView(finder.findRequiredView(source, R.id.tv_desc_left, "field 'tvDescLeft'"), R.id.tv_desc_left, "field 'tvDescLeft'");
    target.tvPic = finder.castView(finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'"), R.id.tv_pic, "field 'tvPic'");
  }

  /**
   * Nulls each field that inject set, so that the target keeps no view references.
   */
  @Override public void reset(T target) {
    target.etContent = null;
    target.tvDescLeft = null;
    target.tvPic = null;
  }
}
