/*
 * Defines the binding for the fragment_break_down_task_databinding layout. It exposes ten view
 * references (text views, an edit field, and custom picture, radio and text widgets) and three
 * bindable values: a task bean, a task config bean and a nullable Boolean. A generated subclass
 * supplies the views through the constructor and implements the three setters, while the getters
 * here just return the stored fields. The inflate and bind overloads without a component fall back
 * to DataBindingUtil's default component and call ViewDataBinding's inflateInternal or bind for
 * this layout.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.widget.common.SimplePictureWidget;
import com.almetec.jy.jycreative.widget.common.SimpleTextRadioWidget;
import com.almetec.jy.jycreative.widget.common.SimpleTextWidget;

public abstract class FragmentBreakDownTaskDatabindingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etTaskContent;

  @NonNull
  public final SimplePictureWidget spwImage;

  @NonNull
  public final SimpleTextRadioWidget strwChecker;

  @NonNull
  public final SimpleTextRadioWidget strwEquipmentStatus;

  @NonNull
  public final SimpleTextWidget stwChecker;

  @NonNull
  public final SimpleTextWidget stwExpectTime;

  @NonNull
  public final SimpleTextWidget stwUser;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTaskLabel;

  /**
   * Stays null until setTaskBean is called; how its changes reach the views is up to the
   * subclass's setter.
   */
  @Bindable
  protected TaskBean mTaskBean;

  /**
   * Stays null until setTaskConfigBean is called, so code that reads it through the getter must
   * allow for null.
   */
  @Bindable
  protected TaskConfigBean mTaskConfigBean;

  /**
   * A boxed Boolean, so it has three states: null until set, then true or false. A reader must
   * check for null before unboxing it.
   */
  @Bindable
  protected Boolean mIsTPM;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register.
   * Each view argument is stored as a final field and is marked non-null.
   */
  protected FragmentBreakDownTaskDatabindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnConfirm, EditText etTaskContent,
      SimplePictureWidget spwImage, SimpleTextRadioWidget strwChecker,
      SimpleTextRadioWidget strwEquipmentStatus, SimpleTextWidget stwChecker,
      SimpleTextWidget stwExpectTime, SimpleTextWidget stwUser, TextView tvCancel,
      TextView tvTaskLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etTaskContent = etTaskContent;
    this.spwImage = spwImage;
    this.strwChecker = strwChecker;
    this.strwEquipmentStatus = strwEquipmentStatus;
    this.stwChecker = stwChecker;
    this.stwExpectTime = stwExpectTime;
    this.stwUser = stwUser;
    this.tvCancel = tvCancel;
    this.tvTaskLabel = tvTaskLabel;
  }

  public abstract void setTaskBean(@Nullable TaskBean taskBean);

  @Nullable
  public TaskBean getTaskBean() {
    return mTaskBean;
  }

  public abstract void setTaskConfigBean(@Nullable TaskConfigBean taskConfigBean);

  @Nullable
  public TaskConfigBean getTaskConfigBean() {
    return mTaskConfigBean;
  }

  /**
   * The parameter is nullable, so passing null resets the value to the unset state that getIsTPM
   * reports.
   */
  public abstract void setIsTPM(@Nullable Boolean isTPM);

  @Nullable
  public Boolean getIsTPM() {
    return mIsTPM;
  }

  @NonNull
  public static FragmentBreakDownTaskDatabindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers without a custom DataBindingComponent can inflate
    // with this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBreakDownTaskDatabindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, honoring attachToRoot, and returns the
    // binding typed as this class.
    return ViewDataBinding.<FragmentBreakDownTaskDatabindingBinding>inflateInternal(inflater, R.layout.fragment_break_down_task_databinding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBreakDownTaskDatabindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBreakDownTaskDatabindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must attach it.
    return ViewDataBinding.<FragmentBreakDownTaskDatabindingBinding>inflateInternal(inflater, R.layout.fragment_break_down_task_databinding, null, false, component);
  }

  public static FragmentBreakDownTaskDatabindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBreakDownTaskDatabindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_break_down_task_databinding, because bind
    // resolves the binding by that layout id.
    return (FragmentBreakDownTaskDatabindingBinding)bind(component, view, R.layout.fragment_break_down_task_databinding);
  }
}
