/*
 * Exposes the two views of R.layout.activity_selected_equipment, a RecyclerView and a TitleBar, as
 * final fields set once by the constructor. Static inflate overloads create the binding by
 * inflating that layout, with or without a parent, and bind overloads wrap a view already inflated
 * from it. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent(), so all creation ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * The equipment picked so far, each removable.
 */
public abstract class ActivitySelectedEquipmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * A subclass passes in the views it has located. _localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected ActivitySelectedEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivitySelectedEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectedEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is used only as the parent for layout parameters and, when attachToRoot is true, as
        // the group the inflated view is added to.
        return ViewDataBinding.<ActivitySelectedEquipmentBinding>inflateInternal(inflater, R.layout.activity_selected_equipment, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectedEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectedEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must attach getRoot()
        // itself.
        return ViewDataBinding.<ActivitySelectedEquipmentBinding>inflateInternal(inflater, R.layout.activity_selected_equipment, null, false, component);
    }

    public static ActivitySelectedEquipmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectedEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of activity_selected_equipment.
        return (ActivitySelectedEquipmentBinding)bind(component, view, R.layout.activity_selected_equipment);
    }
}
