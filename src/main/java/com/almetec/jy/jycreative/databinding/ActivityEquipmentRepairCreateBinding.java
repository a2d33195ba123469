/*
 * Abstract binding for activity_equipment_repair_create, exposing the title bar and includeView,
 * the child binding of an included layout. Views inside the include are reached through
 * includeView's own fields, not through this class. Inflate overloads reach inflateInternal with
 * the layout id and bind overloads reach the inherited bind, so the child binding is created
 * together with this one in both cases.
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

public abstract class ActivityEquipmentRepairCreateBinding extends ViewDataBinding {
    @NonNull
    public final IncludeEquipmentRepairCreateBinding includeView;
    @NonNull
    public final TitleBar titleBar;
    /**
     * includeView comes first because parameters follow field order; the subclass passes the child
     * binding already made for the included layout.
     */
    protected ActivityEquipmentRepairCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
          IncludeEquipmentRepairCreateBinding includeView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeView = includeView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityEquipmentRepairCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEquipmentRepairCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, com.almetec.jy.jycreative.R.layout.activity_equipment_repair_create, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEquipmentRepairCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEquipmentRepairCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so layout params on the root element are not resolved against a container.
        return inflateInternal(inflater, com.almetec.jy.jycreative.R.layout.activity_equipment_repair_create, null, false /* attachToRoot */, component);
    }

    public static ActivityEquipmentRepairCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEquipmentRepairCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view's binding belongs to activity_equipment_repair_create.
        return (ActivityEquipmentRepairCreateBinding)bind(component, view, com.almetec.jy.jycreative.R.layout.activity_equipment_repair_create);
    }
}
