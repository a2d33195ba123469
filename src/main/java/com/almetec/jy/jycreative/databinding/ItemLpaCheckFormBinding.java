/*
 * Declares the typed binding for the item_lpa_check_form layout. It exposes fifteen views as final
 * fields and three bindable variables: a check-list bean, a Boolean flag and a Context. Setters
 * are abstract and left to a subclass, while the getters return the stored fields. Static inflate
 * and bind methods route through ViewDataBinding with the default or a given component, so callers
 * get an instance of this type for that layout.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean;
import com.almetec.jy.jycreative.widget.ExpandLayout;

/**
 * Subclasses set the protected fields in their setters and write them into the views.
 */
public abstract class ItemLpaCheckFormBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardProblem;

  @NonNull
  public final CardView cardProblemSubTask;

  @NonNull
  public final ExpandLayout expand;

  @NonNull
  public final ImageView ivIconExpand;

  @NonNull
  public final LinearLayout llAssistTask;

  @NonNull
  public final LinearLayout llDropDown;

  @NonNull
  public final LinearLayout llTf4TaskExpand;

  @NonNull
  public final RelativeLayout rlExpandClick;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvCompletion;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvUser;

  /**
   * Holds the last bean set through setLpaCheckListBean; it stays null until then.
   */
  @Bindable
  protected LpaCheckListBean mLpaCheckListBean;

  /**
   * Uses a boxed Boolean, so the value can be null and not just true or false.
   */
  @Bindable
  protected Boolean mIsTPM;

  /**
   * Holds the Context variable; getContext returns it as set, or null if it was never set.
   */
  @Bindable
  protected Context mContext;

  /**
   * Stores the views passed in by the subclass; the parameters are assigned to fields of the same
   * names in order.
   */
  protected ItemLpaCheckFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardProblem, CardView cardProblemSubTask, ExpandLayout expand,
      ImageView ivIconExpand, LinearLayout llAssistTask, LinearLayout llDropDown,
      LinearLayout llTf4TaskExpand, RelativeLayout rlExpandClick, TextView tvArea, TextView tvCircle,
      TextView tvCompletion, TextView tvScore, TextView tvStatus, TextView tvStatusLabel,
      TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardProblem = cardProblem;
    this.cardProblemSubTask = cardProblemSubTask;
    this.expand = expand;
    this.ivIconExpand = ivIconExpand;
    this.llAssistTask = llAssistTask;
    this.llDropDown = llDropDown;
    this.llTf4TaskExpand = llTf4TaskExpand;
    this.rlExpandClick = rlExpandClick;
    this.tvArea = tvArea;
    this.tvCircle = tvCircle;
    this.tvCompletion = tvCompletion;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
    this.tvUser = tvUser;
  }

  /**
   * Implemented by the subclass, which is expected to keep mLpaCheckListBean and schedule a
   * rebind.
   */
  public abstract void setLpaCheckListBean(@Nullable LpaCheckListBean lpaCheckListBean);

  @Nullable
  public LpaCheckListBean getLpaCheckListBean() {
    return mLpaCheckListBean;
  }

  public abstract void setIsTPM(@Nullable Boolean isTPM);

  @Nullable
  public Boolean getIsTPM() {
    return mIsTPM;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root.
   */
  @NonNull
  public static ItemLpaCheckFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemLpaCheckFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_lpa_check_form and returns its binding cast to this type.
    return ViewDataBinding.<ItemLpaCheckFormBinding>inflateInternal(inflater, R.layout.item_lpa_check_form, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLpaCheckFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemLpaCheckFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ItemLpaCheckFormBinding>inflateInternal(inflater, R.layout.item_lpa_check_form, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static ItemLpaCheckFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemLpaCheckFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_lpa_check_form.
    return (ItemLpaCheckFormBinding)bind(component, view, R.layout.item_lpa_check_form);
  }
}
