/*
 * Copies each required view of a CheckActivity layout into the matching field of the target, and
 * reset sets the same eight fields back to null. inject must run after the content view is set,
 * because every lookup goes through source. A missing id stops the binding with an error that
 * names the field.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class CheckActivity$$ViewInjector<T extends CheckActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.llRoot = finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.easyRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'"), R.id.easy_recycler_view, "field 'easyRecyclerView'");
        // Field names and ids differ here: llIncome is bound to rl_income, and tvRMB, below, to
        // tv_right_yuan, so search the layout by id rather than by field name.
        target.llIncome = finder.castView((View) finder.findRequiredView(source, R.id.rl_income, "field 'llIncome'"), R.id.rl_income, "field 'llIncome'");
        target.etIncome = finder.castView((View) finder.findRequiredView(source, R.id.et_income, "field 'etIncome'"), R.id.et_income, "field 'etIncome'");
        target.tvIncomeLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_income_left, "field 'tvIncomeLeft'"), R.id.tv_income_left, "field 'tvIncomeLeft'");
        target.tvRMB = finder.castView((View) finder.findRequiredView(source, R.id.tv_right_yuan, "field 'tvRMB'"), R.id.tv_right_yuan, "field 'tvRMB'");
        target.tvPointLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_point_left, "field 'tvPointLeft'"), R.id.tv_point_left, "field 'tvPointLeft'");
    }

    /**
     * Drops the target's references to every view bound in inject.
     */
    @Override public void reset(T target) {
        target.llRoot = null;
        target.titleBar = null;
        target.easyRecyclerView = null;
        target.llIncome = null;
        target.etIncome = null;
        target.tvIncomeLeft = null;
        target.tvRMB = null;
        target.tvPointLeft = null;
    }
}
