/*
 * Exposes the two views of R.layout.activity_repair_record, a FrameLayout named container and a
 * TitleBar, both as final fields set once by the constructor. Static inflate overloads create the
 * binding by inflating the layout, and bind overloads wrap a view already inflated from it. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent(), so all of
 * them end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * Record list screen: a container for the work order fragment.
 */
public abstract class ActivityRepairRecordBinding extends ViewDataBinding {
    /**
     * container is a bare FrameLayout. This binding puts nothing into it, so its content is added
     * by whoever owns the binding.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TitleBar titleBar;

    /**
     * A subclass passes in the views it has located, and they stay fixed for the life of the
     * binding.
     */
    protected ActivityRepairRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityRepairRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRepairRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is used only as the parent for layout parameters and, when attachToRoot is true, as
        // the group the inflated view joins.
        return ViewDataBinding.<ActivityRepairRecordBinding>inflateInternal(inflater, R.layout.activity_repair_record, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRepairRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRepairRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() in a
        // hierarchy.
        return ViewDataBinding.<ActivityRepairRecordBinding>inflateInternal(inflater, R.layout.activity_repair_record, null, false, component);
    }

    public static ActivityRepairRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRepairRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of activity_repair_record.
        return (ActivityRepairRecordBinding)bind(component, view, R.layout.activity_repair_record);
    }
}
