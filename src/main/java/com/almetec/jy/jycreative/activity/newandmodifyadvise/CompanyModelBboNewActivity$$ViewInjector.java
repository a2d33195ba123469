/*
 * Binds the views of CompanyModelBboNewActivity's layout to its fields and unbinds them again, in
 * the ButterKnife Injector form. inject looks up each id in source through the Finder and casts
 * the result to the type of the matching target field. reset sets those same fields back to null.
 * The activity reads these fields from initView onward, so inject has to run first, which happens
 * in onCreate right after setContentView.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

/**
 * T is bound to the activity type so that this class can assign the activity's package-private
 * fields directly, without reflection.
 */
public class CompanyModelBboNewActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.newandmodifyadvise.CompanyModelBboNewActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches, here the activity itself. Each pair of calls follows
   * one pattern. findRequiredView fails, quoting the field description, when the id is absent from
   * the inflated layout. castView fails with the same description when the view is not of the
   * field's type. A layout edit that drops or retypes one of these ids therefore fails at inject
   * time, not later as a null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch holder for every lookup; only the cast result is kept in the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.rl_area_or_dept, "field 'rlAreaOrDept'");
    target.rlAreaOrDept = finder.castView(view, R.id.rl_area_or_dept, "field 'rlAreaOrDept'");
    view = finder.findRequiredView(source, R.id.tv_area_or_dept_right, "field 'tvAreaOrDept'");
    target.tvAreaOrDept = finder.castView(view, R.id.tv_area_or_dept_right, "field 'tvAreaOrDept'");
    view = finder.findRequiredView(source, R.id.rl_suggestion_category, "field 'rlCategory'");
    target.rlCategory = finder.castView(view, R.id.rl_suggestion_category, "field 'rlCategory'");
    view = finder.findRequiredView(source, R.id.tv_suggestion_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_suggestion_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.rl_suggestion_area, "field 'rlArea'");
    target.rlArea = finder.castView(view, R.id.rl_suggestion_area, "field 'rlArea'");
    view = finder.findRequiredView(source, R.id.tv_suggestion_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_suggestion_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_safe, "field 'rbSafe'");
    target.rbSafe = finder.castView(view, R.id.rb_safe, "field 'rbSafe'");
    view = finder.findRequiredView(source, R.id.rb_unsafe, "field 'rbUnsafe'");
    target.rbUnsafe = finder.castView(view, R.id.rb_unsafe, "field 'rbUnsafe'");
    // The resource id is spelled et_my_suggsetion_detail and must stay so to match the layout; it
    // feeds etProblem, the behaviour description input.
    view = finder.findRequiredView(source, R.id.et_my_suggsetion_detail, "field 'etProblem'");
    target.etProblem = finder.castView(view, R.id.et_my_suggsetion_detail, "field 'etProblem'");
    view = finder.findRequiredView(source, R.id.et_communication_observe, "field 'etCommunicationObserve'");
    target.etCommunicationObserve = finder.castView(view, R.id.et_communication_observe, "field 'etCommunicationObserve'");
    view = finder.findRequiredView(source, R.id.ll_suggestion_result, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.ll_suggestion_result, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.et_result_point, "field 'etResult'");
    target.etResult = finder.castView(view, R.id.et_result_point, "field 'etResult'");
    view = finder.findRequiredView(source, R.id.rl_resolve_method, "field 'rlResolveMethod'");
    target.rlResolveMethod = finder.castView(view, R.id.rl_resolve_method, "field 'rlResolveMethod'");
    view = finder.findRequiredView(source, R.id.radio_group_resolve, "field 'radioGroupSolveMethod'");
    target.radioGroupSolveMethod = finder.castView(view, R.id.radio_group_resolve, "field 'radioGroupSolveMethod'");
    view = finder.findRequiredView(source, R.id.rb_modify_current, "field 'rbModifyCurrent'");
    target.rbModifyCurrent = finder.castView(view, R.id.rb_modify_current, "field 'rbModifyCurrent'");
    view = finder.findRequiredView(source, R.id.rb_to_3i, "field 'rbTo3i'");
    target.rbTo3i = finder.castView(view, R.id.rb_to_3i, "field 'rbTo3i'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // rl_dept and tv_dept_right make up the department row; tvDept shows the department name that
    // arrives through the activity's department event.
    view = finder.findRequiredView(source, R.id.rl_dept, "field 'rlDept'");
    target.rlDept = finder.castView(view, R.id.rl_dept, "field 'rlDept'");
    view = finder.findRequiredView(source, R.id.tv_dept_right, "field 'tvDept'");
    target.tvDept = finder.castView(view, R.id.tv_dept_right, "field 'tvDept'");
    view = finder.findRequiredView(source, R.id.tv_suggestion_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_suggestion_time, "field 'tvTime'");
    // From here on the ids are the left-hand label TextViews, whose ids and field names differ,
    // e.g. tv_person goes to tvProposalLeft. The activity gives them localized text in updateView
    // and reads that text back in onSubmit for its missing-value messages.
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvProposalLeft'");
    target.tvProposalLeft = finder.castView(view, R.id.tv_person, "field 'tvProposalLeft'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTimeLeft'");
    target.tvTimeLeft = finder.castView(view, R.id.tv_time, "field 'tvTimeLeft'");
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'tvDeptLeft'");
    target.tvDeptLeft = finder.castView(view, R.id.tv_dept, "field 'tvDeptLeft'");
    view = finder.findRequiredView(source, R.id.tv_area_or_dept, "field 'tvAreaLeft'");
    target.tvAreaLeft = finder.castView(view, R.id.tv_area_or_dept, "field 'tvAreaLeft'");
    // tv_area is the label of the work type row, while tv_suggestion_area, bound to tvArea above,
    // shows the chosen work type.
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvWorkTypeLeft'");
    target.tvWorkTypeLeft = finder.castView(view, R.id.tv_area, "field 'tvWorkTypeLeft'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvObservationElementsLeft'");
    target.tvObservationElementsLeft = finder.castView(view, R.id.tv_category, "field 'tvObservationElementsLeft'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvBehaviourCategoryLeft'");
    target.tvBehaviourCategoryLeft = finder.castView(view, R.id.tv_type, "field 'tvBehaviourCategoryLeft'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvBehaviourDescriptionLeft'");
    target.tvBehaviourDescriptionLeft = finder.castView(view, R.id.tv_describe, "field 'tvBehaviourDescriptionLeft'");
    view = finder.findRequiredView(source, R.id.tv_communication_observe, "field 'tvCommunicationLeft'");
    target.tvCommunicationLeft = finder.castView(view, R.id.tv_communication_observe, "field 'tvCommunicationLeft'");
    view = finder.findRequiredView(source, R.id.tv_result_point, "field 'tvResultDescriptionLeft'");
    target.tvResultDescriptionLeft = finder.castView(view, R.id.tv_result_point, "field 'tvResultDescriptionLeft'");
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'tvUploadImage'");
    target.tvUploadImage = finder.castView(view, R.id.tv_pic, "field 'tvUploadImage'");
    view = finder.findRequiredView(source, R.id.tv_solve_method, "field 'tvSolveMethodLeft'");
    target.tvSolveMethodLeft = finder.castView(view, R.id.tv_solve_method, "field 'tvSolveMethodLeft'");
  }

  /**
   * Nulls exactly the 33 fields that inject set, in the same order, so the activity stops holding
   * view references after reset. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.rlAreaOrDept = null;
    target.tvAreaOrDept = null;
    target.rlCategory = null;
    target.tvCategory = null;
    target.rlArea = null;
    target.tvArea = null;
    target.radioGroup = null;
    target.rbSafe = null;
    target.rbUnsafe = null;
    target.etProblem = null;
    target.etCommunicationObserve = null;
    target.llResult = null;
    target.etResult = null;
    target.rlResolveMethod = null;
    target.radioGroupSolveMethod = null;
    target.rbModifyCurrent = null;
    target.rbTo3i = null;
    target.btnSubmit = null;
    target.rlDept = null;
    target.tvDept = null;
    target.tvTime = null;
    target.tvProposalLeft = null;
    target.tvTimeLeft = null;
    target.tvDeptLeft = null;
    target.tvAreaLeft = null;
    target.tvWorkTypeLeft = null;
    target.tvObservationElementsLeft = null;
    target.tvBehaviourCategoryLeft = null;
    target.tvBehaviourDescriptionLeft = null;
    target.tvCommunicationLeft = null;
    target.tvResultDescriptionLeft = null;
    target.tvUploadImage = null;
    target.tvSolveMethodLeft = null;
  }
}
