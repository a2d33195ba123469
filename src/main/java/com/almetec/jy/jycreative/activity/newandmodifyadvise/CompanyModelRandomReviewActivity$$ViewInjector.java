/*
 * Connects the layout's inputs, pickers and labels to the fields of
 * CompanyModelRandomReviewActivity. `inject` looks up each view by resource id in the given
 * source, casts it to the field's type and assigns it. `reset` sets the same fields back to null.
 * Some ids differ in wording from the fields they fill. `et_award_point` feeds `etTitle`,
 * `tv_award_point` feeds `tvTitleLeft`, and `et_my_suggsetion_detail` feeds `etProblem`, so a
 * layout change must keep these pairs matched.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

/**
 * Writes the activity's fields directly, so they must stay non-private and keep the view types
 * declared there. Because T may be any subtype of the activity, the same binding also serves
 * subclasses.
 */
public class CompanyModelRandomReviewActivity$$ViewInjector<T extends CompanyModelRandomReviewActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn until it is cast and stored.
        View view;
        // `findRequiredView` fails with an error that includes the quoted description when the id
        // is absent from the inflated layout. Every view here is therefore mandatory, and `inject`
        // stops at the first missing one.
        view = finder.findRequiredView(source, R.id.et_award_point, "field 'etTitle'");
        // `castView` converts the found view to the type of the receiving field. A layout element
        // of another type fails here with the same field description.
        target.etTitle = finder.castView(view, R.id.et_award_point, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.rl_suggestion_category, "field 'rlCategory'");
        target.rlCategory = finder.castView(view, R.id.rl_suggestion_category, "field 'rlCategory'");
        view = finder.findRequiredView(source, R.id.tv_suggestion_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_suggestion_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.et_my_suggsetion_detail, "field 'etProblem'");
        target.etProblem = finder.castView(view, R.id.et_my_suggsetion_detail, "field 'etProblem'");
        view = finder.findRequiredView(source, R.id.et_result_point, "field 'etResult'");
        target.etResult = finder.castView(view, R.id.et_result_point, "field 'etResult'");
        view = finder.findRequiredView(source, R.id.rl_class_run, "field 'rlClassRun'");
        target.rlClassRun = finder.castView(view, R.id.rl_class_run, "field 'rlClassRun'");
        view = finder.findRequiredView(source, R.id.tv_class_run, "field 'tvClassRun'");
        target.tvClassRun = finder.castView(view, R.id.tv_class_run, "field 'tvClassRun'");
        view = finder.findRequiredView(source, R.id.rl_suggestion_area, "field 'rlArea'");
        target.rlArea = finder.castView(view, R.id.rl_suggestion_area, "field 'rlArea'");
        view = finder.findRequiredView(source, R.id.tv_suggestion_area, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.tv_suggestion_area, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.rl_suggestion_dept, "field 'rlDept'");
        target.rlDept = finder.castView(view, R.id.rl_suggestion_dept, "field 'rlDept'");
        view = finder.findRequiredView(source, R.id.tv_suggestion_dept, "field 'tvDept'");
        target.tvDept = finder.castView(view, R.id.tv_suggestion_dept, "field 'tvDept'");
        view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPersonLeft'");
        target.tvPersonLeft = finder.castView(view, R.id.tv_person, "field 'tvPersonLeft'");
        view = finder.findRequiredView(source, R.id.tv_dept, "field 'tvDeptLeft'");
        target.tvDeptLeft = finder.castView(view, R.id.tv_dept, "field 'tvDeptLeft'");
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvAreaLeft'");
        target.tvAreaLeft = finder.castView(view, R.id.tv_area, "field 'tvAreaLeft'");
        view = finder.findRequiredView(source, R.id.tv_class_run_left, "field 'tvClassRunLeft'");
        target.tvClassRunLeft = finder.castView(view, R.id.tv_class_run_left, "field 'tvClassRunLeft'");
        // The left-hand title label comes from `tv_award_point`, the text partner of the
        // `et_award_point` input bound to `etTitle`.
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
        // Clears exactly the twenty fields that `inject` assigns, so the activity no longer refers
        // to the views after unbinding. Any field added to `inject` needs a matching null line
        // here.
        target.etTitle = null;
        target.rlCategory = null;
        target.tvCategory = null;
        target.etProblem = null;
        target.etResult = null;
        target.rlClassRun = null;
        target.tvClassRun = null;
        target.rlArea = null;
        target.tvArea = null;
        target.rlDept = null;
        target.tvDept = null;
        target.tvPersonLeft = null;
        target.tvDeptLeft = null;
        target.tvAreaLeft = null;
        target.tvClassRunLeft = null;
        target.tvTitleLeft = null;
        target.tvCategoryLeft = null;
        target.tvDescLeft = null;
        target.tvResultLeft = null;
        target.tvPicLeft = null;
    }
}
