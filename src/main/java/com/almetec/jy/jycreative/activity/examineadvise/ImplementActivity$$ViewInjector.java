/*
 * Binds the five view fields of ImplementActivity to their layout ids in inject, and nulls the
 * same fields in reset. Each field is looked up as a required view and then cast to the field's
 * declared type.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class ImplementActivity$$ViewInjector<T extends ImplementActivity>
    implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string is passed with each id so that ButterKnife can name the field when a
    // required view is absent. castView then fits the found view to the field's type.
    target.tvIncomeLeft = finder.castView(finder.findRequiredView(source, R.id.tv_income_left, "field 'tvIncomeLeft'"), R.id.tv_income_left, "field 'tvIncomeLeft'");
    target.etIncome = finder.castView(finder.findRequiredView(source, R.id.et_input_income, "field 'etIncome'"), R.id.et_input_income, "field 'etIncome'");
    target.tvDescLeft = finder.castView(finder.findRequiredView(source, R.id.tv_desc_left, "field 'tvDescLeft'"), R.id.tv_desc_left, "field 'tvDescLeft'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.tvPic = finder.castView(finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'"), R.id.tv_pic, "field 'tvPic'");
  }

  /**
   * Undoes inject so that the target no longer holds references to views from the bound layout.
   */
  @Override public void reset(T target) {
    target.tvIncomeLeft = null;
    target.etIncome = null;
    target.tvDescLeft = null;
    target.etContent = null;
    target.tvPic = null;
  }
}
