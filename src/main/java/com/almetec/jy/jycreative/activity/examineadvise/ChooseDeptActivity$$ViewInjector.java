/*
 * Binds nine view fields of ChooseDeptActivity to their ids in its layout, and reset nulls all
 * nine again. Each lookup is required, so a layout lacking any of these ids makes inject fail with
 * a message that names the field. ChooseDeptActivity calls ButterKnife.inject right after
 * setContentView, so the ids are already present.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.view.View;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class ChooseDeptActivity$$ViewInjector<T extends ChooseDeptActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        // Several field names differ from their ids: rlDept is rl_suggestion_person, tvDept is
        // tv_suggestion_person, tvName is tv_person, and rlTime and tvTime use the expect_time
        // ids. Trace a view in the layout by its id.
        target.rlDept = finder.castView((View) finder.findRequiredView(source, R.id.rl_suggestion_person, "field 'rlDept'"), R.id.rl_suggestion_person, "field 'rlDept'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_person, "field 'tvName'"), R.id.tv_person, "field 'tvName'");
        target.tvDept = finder.castView((View) finder.findRequiredView(source, R.id.tv_suggestion_person, "field 'tvDept'"), R.id.tv_suggestion_person, "field 'tvDept'");
        target.rlTime = finder.castView((View) finder.findRequiredView(source, R.id.rl_expect_time, "field 'rlTime'"), R.id.rl_expect_time, "field 'rlTime'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_expect_time, "field 'tvTime'"), R.id.tv_expect_time, "field 'tvTime'");
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.tvTimeLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_expect_time_left, "field 'tvTimeLeft'"), R.id.tv_expect_time_left, "field 'tvTimeLeft'");
        target.tvDescLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_advise_content_left, "field 'tvDescLeft'"), R.id.tv_advise_content_left, "field 'tvDescLeft'");
    }

    /**
     * After reset, any use of these fields by the activity meets null.
     */
    @Override public void reset(T target) {
        target.titleBar = null;
        target.rlDept = null;
        target.tvName = null;
        target.tvDept = null;
        target.rlTime = null;
        target.tvTime = null;
        target.etContent = null;
        target.tvTimeLeft = null;
        target.tvDescLeft = null;
    }
}
