/*
 * Binds the sheet_dialog_lpa_plan layout. It exposes a RecyclerView and two submit text views, and
 * holds a nullable Integer plan number for the layout to show. Its static factories inflate the
 * layout or bind an existing view through the ViewDataBinding base, passing DataBindingUtil's
 * default component when none is given.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;

public abstract class SheetDialogLpaPlanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSubmitCommon;

  @NonNull
  public final TextView tvSubmitPlan;

  /**
   * This is a boxed Integer, so it is null until a number is set. Unboxing it to an int without a
   * null check would throw.
   */
  @Bindable
  protected Integer mPlanNumber;

  protected SheetDialogLpaPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvSubmitCommon, TextView tvSubmitPlan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvSubmitCommon = tvSubmitCommon;
    this.tvSubmitPlan = tvSubmitPlan;
  }

  /**
   * Abstract: storing the number and updating the views belong to the concrete binding.
   */
  public abstract void setPlanNumber(@Nullable Integer planNumber);

  @Nullable
  public Integer getPlanNumber() {
    return mPlanNumber;
  }

  @NonNull
  public static SheetDialogLpaPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetDialogLpaPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SheetDialogLpaPlanBinding>inflateInternal(inflater, R.layout.sheet_dialog_lpa_plan, root, attachToRoot, component);
  }

  @NonNull
  public static SheetDialogLpaPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetDialogLpaPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller adds the returned root to its own container.
    return ViewDataBinding.<SheetDialogLpaPlanBinding>inflateInternal(inflater, R.layout.sheet_dialog_lpa_plan, null, false, component);
  }

  public static SheetDialogLpaPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetDialogLpaPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general type returned by the base bind. The view must have been
    // inflated from sheet_dialog_lpa_plan.
    return (SheetDialogLpaPlanBinding)bind(component, view, R.layout.sheet_dialog_lpa_plan);
  }
}
