/*
 * Binds each view field of a QkStepFourFragment to its view by id inside source, and clears those
 * fields again. inject must run after the layout is inflated, because every lookup goes through
 * findRequiredView and fails when the id is absent. reset sets all eight fields back to null so
 * the fragment no longer holds the views.
 */
package com.almetec.jy.jycreative.fragment.andon.qkform;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class QkStepFourFragment$$ViewInjector<T extends com.almetec.jy.jycreative.fragment.andon.qkform.QkStepFourFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label passed with each lookup names the target field, so a missing view is reported by
    // that field's name.
    view = finder.findRequiredView(source, R.id.tv_draw_plan_left, "field 'tvDrawPlanLeft'");
    // castView converts to the field's declared type; a layout element of another type fails at
    // this step.
    target.tvDrawPlanLeft = finder.castView(view, R.id.tv_draw_plan_left, "field 'tvDrawPlanLeft'");
    view = finder.findRequiredView(source, R.id.et_draw_plan, "field 'etDrawPlan'");
    target.etDrawPlan = finder.castView(view, R.id.et_draw_plan, "field 'etDrawPlan'");
    view = finder.findRequiredView(source, R.id.rl_operate, "field 'rlOperate'");
    target.rlOperate = finder.castView(view, R.id.rl_operate, "field 'rlOperate'");
    view = finder.findRequiredView(source, R.id.tv_operator_left, "field 'tvOperateLeft'");
    target.tvOperateLeft = finder.castView(view, R.id.tv_operator_left, "field 'tvOperateLeft'");
    view = finder.findRequiredView(source, R.id.tv_operator, "field 'tvOperate'");
    target.tvOperate = finder.castView(view, R.id.tv_operator, "field 'tvOperate'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.tv_time_left, "field 'tvTimeLeft'");
    target.tvTimeLeft = finder.castView(view, R.id.tv_time_left, "field 'tvTimeLeft'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void reset(T target) {
    target.tvDrawPlanLeft = null;
    target.etDrawPlan = null;
    target.rlOperate = null;
    target.tvOperateLeft = null;
    target.tvOperate = null;
    target.rlTime = null;
    target.tvTimeLeft = null;
    target.tvTime = null;
  }
}
