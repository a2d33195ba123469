/*
 * Defines the binding for the dialog_submit_lpa layout: it holds six TextView references supplied
 * by a generated subclass and five bindable values, a config bean and four integer totals. Getters
 * return the stored fields directly. Setters are abstract so that the subclass can flag each
 * change and schedule a rebind. The static inflate and bind overloads without a component delegate
 * to the deprecated overloads with DataBindingUtil's default component, and those call
 * ViewDataBinding's inflateInternal or bind with R.layout.dialog_submit_lpa.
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
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean;

public abstract class DialogSubmitLpaBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvQualified;

  @NonNull
  public final TextView tvQualifiedLeft;

  @NonNull
  public final TextView tvUnqualified;

  @NonNull
  public final TextView tvUnqualifiedLeft;

  /**
   * Stays null until setLpaConfigBean is called; the subclass also observes this bean, so a
   * property change inside it can trigger a rebind.
   */
  @Bindable
  protected LpaConfigBean mLpaConfigBean;

  /**
   * The int totals start at 0, so a first binding before any setter runs shows the text "0" for
   * each count.
   */
  @Bindable
  protected int mTotalScore;

  @Bindable
  protected int mTotalItem;

  @Bindable
  protected int mTotalQualified;

  @Bindable
  protected int mTotalUnqualified;

  /**
   * _localFieldCount is the number of observable objects the subclass may register; the
   * implementation passes 1, for the config bean.
   */
  protected DialogSubmitLpaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm, TextView tvQualified, TextView tvQualifiedLeft,
      TextView tvUnqualified, TextView tvUnqualifiedLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvQualified = tvQualified;
    this.tvQualifiedLeft = tvQualifiedLeft;
    this.tvUnqualified = tvUnqualified;
    this.tvUnqualifiedLeft = tvUnqualifiedLeft;
  }

  /**
   * The implementation stores the value, sets a dirty bit, notifies property observers and
   * requests a rebind, so the views are updated later rather than inside this call.
   */
  public abstract void setLpaConfigBean(@Nullable LpaConfigBean lpaConfigBean);

  @Nullable
  public LpaConfigBean getLpaConfigBean() {
    return mLpaConfigBean;
  }

  /**
   * A plain int, so there is no unset state: 0 cannot be told apart from a score of zero.
   */
  public abstract void setTotalScore(int totalScore);

  public int getTotalScore() {
    return mTotalScore;
  }

  public abstract void setTotalItem(int totalItem);

  public int getTotalItem() {
    return mTotalItem;
  }

  public abstract void setTotalQualified(int totalQualified);

  public int getTotalQualified() {
    return mTotalQualified;
  }

  public abstract void setTotalUnqualified(int totalUnqualified);

  public int getTotalUnqualified() {
    return mTotalUnqualified;
  }

  @NonNull
  public static DialogSubmitLpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, so a caller that has none can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSubmitLpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, honoring attachToRoot, and returns the
    // binding typed as this class.
    return ViewDataBinding.<DialogSubmitLpaBinding>inflateInternal(inflater, R.layout.dialog_submit_lpa, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSubmitLpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSubmitLpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<DialogSubmitLpaBinding>inflateInternal(inflater, R.layout.dialog_submit_lpa, null, false, component);
  }

  public static DialogSubmitLpaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSubmitLpaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_submit_lpa; bind looks the binding up by
    // that layout id.
    return (DialogSubmitLpaBinding)bind(component, view, R.layout.dialog_submit_lpa);
  }
}
