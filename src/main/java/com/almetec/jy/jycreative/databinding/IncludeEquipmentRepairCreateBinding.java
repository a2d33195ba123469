/*
 * Declares typed view fields for the equipment-repair creation layout, plus static entry points
 * that inflate or bind it. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which hand
 * R.layout.include_equipment_repair_create to inflateInternal. bind follows the same route through
 * ViewDataBinding.bind and casts the result. A subclass fills the final fields once through the
 * protected constructor, so they do not change for the life of the binding.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.common.SimpleTextRadioWidget;
import com.almetec.jy.jycreative.widget.common.SimpleTextWidget;
import com.almetec.jy.jycreative.widget.common.SudokuWidget;

public abstract class IncludeEquipmentRepairCreateBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextRadioWidget equipmentStop;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final SimpleTextWidget failureType;

  @NonNull
  public final SudokuWidget picture;

  @NonNull
  public final SimpleTextWidget repairman;

  @NonNull
  public final SimpleTextWidget selectEquipment;

  @NonNull
  public final SimpleTextWidget simpleTextEquipmentStop;

  @NonNull
  public final TextView tvLabel;

  /**
   * _localFieldCount is passed to the superclass as the number of observable slots. The view
   * arguments are assigned to fields by position, so callers must pass them in exactly this order.
   */
  protected IncludeEquipmentRepairCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleTextRadioWidget equipmentStop, EditText etContent, SimpleTextWidget failureType,
      SudokuWidget picture, SimpleTextWidget repairman, SimpleTextWidget selectEquipment,
      SimpleTextWidget simpleTextEquipmentStop, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equipmentStop = equipmentStop;
    this.etContent = etContent;
    this.failureType = failureType;
    this.picture = picture;
    this.repairman = repairman;
    this.selectEquipment = selectEquipment;
    this.simpleTextEquipmentStop = simpleTextEquipmentStop;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static IncludeEquipmentRepairCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeEquipmentRepairCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeEquipmentRepairCreateBinding>inflateInternal(inflater, R.layout.include_equipment_repair_create, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root is not attached and gets no
   * layout params from a parent.
   */
  @NonNull
  public static IncludeEquipmentRepairCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeEquipmentRepairCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeEquipmentRepairCreateBinding>inflateInternal(inflater, R.layout.include_equipment_repair_create, null, false, component);
  }

  /**
   * Expects the root view of include_equipment_repair_create; the binding is resolved by that
   * layout id.
   */
  public static IncludeEquipmentRepairCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeEquipmentRepairCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeEquipmentRepairCreateBinding)bind(component, view, R.layout.include_equipment_repair_create);
  }
}
