/*
 * Base type for the selection-item layout binding. It holds the LpaCreateFormSelectBean shown in
 * the row and offers inflate and bind factories that all resolve to
 * R.layout.item_lpa_create_form_selection. Overloads without a component pass DataBindingUtil's
 * default component. The setter is abstract, so the concrete subclass decides how a new item
 * reaches the views.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean;

public abstract class ItemLpaCreateFormSelectionBinding extends ViewDataBinding {

  /**
   * Read by getItem and assigned by the subclass in setItem, so it stays null until an item is
   * set.
   */
  @Bindable
  protected LpaCreateFormSelectBean mItem;

  protected ItemLpaCreateFormSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LpaCreateFormSelectBean Item);

  @Nullable
  public LpaCreateFormSelectBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLpaCreateFormSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaCreateFormSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLpaCreateFormSelectionBinding>inflateInternal(inflater, R.layout.item_lpa_create_form_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLpaCreateFormSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaCreateFormSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false create the view detached, leaving the caller to add it.
    return ViewDataBinding.<ItemLpaCreateFormSelectionBinding>inflateInternal(inflater, R.layout.item_lpa_create_form_selection, null, false, component);
  }

  public static ItemLpaCreateFormSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLpaCreateFormSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return (ItemLpaCreateFormSelectionBinding)bind(component, view, R.layout.item_lpa_create_form_selection);
  }
}
