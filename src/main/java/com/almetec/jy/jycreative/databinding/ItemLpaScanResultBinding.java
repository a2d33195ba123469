/*
 * Declares the scan-result item binding that callers see: three view fields, the bindable bean
 * property and static inflate and bind helpers that all resolve to layout item_lpa_scan_result. A
 * subclass implements setLpaScanResultBean and decides how the bean reaches the views. Helpers
 * without a component argument pass DataBindingUtil's default component. Callers inflate or bind
 * first, then set the bean.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;

public abstract class ItemLpaScanResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final LinearLayout llScanForm;

  @NonNull
  public final TextView tvCreateForm;

  /**
   * Protected so the implementing subclass's setter can write it; the getter below only returns
   * what was last stored.
   */
  @Bindable
  protected ScanResultBean mLpaScanResultBean;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will watch.
   */
  protected ItemLpaScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIV, LinearLayout llScanForm, TextView tvCreateForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIV = imageIV;
    this.llScanForm = llScanForm;
    this.tvCreateForm = tvCreateForm;
  }

  public abstract void setLpaScanResultBean(@Nullable ScanResultBean lpaScanResultBean);

  @Nullable
  public ScanResultBean getLpaScanResultBean() {
    return mLpaScanResultBean;
  }

  @NonNull
  public static ItemLpaScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLpaScanResultBinding>inflateInternal(inflater, R.layout.item_lpa_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLpaScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches and has no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<ItemLpaScanResultBinding>inflateInternal(inflater, R.layout.item_lpa_scan_result, null, false, component);
  }

  public static ItemLpaScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLpaScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of item_lpa_scan_result, and the result is cast to this
    // type.
    return (ItemLpaScanResultBinding)bind(component, view, R.layout.item_lpa_scan_result);
  }
}
