/*
 * Binds the quick-response activity's view fields to the views of its inflated layout, and clears
 * them again. The activity's ButterKnife.inject(this) call reaches inject. For each field, inject
 * looks up a view by id in the given source, fails with a message naming the field if the view is
 * missing or of the wrong type, and assigns the cast view. reset nulls every field that inject
 * sets, so the two lists must be changed together whenever a field is added or removed.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

/**
 * The binder is generic over the activity or any subclass of it, because it reaches the fields
 * only through T.
 */
public class CompanyModelQuickResponseActivity$$ViewInjector<T extends CompanyModelQuickResponseActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required, so one absent id in the layout stops the whole binding with an
   * error rather than leaving a null field. The quoted string is used only as the field's name in
   * that error.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Field names and layout ids do not line up. The title input is the view with id
    // et_award_point, and the description input further down is et_my_suggsetion_detail, so check
    // the id here instead of inferring it from the field name.
    target.etTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_award_point, "field 'etTitle'"), R.id.et_award_point, "field 'etTitle'");
    target.rlArea = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_suggestion_area, "field 'rlArea'"), R.id.rl_suggestion_area, "field 'rlArea'");
    target.tvArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_suggestion_area, "field 'tvArea'"), R.id.tv_suggestion_area, "field 'tvArea'");
    target.rlCategory = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_suggestion_category, "field 'rlCategory'"), R.id.rl_suggestion_category, "field 'rlCategory'");
    target.tvCategory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_suggestion_category, "field 'tvCategory'"), R.id.tv_suggestion_category, "field 'tvCategory'");
    // The radio group and its two buttons are bound separately. The activity reads which button is
    // checked to decide what to validate and which request to send.
    target.groupObject = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.group_object, "field 'groupObject'"), R.id.group_object, "field 'groupObject'");
    target.rbThisDept = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_this_dept, "field 'rbThisDept'"), R.id.rb_this_dept, "field 'rbThisDept'");
    target.rbSupportDept = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_support_dept, "field 'rbSupportDept'"), R.id.rb_support_dept, "field 'rbSupportDept'");
    target.rlObject = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_object, "field 'rlObject'"), R.id.rl_object, "field 'rlObject'");
    target.tvObjectName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_object, "field 'tvObjectName'"), R.id.tv_object, "field 'tvObjectName'");
    target.tvObject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_object_right, "field 'tvObject'"), R.id.tv_object_right, "field 'tvObject'");
    target.etProblem = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_my_suggsetion_detail, "field 'etProblem'"), R.id.et_my_suggsetion_detail, "field 'etProblem'");
    target.etResult = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_result_point, "field 'etResult'"), R.id.et_result_point, "field 'etResult'");
    target.rlTime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'"), R.id.rl_time, "field 'rlTime'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_right, "field 'tvTime'"), R.id.tv_time_right, "field 'tvTime'");
    target.tvPersonLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_person, "field 'tvPersonLeft'"), R.id.tv_person, "field 'tvPersonLeft'");
    // These two labels are found by plain integer ids instead of named R.id constants, so the ids
    // must exist in the layout the activity inflates, or binding fails here.
    target.tvAreaLeft = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297622, "field 'tvAreaLeft'"), 2131297622, "field 'tvAreaLeft'");
    target.tvTimeLeft = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298261, "field 'tvTimeLeft'"), 2131298261, "field 'tvTimeLeft'");
    target.tvTitleLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_award_point, "field 'tvTitleLeft'"), R.id.tv_award_point, "field 'tvTitleLeft'");
    target.tvCategoryLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_category, "field 'tvCategoryLeft'"), R.id.tv_category, "field 'tvCategoryLeft'");
    target.tvProblemRootLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_problem_root, "field 'tvProblemRootLeft'"), R.id.tv_problem_root, "field 'tvProblemRootLeft'");
    target.tvDescLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescLeft'"), R.id.tv_describe, "field 'tvDescLeft'");
    target.tvResultLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_result_point, "field 'tvResultLeft'"), R.id.tv_result_point, "field 'tvResultLeft'");
    target.tvPicLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pic, "field 'tvPicLeft'"), R.id.tv_pic, "field 'tvPicLeft'");
  }

  /**
   * Sets every bound field back to null, which releases the references into the view tree. Nothing
   * may use these fields after this until inject runs again.
   */
  @Override
  public void reset(T target) {
    target.etTitle = null;
    target.rlArea = null;
    target.tvArea = null;
    target.rlCategory = null;
    target.tvCategory = null;
    target.groupObject = null;
    target.rbThisDept = null;
    target.rbSupportDept = null;
    target.rlObject = null;
    target.tvObjectName = null;
    target.tvObject = null;
    target.etProblem = null;
    target.etResult = null;
    target.rlTime = null;
    target.tvTime = null;
    target.tvPersonLeft = null;
    target.tvAreaLeft = null;
    target.tvTimeLeft = null;
    target.tvTitleLeft = null;
    target.tvCategoryLeft = null;
    target.tvProblemRootLeft = null;
    target.tvDescLeft = null;
    target.tvResultLeft = null;
    target.tvPicLeft = null;
  }
}
