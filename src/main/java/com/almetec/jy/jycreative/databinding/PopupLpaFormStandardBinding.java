/*
 * Binds the LPA standard popup layout. It exposes a text input, a divider view and a picture
 * widget, and keeps the LpaListColumnStandardBean that the layout shows. Static factories either
 * inflate popup_lpa_form_standard or bind to a view already inflated from it, all routing to the
 * ViewDataBinding base. The overloads without a component pass DataBindingUtil's default
 * component. The concrete subclass implements the setter and turns bean changes into view updates.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean;
import com.almetec.jy.jycreative.widget.common.SimplePictureWidget;

public abstract class PopupLpaFormStandardBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final View line;

  @NonNull
  public final SimplePictureWidget widgetPicture;

  /**
   * Holds the bean last passed to the setter. It stays null until one is set, and the getter
   * returns the field as is.
   */
  @Bindable
  protected LpaListColumnStandardBean mLpaListColumnStandardBean;

  /**
   * _localFieldCount tells the base how many observable objects the subclass may register. The
   * subclass shown passes 1, for the bean.
   */
  protected PopupLpaFormStandardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, View line, SimplePictureWidget widgetPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.line = line;
    this.widgetPicture = widgetPicture;
  }

  /**
   * Abstract: registering the bean, storing it and scheduling the refresh belong to the concrete
   * binding.
   */
  public abstract void setLpaListColumnStandardBean(@Nullable LpaListColumnStandardBean lpaListColumnStandardBean);

  @Nullable
  public LpaListColumnStandardBean getLpaListColumnStandardBean() {
    return mLpaListColumnStandardBean;
  }

  @NonNull
  public static PopupLpaFormStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLpaFormStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupLpaFormStandardBinding>inflateInternal(inflater, R.layout.popup_lpa_form_standard, root, attachToRoot, component);
  }

  @NonNull
  public static PopupLpaFormStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLpaFormStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller adds the returned root to its own
    // container.
    return ViewDataBinding.<PopupLpaFormStandardBinding>inflateInternal(inflater, R.layout.popup_lpa_form_standard, null, false, component);
  }

  public static PopupLpaFormStandardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupLpaFormStandardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from popup_lpa_form_standard, since the base bind looks up the binding by
    // that layout id.
    return (PopupLpaFormStandardBinding)bind(component, view, R.layout.popup_lpa_form_standard);
  }
}
