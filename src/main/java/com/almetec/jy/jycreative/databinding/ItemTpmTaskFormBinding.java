/*
 * Binds the task-form list item layout. It exposes four of the layout's views as final fields,
 * holds the task bean the layout shows, and offers static factories that either inflate the layout
 * or attach to a view already inflated from it. Every factory ends in the ViewDataBinding base
 * with the item_tpm_task_form layout id. The overloads without a component first fill in
 * DataBindingUtil's default component. The subclass implements setTaskBean and does the actual
 * view updates.
 */
package com.almetec.jy.jycreative.databinding;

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

public abstract class ItemTpmTaskFormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPlanTask;

  @NonNull
  public final RelativeLayout operatorRL;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvClickToCheckForm;

  /**
   * Holds the bean last passed to setTaskBean. It stays null until a bean is set, and the getter
   * returns it as is.
   */
  @Bindable
  protected TF4TaskBean mTaskBean;

  protected ItemTpmTaskFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPlanTask, RelativeLayout operatorRL, TextView tvArea,
      TextView tvClickToCheckForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPlanTask = llPlanTask;
    this.operatorRL = operatorRL;
    this.tvArea = tvArea;
    this.tvClickToCheckForm = tvClickToCheckForm;
  }

  /**
   * Abstract: storing the bean and scheduling the view refresh belong to the concrete binding.
   */
  public abstract void setTaskBean(@Nullable TF4TaskBean taskBean);

  @Nullable
  public TF4TaskBean getTaskBean() {
    return mTaskBean;
  }

  @NonNull
  public static ItemTpmTaskFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTpmTaskFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTpmTaskFormBinding>inflateInternal(inflater, R.layout.item_tpm_task_form, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTpmTaskFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTpmTaskFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemTpmTaskFormBinding>inflateInternal(inflater, R.layout.item_tpm_task_form, null, false, component);
  }

  public static ItemTpmTaskFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTpmTaskFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general binding type. The view must
    // have been inflated from item_tpm_task_form.
    return (ItemTpmTaskFormBinding)bind(component, view, R.layout.item_tpm_task_form);
  }
}
