/*
 * Binds EditEmpActivity's view fields to the views in its layout, and clears them again. inject
 * finds each view through the ButterKnife finder and casts single views to their field types. It
 * collects three groups into ordered lists, and EditEmpActivity reads those lists by position:
 * etValues index 0 is the account and index 3 is the name. reset drops every reference that inject
 * set.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;

public class EditEmpActivity$$ViewInjector<T extends EditEmpActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails, with the quoted field description, when the view is missing
   * from source. So an id dropped from the layout breaks the screen at injection rather than
   * later. castView converts the found View to the declared field type.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297564, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131297564, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_area_value, "field 'tvAreaValue'");
    target.tvAreaValue = finder.castView(view, R.id.tv_area_value, "field 'tvAreaValue'");
    view = finder.findRequiredView(source, R.id.rl_warning, "field 'rlWarning'");
    target.rlWarning = finder.castView(view, R.id.rl_warning, "field 'rlWarning'");
    view = finder.findRequiredView(source, R.id.tv_warning_value, "field 'tvWarning'");
    target.tvWarning = finder.castView(view, R.id.tv_warning_value, "field 'tvWarning'");
    view = finder.findRequiredView(source, R.id.tv_warning_status, "field 'tvWarningStatus'");
    target.tvWarningStatus = finder.castView(view, R.id.tv_warning_status, "field 'tvWarningStatus'");
    view = finder.findRequiredView(source, 2131297804, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, 2131297804, "field 'tvDelete'");
    view = finder.findRequiredView(source, 2131297245, "field 'rlArea'");
    target.rlArea = finder.castView(view, 2131297245, "field 'rlArea'");
    view = finder.findRequiredView(source, R.id.area_icon_right, "field 'areaIcon'");
    target.areaIcon = finder.castView(view, R.id.area_icon_right, "field 'areaIcon'");
    // Eight labels in display order. setKeys writes eight label strings into them by index, so
    // adding or removing an entry here must be matched there.
    target.tvKeys = finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.tv_account, "field 'tvKeys'"),
        (TextView) finder.findRequiredView(source, R.id.tv_pwd, "field 'tvKeys'"),
        (TextView) finder.findRequiredView(source, R.id.tv_work_no, "field 'tvKeys'"),
        (TextView) finder.findRequiredView(source, 2131297989, "field 'tvKeys'"),
        (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvKeys'"),
        (TextView) finder.findRequiredView(source, R.id.tv_id_no, "field 'tvKeys'"),
        (TextView) finder.findRequiredView(source, 2131297835, "field 'tvKeys'"),
        (TextView) finder.findRequiredView(source, 2131297622, "field 'tvKeys'"));
    // Five suffix labels in the order account, password, ID number, email, area.
    // setExtraSelectValue marks indices 0 and 1 as not editable and every index from 2 up as
    // optional.
    target.tvKeysExtra = finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.tv_account_extra, "field 'tvKeysExtra'"),
        (TextView) finder.findRequiredView(source, R.id.tv_pwd_extra, "field 'tvKeysExtra'"),
        (TextView) finder.findRequiredView(source, R.id.tv_id_no_extra, "field 'tvKeysExtra'"),
        (TextView) finder.findRequiredView(source, R.id.tv_email_extra, "field 'tvKeysExtra'"),
        (TextView) finder.findRequiredView(source, R.id.tv_area_extra, "field 'tvKeysExtra'"));
    // Seven inputs with fixed positions: 0 account, 1 password, 2 work number, 3 name, 4 phone, 5
    // ID number, and 6 the field the activity fills with email.
    target.etValues = finder.listOf(
        (EditText) finder.findRequiredView(source, R.id.et_account, "field 'etValues'"),
        (EditText) finder.findRequiredView(source, R.id.et_pwd, "field 'etValues'"),
        (EditText) finder.findRequiredView(source, R.id.et_work_no, "field 'etValues'"),
        (EditText) finder.findRequiredView(source, R.id.et_name, "field 'etValues'"),
        (EditText) finder.findRequiredView(source, R.id.et_phone, "field 'etValues'"),
        (EditText) finder.findRequiredView(source, R.id.et_id_no, "field 'etValues'"),
        (EditText) finder.findRequiredView(source, 2131296552, "field 'etValues'"));
  }

  /**
   * Clears every field that inject assigned, so the target no longer references the views. Code
   * that runs after reset must not use them.
   */
  public void reset(T target) {
    target.titleBar = null;
    target.tvAreaValue = null;
    target.rlWarning = null;
    target.tvWarning = null;
    target.tvWarningStatus = null;
    target.tvDelete = null;
    target.rlArea = null;
    target.areaIcon = null;
    target.tvKeys = null;
    target.tvKeysExtra = null;
    target.etValues = null;
  }
}
