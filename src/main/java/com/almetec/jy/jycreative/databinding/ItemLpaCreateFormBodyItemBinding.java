/*
 * Declares the binding type for one editable row of the create-form body. It holds the nineteen
 * view references a subclass passes to its constructor and four bean variables that subclasses
 * store through abstract setters. The static inflate and bind methods build an instance for layout
 * item_lpa_create_form_body_item through ViewDataBinding, using DataBindingUtil's default
 * component unless one is passed in. Callers reach views through the public final fields and bound
 * values through the getters, which return whatever the subclass last stored, or null before that.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean;

public abstract class ItemLpaCreateFormBodyItemBinding extends ViewDataBinding {
    /**
     * View fields are final: each is assigned once by the constructor and cannot point to another
     * view afterwards.
     */
    @NonNull
    public final EditText etCheckPoint;
    @NonNull
    public final EditText etScore;
    @NonNull
    public final LinearLayout llTaskList;
    @NonNull
    public final RadioButton rbNo;
    @NonNull
    public final RadioButton rbYes;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final Switch switchCheckResult;
    @NonNull
    public final TextView tvAddDescribe;
    @NonNull
    public final TextView tvAssignTask;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDescribeContent;
    @NonNull
    public final TextView tvDescribeLabel;
    @NonNull
    public final TextView tvMaxScore;
    @NonNull
    public final TextView tvMinScore;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvSelectContent;
    @NonNull
    public final TextView tvSelectLeft1;
    @NonNull
    public final TextView tvSelectLeft2;
    @NonNull
    public final TextView tvStandard;
    @Bindable
    protected LpaCreateFormBean mLpaCreateFormBean;
    @Bindable
    protected LpaListColumnBean mLpaListColumnBean;
    @Bindable
    protected LpaListColumnStandardBean mLpaListColumnStandardBean;
    @Bindable
    protected LpaConfigBean mLpaConfigBean;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
     * the view arguments are stored as given, in parameter order.
     */
    protected ItemLpaCreateFormBodyItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText etCheckPoint, EditText etScore, LinearLayout llTaskList,
        RadioButton rbNo, RadioButton rbYes, SeekBar seekBar, Switch switchCheckResult,
        TextView tvAddDescribe, TextView tvAssignTask, TextView tvContent,
        TextView tvDescribeContent, TextView tvDescribeLabel, TextView tvMaxScore,
        TextView tvMinScore, TextView tvScore, TextView tvSelectContent, TextView tvSelectLeft1,
        TextView tvSelectLeft2, TextView tvStandard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCheckPoint = etCheckPoint;
        this.etScore = etScore;
        this.llTaskList = llTaskList;
        this.rbNo = rbNo;
        this.rbYes = rbYes;
        this.seekBar = seekBar;
        this.switchCheckResult = switchCheckResult;
        this.tvAddDescribe = tvAddDescribe;
        this.tvAssignTask = tvAssignTask;
        this.tvContent = tvContent;
        this.tvDescribeContent = tvDescribeContent;
        this.tvDescribeLabel = tvDescribeLabel;
        this.tvMaxScore = tvMaxScore;
        this.tvMinScore = tvMinScore;
        this.tvScore = tvScore;
        this.tvSelectContent = tvSelectContent;
        this.tvSelectLeft1 = tvSelectLeft1;
        this.tvSelectLeft2 = tvSelectLeft2;
        this.tvStandard = tvStandard;
    }

    /**
     * The subclass decides how a new bean is stored and whether storing it triggers a rebind.
     */
    public abstract void setLpaCreateFormBean(@Nullable LpaCreateFormBean lpaCreateFormBean);

    @Nullable
    public LpaCreateFormBean getLpaCreateFormBean() {
        return mLpaCreateFormBean;
    }

    public abstract void setLpaListColumnBean(@Nullable LpaListColumnBean lpaListColumnBean);

    @Nullable
    public LpaListColumnBean getLpaListColumnBean() {
        return mLpaListColumnBean;
    }

    public abstract void setLpaListColumnStandardBean(@Nullable LpaListColumnStandardBean lpaListColumnStandardBean);

    @Nullable
    public LpaListColumnStandardBean getLpaListColumnStandardBean() {
        return mLpaListColumnStandardBean;
    }

    public abstract void setLpaConfigBean(@Nullable LpaConfigBean lpaConfigBean);

    @Nullable
    public LpaConfigBean getLpaConfigBean() {
        return mLpaConfigBean;
    }

    /**
     * Uses the default component from DataBindingUtil. With attachToRoot true the inflated view is
     * added to root; with false root only supplies layout parameters.
     */
    @NonNull
    public static ItemLpaCreateFormBodyItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For callers that supply their own component; the layout id is fixed, so this always inflates
     * item_lpa_create_form_body_item.
     */
    @NonNull
    @Deprecated
    public static ItemLpaCreateFormBodyItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLpaCreateFormBodyItemBinding>inflateInternal(inflater, R.layout.item_lpa_create_form_body_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the result carries no layout parameters from a
     * container.
     */
    @NonNull
    public static ItemLpaCreateFormBodyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLpaCreateFormBodyItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemLpaCreateFormBodyItemBinding>inflateInternal(inflater, R.layout.item_lpa_create_form_body_item, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static ItemLpaCreateFormBodyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLpaCreateFormBodyItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the binding found for view is of this type, which holds when view was
        // inflated from item_lpa_create_form_body_item.
        return (ItemLpaCreateFormBodyItemBinding)bind(component, view, R.layout.item_lpa_create_form_body_item);
    }
}
