/*
 * Base binding for the view-select layout, exposing its list and title bar as public final fields
 * that the subclass constructor assigns once. The inflate and bind methods all target
 * R.layout.activity_view_select. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated versions that take one.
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
 * Spare parts chosen so far, with counts that can be changed.
 */
public abstract class ActivityViewSelectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;

    protected ActivityViewSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TitleBar titleBar) {
        // _localFieldCount sizes the parent's observable slots; ActivityViewSelectBindingImpl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityViewSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Root supplies the layout params, and attachToRoot true also adds the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityViewSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityViewSelectBinding>inflateInternal(inflater, R.layout.activity_view_select, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityViewSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityViewSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached, so the caller must place the returned root view.
        return ViewDataBinding.<ActivityViewSelectBinding>inflateInternal(inflater, R.layout.activity_view_select, null, false, component);
    }

    public static ActivityViewSelectBinding bind(@NonNull View view) {
        // Use this for a view that was already inflated through a plain inflater call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityViewSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_view_select for the cast to hold.
        return (ActivityViewSelectBinding)bind(component, view, R.layout.activity_view_select);
    }
}
