/*
 * Exposes the views of R.layout.activity_operator: a TitleBar, two SimpleTextWidget rows named top
 * and bottom, a SimpleContentWidget, and two plain View separators, split1 and split2. The fields
 * are final and set once from views a subclass locates. Static inflate overloads inflate that
 * layout, with or without a parent, and bind overloads wrap a view already inflated from it. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent().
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
import com.almetec.jy.jycreative.widget.common.SimpleContentWidget;
import com.almetec.jy.jycreative.widget.common.SimpleTextWidget;

/**
 * One operation on a work order: an optional choice on top, a description and an optional
 * person below.
 */
public abstract class ActivityOperatorBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextWidget bottom;
    @NonNull
    public final SimpleContentWidget content;
    /**
     * split1 and split2 are typed as plain View, so only View methods such as setVisibility can be
     * used on them without a cast.
     */
    @NonNull
    public final View split1;
    @NonNull
    public final View split2;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final SimpleTextWidget top;

    /**
     * The parameters are in alphabetical order. top and bottom share the SimpleTextWidget type, so
     * passing them in swapped places compiles but ties each field to the other row.
     */
    protected ActivityOperatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleTextWidget bottom, SimpleContentWidget content, View split1, View split2,
            TitleBar titleBar, SimpleTextWidget top) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.content = content;
        this.split1 = split1;
        this.split2 = split2;
        this.titleBar = titleBar;
        this.top = top;
    }

    @NonNull
    public static ActivityOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is used only as the parent for layout parameters and, when attachToRoot is true, as
        // the group the inflated view is added to.
        return ViewDataBinding.<ActivityOperatorBinding>inflateInternal(inflater, R.layout.activity_operator, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOperatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must attach getRoot()
        // itself.
        return ViewDataBinding.<ActivityOperatorBinding>inflateInternal(inflater, R.layout.activity_operator, null, false, component);
    }

    public static ActivityOperatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOperatorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of activity_operator.
        return (ActivityOperatorBinding)bind(component, view, R.layout.activity_operator);
    }
}
