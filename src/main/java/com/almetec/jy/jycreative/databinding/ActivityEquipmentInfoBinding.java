/*
 * Abstract binding for the activity_equipment_info layout, exposing a single view, titleBar. Every
 * inflate overload reaches inflateInternal with that layout id and every bind overload reaches the
 * inherited bind, so the same object type comes from new inflation or from an existing tree.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.widget.TitleBar;

public abstract class ActivityEquipmentInfoBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;
    /**
     * A subclass locates the TitleBar and passes it in; _localFieldCount tells the base class how
     * many observed fields to track.
     */
    protected ActivityEquipmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
          TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityEquipmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEquipmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is generic, so the result needs no cast.
        return inflateInternal(inflater, com.almetec.jy.jycreative.R.layout.activity_equipment_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEquipmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEquipmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false: the caller places the returned root itself.
        return inflateInternal(inflater, com.almetec.jy.jycreative.R.layout.activity_equipment_info, null, false /* attachToRoot */, component);
    }

    public static ActivityEquipmentInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEquipmentInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view's binding belongs to activity_equipment_info.
        return (ActivityEquipmentInfoBinding)bind(component, view, com.almetec.jy.jycreative.R.layout.activity_equipment_info);
    }
}
