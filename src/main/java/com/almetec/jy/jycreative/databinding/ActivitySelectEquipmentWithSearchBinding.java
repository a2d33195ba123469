/*
 * Gives typed access to the views of the activity_select_equipment_with_search layout through
 * public final fields, and creates such a binding by inflating that layout or by attaching to an
 * existing root view. Every factory overload ends in ViewDataBinding with
 * R.layout.activity_select_equipment_with_search, and the result is cast to this type. The
 * overloads without a component argument add DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads that accept one. Fields are assigned once in the constructor and never
 * reassigned.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.almetec.jy.jycreative.widget.common.SimpleTextWidget;

@SuppressWarnings("unchecked")
public abstract class ActivitySelectEquipmentWithSearchBinding extends ViewDataBinding {

  @NonNull
  public final SimpleTextWidget area;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final SimpleTextWidget dispatchArea;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final Button tvSubmit;

  /**
   * A plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View v;

  /**
   * Subclasses must pass views in exactly this order. area and dispatchArea are both
   * SimpleTextWidget and three parameters are LinearLayouts, so swapping two of them compiles but
   * binds the wrong view.
   */
  protected ActivitySelectEquipmentWithSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextWidget area, CardView cardViewBottom,
      SimpleTextWidget dispatchArea, ImageView ivAll, LinearLayout llAll, LinearLayout llRoot,
      LinearLayout llSelected, RecyclerView recyclerView, SearchView searchView, TitleBar titleBar,
      TextView tvSelect, Button tvSubmit, View v) {
    // ViewDataBinding is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.area = area;
    this.cardViewBottom = cardViewBottom;
    this.dispatchArea = dispatchArea;
    this.ivAll = ivAll;
    this.llAll = llAll;
    this.llRoot = llRoot;
    this.llSelected = llSelected;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleBar = titleBar;
    this.tvSelect = tvSelect;
    this.tvSubmit = tvSubmit;
    this.v = v;
  }

  /**
   * A non-null root provides the layout params; attachToRoot decides whether the inflated views
   * are also added to it.
   */
  @NonNull
  public static ActivitySelectEquipmentWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectEquipmentWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With the layout id fixed, these factories only build bindings for
    // activity_select_equipment_with_search.
    return ViewDataBinding.<ActivitySelectEquipmentWithSearchBinding>inflateInternal(inflater, R.layout.activity_select_equipment_with_search, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivitySelectEquipmentWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectEquipmentWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectEquipmentWithSearchBinding>inflateInternal(inflater, R.layout.activity_select_equipment_with_search, null, false, component);
  }

  /**
   * The view must be the root of an activity_select_equipment_with_search hierarchy.
   */
  @NonNull
  public static ActivitySelectEquipmentWithSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectEquipmentWithSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library is asked for the binding of this layout id only.
    return (ActivitySelectEquipmentWithSearchBinding)bind(component, view, R.layout.activity_select_equipment_with_search);
  }
}
