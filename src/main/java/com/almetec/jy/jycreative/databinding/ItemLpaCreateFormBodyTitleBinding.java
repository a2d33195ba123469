/*
 * Declares the binding for a body section title row. It holds a title TextView, a dot View and one
 * bindable LpaCreateFormBean that the subclass stores through setLpaCreateFormBean. The static
 * inflate and bind helpers build it for layout item_lpa_create_form_body_title, using
 * DataBindingUtil's default component unless one is given.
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

public abstract class ItemLpaCreateFormBodyTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewDot;
    /**
     * Stays null until the subclass setter stores a bean; the getter returns it unchanged.
     */
    @Bindable
    protected LpaCreateFormBean mLpaCreateFormBean;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the two views are
     * kept as final fields.
     */
    protected ItemLpaCreateFormBodyTitleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvTitle, View viewDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.viewDot = viewDot;
    }

    public abstract void setLpaCreateFormBean(@Nullable LpaCreateFormBean lpaCreateFormBean);

    @Nullable
    public LpaCreateFormBean getLpaCreateFormBean() {
        return mLpaCreateFormBean;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters; true also adds the view
     * to it.
     */
    @NonNull
    public static ItemLpaCreateFormBodyTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLpaCreateFormBodyTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLpaCreateFormBodyTitleBinding>inflateInternal(inflater, R.layout.item_lpa_create_form_body_title, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root view comes back detached.
     */
    @NonNull
    public static ItemLpaCreateFormBodyTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLpaCreateFormBodyTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemLpaCreateFormBodyTitleBinding>inflateInternal(inflater, R.layout.item_lpa_create_form_body_title, null, false, component);
    }

    /**
     * Binds an existing view of this layout using the default component.
     */
    public static ItemLpaCreateFormBodyTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLpaCreateFormBodyTitleBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ItemLpaCreateFormBodyTitleBinding)bind(component, view, R.layout.item_lpa_create_form_body_title);
    }
}
