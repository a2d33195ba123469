/*
 * Exposes the views of the activity_create_class_run_rule layout as typed final fields, set once
 * in the constructor: the rule-name field, the two lists, the title bar and two text views. The
 * static inflate methods create the layout through ViewDataBinding.inflateInternal, and bind wraps
 * a view that is already inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so every path ends in one of the two component-taking
 * methods. The class is abstract, so only a concrete subclass can be created.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.MaxHeightRecyclerView;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * Create or edit a class-run rule: the rule name, the chosen groups in cycle order and the
 * groups to pick from.
 */
public abstract class ActivityCreateClassRunRuleBinding extends ViewDataBinding {
    @NonNull
    public final MaxHeightRecyclerView bottomRecyclerView;
    @NonNull
    public final EditText etRuleName;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final RecyclerView topRecyclerView;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvNum;

    /**
     * The first three arguments go straight to ViewDataBinding. The six views are stored exactly
     * as given and are never reassigned, because the fields are final.
     */
    protected ActivityCreateClassRunRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaxHeightRecyclerView bottomRecyclerView, EditText etRuleName, TitleBar titleBar,
            RecyclerView topRecyclerView, TextView tvClear, TextView tvNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomRecyclerView = bottomRecyclerView;
        this.etRuleName = etRuleName;
        this.titleBar = titleBar;
        this.topRecyclerView = topRecyclerView;
        this.tvClear = tvClear;
        this.tvNum = tvNum;
    }

    @NonNull
    public static ActivityCreateClassRunRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root is used
        // only for layout parameters and the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateClassRunRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument selects the DataBindingComponent that this binding uses for its
        // binding adapters.
        return ViewDataBinding.<ActivityCreateClassRunRuleBinding>inflateInternal(inflater, R.layout.activity_create_class_run_rule, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreateClassRunRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateClassRunRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateClassRunRuleBinding>inflateInternal(inflater, R.layout.activity_create_class_run_rule, null, false, component);
    }

    public static ActivityCreateClassRunRuleBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_create_class_run_rule without inflating it
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateClassRunRuleBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns a ViewDataBinding, so the result is cast to this type.
        return (ActivityCreateClassRunRuleBinding)bind(component, view, R.layout.activity_create_class_run_rule);
    }
}
