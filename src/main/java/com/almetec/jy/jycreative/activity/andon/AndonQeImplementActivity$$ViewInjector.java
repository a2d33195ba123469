/*
 * Connects the QE implementation layout to an AndonQeImplementActivity: inject looks up four views
 * by id in the source and stores them in the target fields, and reset sets them back to null.
 */
package com.almetec.jy.jycreative.activity.andon;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public class AndonQeImplementActivity$$ViewInjector<T extends AndonQeImplementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    // This description label uses id tv_problem_desc_left, the same id the review screen collects
    // into its label list; here it is a single field.
    view = finder.findRequiredView(source, R.id.tv_problem_desc_left, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_problem_desc_left, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.et_problem_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_problem_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.tv_pic_left, "field 'tvPicLeft'");
    target.tvPicLeft = finder.castView(view, R.id.tv_pic_left, "field 'tvPicLeft'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.tvDesc = null;
    target.etDesc = null;
    target.tvPicLeft = null;
  }
}
