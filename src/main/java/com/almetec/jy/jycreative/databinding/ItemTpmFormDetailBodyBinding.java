/*
 * Abstract binding for the TPM form detail body layout. It exposes ten views, including a card, a
 * status icon, two linear containers, a picture preview widget and several text views. It also
 * holds a form bean variable and a column bean variable, whose setters a subclass implements.
 * Static inflate and bind factories create or attach the binding for
 * R.layout.item_tpm_form_detail_body, using the default data binding component when none is given.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.widget.common.SimplePreviewPictureWidget;

/**
 * Callers reach the views directly through the public final fields once inflate or bind returns.
 */
public abstract class ItemTpmFormDetailBodyBinding extends ViewDataBinding {
    @NonNull
    public final CardView cv;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final LinearLayout llDescribe;
    @NonNull
    public final LinearLayout llTaskList;
    /**
     * The app's own picture preview widget, declared in the layout like any other view.
     */
    @NonNull
    public final SimplePreviewPictureWidget sppw;
    @NonNull
    public final TextView tvCheckResult;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDescribe;
    @NonNull
    public final TextView tvRadioContent;
    @NonNull
    public final TextView tvScore;
    /**
     * Holds the form bean last given to setLpaCreateFormBean, or null before the first call.
     */
    @Bindable
    protected LpaCreateFormBean mLpaCreateFormBean;
    /**
     * Holds the column bean last given to setLpaListColumnBean, or null before the first call.
     */
    @Bindable
    protected LpaListColumnBean mLpaListColumnBean;

    /**
     * The subclass passes its views in the same order as these parameters. A mismatch would cause
     * a ClassCastException or place views in the wrong fields.
     */
    protected ItemTpmFormDetailBodyBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView cv, ImageView ivStatus, LinearLayout llDescribe,
        LinearLayout llTaskList, SimplePreviewPictureWidget sppw, TextView tvCheckResult,
        TextView tvContent, TextView tvDescribe, TextView tvRadioContent, TextView tvScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cv = cv;
        this.ivStatus = ivStatus;
        this.llDescribe = llDescribe;
        this.llTaskList = llTaskList;
        this.sppw = sppw;
        this.tvCheckResult = tvCheckResult;
        this.tvContent = tvContent;
        this.tvDescribe = tvDescribe;
        this.tvRadioContent = tvRadioContent;
        this.tvScore = tvScore;
    }

    /**
     * The implementation must store the value in mLpaCreateFormBean and trigger a rebind so the
     * views reflect it.
     */
    public abstract void setLpaCreateFormBean(@Nullable LpaCreateFormBean lpaCreateFormBean);

    @Nullable
    public LpaCreateFormBean getLpaCreateFormBean() {
        return mLpaCreateFormBean;
    }

    /**
     * Same contract for mLpaListColumnBean.
     */
    public abstract void setLpaListColumnBean(@Nullable LpaListColumnBean lpaListColumnBean);

    @Nullable
    public LpaListColumnBean getLpaListColumnBean() {
        return mLpaListColumnBean;
    }

    @NonNull
    public static ItemTpmFormDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTpmFormDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_tpm_form_detail_body under root. The new view is added to root only if
        // attachToRoot is true, while root still supplies layout parameters.
        return ViewDataBinding.<ItemTpmFormDetailBodyBinding>inflateInternal(inflater, R.layout.item_tpm_form_detail_body, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTpmFormDetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTpmFormDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attach set to false, the caller must add the returned root view
        // to a container itself.
        return ViewDataBinding.<ItemTpmFormDetailBodyBinding>inflateInternal(inflater, R.layout.item_tpm_form_detail_body, null, false, component);
    }

    @NonNull
    public static ItemTpmFormDetailBodyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTpmFormDetailBodyBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Attaches to an existing view. The cast holds only for views inflated from
        // item_tpm_form_detail_body.
        return (ItemTpmFormDetailBodyBinding)bind(component, view, R.layout.item_tpm_form_detail_body);
    }
}
