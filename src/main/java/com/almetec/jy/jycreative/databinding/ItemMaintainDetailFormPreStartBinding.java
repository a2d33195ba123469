/*
 * Gives typed access to the two text views of the item_maintain_detail_form_pre_start layout, held
 * as final fields. The static inflate overloads build a new view tree from that layout. The bind
 * overloads wrap a view tree that already exists. Both paths go through ViewDataBinding, which
 * creates the concrete subclass and passes the views it found to the protected constructor.
 * Overloads without a component argument fill it in with DataBindingUtil's default component.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

/**
 * Pre-start row of a maintenance form: the item title and its standard link.
 */
public abstract class ItemMaintainDetailFormPreStartBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPrestartTitle;
    @NonNull
    public final TextView tvStandard;

    /**
     * Receives the views already found by the subclass. _localFieldCount is the number of
     * observable fields the subclass watches.
     */
    protected ItemMaintainDetailFormPreStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvPrestartTitle, TextView tvStandard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrestartTitle = tvPrestartTitle;
        this.tvStandard = tvStandard;
    }

    @NonNull
    public static ItemMaintainDetailFormPreStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root at once. With false, root only supplies
        // layout parameters for the row's root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMaintainDetailFormPreStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMaintainDetailFormPreStartBinding>inflateInternal(inflater, R.layout.item_maintain_detail_form_pre_start, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMaintainDetailFormPreStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMaintainDetailFormPreStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the XML root's layout attributes produce no LayoutParams and
        // nothing is attached.
        return ViewDataBinding.<ItemMaintainDetailFormPreStartBinding>inflateInternal(inflater, R.layout.item_maintain_detail_form_pre_start, null, false, component);
    }

    public static ItemMaintainDetailFormPreStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMaintainDetailFormPreStartBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding class is chosen by the layout id passed here, so the view must be the root
        // of this layout for the cast to hold.
        return (ItemMaintainDetailFormPreStartBinding)bind(component, view, R.layout.item_maintain_detail_form_pre_start);
    }
}
