/*
 * Declares the task-form item binding that callers see: twelve view fields, two bindable variables
 * (a TF4TaskBean and a Context) and static inflate and bind helpers tied to layout
 * item_lpa_task_form. A subclass implements setTaskBean and setContext and decides how those
 * values reach the views. The getters return whatever was last stored in the protected fields.
 * Helpers without a component argument pass DataBindingUtil's default component.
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
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean;

public abstract class ItemLpaTaskFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelRevoke;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llPlanTask;

  @NonNull
  public final RelativeLayout operatorRL;

  @NonNull
  public final TextView revoke;

  @NonNull
  public final TextView seeProcess;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCheckPass;

  @NonNull
  public final TextView tvCheckReject;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvClickToCheckForm;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected TF4TaskBean mTaskBean;

  /**
   * Held the same way as the task bean; getContext returns this field and can be null until
   * setContext is called.
   */
  @Bindable
  protected Context mContext;

  /**
   * The subclass must pass the views in exactly this parameter order, because each one is assigned
   * once to its final field.
   */
  protected ItemLpaTaskFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelRevoke, LinearLayout llArea, LinearLayout llPlanTask,
      RelativeLayout operatorRL, TextView revoke, TextView seeProcess, TextView tvArea,
      TextView tvCheckPass, TextView tvCheckReject, TextView tvCircle,
      TextView tvClickToCheckForm, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelRevoke = cancelRevoke;
    this.llArea = llArea;
    this.llPlanTask = llPlanTask;
    this.operatorRL = operatorRL;
    this.revoke = revoke;
    this.seeProcess = seeProcess;
    this.tvArea = tvArea;
    this.tvCheckPass = tvCheckPass;
    this.tvCheckReject = tvCheckReject;
    this.tvCircle = tvCircle;
    this.tvClickToCheckForm = tvClickToCheckForm;
    this.tvStatus = tvStatus;
  }

  public abstract void setTaskBean(@Nullable TF4TaskBean taskBean);

  @Nullable
  public TF4TaskBean getTaskBean() {
    return mTaskBean;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  @NonNull
  public static ItemLpaTaskFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; with attachToRoot true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaTaskFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLpaTaskFormBinding>inflateInternal(inflater, R.layout.item_lpa_task_form, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLpaTaskFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaTaskFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<ItemLpaTaskFormBinding>inflateInternal(inflater, R.layout.item_lpa_task_form, null, false, component);
  }

  public static ItemLpaTaskFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLpaTaskFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of item_lpa_task_form, and the result is cast to this
    // type.
    return (ItemLpaTaskFormBinding)bind(component, view, R.layout.item_lpa_task_form);
  }
}
