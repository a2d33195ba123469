/*
 * Binds the eight views that QrqcImplementActivity reads and labels to their layout ids, and
 * clears them again. inject looks up each id through the ButterKnife finder, which fails with the
 * quoted field description if the view is missing, then casts the view to the field's type. reset
 * nulls the same fields so the activity no longer holds the views. QrqcImplementActivity.onCreate
 * calls ButterKnife.inject right after setContentView, so the lookups run against the inflated
 * layout.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class QrqcImplementActivity$$ViewInjector<T extends QrqcImplementActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is used only in the error raised when the id is missing or the
        // view has another type.
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        // etRootCause is bound to the id et_root_case, which is spelled differently from the
        // field, so the layout must keep that exact id.
        target.etRootCause = finder.castView((View) finder.findRequiredView(source, R.id.et_root_case, "field 'etRootCause'"), R.id.et_root_case, "field 'etRootCause'");
        target.etIncome = finder.castView((View) finder.findRequiredView(source, R.id.et_income, "field 'etIncome'"), R.id.et_income, "field 'etIncome'");
        target.tvIncomeLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_unusual_income, "field 'tvIncomeLeft'"), R.id.tv_unusual_income, "field 'tvIncomeLeft'");
        target.tvSolutionLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_solution_left, "field 'tvSolutionLeft'"), R.id.tv_solution_left, "field 'tvSolutionLeft'");
        target.tvRootCauseLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_root_cause_left, "field 'tvRootCauseLeft'"), R.id.tv_root_cause_left, "field 'tvRootCauseLeft'");
        target.tvPic = finder.castView((View) finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'"), R.id.tv_pic, "field 'tvPic'");
        // tvRMB binds to the generic tv_right id, and updateLocal sets its currency unit text.
        target.tvRMB = finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRMB'"), R.id.tv_right, "field 'tvRMB'");
    }

    /**
     * This must cover every field that inject sets, so a view added there also needs its null
     * here.
     */
    @Override public void reset(T target) {
        target.etContent = null;
        target.etRootCause = null;
        target.etIncome = null;
        target.tvIncomeLeft = null;
        target.tvSolutionLeft = null;
        target.tvRootCauseLeft = null;
        target.tvPic = null;
        target.tvRMB = null;
    }
}
