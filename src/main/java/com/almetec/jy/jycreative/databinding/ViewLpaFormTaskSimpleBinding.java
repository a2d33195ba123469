/*
 * Abstract binding for the view_lpa_form_task_simple layout. It exposes the status TextView and
 * holds two bindable values, a list column bean and a task bean, whose setters the implementation
 * supplies. Getters return the last stored value, or null until a setter runs. The static inflate
 * and bind overloads fill in the default component and pass this layout id to ViewDataBinding.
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

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;

public abstract class ViewLpaFormTaskSimpleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected LpaListColumnBean mLpaListColumnBean;

  @Bindable
  protected TaskBean mTaskBean;

  /**
   * Subclasses pass the status view already located in the layout; it is assigned once and is
   * final.
   */
  protected ViewLpaFormTaskSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
  }

  public abstract void setLpaListColumnBean(@Nullable LpaListColumnBean lpaListColumnBean);

  @Nullable
  public LpaListColumnBean getLpaListColumnBean() {
    return mLpaListColumnBean;
  }

  public abstract void setTaskBean(@Nullable TaskBean taskBean);

  @Nullable
  public TaskBean getTaskBean() {
    return mTaskBean;
  }

  @NonNull
  public static ViewLpaFormTaskSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpaFormTaskSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view only takes root's layout parameters and is not added to
    // root.
    return ViewDataBinding.<ViewLpaFormTaskSimpleBinding>inflateInternal(inflater, R.layout.view_lpa_form_task_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLpaFormTaskSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpaFormTaskSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view is inflated detached and without a parent's layout parameters.
    return ViewDataBinding.<ViewLpaFormTaskSimpleBinding>inflateInternal(inflater, R.layout.view_lpa_form_task_simple, null, false, component);
  }

  public static ViewLpaFormTaskSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLpaFormTaskSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ViewLpaFormTaskSimpleBinding)bind(component, view, R.layout.view_lpa_form_task_simple);
  }
}
