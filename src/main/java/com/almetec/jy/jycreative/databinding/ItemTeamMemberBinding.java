/*
 * Abstract binding for the team member row layout. It holds the row's four views, plus an employee
 * variable and a manager id variable whose setters a subclass implements. Static inflate and bind
 * factories create or attach the binding for R.layout.item_team_member, using the default data
 * binding component when none is passed.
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
import com.almetec.jy.jycreative.bean.Employee;

/**
 * The views are final and are supplied once through the constructor.
 */
public abstract class ItemTeamMemberBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final TextView tvJobLevel;
    @NonNull
    public final TextView tvName;
    @Bindable
    protected Employee mEmployee;
    @Bindable
    protected Long mUserManagerId;

    /**
     * _localFieldCount is the number of observer slots the subclass needs, and it is passed
     * straight to ViewDataBinding.
     */
    protected ItemTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivDelete, ImageView ivHeader, TextView tvJobLevel, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivHeader = ivHeader;
        this.tvJobLevel = tvJobLevel;
        this.tvName = tvName;
    }

    /**
     * The implementation must store the value in mEmployee and schedule a rebind.
     */
    public abstract void setEmployee(@Nullable Employee employee);

    @Nullable
    public Employee getEmployee() {
        return mEmployee;
    }

    public abstract void setUserManagerId(@Nullable Long userManagerId);

    @Nullable
    public Long getUserManagerId() {
        return mUserManagerId;
    }

    @NonNull
    public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload below, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is inflated from item_team_member into root, and it is attached only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemTeamMemberBinding>inflateInternal(inflater, R.layout.item_team_member, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller adds the root view itself.
        return ViewDataBinding.<ItemTeamMemberBinding>inflateInternal(inflater, R.layout.item_team_member, null, false, component);
    }

    @NonNull
    public static ItemTeamMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTeamMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view. The cast assumes the view came from item_team_member.
        return (ItemTeamMemberBinding)bind(component, view, R.layout.item_team_member);
    }
}
