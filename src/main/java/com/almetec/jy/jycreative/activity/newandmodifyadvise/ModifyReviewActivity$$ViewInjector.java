/*
 * Binds the views of ModifyReviewActivity's layout to its fields and clears those fields again.
 * inject looks up each required view by id in source, casts it to the field's type and assigns it.
 * reset sets the same eleven fields back to null.
 */
package com.almetec.jy.jycreative.activity.newandmodifyadvise;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.almetec.jy.jycreative.R;

public class ModifyReviewActivity$$ViewInjector<T extends ModifyReviewActivity> implements Injector<T> {
    /**
     * Each field takes two calls: findRequiredView looks up the id in source, then castView
     * converts the view to the field's declared type. The quoted field name is the text used in
     * the error if the view is missing or has the wrong type. The ids do not always match the
     * field names; for example, etTitle is filled from R.id.et_award_point.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is assigned to its field right
        // after it is cast.
        View view;
        view = finder.findRequiredView(source, R.id.tv_suggestion_person, "field 'tvPerson'");
        target.tvPerson = finder.castView(view, R.id.tv_suggestion_person, "field 'tvPerson'");
        view = finder.findRequiredView(source, R.id.et_award_point, "field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.et_award_point, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.tv_suggestion_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_suggestion_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.et_my_suggsetion_detail, "field 'etProblem'");
        target.etProblem = finder.castView(view, R.id.et_my_suggsetion_detail, "field 'etProblem'");
        view = finder.findRequiredView(source, R.id.et_result_point, "field 'etExpectResult'");
        target.etExpectResult = finder.castView(view, R.id.et_result_point, "field 'etExpectResult'");
        view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPersonLeft'");
        target.tvPersonLeft = finder.castView(view, R.id.tv_person, "field 'tvPersonLeft'");
        view = finder.findRequiredView(source, R.id.tv_award_point, "field 'tvTitleLeft'");
        target.tvTitleLeft = finder.castView(view, R.id.tv_award_point, "field 'tvTitleLeft'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategoryLeft'");
        target.tvCategoryLeft = finder.castView(view, R.id.tv_category, "field 'tvCategoryLeft'");
        view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescLeft'");
        target.tvDescLeft = finder.castView(view, R.id.tv_describe, "field 'tvDescLeft'");
        view = finder.findRequiredView(source, R.id.tv_result_point, "field 'tvResultLeft'");
        target.tvResultLeft = finder.castView(view, R.id.tv_result_point, "field 'tvResultLeft'");
        view = finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'");
        target.tvPic = finder.castView(view, R.id.tv_pic, "field 'tvPic'");
    }

    /**
     * Nulls every field that inject set, so the activity no longer keeps references to the views
     * after unbinding.
     */
    @Override public void reset(T target) {
        target.tvPerson = null;
        target.etTitle = null;
        target.tvCategory = null;
        target.etProblem = null;
        target.etExpectResult = null;
        target.tvPersonLeft = null;
        target.tvTitleLeft = null;
        target.tvCategoryLeft = null;
        target.tvDescLeft = null;
        target.tvResultLeft = null;
        target.tvPic = null;
    }
}
