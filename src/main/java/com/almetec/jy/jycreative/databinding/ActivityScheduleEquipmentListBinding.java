/*
 * Gives typed access to the views of the activity_schedule_equipment_list layout through public
 * final fields, and creates such bindings by inflating the layout or by attaching to an existing
 * view. All factory overloads pass R.layout.activity_schedule_equipment_list to ViewDataBinding,
 * so the returned object is the library's binding for that layout cast to this type. The short
 * overloads add the default binding component and call the deprecated overloads that accept one.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

@SuppressWarnings("unchecked")
public abstract class ActivityScheduleEquipmentListBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flCustomGroupContainer;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCustomGroup;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCustomGroup;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final Button tvSubmit;

  @NonNull
  public final View viewMask;

  /**
   * Subclasses must pass views in this exact order. Several parameters share a type (three
   * LinearLayouts, four TextViews, two FrameLayouts), so a swapped argument compiles and silently
   * binds the wrong view.
   */
  protected ActivityScheduleEquipmentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewBottom, DrawerLayout drawerLayout,
      FrameLayout flCustomGroupContainer, FrameLayout flFilter, LinearLayout llMask,
      LinearLayout llSelected, LinearLayout llTop, RecyclerView recyclerView,
      RelativeLayout rlCustomGroup, TitleBar titleBar, TextView tvAll, TextView tvCustomGroup,
      TextView tvFilter, TextView tvNo, Button tvSubmit, View viewMask) {
    // ViewDataBinding is set up first, with the count of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewBottom = cardViewBottom;
    this.drawerLayout = drawerLayout;
    this.flCustomGroupContainer = flCustomGroupContainer;
    this.flFilter = flFilter;
    this.llMask = llMask;
    this.llSelected = llSelected;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.rlCustomGroup = rlCustomGroup;
    this.titleBar = titleBar;
    this.tvAll = tvAll;
    this.tvCustomGroup = tvCustomGroup;
    this.tvFilter = tvFilter;
    this.tvNo = tvNo;
    this.tvSubmit = tvSubmit;
    this.viewMask = viewMask;
  }

  /**
   * A non-null root provides the layout params; attachToRoot decides whether the new hierarchy is
   * also added to it.
   */
  @NonNull
  public static ActivityScheduleEquipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScheduleEquipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixing the layout id here means these factories only ever build bindings for
    // activity_schedule_equipment_list.
    return ViewDataBinding.<ActivityScheduleEquipmentListBinding>inflateInternal(inflater, R.layout.activity_schedule_equipment_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, so the root view gets no parent layout params and stays
   * detached.
   */
  @NonNull
  public static ActivityScheduleEquipmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScheduleEquipmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScheduleEquipmentListBinding>inflateInternal(inflater, R.layout.activity_schedule_equipment_list, null, false, component);
  }

  /**
   * The view passed in must be the root of an activity_schedule_equipment_list hierarchy.
   */
  @NonNull
  public static ActivityScheduleEquipmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScheduleEquipmentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library is asked for the binding of this layout id only.
    return (ActivityScheduleEquipmentListBinding)bind(component, view, R.layout.activity_schedule_equipment_list);
  }
}
