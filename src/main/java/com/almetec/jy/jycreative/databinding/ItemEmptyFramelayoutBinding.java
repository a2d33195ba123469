/*
 * Binding base for item_empty_framelayout, exposing its root FrameLayout as rootView and declaring
 * no variables. The constructor stores the view handed in by the subclass. The static inflate and
 * bind overloads pass R.layout.item_empty_framelayout to ViewDataBinding, using the default
 * binding component where none is given.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public abstract class ItemEmptyFramelayoutBinding extends ViewDataBinding {
  /**
   * Taken from slot 0 of the binding array, which holds the layout's root.
   */
  @NonNull
  public final FrameLayout rootView;

  protected ItemEmptyFramelayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  /**
   * attachToRoot decides whether root becomes the parent of the inflated layout or only supplies
   * its layout parameters.
   */
  @NonNull
  public static ItemEmptyFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyFramelayoutBinding>inflateInternal(inflater, R.layout.item_empty_framelayout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static ItemEmptyFramelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyFramelayoutBinding>inflateInternal(inflater, R.layout.item_empty_framelayout, null, false, component);
  }

  public static ItemEmptyFramelayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_empty_framelayout for the cast to this type to succeed.
   */
  @Deprecated
  public static ItemEmptyFramelayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmptyFramelayoutBinding)bind(component, view, R.layout.item_empty_framelayout);
  }
}
