/*
 * Binds the six TransferActivity views to their fields and clears them again. inject finds each id
 * in the source, casts it to the field's type and assigns it to the target. reset nulls the same
 * six fields. Every id here is a raw number, so the layout must carry views with exactly those
 * ids.
 */
package com.almetec.jy.jycreative.activity.examineadvise;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.widget.TitleBar;

public class TransferActivity$$ViewInjector<T extends com.almetec.jy.jycreative.activity.examineadvise.TransferActivity> implements ButterKnife.Injector<T> {
  /**
   * Any id missing from the layout makes findRequiredView throw, and a view of the wrong type
   * makes castView throw. Either one aborts the activity's setup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131297285, "field 'rlDept'");
    target.rlDept = (RelativeLayout) finder.castView(view, 2131297285, "field 'rlDept'");
    view = finder.findRequiredView(source, 2131297810, "field 'tvDeptLeft'");
    target.tvDeptLeft = (TextView) finder.castView(view, 2131297810, "field 'tvDeptLeft'");
    view = finder.findRequiredView(source, 2131297808, "field 'tvDept'");
    target.tvDept = (TextView) finder.castView(view, 2131297808, "field 'tvDept'");
    view = finder.findRequiredView(source, 2131297815, "field 'tvDescLeft'");
    target.tvDescLeft = (TextView) finder.castView(view, 2131297815, "field 'tvDescLeft'");
    view = finder.findRequiredView(source, 2131296549, "field 'etDesc'");
    target.etDesc = (EditText) finder.castView(view, 2131296549, "field 'etDesc'");
  }

  /**
   * Nulls exactly the fields inject assigned, so the two methods have to be changed together.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.rlDept = null;
    target.tvDeptLeft = null;
    target.tvDept = null;
    target.tvDescLeft = null;
    target.etDesc = null;
  }
}
