/*
 * Typed view holder for activity_class_run_rules_list with a RecyclerView and a title bar, plus a
 * bindable Context variable that the concrete subclass stores through setContext. Inflation and
 * binding go through static methods whose short overloads add
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads taking a component.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public abstract class ActivityClassRunRulesListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Backing field for the context variable; getContext returns null until it is set.
     */
    @Bindable
    protected Context mContext;

    /**
     * Receives the two views already resolved by the subclass, in parameter order.
     */
    protected ActivityClassRunRulesListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setContext(@Nullable Context context);

    @Nullable
    public Context getContext() {
        return mContext;
    }

    @NonNull
    public static ActivityClassRunRulesListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot chooses whether the inflated tree is added to root or root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClassRunRulesListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityClassRunRulesListBinding>inflateInternal(inflater, R.layout.activity_class_run_rules_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityClassRunRulesListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClassRunRulesListBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflates without a parent, leaving the caller to attach the returned root.
        return ViewDataBinding.<ActivityClassRunRulesListBinding>inflateInternal(inflater, R.layout.activity_class_run_rules_list, null, false, component);
    }

    public static ActivityClassRunRulesListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityClassRunRulesListBinding bind(@NonNull View view, Object component) {
        // Passes this layout's id so the binding for activity_class_run_rules_list is returned,
        // cast to this type.
        return (ActivityClassRunRulesListBinding)bind(component, view, R.layout.activity_class_run_rules_list);
    }
}
