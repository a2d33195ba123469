/*
 * Declares the binding for the create-form header. It holds five SimpleTextWidget views, a
 * LinearLayout and a SimpleTextPeopleWidget, plus three bindable variables: an LpaCreateFormBean,
 * a Context and a Boolean. Their setters are abstract and left to the subclass. The static inflate
 * and bind helpers construct the binding for layout item_lpa_create_form_header with
 * DataBindingUtil's default component unless one is passed.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.widget.common.SimpleTextPeopleWidget;
import com.almetec.jy.jycreative.widget.common.SimpleTextWidget;

public abstract class ItemLpaCreateFormHeaderBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextWidget area;
    @NonNull
    public final SimpleTextWidget areaMaster;
    @NonNull
    public final SimpleTextWidget formName;
    @NonNull
    public final LinearLayout llClassRun;
    @NonNull
    public final SimpleTextWidget stwChecker;
    @NonNull
    public final SimpleTextWidget stwClassRun;
    @NonNull
    public final SimpleTextPeopleWidget widgetSelectPeople;
    @Bindable
    protected LpaCreateFormBean mLpaCreateFormBean;
    @Bindable
    protected Context mContext;
    @Bindable
    protected Boolean mIsTPM;

    /**
     * Stores the seven view references unchanged; _localFieldCount is the number of observable
     * slots the subclass will register.
     */
    protected ItemLpaCreateFormHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SimpleTextWidget area, SimpleTextWidget areaMaster,
        SimpleTextWidget formName, LinearLayout llClassRun, SimpleTextWidget stwChecker,
        SimpleTextWidget stwClassRun, SimpleTextPeopleWidget widgetSelectPeople) {
        super(_bindingComponent, _root, _localFieldCount);
        this.area = area;
        this.areaMaster = areaMaster;
        this.formName = formName;
        this.llClassRun = llClassRun;
        this.stwChecker = stwChecker;
        this.stwClassRun = stwClassRun;
        this.widgetSelectPeople = widgetSelectPeople;
    }

    public abstract void setLpaCreateFormBean(@Nullable LpaCreateFormBean lpaCreateFormBean);

    @Nullable
    public LpaCreateFormBean getLpaCreateFormBean() {
        return mLpaCreateFormBean;
    }

    /**
     * Whether a new Context triggers a rebind depends on the subclass implementation.
     */
    public abstract void setContext(@Nullable android.content.Context context);

    /**
     * Returns the bound variable, not the context of the root view, so it is null until setContext
     * has stored one.
     */
    @Nullable
    public android.content.Context getContext() {
        return mContext;
    }

    /**
     * Boxed Boolean, so three states: true, false, and null when never set or explicitly cleared.
     */
    public abstract void setIsTPM(@Nullable java.lang.Boolean value);

    @Nullable
    public java.lang.Boolean getIsTPM() {
        return mIsTPM;
    }

    /**
     * attachToRoot true adds the inflated header to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static ItemLpaCreateFormHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLpaCreateFormHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLpaCreateFormHeaderBinding>inflateInternal(inflater, R.layout.item_lpa_create_form_header, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, returning a detached header view.
     */
    @NonNull
    public static ItemLpaCreateFormHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLpaCreateFormHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemLpaCreateFormHeaderBinding>inflateInternal(inflater, R.layout.item_lpa_create_form_header, null, false, component);
    }

    /**
     * Binds an existing header view instead of inflating a new one.
     */
    public static ItemLpaCreateFormHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLpaCreateFormHeaderBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on view having been inflated from item_lpa_create_form_header.
        return (ItemLpaCreateFormHeaderBinding)bind(component, view, R.layout.item_lpa_create_form_header);
    }
}
