/*
 * Declares the six views of a spare-part edit layout as public final fields, including a
 * SudokuWidget named picture, and gives static inflate and bind factories for
 * R.layout.activity_edit_spare_part. The factories without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass supplies the
 * views through the protected constructor.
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
import com.almetec.jy.jycreative.widget.common.SudokuWidget;

/**
 * Edit a spare part: name, specification, code, count and one picture.
 */
public abstract class ActivityEditSparePartBinding extends ViewDataBinding {
    @NonNull
    public final EditText etCount;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etNo;
    @NonNull
    public final EditText etSpecification;
    @NonNull
    public final SudokuWidget picture;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Parameters are in alphabetical order of field name, not screen order. The subclass passes
     * views by position, and four parameters are EditText, so swapping two compiles but connects
     * the wrong input.
     */
    protected ActivityEditSparePartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etCount, EditText etName, EditText etNo, EditText etSpecification,
            SudokuWidget picture, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCount = etCount;
        this.etName = etName;
        this.etNo = etNo;
        this.etSpecification = etSpecification;
        this.picture = picture;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityEditSparePartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditSparePartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityEditSparePartBinding>inflateInternal(inflater, R.layout.activity_edit_spare_part, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditSparePartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditSparePartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEditSparePartBinding>inflateInternal(inflater, R.layout.activity_edit_spare_part, null, false, component);
    }

    public static ActivityEditSparePartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditSparePartBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEditSparePartBinding)bind(component, view, R.layout.activity_edit_spare_part);
    }
}
