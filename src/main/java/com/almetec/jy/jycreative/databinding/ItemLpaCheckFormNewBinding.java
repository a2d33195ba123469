/*
 * Declares the abstract binding for the item_lpa_check_form_new layout. It holds final references
 * to the layout's id-carrying views and three bindable inputs: a Context, a TPM flag and an
 * LpaCheckListBean. The setters are abstract, so a concrete subclass decides how a change marks
 * views for rebinding. The getters only return the stored fields. Since the constructor is
 * protected, code outside subclasses gets instances from the static inflate and bind methods.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean;

public abstract class ItemLpaCheckFormNewBinding extends ViewDataBinding {
  public final android.widget.TextView cancelRevoke;

  public final androidx.cardview.widget.CardView cardProblem;

  public final androidx.cardview.widget.CardView cardProblemSubTask;

  public final com.almetec.jy.jycreative.widget.ExpandLayout expand;

  public final android.widget.ImageView ivIconExpand;

  public final android.widget.LinearLayout llAssistTask;

  public final android.widget.LinearLayout llDropDown;

  public final android.widget.LinearLayout llGoodStatus;

  public final android.widget.LinearLayout llPlanDate;

  public final android.widget.LinearLayout llTf4TaskExpand;

  public final android.widget.RelativeLayout operatorRL;

  public final android.widget.TextView revoke;

  public final android.widget.RelativeLayout rlArea;

  public final android.widget.RelativeLayout rlDelete;

  public final android.widget.RelativeLayout rlExpandClick;

  public final android.widget.TextView seeProcess;

  public final android.widget.TextView tvArea;

  public final android.widget.TextView tvBadCount;

  public final android.widget.TextView tvCheckPass;

  public final android.widget.TextView tvCheckReject;

  public final android.widget.TextView tvCircle;

  public final android.widget.TextView tvClickToCheckForm;

  public final android.widget.TextView tvCompleteDate;

  public final android.widget.TextView tvCompletion;

  public final android.widget.TextView tvDelete;

  public final android.widget.TextView tvFormNo;

  public final android.widget.TextView tvGoodCount;

  public final android.widget.TextView tvListName;

  public final android.widget.TextView tvPlanTime;

  public final android.widget.TextView tvScore;

  public final android.widget.TextView tvStatus;

  public final android.widget.TextView tvUser;

  public final View v;

  @Bindable
  protected Context mContext;

  @Bindable
  protected Boolean mIsTPM;

  @Bindable
  protected LpaCheckListBean mLpaCheckListBean;

  /**
   * Stores each view it is given. _localFieldCount tells ViewDataBinding how many observable
   * fields the subclass tracks. Many parameters share a type, so a caller that swaps two of them
   * still compiles but binds the wrong views.
   */
  protected ItemLpaCheckFormNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancelRevoke, androidx.cardview.widget.CardView cardProblem,
      androidx.cardview.widget.CardView cardProblemSubTask,
      com.almetec.jy.jycreative.widget.ExpandLayout expand, android.widget.ImageView ivIconExpand,
      android.widget.LinearLayout llAssistTask, android.widget.LinearLayout llDropDown,
      android.widget.LinearLayout llGoodStatus, android.widget.LinearLayout llPlanDate,
      android.widget.LinearLayout llTf4TaskExpand, android.widget.RelativeLayout operatorRL,
      android.widget.TextView revoke, android.widget.RelativeLayout rlArea,
      android.widget.RelativeLayout rlDelete, android.widget.RelativeLayout rlExpandClick,
      android.widget.TextView seeProcess, android.widget.TextView tvArea,
      android.widget.TextView tvBadCount, android.widget.TextView tvCheckPass,
      android.widget.TextView tvCheckReject, android.widget.TextView tvCircle,
      android.widget.TextView tvClickToCheckForm, android.widget.TextView tvCompleteDate,
      android.widget.TextView tvCompletion, android.widget.TextView tvDelete,
      android.widget.TextView tvFormNo, android.widget.TextView tvGoodCount,
      android.widget.TextView tvListName, android.widget.TextView tvPlanTime,
      android.widget.TextView tvScore, android.widget.TextView tvStatus,
      android.widget.TextView tvUser, View v) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelRevoke = cancelRevoke;
    this.cardProblem = cardProblem;
    this.cardProblemSubTask = cardProblemSubTask;
    this.expand = expand;
    this.ivIconExpand = ivIconExpand;
    this.llAssistTask = llAssistTask;
    this.llDropDown = llDropDown;
    this.llGoodStatus = llGoodStatus;
    this.llPlanDate = llPlanDate;
    this.llTf4TaskExpand = llTf4TaskExpand;
    this.operatorRL = operatorRL;
    this.revoke = revoke;
    this.rlArea = rlArea;
    this.rlDelete = rlDelete;
    this.rlExpandClick = rlExpandClick;
    this.seeProcess = seeProcess;
    this.tvArea = tvArea;
    this.tvBadCount = tvBadCount;
    this.tvCheckPass = tvCheckPass;
    this.tvCheckReject = tvCheckReject;
    this.tvCircle = tvCircle;
    this.tvClickToCheckForm = tvClickToCheckForm;
    this.tvCompleteDate = tvCompleteDate;
    this.tvCompletion = tvCompletion;
    this.tvDelete = tvDelete;
    this.tvFormNo = tvFormNo;
    this.tvGoodCount = tvGoodCount;
    this.tvListName = tvListName;
    this.tvPlanTime = tvPlanTime;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvUser = tvUser;
    this.v = v;
  }

  public abstract void setContext(Context context);

  public abstract void setIsTPM(Boolean isTPM);

  public LpaCheckListBean getLpaCheckListBean() {
    return mLpaCheckListBean;
  }

  public abstract void setLpaCheckListBean(LpaCheckListBean lpaCheckListBean);

  /**
   * Boxed Boolean with no default, so it may return null; direct unboxing by a caller would then
   * throw NullPointerException.
   */
  public Boolean getIsTPM() {
    return mIsTPM;
  }

  public Context getContext() {
    return mContext;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
   * layout params and the view is not added to it.
   */
  @NonNull
  public static ItemLpaCheckFormNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLpaCheckFormNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_lpa_check_form_new and returns the binding made for it; the
    // generic cast holds only if that layout maps to this class.
    return ViewDataBinding.<ItemLpaCheckFormNewBinding>inflateInternal(inflater, R.layout.item_lpa_check_form_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ItemLpaCheckFormNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemLpaCheckFormNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLpaCheckFormNewBinding>inflateInternal(inflater, R.layout.item_lpa_check_form_new, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast below holds only for views inflated from
   * item_lpa_check_form_new.
   */
  public static ItemLpaCheckFormNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemLpaCheckFormNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to build for the view.
    return (ItemLpaCheckFormNewBinding)bind(component, view, R.layout.item_lpa_check_form_new);
  }
}
