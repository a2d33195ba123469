/*
 * Abstract binding for the TPM form detail header layout. It holds three text views for score,
 * status and task detail, plus one form bean variable whose setter a subclass implements. Static
 * inflate and bind factories create or attach the binding for
 * R.layout.item_tpm_form_detail_header, using the default data binding component unless one is
 * given.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;

/**
 * The three views are fixed at construction and exposed as public final fields.
 */
public abstract class ItemTpmFormDetailHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTaskDetail;
    /**
     * The form bean last set, or null before any setter call. getLpaCreateFormBean returns it
     * unchanged.
     */
    @Bindable
    protected LpaCreateFormBean mLpaCreateFormBean;

    /**
     * _localFieldCount tells ViewDataBinding how many observer slots the subclass will register.
     */
    protected ItemTpmFormDetailHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvScore, TextView tvStatus, TextView tvTaskDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvScore = tvScore;
        this.tvStatus = tvStatus;
        this.tvTaskDetail = tvTaskDetail;
    }

    /**
     * The implementation stores the bean and schedules a rebind of the header texts.
     */
    public abstract void setLpaCreateFormBean(@Nullable LpaCreateFormBean lpaCreateFormBean);

    @Nullable
    public LpaCreateFormBean getLpaCreateFormBean() {
        return mLpaCreateFormBean;
    }

    @NonNull
    public static ItemTpmFormDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTpmFormDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_tpm_form_detail_header into root, attaching only when attachToRoot is
        // true.
        return ViewDataBinding.<ItemTpmFormDetailHeaderBinding>inflateInternal(inflater, R.layout.item_tpm_form_detail_header, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTpmFormDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTpmFormDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, leaving the returned root unattached.
        return ViewDataBinding.<ItemTpmFormDetailHeaderBinding>inflateInternal(inflater, R.layout.item_tpm_form_detail_header, null, false, component);
    }

    @NonNull
    public static ItemTpmFormDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTpmFormDetailHeaderBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Wraps a view that is already inflated. The cast assumes it came from
        // item_tpm_form_detail_header.
        return (ItemTpmFormDetailHeaderBinding)bind(component, view, R.layout.item_tpm_form_detail_header);
    }
}
