/*
 * Gives typed access to fifteen views of the item_maintain_detail_header_other layout as final,
 * non-null fields: an arrow image, two linear layouts, a relative layout and eleven text views.
 * The binding declares no variables, so any data beyond what the subclass writes itself must be
 * set on these views by their users. The inflate overloads create the tree from the layout and the
 * bind overloads wrap an existing one. Both go through ViewDataBinding, so the concrete subclass
 * does the view lookup and fills the fields through the constructor. Overloads without a component
 * use DataBindingUtil's default component.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

/**
 * Header of a maintenance form that is not finished yet: equipment, form, order number,
 * maintainer, dates, status and task progress.
 */
public abstract class ItemMaintainDetailHeaderOtherBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final LinearLayout llCompleteDate;
    @NonNull
    public final LinearLayout llTaskStatus;
    @NonNull
    public final RelativeLayout rlEquipmentName;
    @NonNull
    public final TextView tvCompleteDate;
    @NonNull
    public final TextView tvCompleteStatus;
    @NonNull
    public final TextView tvEquipmentName;
    @NonNull
    public final TextView tvFormName;
    /**
     * The concrete subclass writes this link's localized text on each rebind.
     */
    @NonNull
    public final TextView tvLookTaskDetail;
    @NonNull
    public final TextView tvMaintainNo;
    @NonNull
    public final TextView tvMaintainer;
    @NonNull
    public final TextView tvPlanTime;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvStatusLeft;
    @NonNull
    public final TextView tvTaskStatus;

    /**
     * Parameters follow the alphabetical order of the field names, not the order of the views in
     * the layout. For example, tvMaintainNo precedes tvMaintainer and tvStatus precedes
     * tvStatusLeft. The subclass casts each array slot to match this order, so adding or renaming
     * a view changes both constructors.
     */
    protected ItemMaintainDetailHeaderOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivArrow, LinearLayout llCompleteDate, LinearLayout llTaskStatus,
            RelativeLayout rlEquipmentName, TextView tvCompleteDate, TextView tvCompleteStatus,
            TextView tvEquipmentName, TextView tvFormName, TextView tvLookTaskDetail,
            TextView tvMaintainNo, TextView tvMaintainer, TextView tvPlanTime, TextView tvStatus,
            TextView tvStatusLeft, TextView tvTaskStatus) {
        // _localFieldCount is how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.llCompleteDate = llCompleteDate;
        this.llTaskStatus = llTaskStatus;
        this.rlEquipmentName = rlEquipmentName;
        this.tvCompleteDate = tvCompleteDate;
        this.tvCompleteStatus = tvCompleteStatus;
        this.tvEquipmentName = tvEquipmentName;
        this.tvFormName = tvFormName;
        this.tvLookTaskDetail = tvLookTaskDetail;
        this.tvMaintainNo = tvMaintainNo;
        this.tvMaintainer = tvMaintainer;
        this.tvPlanTime = tvPlanTime;
        this.tvStatus = tvStatus;
        this.tvStatusLeft = tvStatusLeft;
        this.tvTaskStatus = tvTaskStatus;
    }

    @NonNull
    public static ItemMaintainDetailHeaderOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the header to root immediately. False uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMaintainDetailHeaderOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id lets ViewDataBinding create the matching subclass. The result is typed as
        // this class through the explicit type argument.
        return ViewDataBinding.<ItemMaintainDetailHeaderOtherBinding>inflateInternal(inflater, R.layout.item_maintain_detail_header_other, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMaintainDetailHeaderOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a header with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMaintainDetailHeaderOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the XML root's layout attributes produce no LayoutParams. The
        // three-argument overload with a parent keeps them.
        return ViewDataBinding.<ItemMaintainDetailHeaderOtherBinding>inflateInternal(inflater, R.layout.item_maintain_detail_header_other, null, false, component);
    }

    public static ItemMaintainDetailHeaderOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMaintainDetailHeaderOtherBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view, which must be the root of
        // this layout for the cast to succeed.
        return (ItemMaintainDetailHeaderOtherBinding)bind(component, view, R.layout.item_maintain_detail_header_other);
    }
}
