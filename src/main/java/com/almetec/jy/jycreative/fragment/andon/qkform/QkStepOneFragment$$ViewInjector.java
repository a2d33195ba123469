/*
 * Copies the views of the quick-form first page's layout into the thirteen view fields of a
 * QkStepOneFragment, and clears them again later. inject runs on the root view the fragment passes
 * in as source. reset undoes it by setting each of those fields back to null, so the fragment does
 * not hold on to the views.
 */
package com.almetec.jy.jycreative.fragment.andon.qkform;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class QkStepOneFragment$$ViewInjector<T extends com.almetec.jy.jycreative.fragment.andon.qkform.QkStepOneFragment> implements ButterKnife.Injector<T> {
  /**
   * Each line looks up one id under source and casts the view to the field's declared type.
   * ButterKnife's findRequiredView fails if the id is absent, and the quoted field name goes into
   * the error text, so every one of these ids must exist in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rlRoot = finder.castView((View) finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'"), R.id.rl_root, "field 'rlRoot'");
    target.tvStationLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_station_left, "field 'tvStationLeft'"), R.id.tv_station_left, "field 'tvStationLeft'");
    target.tvStation = finder.castView((View) finder.findRequiredView(source, R.id.tv_station, "field 'tvStation'"), R.id.tv_station, "field 'tvStation'");
    target.rlAssist = finder.castView((View) finder.findRequiredView(source, R.id.rl_assist, "field 'rlAssist'"), R.id.rl_assist, "field 'rlAssist'");
    target.tvAssistLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_assist_left, "field 'tvAssistLeft'"), R.id.tv_assist_left, "field 'tvAssistLeft'");
    target.tvAssist = finder.castView((View) finder.findRequiredView(source, R.id.tv_assist, "field 'tvAssist'"), R.id.tv_assist, "field 'tvAssist'");
    target.tvProblemLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_problem_desc_left, "field 'tvProblemLeft'"), R.id.tv_problem_desc_left, "field 'tvProblemLeft'");
    target.etProblem = finder.castView((View) finder.findRequiredView(source, R.id.et_problem_desc, "field 'etProblem'"), R.id.et_problem_desc, "field 'etProblem'");
    target.tvPicLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_pic_left, "field 'tvPicLeft'"), R.id.tv_pic_left, "field 'tvPicLeft'");
    target.tvCodeLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_code_left, "field 'tvCodeLeft'"), R.id.tv_code_left, "field 'tvCodeLeft'");
    target.tvCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'"), R.id.tv_code, "field 'tvCode'");
    target.tvFillLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_fill_left, "field 'tvFillLeft'"), R.id.tv_fill_left, "field 'tvFillLeft'");
    target.tvFill = finder.castView((View) finder.findRequiredView(source, R.id.tv_fill, "field 'tvFill'"), R.id.tv_fill, "field 'tvFill'");
  }

  /**
   * Clears exactly the fields that inject sets, in the same order, so a field added to inject
   * needs a matching line here.
   */
  @Override public void reset(T target) {
    target.rlRoot = null;
    target.tvStationLeft = null;
    target.tvStation = null;
    target.rlAssist = null;
    target.tvAssistLeft = null;
    target.tvAssist = null;
    target.tvProblemLeft = null;
    target.etProblem = null;
    target.tvPicLeft = null;
    target.tvCodeLeft = null;
    target.tvCode = null;
    target.tvFillLeft = null;
    target.tvFill = null;
  }
}
