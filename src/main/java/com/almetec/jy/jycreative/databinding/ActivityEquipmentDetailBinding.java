/*
 * Holds typed references to the views of the activity_equipment_detail layout and offers the ways
 * to obtain them. Every inflate overload ends in inflateInternal with that layout id, and every
 * bind overload ends in the inherited bind with the same id, so a caller can either create the
 * view tree or attach to one already inflated. The abstract class only stores the view references
 * passed to its constructor; a concrete subclass locates the views and supplies them. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.widget.TitleBar;

public abstract class ActivityEquipmentDetailBinding extends ViewDataBinding {
    /**
     * Fields are final and assigned once in the constructor, so a binding keeps pointing at the
     * views of the tree it was built from; a new tree needs a new binding.
     */
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final FrameLayout flScanList;
    @NonNull
    public final ImageView ivEquipmentImg;
    @NonNull
    public final TextView lastTimeLabel;
    @NonNull
    public final LinearLayout llCheckRecord;
    @NonNull
    public final LinearLayout llLastTimeLabel;
    @NonNull
    public final LinearLayout llMaintainRecord;
    @NonNull
    public final LinearLayout llNextTimeLabel;
    @NonNull
    public final LinearLayout llRepairRecord;
    @NonNull
    public final TextView nextTimeLabel;
    @NonNull
    public final RelativeLayout rlWorkOrderDetail;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final LinearLayout top;
    @NonNull
    public final TextView tvCheck;
    @NonNull
    public final TextView tvEquipmentName;
    @NonNull
    public final TextView tvLastMaintainTime;
    @NonNull
    public final TextView tvMaintain;
    @NonNull
    public final TextView tvNextMaintainTime;
    @NonNull
    public final TextView tvRepair;
    @NonNull
    public final TextView tvRepairInfoTip;
    @NonNull
    public final TextView tvRepairTip;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvSurplusDate;
    @NonNull
    public final View viewBottomSplit;
    /**
     * Views arrive in the alphabetical order of the fields, not in layout order, so a subclass
     * must pass each argument in exactly this position; swapping two arguments of the same type,
     * for example tvCheck and tvEquipmentName, which are both TextView, still compiles but wires
     * the wrong view. _localFieldCount tells the base class how many observed fields to track.
     */
    protected ActivityEquipmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
          LinearLayout bottom, FrameLayout flScanList, ImageView ivEquipmentImg,
          TextView lastTimeLabel, LinearLayout llCheckRecord, LinearLayout llLastTimeLabel,
          LinearLayout llMaintainRecord, LinearLayout llNextTimeLabel, LinearLayout llRepairRecord,
          TextView nextTimeLabel, RelativeLayout rlWorkOrderDetail, TitleBar titleBar,
          LinearLayout top, TextView tvCheck, TextView tvEquipmentName, TextView tvLastMaintainTime,
          TextView tvMaintain, TextView tvNextMaintainTime, TextView tvRepair,
          TextView tvRepairInfoTip, TextView tvRepairTip, TextView tvRight, TextView tvSurplusDate,
          View viewBottomSplit) {
        // _root becomes the view that getRoot() returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.flScanList = flScanList;
        this.ivEquipmentImg = ivEquipmentImg;
        this.lastTimeLabel = lastTimeLabel;
        this.llCheckRecord = llCheckRecord;
        this.llLastTimeLabel = llLastTimeLabel;
        this.llMaintainRecord = llMaintainRecord;
        this.llNextTimeLabel = llNextTimeLabel;
        this.llRepairRecord = llRepairRecord;
        this.nextTimeLabel = nextTimeLabel;
        this.rlWorkOrderDetail = rlWorkOrderDetail;
        this.titleBar = titleBar;
        this.top = top;
        this.tvCheck = tvCheck;
        this.tvEquipmentName = tvEquipmentName;
        this.tvLastMaintainTime = tvLastMaintainTime;
        this.tvMaintain = tvMaintain;
        this.tvNextMaintainTime = tvNextMaintainTime;
        this.tvRepair = tvRepair;
        this.tvRepairInfoTip = tvRepairInfoTip;
        this.tvRepairTip = tvRepairTip;
        this.tvRight = tvRight;
        this.tvSurplusDate = tvSurplusDate;
        this.viewBottomSplit = viewBottomSplit;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned root itself; with true the tree is added to root at once.
     */
    @NonNull
    public static ActivityEquipmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every three-argument path reaches this overload; inflateInternal is generic, so its result
     * is typed as this class without a cast.
     */
    @NonNull
    @Deprecated
    public static ActivityEquipmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, com.almetec.jy.jycreative.R.layout.activity_equipment_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout parameters on the layout's root element are not resolved
     * against any container.
     */
    @NonNull
    public static ActivityEquipmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEquipmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the parent-taking overload with root null and attachToRoot false.
        return inflateInternal(inflater, com.almetec.jy.jycreative.R.layout.activity_equipment_detail, null, false /* attachToRoot */, component);
    }

    /**
     * For a view tree that already exists, such as one set with setContentView; no new views are
     * created.
     */
    public static ActivityEquipmentDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the binding found for view belongs to activity_equipment_detail.
     */
    @Deprecated
    public static ActivityEquipmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEquipmentDetailBinding)bind(component, view, com.almetec.jy.jycreative.R.layout.activity_equipment_detail);
    }
}
