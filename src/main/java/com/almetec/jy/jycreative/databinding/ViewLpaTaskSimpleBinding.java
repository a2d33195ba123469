/*
 * Abstract binding type for the view_lpa_task_simple layout. It holds final references to the
 * layout's root row, its text views and a plain view, and offers static inflate and bind methods
 * that build a concrete binding through ViewDataBinding. The three-argument inflate and the
 * one-argument bind use the default binding component; the overloads that take a component are
 * deprecated.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public abstract class ViewLpaTaskSimpleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvOperator;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvStatus1;
    @NonNull
    public final View v;
    /**
     * The subclass passes in views it has already looked up, so each field is set once here and
     * never changes. _localFieldCount is the number of observable fields the subclass watches.
     */
    protected ViewLpaTaskSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRoot,
        TextView tvContent, TextView tvOperator, TextView tvStatus, TextView tvStatus1, View v) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.tvContent = tvContent;
        this.tvOperator = tvOperator;
        this.tvStatus = tvStatus;
        this.tvStatus1 = tvStatus1;
        this.v = v;
    }
    @NonNull
    public static ViewLpaTaskSimpleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLpaTaskSimpleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. With attachToRoot false,
        // the root only supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<ViewLpaTaskSimpleBinding>inflateInternal(inflater, R.layout.view_lpa_task_simple, root, attachToRoot, component);
    }
    @NonNull
    public static ViewLpaTaskSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLpaTaskSimpleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the inflated view gets no layout parameters from a container and
        // is not attached anywhere.
        return ViewDataBinding.<ViewLpaTaskSimpleBinding>inflateInternal(inflater, R.layout.view_lpa_task_simple, null, false, component);
    }
    public static ViewLpaTaskSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewLpaTaskSimpleBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from view_lpa_task_simple; the cast assumes the binding found for it
        // is of this type.
        return (ViewLpaTaskSimpleBinding)bind(component, view, R.layout.view_lpa_task_simple);
    }
}
