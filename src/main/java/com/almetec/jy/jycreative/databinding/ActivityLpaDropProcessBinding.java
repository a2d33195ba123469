/*
 * Declares the five public view fields of the activity_lpa_drop_process layout, plus the static
 * entry points that inflate that layout or attach to a view already inflated from it. Each path
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_lpa_drop_process. The
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent(). The final
 * fields are set once, by the protected constructor, which ActivityLpaDropProcessBindingImpl calls
 * after mapping the views.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * Revoke process of a plan: its steps, and approve/refuse buttons for the auditor.
 */
public abstract class ActivityLpaDropProcessBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlBottom;
    @NonNull
    public final TitleBar titleBar;
    /**
     * The labels of both buttons are written by ActivityLpaDropProcessBindingImpl.executeBindings,
     * not by this class.
     */
    @NonNull
    public final TextView tvCheckNo;
    @NonNull
    public final TextView tvCheckYes;

    /**
     * Stores the views exactly as passed. The subclass decides which mapped slot goes to which
     * parameter, so swapping two arguments there swaps these fields.
     */
    protected ActivityLpaDropProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, RelativeLayout rlBottom, TitleBar titleBar,
            TextView tvCheckNo, TextView tvCheckYes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rlBottom = rlBottom;
        this.titleBar = titleBar;
        this.tvCheckNo = tvCheckNo;
        this.tvCheckYes = tvCheckYes;
    }

    @NonNull
    public static ActivityLpaDropProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLpaDropProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null, its layout params size the inflated root; attachToRoot decides
        // whether the tree is also added to root.
        return ViewDataBinding.<ActivityLpaDropProcessBinding>inflateInternal(inflater, R.layout.activity_lpa_drop_process, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLpaDropProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLpaDropProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the tree comes back detached.
        return ViewDataBinding.<ActivityLpaDropProcessBinding>inflateInternal(inflater, R.layout.activity_lpa_drop_process, null, false, component);
    }

    public static ActivityLpaDropProcessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLpaDropProcessBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view inflated from activity_lpa_drop_process and casts it to
        // this type.
        return (ActivityLpaDropProcessBinding)bind(component, view, R.layout.activity_lpa_drop_process);
    }
}
