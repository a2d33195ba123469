/*
 * Binding base for item_equipment_check_situation: it keeps typed references to ten views of that
 * layout, one image view and nine text views, plus the EquipmentCheckSituation that feeds them.
 * The constructor only stores views handed in by a subclass, and the getter returns the stored
 * value. The abstract setter leaves storing the value and refreshing the views to that subclass.
 * The static inflate and bind overloads pass R.layout.item_equipment_check_situation to
 * ViewDataBinding, using the default binding component where none is given.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituation;

public abstract class ItemEquipmentCheckSituationBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkDelayLabel;

  @NonNull
  public final TextView checkInTimeLabel;

  @NonNull
  public final TextView checkNumLabel;

  @NonNull
  public final TextView deviceNumLabel;

  @NonNull
  public final TextView exceptionLabel;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView noExceptionLabel;

  @NonNull
  public final TextView tvClassRun;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView unscheduledTv;

  /**
   * Read by the subclass when it binds; the setter's annotation allows null.
   */
  @Bindable
  protected EquipmentCheckSituation mEquipmentCheckSituation;

  /**
   * The views arrive already located and cast, in parameter order. Because nine of them are
   * TextView, a change in that order would swap fields without any type error.
   */
  protected ItemEquipmentCheckSituationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView checkDelayLabel, TextView checkInTimeLabel,
      TextView checkNumLabel, TextView deviceNumLabel, TextView exceptionLabel, ImageView ivDelete,
      TextView noExceptionLabel, TextView tvClassRun, TextView tvDate, TextView unscheduledTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkDelayLabel = checkDelayLabel;
    this.checkInTimeLabel = checkInTimeLabel;
    this.checkNumLabel = checkNumLabel;
    this.deviceNumLabel = deviceNumLabel;
    this.exceptionLabel = exceptionLabel;
    this.ivDelete = ivDelete;
    this.noExceptionLabel = noExceptionLabel;
    this.tvClassRun = tvClassRun;
    this.tvDate = tvDate;
    this.unscheduledTv = unscheduledTv;
  }

  /**
   * Implemented by the subclass, which stores the value and decides how it reaches the views.
   */
  public abstract void setEquipmentCheckSituation(
      @Nullable EquipmentCheckSituation equipmentCheckSituation);

  @Nullable
  public EquipmentCheckSituation getEquipmentCheckSituation() {
    return mEquipmentCheckSituation;
  }

  /**
   * attachToRoot decides whether root becomes the parent of the inflated layout or only supplies
   * its layout parameters.
   */
  @NonNull
  public static ItemEquipmentCheckSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEquipmentCheckSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEquipmentCheckSituationBinding>inflateInternal(inflater, R.layout.item_equipment_check_situation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static ItemEquipmentCheckSituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEquipmentCheckSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEquipmentCheckSituationBinding>inflateInternal(inflater, R.layout.item_equipment_check_situation, null, false, component);
  }

  public static ItemEquipmentCheckSituationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_equipment_check_situation, or the cast to this type fails.
   */
  @Deprecated
  public static ItemEquipmentCheckSituationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemEquipmentCheckSituationBinding)bind(component, view, R.layout.item_equipment_check_situation);
  }
}
