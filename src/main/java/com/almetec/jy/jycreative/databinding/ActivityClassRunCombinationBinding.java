/*
 * Typed view holder for activity_class_run_combination, exposing three RecyclerViews, a confirm
 * button and the title bar, plus a bindable Context variable. The static inflate and bind methods
 * mirror each other: the overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads, which call ViewDataBinding.inflateInternal or bind with this layout
 * id. A concrete subclass supplies setContext and the resolved views.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

public abstract class ActivityClassRunCombinationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView bottomRecyclerView;
    @NonNull
    public final Button confirmToAddBTN;
    @NonNull
    public final RecyclerView middleRecyclerView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final RecyclerView topRecyclerView;

    /**
     * Backing field for the context layout variable; the Bindable annotation gives it the variable
     * id that the subclass's setVariable switches on.
     */
    @Bindable
    protected Context mContext;

    /**
     * Views arrive already resolved and in parameter order, each stored in the final field of the
     * same name.
     */
    protected ActivityClassRunCombinationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView bottomRecyclerView, Button confirmToAddBTN,
        RecyclerView middleRecyclerView, TitleBar titleBar, RecyclerView topRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomRecyclerView = bottomRecyclerView;
        this.confirmToAddBTN = confirmToAddBTN;
        this.middleRecyclerView = middleRecyclerView;
        this.titleBar = titleBar;
        this.topRecyclerView = topRecyclerView;
    }

    /**
     * Left abstract so the concrete binding decides how a new context is stored and whether it
     * triggers a rebind.
     */
    public abstract void setContext(@Nullable Context context);

    @Nullable
    public Context getContext() {
        // Returns null until a context has been set.
        return mContext;
    }

    @NonNull
    public static ActivityClassRunCombinationBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated tree is added to root or root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClassRunCombinationBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityClassRunCombinationBinding>inflateInternal(inflater, R.layout.activity_class_run_combination, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityClassRunCombinationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityClassRunCombinationBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflates detached from any parent, so the caller attaches the returned root.
        return ViewDataBinding.<ActivityClassRunCombinationBinding>inflateInternal(inflater, R.layout.activity_class_run_combination, null, false, component);
    }

    public static ActivityClassRunCombinationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityClassRunCombinationBinding bind(@NonNull View view, Object component) {
        // Passes this layout's id so the matching binding is returned, then casts it to this type.
        return (ActivityClassRunCombinationBinding)bind(component, view, R.layout.activity_class_run_combination);
    }
}
