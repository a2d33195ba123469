/*
 * Abstract binding for the view_lpa_form_scan_result layout. It keeps the click-to-check TextView
 * plus three bindable values (a plan data bean, a Context and a model type) and leaves their
 * setters to the implementation. Getters return whatever the setters last stored, or null until
 * then. The static inflate and bind overloads forward to ViewDataBinding with this layout id.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;

public abstract class ViewLpaFormScanResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClickToCheck;

  /**
   * Source for the form name, area and plan dates shown by the implementation, which watches this
   * bean's listData for changes.
   */
  @Bindable
  protected ScanResultBean.PlanDataListBean mPlanDataListBean;

  /**
   * Held for callers; the implementation stores it without triggering a rebind.
   */
  @Bindable
  protected Context mContext;

  /**
   * Like the context, this is only stored and causes no rebind.
   */
  @Bindable
  protected Integer mModelType;

  /**
   * Subclasses pass the TextView taken from slot 4 of the mapped views.
   */
  protected ViewLpaFormScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClickToCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClickToCheck = tvClickToCheck;
  }

  public abstract void setPlanDataListBean(@Nullable ScanResultBean.PlanDataListBean planDataListBean);

  @Nullable
  public ScanResultBean.PlanDataListBean getPlanDataListBean() {
    return mPlanDataListBean;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  public abstract void setModelType(@Nullable Integer modelType);

  @Nullable
  public Integer getModelType() {
    return mModelType;
  }

  @NonNull
  public static ViewLpaFormScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpaFormScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ViewLpaFormScanResultBinding>inflateInternal(inflater, R.layout.view_lpa_form_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLpaFormScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpaFormScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLpaFormScanResultBinding>inflateInternal(inflater, R.layout.view_lpa_form_scan_result, null, false, component);
  }

  public static ViewLpaFormScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLpaFormScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ViewLpaFormScanResultBinding)bind(component, view, R.layout.view_lpa_form_scan_result);
  }
}
