/*
 * Holds a RecyclerView and a TitleBar as public final fields, and creates bindings for
 * R.layout.activity_equipment_check_form_detail. Each non-deprecated factory passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. The twin calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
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
 * Equipment check form detail: the form rows in one list.
 */
public abstract class ActivityEquipmentCheckFormDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Called by the concrete subclass with views taken from its mapped slots. The fields never
     * change after this.
     */
    protected ActivityEquipmentCheckFormDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityEquipmentCheckFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters for the inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEquipmentCheckFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityEquipmentCheckFormDetailBinding>inflateInternal(inflater, R.layout.activity_equipment_check_form_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEquipmentCheckFormDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: inflateInternal gets null and false, so the root's layout
        // attributes wait until the view is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEquipmentCheckFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEquipmentCheckFormDetailBinding>inflateInternal(inflater, R.layout.activity_equipment_check_form_detail, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout rather than creating one.
     */
    public static ActivityEquipmentCheckFormDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEquipmentCheckFormDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEquipmentCheckFormDetailBinding)bind(component, view, R.layout.activity_equipment_check_form_detail);
    }
}
