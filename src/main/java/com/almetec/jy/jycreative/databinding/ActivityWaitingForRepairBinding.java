/*
 * Base binding for the waiting-for-repair layout, exposing its title bar as a public final field
 * that the subclass constructor assigns once. Every inflate and bind method resolves to
 * R.layout.activity_waiting_for_repair. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * Waiting-for-repair screen: only the title bar.
 */
public abstract class ActivityWaitingForRepairBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;

    protected ActivityWaitingForRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleBar titleBar) {
        // _localFieldCount is the number of observable slots the subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityWaitingForRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Root gives the view its layout params, and attachToRoot true also adds the view there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWaitingForRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWaitingForRepairBinding>inflateInternal(inflater, R.layout.activity_waiting_for_repair, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWaitingForRepairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWaitingForRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached with no parent, so the caller places the root view.
        return ViewDataBinding.<ActivityWaitingForRepairBinding>inflateInternal(inflater, R.layout.activity_waiting_for_repair, null, false, component);
    }

    public static ActivityWaitingForRepairBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWaitingForRepairBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view's layout is activity_waiting_for_repair.
        return (ActivityWaitingForRepairBinding)bind(component, view, R.layout.activity_waiting_for_repair);
    }
}
