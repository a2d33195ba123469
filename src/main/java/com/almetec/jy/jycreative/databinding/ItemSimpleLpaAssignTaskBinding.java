/*
 * Gives typed access to the item_simple_lpa_assign_task layout: a label text view, a delete icon
 * and an edit icon. It also holds two layout variables, an LpaCreateFormBean and a TaskBean. The
 * setters are abstract, so storing a value and applying it to the views is left to the concrete
 * subclass. The getters here only return the protected fields. The static inflate and bind
 * overloads produce that subclass through ViewDataBinding for this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;

/**
 * One assigned task under a check item: its label and content, with delete and edit icons.
 */
public abstract class ItemSimpleLpaAssignTaskBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTaskDelete;
    @NonNull
    public final ImageView ivTaskEdit;
    @NonNull
    public final TextView tvTaskLabel;
    @Bindable
    protected LpaCreateFormBean mLapCreateFormBean;
    /**
     * The task shown in this row. It is null until setTask has stored one.
     */
    @Bindable
    protected TaskBean mTask;

    /**
     * Only view references are set here. Both variables start as null.
     */
    protected ItemSimpleLpaAssignTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivTaskDelete, ImageView ivTaskEdit, TextView tvTaskLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTaskDelete = ivTaskDelete;
        this.ivTaskEdit = ivTaskEdit;
        this.tvTaskLabel = tvTaskLabel;
    }

    /**
     * Abstract: the concrete subclass decides how the value reaches the views.
     */
    public abstract void setLapCreateFormBean(@Nullable LpaCreateFormBean lapCreateFormBean);

    /**
     * Returns the field as it stands, and the subclass's setter is what fills it. The result is
     * null before any set.
     */
    @Nullable
    public LpaCreateFormBean getLapCreateFormBean() {
        return mLapCreateFormBean;
    }

    /**
     * The subclass implements storing the task and reflecting it in the label and icons.
     */
    public abstract void setTask(@Nullable TaskBean task);

    @Nullable
    public TaskBean getTask() {
        return mTask;
    }

    @NonNull
    public static ItemSimpleLpaAssignTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false with a non-null root keeps the row's layout parameters without adding
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSimpleLpaAssignTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the concrete binding that ViewDataBinding instantiates.
        return ViewDataBinding.<ItemSimpleLpaAssignTaskBinding>inflateInternal(inflater, R.layout.item_simple_lpa_assign_task, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSimpleLpaAssignTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSimpleLpaAssignTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the XML root's layout attributes produce no LayoutParams.
        return ViewDataBinding.<ItemSimpleLpaAssignTaskBinding>inflateInternal(inflater, R.layout.item_simple_lpa_assign_task, null, false, component);
    }

    public static ItemSimpleLpaAssignTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSimpleLpaAssignTaskBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout for the lookup and cast to succeed.
        return (ItemSimpleLpaAssignTaskBinding)bind(component, view, R.layout.item_simple_lpa_assign_task);
    }
}
