/*
 * Binds the item_lpa_form_detail_header layout to a typed object: four views with IDs, an
 * LpaCreateFormBean and a Context held as bindable variables, and static factories that inflate
 * the layout or bind an existing view. Every factory passes R.layout.item_lpa_form_detail_header
 * to the data binding runtime, which returns an instance of the layout's implementation class,
 * ItemLpaFormDetailHeaderBindingImpl. That class implements the abstract setters and decides when
 * the views refresh. A caller inflates or binds first, then sets the bean; the getters return
 * whatever was last set.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;

/**
 * Subclasses receive the views already resolved from the layout and must implement both setters,
 * because the refresh rules live in the implementation.
 */
public abstract class ItemLpaFormDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskDetail;

  /**
   * Last bean passed to setLpaCreateFormBean, or null before any call; the implementation reads it
   * when it rebinds the views.
   */
  @Bindable
  protected LpaCreateFormBean mLpaCreateFormBean;

  @Bindable
  protected Context mContext;

  /**
   * Stores the four ID-bearing views that the implementation picked out of the inflated tree;
   * _localFieldCount tells the base class how many observable slots to track.
   */
  protected ItemLpaFormDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llStatus, TextView tvScore, TextView tvStatus, TextView tvTaskDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llStatus = llStatus;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvTaskDetail = tvTaskDetail;
  }

  /**
   * The implementation registers the bean for change events and schedules a rebind, so setting it
   * is what fills the header views.
   */
  public abstract void setLpaCreateFormBean(@Nullable LpaCreateFormBean lpaCreateFormBean);

  @Nullable
  public LpaCreateFormBean getLpaCreateFormBean() {
    return mLpaCreateFormBean;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * Uses the app-wide default binding component; with attachToRoot false, root only supplies
   * layout params.
   */
  @NonNull
  public static ItemLpaFormDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaFormDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step, so the result is
    // never a plain view.
    return ViewDataBinding.<ItemLpaFormDetailHeaderBinding>inflateInternal(inflater, R.layout.item_lpa_form_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLpaFormDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no layout params until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaFormDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLpaFormDetailHeaderBinding>inflateInternal(inflater, R.layout.item_lpa_form_detail_header, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ItemLpaFormDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLpaFormDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tags were produced by this layout.
    return (ItemLpaFormDetailHeaderBinding)bind(component, view, R.layout.item_lpa_form_detail_header);
  }
}
