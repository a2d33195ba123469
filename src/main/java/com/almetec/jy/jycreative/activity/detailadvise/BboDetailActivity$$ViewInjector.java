/*
 * Binds each injected view field of BboDetailActivity to the view with the matching resource id
 * and clears them again. inject looks up each view by id through the Finder, then casts it to the
 * field's declared type. Each description string names the field so a failed lookup or cast can
 * report which one went wrong. reset sets each of the 22 fields back to null, undoing inject field
 * for field.
 */
package com.almetec.jy.jycreative.activity.detailadvise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.MyGirView;
import com.almetec.jy.jycreative.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class BboDetailActivity$$ViewInjector<T extends BboDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Views are searched in source, so this must run after the layout has been set, as
   * BboDetailActivity does. Every lookup is required, so a missing id fails at once rather than
   * leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup; only the cast result is stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // Fields are assigned directly, so the targets in BboDetailActivity cannot be private.
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_work_type, "field 'tvWorkType'");
    target.tvWorkType = (TextView) finder.castView(view, R.id.tv_work_type, "field 'tvWorkType'");
    view = finder.findRequiredView(source, R.id.tv_safe_type, "field 'tvSafeType'");
    target.tvSafeType = (TextView) finder.castView(view, R.id.tv_safe_type, "field 'tvSafeType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'tvDept'");
    target.tvDept = (TextView) finder.castView(view, R.id.tv_dept, "field 'tvDept'");
    view = finder.findRequiredView(source, R.id.tv_station, "field 'tvStation'");
    target.tvStation = (TextView) finder.castView(view, R.id.tv_station, "field 'tvStation'");
    view = finder.findRequiredView(source, R.id.tv_behaviour_describe, "field 'tvBehaviourDescribe'");
    target.tvBehaviourDescribe = (TextView) finder.castView(view, R.id.tv_behaviour_describe, "field 'tvBehaviourDescribe'");
    view = finder.findRequiredView(source, R.id.tv_communication, "field 'tvCommunication'");
    target.tvCommunication = (TextView) finder.castView(view, R.id.tv_communication, "field 'tvCommunication'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = (TextView) finder.castView(view, R.id.tv_result, "field 'tvResult'");
    // The gird_view id feeds the myGirView field, which BboDetailActivity fills with the picture
    // adapter.
    view = finder.findRequiredView(source, R.id.gird_view, "field 'myGirView'");
    target.myGirView = (MyGirView) finder.castView(view, R.id.gird_view, "field 'myGirView'");
    view = finder.findRequiredView(source, R.id.tv_person_left, "field 'tvPersonLeft'");
    target.tvPersonLeft = (TextView) finder.castView(view, R.id.tv_person_left, "field 'tvPersonLeft'");
    // The id tv_time_left feeds the field tvTimLeft; the two names differ, so renaming either side
    // must update both the string and the assignment.
    view = finder.findRequiredView(source, R.id.tv_time_left, "field 'tvTimLeft'");
    target.tvTimLeft = (TextView) finder.castView(view, R.id.tv_time_left, "field 'tvTimLeft'");
    view = finder.findRequiredView(source, R.id.tv_dept_left, "field 'tvDeptLeft'");
    target.tvDeptLeft = (TextView) finder.castView(view, R.id.tv_dept_left, "field 'tvDeptLeft'");
    view = finder.findRequiredView(source, R.id.tv_area_left, "field 'tvAreaLeft'");
    target.tvAreaLeft = (TextView) finder.castView(view, R.id.tv_area_left, "field 'tvAreaLeft'");
    view = finder.findRequiredView(source, R.id.tv_desc_left, "field 'tvDescLeft'");
    target.tvDescLeft = (TextView) finder.castView(view, R.id.tv_desc_left, "field 'tvDescLeft'");
    // The field getTvCommunicationLeft is a TextView, not a method, and is bound like every other
    // label.
    view = finder.findRequiredView(source, R.id.tv_communication_left, "field 'getTvCommunicationLeft'");
    target.getTvCommunicationLeft = (TextView) finder.castView(view, R.id.tv_communication_left, "field 'getTvCommunicationLeft'");
    view = finder.findRequiredView(source, R.id.tv_result_left, "field 'getTvResultLeft'");
    target.getTvResultLeft = (TextView) finder.castView(view, R.id.tv_result_left, "field 'getTvResultLeft'");
    // The tv_observe_pic id supplies tvPic, the label above the picture grid.
    view = finder.findRequiredView(source, R.id.tv_observe_pic, "field 'tvPic'");
    target.tvPic = (TextView) finder.castView(view, R.id.tv_observe_pic, "field 'tvPic'");
    // The three LinearLayout containers are the sections BboDetailActivity shows or hides
    // depending on content.
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'llPic'");
    target.llPic = (LinearLayout) finder.castView(view, R.id.ll_pic, "field 'llPic'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
    target.llResult = (LinearLayout) finder.castView(view, R.id.ll_result, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.ll_communication, "field 'llCommunication'");
    target.llCommunication = (LinearLayout) finder.castView(view, R.id.ll_communication, "field 'llCommunication'");
  }

  /**
   * After reset, any access to these fields throws a NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.tvWorkType = null;
    target.tvSafeType = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDept = null;
    target.tvStation = null;
    target.tvBehaviourDescribe = null;
    target.tvCommunication = null;
    target.tvResult = null;
    target.myGirView = null;
    target.tvPersonLeft = null;
    target.tvTimLeft = null;
    target.tvDeptLeft = null;
    target.tvAreaLeft = null;
    target.tvDescLeft = null;
    target.getTvCommunicationLeft = null;
    target.getTvResultLeft = null;
    target.tvPic = null;
    target.llPic = null;
    target.llResult = null;
    target.llCommunication = null;
  }
}
