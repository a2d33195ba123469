/*
 * Gives typed access to the three named views of the activity_select_equipment layout, and creates
 * the binding either by inflating that layout or by attaching to an already inflated root. Each
 * factory overload ends in ViewDataBinding with R.layout.activity_select_equipment, and the short
 * overloads supply the default binding component.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

@SuppressWarnings("unchecked")
public abstract class ActivitySelectEquipmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Subclasses must keep this order: recycler view, title bar, then title container.
   */
  protected ActivitySelectEquipmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TitleBar titleBar,
      LinearLayout titleContainer) {
    // The superclass is set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.titleContainer = titleContainer;
  }

  /**
   * A non-null root provides the layout params; attachToRoot also decides whether the new views
   * are added to it.
   */
  @NonNull
  public static ActivitySelectEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so only activity_select_equipment can be inflated through this
    // class.
    return ViewDataBinding.<ActivitySelectEquipmentBinding>inflateInternal(inflater, R.layout.activity_select_equipment, root, attachToRoot, component);
  }

  /**
   * With no parent, the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivitySelectEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectEquipmentBinding>inflateInternal(inflater, R.layout.activity_select_equipment, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from activity_select_equipment.
   */
  @NonNull
  public static ActivitySelectEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectEquipmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is done for this layout id only.
    return (ActivitySelectEquipmentBinding)bind(component, view, R.layout.activity_select_equipment);
  }
}
