/*
 * Binds the sheet_add_describe layout. It exposes eight of its views, including text inputs, a
 * yes/no radio pair, a dismiss area and a picture widget. It also holds three bindable beans: a
 * create-form bean, a list column bean and a standard bean. Each bean has an abstract setter left
 * to the concrete binding and a getter that returns the stored field. The static factories inflate
 * the layout or bind an existing view through the ViewDataBinding base, and the overloads that
 * lack a component pass DataBindingUtil's default component.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean;
import com.almetec.jy.jycreative.widget.common.SimplePictureWidget;

public abstract class SheetAddDescribeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etCheckPoint;

  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RelativeLayout rlDismiss;

  @NonNull
  public final SimplePictureWidget spwImage;

  @NonNull
  public final TextView tvSelectContent;

  /**
   * The three beans are separate fields. Each stays null until its own setter runs, and no getter
   * falls back to another bean.
   */
  @Bindable
  protected LpaCreateFormBean mLpaCreateFormBean;

  @Bindable
  protected LpaListColumnBean mLpaListColumnBean;

  @Bindable
  protected LpaListColumnStandardBean mLpaListColumnStandardBean;

  /**
   * Every view argument is stored unchanged in a final field. _localFieldCount goes to the base
   * and tells it how many observable objects the concrete binding may register.
   */
  protected SheetAddDescribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, EditText etCheckPoint, EditText etDescribe, RadioButton rbNo,
      RadioButton rbYes, RelativeLayout rlDismiss, SimplePictureWidget spwImage,
      TextView tvSelectContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etCheckPoint = etCheckPoint;
    this.etDescribe = etDescribe;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rlDismiss = rlDismiss;
    this.spwImage = spwImage;
    this.tvSelectContent = tvSelectContent;
  }

  /**
   * Abstract: storing the bean and refreshing the views belong to the concrete binding, as with
   * the two setters below.
   */
  public abstract void setLpaCreateFormBean(@Nullable LpaCreateFormBean lpaCreateFormBean);

  @Nullable
  public LpaCreateFormBean getLpaCreateFormBean() {
    return mLpaCreateFormBean;
  }

  public abstract void setLpaListColumnBean(@Nullable LpaListColumnBean lpaListColumnBean);

  @Nullable
  public LpaListColumnBean getLpaListColumnBean() {
    return mLpaListColumnBean;
  }

  public abstract void setLpaListColumnStandardBean(@Nullable LpaListColumnStandardBean lpaListColumnStandardBean);

  @Nullable
  public LpaListColumnStandardBean getLpaListColumnStandardBean() {
    return mLpaListColumnStandardBean;
  }

  @NonNull
  public static SheetAddDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetAddDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SheetAddDescribeBinding>inflateInternal(inflater, R.layout.sheet_add_describe, root, attachToRoot, component);
  }

  @NonNull
  public static SheetAddDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetAddDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached anywhere.
    return ViewDataBinding.<SheetAddDescribeBinding>inflateInternal(inflater, R.layout.sheet_add_describe, null, false, component);
  }

  public static SheetAddDescribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetAddDescribeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from sheet_add_describe, since the base bind looks up the binding by this
    // layout id. The cast narrows the general type it returns.
    return (SheetAddDescribeBinding)bind(component, view, R.layout.sheet_add_describe);
  }
}
