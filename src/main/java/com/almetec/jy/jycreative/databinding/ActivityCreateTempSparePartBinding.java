/*
 * Declares the views of a three-input form as public final fields, and offers static inflate and
 * bind factories for R.layout.activity_create_temp_spare_part. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass fills the fields
 * through the protected constructor.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * Hand-entered spare part: name, specification and code.
 */
public abstract class ActivityCreateTempSparePartBinding extends ViewDataBinding {
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etNo;
    @NonNull
    public final EditText etSpecification;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Fields are set only here, from the subclass's super call, in alphabetical order of field
     * name. The three EditText parameters share a type, so swapping two still compiles but
     * connects the wrong inputs.
     */
    protected ActivityCreateTempSparePartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etName, EditText etNo, EditText etSpecification, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.etNo = etNo;
        this.etSpecification = etSpecification;
        this.titleBar = titleBar;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the inflated root view.
     */
    @NonNull
    public static ActivityCreateTempSparePartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateTempSparePartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateTempSparePartBinding>inflateInternal(inflater, R.layout.activity_create_temp_spare_part, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not applied until the caller
     * adds the view to a container.
     */
    @NonNull
    public static ActivityCreateTempSparePartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateTempSparePartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateTempSparePartBinding>inflateInternal(inflater, R.layout.activity_create_temp_spare_part, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityCreateTempSparePartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateTempSparePartBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCreateTempSparePartBinding)bind(component, view, R.layout.activity_create_temp_spare_part);
    }
}
