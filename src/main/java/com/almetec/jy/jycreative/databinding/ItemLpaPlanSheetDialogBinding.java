/*
 * Binds the item_lpa_plan_sheet_dialog layout to a typed object: four views with IDs, a
 * ScanResultBean.PlanDataListBean and a Context held as bindable variables, and static factories
 * that inflate the layout or bind an existing view. Every factory passes
 * R.layout.item_lpa_plan_sheet_dialog to the data binding runtime, which builds and returns the
 * layout's implementation subclass. That subclass implements both abstract setters and so decides
 * how each variable reaches the views. A caller inflates or binds, then sets the plan bean and
 * context, and can read either back through the getters.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;

/**
 * Subclasses receive the views already resolved from the layout and must implement both setters.
 */
public abstract class ItemLpaPlanSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout areaLL;

  @NonNull
  public final RelativeLayout llPlanTask;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCircle;

  /**
   * Last values passed to the setters, or null before any call; the subclass reads them when it
   * rebinds.
   */
  @Bindable
  protected Context mContext;

  @Bindable
  protected ScanResultBean.PlanDataListBean mPlanBean;

  /**
   * Stores the four ID-bearing views picked out of the inflated tree; _localFieldCount tells the
   * base class how many observable slots to track.
   */
  protected ItemLpaPlanSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout areaLL, RelativeLayout llPlanTask, TextView tvArea,
      TextView tvCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaLL = areaLL;
    this.llPlanTask = llPlanTask;
    this.tvArea = tvArea;
    this.tvCircle = tvCircle;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * The concrete class decides whether setting the plan bean schedules a rebind; this class only
   * declares the contract.
   */
  public abstract void setPlanBean(@Nullable ScanResultBean.PlanDataListBean planBean);

  @Nullable
  public ScanResultBean.PlanDataListBean getPlanBean() {
    return mPlanBean;
  }

  @NonNull
  public static ItemLpaPlanSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; with attachToRoot false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaPlanSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding together, so the view tree and
    // the binding always match.
    return ViewDataBinding.<ItemLpaPlanSheetDialogBinding>inflateInternal(inflater, R.layout.item_lpa_plan_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLpaPlanSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no layout params until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaPlanSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLpaPlanSheetDialogBinding>inflateInternal(inflater, R.layout.item_lpa_plan_sheet_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemLpaPlanSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLpaPlanSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tags came from this layout.
    return (ItemLpaPlanSheetDialogBinding)bind(component, view, R.layout.item_lpa_plan_sheet_dialog);
  }
}
