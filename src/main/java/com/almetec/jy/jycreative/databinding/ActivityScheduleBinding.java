/*
 * Gives typed access to every view of the activity_schedule layout through public final fields,
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_schedule, and the object returned is whatever the
 * data binding library builds for that layout id, cast to this type. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take one. Fields are assigned once in the constructor and cannot change
 * afterwards.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.almetec.jy.jycreative.widget.schedule.WrapContentHeightViewPager;
import com.haibin.calendarview.CalendarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unchecked")
public abstract class ActivityScheduleBinding extends ViewDataBinding {

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final Button confirmBTN;

  @NonNull
  public final RelativeLayout hideRL;

  @NonNull
  public final ImageView ivSuffix;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView monthTV;

  @NonNull
  public final RelativeLayout rlBottomHeader;

  @NonNull
  public final LinearLayout scheduleLL;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout selectEquipmentRL;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvEquipmentName;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvRealisticSchedule;

  @NonNull
  public final TextView tvSuffix;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * Subclasses pass the views they located in exactly this parameter order. Seven parameters are
   * TextViews and three are RelativeLayouts, so swapping two of them still compiles but wires the
   * wrong view to a field.
   */
  protected ActivityScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, Button confirmBTN, RelativeLayout hideRL, ImageView ivSuffix,
      MagicIndicator magicIndicator, TextView monthTV, RelativeLayout rlBottomHeader,
      LinearLayout scheduleLL, NestedScrollView scrollView, RelativeLayout selectEquipmentRL,
      TitleBar titleBar, TextView tvEquipmentName, TextView tvLabel, TextView tvNum,
      TextView tvPrefix, TextView tvRealisticSchedule, TextView tvSuffix,
      WrapContentHeightViewPager viewPager) {
    // The superclass call must come first; _localFieldCount tells ViewDataBinding how many
    // observable fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.confirmBTN = confirmBTN;
    this.hideRL = hideRL;
    this.ivSuffix = ivSuffix;
    this.magicIndicator = magicIndicator;
    this.monthTV = monthTV;
    this.rlBottomHeader = rlBottomHeader;
    this.scheduleLL = scheduleLL;
    this.scrollView = scrollView;
    this.selectEquipmentRL = selectEquipmentRL;
    this.titleBar = titleBar;
    this.tvEquipmentName = tvEquipmentName;
    this.tvLabel = tvLabel;
    this.tvNum = tvNum;
    this.tvPrefix = tvPrefix;
    this.tvRealisticSchedule = tvRealisticSchedule;
    this.tvSuffix = tvSuffix;
    this.viewPager = viewPager;
  }

  /**
   * When root is non-null it supplies the layout params, and attachToRoot decides whether the
   * inflated hierarchy is also added to root as a child.
   */
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces a binding for activity_schedule
    // and nothing else.
    return ViewDataBinding.<ActivityScheduleBinding>inflateInternal(inflater, R.layout.activity_schedule, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScheduleBinding>inflateInternal(inflater, R.layout.activity_schedule, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from activity_schedule, because the layout
   * id passed on is fixed.
   */
  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library bind call is cast to this type, which holds because the layout id
    // is always activity_schedule.
    return (ActivityScheduleBinding)bind(component, view, R.layout.activity_schedule);
  }
}
