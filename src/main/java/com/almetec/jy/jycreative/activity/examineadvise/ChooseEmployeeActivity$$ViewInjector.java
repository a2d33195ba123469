/*
 * Binds the nine view fields of a ChooseEmployeeActivity to views in the given source, and clears
 * them again. inject finds each view by id with findRequiredView and casts it to the field's
 * declared type. reset nulls the same fields. The activity calls ButterKnife.inject(this) right
 * after setContentView, so every id looked up here has to exist in that layout.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class ChooseEmployeeActivity$$ViewInjector<T extends ChooseEmployeeActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two calls, a find and then a cast, and both carry the field description, so a
   * missing or wrongly typed view is reported against the named field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_suggestion_person, "field 'rlEmployee'");
    target.rlEmployee = (RelativeLayout) finder.castView(view, R.id.rl_suggestion_person, "field 'rlEmployee'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_person, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_suggestion_person, "field 'tvEmployee'");
    target.tvEmployee = (TextView) finder.castView(view, R.id.tv_suggestion_person, "field 'tvEmployee'");
    view = finder.findRequiredView(source, 2131297866, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, 2131297866, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_expect_time_left, "field 'tvTimeLeft'");
    target.tvTimeLeft = (TextView) finder.castView(view, R.id.tv_expect_time_left, "field 'tvTimeLeft'");
    view = finder.findRequiredView(source, 2131297815, "field 'tvDescLeft'");
    target.tvDescLeft = (TextView) finder.castView(view, 2131297815, "field 'tvDescLeft'");
    view = finder.findRequiredView(source, R.id.rl_expect_time, "field 'rlTime'");
    target.rlTime = (RelativeLayout) finder.castView(view, R.id.rl_expect_time, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  /**
   * Nulls exactly the fields that inject sets; a field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.rlEmployee = null;
    target.tvName = null;
    target.tvEmployee = null;
    target.tvTime = null;
    target.tvTimeLeft = null;
    target.tvDescLeft = null;
    target.rlTime = null;
    target.etContent = null;
  }
}
