/*
 * Declares the public shape of the equipment-maintenance header binding: three views exposed from
 * the layout, the observable bean field that implementations fill through setLpaCreateFormBean,
 * and factory methods. The inflate overloads create the
 * item_tpm_form_detail_header_equipment_maintain layout and its binding together, while bind wraps
 * a view already inflated from that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;

/**
 * 装备保养表单头部
 */
public abstract class ItemTpmFormDetailHeaderEquipmentMaintainBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvEquipment;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTaskDetail;
    /**
     * Only subclass setters write this field. getLpaCreateFormBean returns it as is, so it is null
     * until a bean is set.
     */
    @Bindable
    protected LpaCreateFormBean mLpaCreateFormBean;

    /**
     * The local field count sizes the observer slots that a subclass may register.
     */
    protected ItemTpmFormDetailHeaderEquipmentMaintainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvEquipment
        , TextView tvStatus
        , TextView tvTaskDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEquipment = tvEquipment;
        this.tvStatus = tvStatus;
        this.tvTaskDetail = tvTaskDetail;
    }
    public abstract void setLpaCreateFormBean(@Nullable LpaCreateFormBean lpaCreateFormBean);
    @Nullable
    public LpaCreateFormBean getLpaCreateFormBean() {
        return mLpaCreateFormBean;
    }

    @NonNull
    public static ItemTpmFormDetailHeaderEquipmentMaintainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemTpmFormDetailHeaderEquipmentMaintainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTpmFormDetailHeaderEquipmentMaintainBinding>inflateInternal(inflater, R.layout.item_tpm_form_detail_header_equipment_maintain, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTpmFormDetailHeaderEquipmentMaintainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemTpmFormDetailHeaderEquipmentMaintainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the new root is not attached and its XML layout params are not
        // resolved against a parent.
        return ViewDataBinding.<ItemTpmFormDetailHeaderEquipmentMaintainBinding>inflateInternal(inflater, R.layout.item_tpm_form_detail_header_equipment_maintain, null, false, component);
    }
    public static ItemTpmFormDetailHeaderEquipmentMaintainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTpmFormDetailHeaderEquipmentMaintainBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind returns a general ViewDataBinding for this layout id, which the cast
        // narrows to this type.
        return (ItemTpmFormDetailHeaderEquipmentMaintainBinding)bind(component, view, R.layout.item_tpm_form_detail_header_equipment_maintain);
    }
}
