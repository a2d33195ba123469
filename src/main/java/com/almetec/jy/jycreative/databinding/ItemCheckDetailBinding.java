/*
 * Holds typed references to the views of the item_check_detail layout and the three values that
 * drive them, and supplies the static ways to get a binding for that layout. The inflate overloads
 * inflate the layout, and the bind overloads attach to a view already inflated from it. Both paths
 * end in ViewDataBinding and return the concrete subclass it creates. The setters are abstract, so
 * storing a value and scheduling the view refresh is left to the subclass, while the getters here
 * only return the stored fields.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituationDetail;

public abstract class ItemCheckDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateFindItem;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout llWhetherToSchedule;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvEquipmentName;

  @NonNull
  public final TextView tvUnscheduled;

  /**
   * Boxed and nullable; the subclass reads it through safeUnbox, so null counts as false.
   */
  @Bindable
  protected Boolean mIsMine;

  @Bindable
  protected EquipmentCheckSituationDetail mItem;

  @Bindable
  protected Context mContext;

  /**
   * Receives views the subclass has already located and cast, and only stores them;
   * _localFieldCount is passed straight through to ViewDataBinding.
   */
  protected ItemCheckDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreateFindItem, CardView cardView, CheckBox checkBox,
      LinearLayout llWhetherToSchedule, TextView tvAreaName, TextView tvEquipmentName,
      TextView tvUnscheduled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateFindItem = btnCreateFindItem;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.llWhetherToSchedule = llWhetherToSchedule;
    this.tvAreaName = tvAreaName;
    this.tvEquipmentName = tvEquipmentName;
    this.tvUnscheduled = tvUnscheduled;
  }

  public abstract void setIsMine(@Nullable Boolean isMine);

  @Nullable
  public Boolean getIsMine() {
    return mIsMine;
  }

  public abstract void setItem(@Nullable EquipmentCheckSituationDetail item);

  @Nullable
  public EquipmentCheckSituationDetail getItem() {
    return mItem;
  }

  /**
   * The subclass only stores this value; it marks nothing dirty and requests no rebind.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * Uses the default binding component so callers need not pass one; attachToRoot decides whether
   * root becomes the parent of the inflated layout or only supplies its layout parameters.
   */
  @NonNull
  public static ItemCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckDetailBinding>inflateInternal(inflater, R.layout.item_check_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ItemCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckDetailBinding>inflateInternal(inflater, R.layout.item_check_detail, null, false, component);
  }

  /**
   * The view must have been inflated from item_check_detail, or the cast to this type fails.
   */
  public static ItemCheckDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCheckDetailBinding)bind(component, view, R.layout.item_check_detail);
  }
}
