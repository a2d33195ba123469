/*
 * Base binding for the detail body item layout. It exposes llTaskList and recyclerView as public
 * fields and keeps three bindable beans, an LpaConfigBean, an LpaCreateFormBean and an
 * LpaListColumnBean, each read through a getter. The matching setters are abstract, so a concrete
 * subclass decides how each bean reaches the views. Every static inflate and bind overload ends in
 * a ViewDataBinding call with R.layout.item_lpa_form_detail_body_item; those without a component
 * use DataBindingUtil's default.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;

public abstract class ItemLpaFormDetailBodyItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llTaskList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each bean stays null until its setter runs, and the getters return that value as it is.
   */
  @Bindable
  protected LpaConfigBean mLpaConfigBean;

  @Bindable
  protected LpaCreateFormBean mLpaCreateFormBean;

  @Bindable
  protected LpaListColumnBean mLpaListColumnBean;

  /**
   * The subclass passes in the views it found in the layout; they are stored once and never
   * reassigned.
   */
  protected ItemLpaFormDetailBodyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llTaskList, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTaskList = llTaskList;
    this.recyclerView = recyclerView;
  }

  public abstract void setLpaConfigBean(@Nullable LpaConfigBean LpaConfigBean);

  @Nullable
  public LpaConfigBean getLpaConfigBean() {
    return mLpaConfigBean;
  }

  public abstract void setLpaCreateFormBean(@Nullable LpaCreateFormBean LpaCreateFormBean);

  @Nullable
  public LpaCreateFormBean getLpaCreateFormBean() {
    return mLpaCreateFormBean;
  }

  public abstract void setLpaListColumnBean(@Nullable LpaListColumnBean LpaListColumnBean);

  @Nullable
  public LpaListColumnBean getLpaListColumnBean() {
    return mLpaListColumnBean;
  }

  @NonNull
  public static ItemLpaFormDetailBodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and attachToRoot decides whether the new view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaFormDetailBodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLpaFormDetailBodyItemBinding>inflateInternal(inflater, R.layout.item_lpa_form_detail_body_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLpaFormDetailBodyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpaFormDetailBodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is created detached for the caller to
    // place.
    return ViewDataBinding.<ItemLpaFormDetailBodyItemBinding>inflateInternal(inflater, R.layout.item_lpa_form_detail_body_item, null, false, component);
  }

  public static ItemLpaFormDetailBodyItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLpaFormDetailBodyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemLpaFormDetailBodyItemBinding)bind(component, view, R.layout.item_lpa_form_detail_body_item);
  }
}
