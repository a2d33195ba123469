/*
 * Abstract binding for the sheet_lpa_from_select layout that exposes its MaxHeightRecyclerView.
 * Each static inflate or bind overload either fills in the default component from DataBindingUtil
 * or hands the layout id to ViewDataBinding, which produces the concrete binding.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.MaxHeightRecyclerView;

public abstract class SheetLpaFromSelectBinding extends ViewDataBinding {
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * Subclasses pass the recycler view already found in the layout, so the field is set once here
   * and never reassigned.
   */
  protected SheetLpaFromSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxHeightRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SheetLpaFromSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetLpaFromSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<SheetLpaFromSelectBinding>inflateInternal(inflater, R.layout.sheet_lpa_from_select, root, attachToRoot, component);
  }

  @NonNull
  public static SheetLpaFromSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetLpaFromSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated without a parent's layout parameters and is left
    // detached.
    return ViewDataBinding.<SheetLpaFromSelectBinding>inflateInternal(inflater, R.layout.sheet_lpa_from_select, null, false, component);
  }

  public static SheetLpaFromSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetLpaFromSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from this layout.
    return (SheetLpaFromSelectBinding)bind(component, view, R.layout.sheet_lpa_from_select);
  }
}
