/*
 * Binds the quality proposal screen's view fields to views in its inflated layout, and releases
 * them again. inject looks up each required id through the finder, casts the view to the field's
 * type and stores it on the target. reset sets the same twenty fields back to null so the activity
 * no longer holds the views. The quoted text passed with each id names the target field, so a
 * missing view is reported by field name. inject must run after the layout is set: the activity
 * calls ButterKnife.inject right after setContentView.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

/**
 * 质量提案页面的视图注入
 */

@SuppressWarnings({"UnusedDeclaration", "InvalidWrapParameter", "UnnecessaryLocalVariable"})
public class CompanyModelQualityActivity$$ViewInjector<T extends CompanyModelQualityActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails when the id is absent from
        // the source, so a layout without any of these ids stops injection. castView then assigns
        // the view with the field's declared type.
        View view;
        // The title input is taken from the et_award_point id. The description string names the
        // field, not the id.
        view = finder.findRequiredView(source, R.id.et_award_point, "field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.et_award_point, "field 'etTitle'");
  
        // Each row container is paired with the text view inside it. The activity registers the
        // container for clicks and writes the chosen value into the paired text view.
        view = finder.findRequiredView(source, R.id.rl_suggestion_category, "field 'rlCategory'");
        target.rlCategory = finder.castView(view, R.id.rl_suggestion_category, "field 'rlCategory'");
  
        view = finder.findRequiredView(source, R.id.tv_suggestion_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_suggestion_category, "field 'tvCategory'");
  
        view = finder.findRequiredView(source, R.id.rl_suggestion_area, "field 'rlArea'");
        target.rlArea = finder.castView(view, R.id.rl_suggestion_area, "field 'rlArea'");
  
        view = finder.findRequiredView(source, R.id.tv_suggestion_area, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.tv_suggestion_area, "field 'tvArea'");
  
        view = finder.findRequiredView(source, R.id.rl_quality_project, "field 'rlQualityProject'");
        target.rlQualityProject = finder.castView(view, R.id.rl_quality_project, "field 'rlQualityProject'");
  
        view = finder.findRequiredView(source, R.id.tv_quality_project_right, "field 'tvQualityProject'");
        target.tvQualityProject = finder.castView(view, R.id.tv_quality_project_right, "field 'tvQualityProject'");


        // The description and expected-suggestion inputs are bound here. Together with etTitle
        // they make up the three inputs the activity collects into its editTexts list.
        view = finder.findRequiredView(source, R.id.et_my_suggsetion_detail, "field 'etProblem'");
        target.etProblem = finder.castView(view, R.id.et_my_suggsetion_detail, "field 'etProblem'");

        view = finder.findRequiredView(source, R.id.et_result_point, "field 'etResult'");
        target.etResult = finder.castView(view, R.id.et_result_point, "field 'etResult'");
  
        view = finder.findRequiredView(source, R.id.rl_suggestion_dept, "field 'rlDept'");
        target.rlDept = finder.castView(view, R.id.rl_suggestion_dept, "field 'rlDept'");
  
        view = finder.findRequiredView(source, R.id.tv_suggestion_dept, "field 'tvDept'");
        target.tvDept = finder.castView(view, R.id.tv_suggestion_dept, "field 'tvDept'");
        //左侧文字
        view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPersonLeft'");
        // The nine label views bound from here on hold no data. updateView fills them with
        // localized text, and onCheckElement reuses that text in its validation messages.
        target.tvPersonLeft = finder.castView(view, R.id.tv_person, "field 'tvPersonLeft'");

        view = finder.findRequiredView(source, R.id.tv_suggestion_dep, "field 'tvDeptLeft'");
        target.tvDeptLeft = finder.castView(view, R.id.tv_suggestion_dep, "field 'tvDeptLeft'");

        view = finder.findRequiredView(source, 2131297622, "field 'tvAreaLeft'");
        target.tvAreaLeft = finder.castView(view, 2131297622, "field 'tvAreaLeft'");

        view = finder.findRequiredView(source, R.id.tv_quality_project, "field 'tvProjectLeft'");
        target.tvProjectLeft = finder.castView(view, R.id.tv_quality_project, "field 'tvProjectLeft'");

        view = finder.findRequiredView(source, R.id.tv_award_point, "field 'tvTitleLeft'");
        target.tvTitleLeft = finder.castView(view, R.id.tv_award_point, "field 'tvTitleLeft'");

        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategoryLeft'");
        target.tvCategoryLeft = finder.castView(view, R.id.tv_category, "field 'tvCategoryLeft'");

        view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescLeft'");
        target.tvDescLeft = finder.castView(view, R.id.tv_describe, "field 'tvDescLeft'");

        view = finder.findRequiredView(source, R.id.tv_result_point, "field 'tvResultLeft'");
        target.tvResultLeft = finder.castView(view, R.id.tv_result_point, "field 'tvResultLeft'");

        view = finder.findRequiredView(source, R.id.tv_pic, "field 'tvPicLeft'");
        target.tvPicLeft = finder.castView(view, R.id.tv_pic, "field 'tvPicLeft'");
    }
  
    @Override
    public void reset(T target) {
        // Every field that inject sets is cleared here. Any field added to inject must also be
        // added to this list, or its view stays referenced after reset.
        target.etTitle = null;
        target.rlCategory = null;
        target.tvCategory = null;
        target.rlArea = null;
        target.tvArea = null;
        target.rlQualityProject = null;
        target.tvQualityProject = null;
        target.etProblem = null;
        target.etResult = null;
        target.rlDept = null;
        target.tvDept = null;


        target.tvPersonLeft = null;
        target.tvDeptLeft = null;
        target.tvAreaLeft = null;
        target.tvProjectLeft = null;
        target.tvTitleLeft = null;
        target.tvCategoryLeft = null;
        target.tvDescLeft = null;
        target.tvResultLeft = null;
        target.tvPicLeft = null;
    }
}
