/*
 * Declares the title bar and FrameLayout fields of activity_lpa_scan_result, plus the static
 * inflate and bind entry points that create or look up that binding. The overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent(). The others end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_lpa_scan_result.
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
 * Scan result: a container for the scan result list fragment.
 */
public abstract class ActivityLpaScanResultBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flScanList;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Keeps the views as given. ActivityLpaScanResultBindingImpl supplies slot 2 as flScanList and
     * slot 1 as titleBar.
     */
    protected ActivityLpaScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flScanList, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flScanList = flScanList;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityLpaScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLpaScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null, its layout params size the new tree, and attachToRoot decides
        // whether the tree is also added to root.
        return ViewDataBinding.<ActivityLpaScanResultBinding>inflateInternal(inflater, R.layout.activity_lpa_scan_result, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLpaScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLpaScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent to take layout params from.
        return ViewDataBinding.<ActivityLpaScanResultBinding>inflateInternal(inflater, R.layout.activity_lpa_scan_result, null, false, component);
    }

    public static ActivityLpaScanResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLpaScanResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from this layout and casts it to this
        // type.
        return (ActivityLpaScanResultBinding)bind(component, view, R.layout.activity_lpa_scan_result);
    }
}
