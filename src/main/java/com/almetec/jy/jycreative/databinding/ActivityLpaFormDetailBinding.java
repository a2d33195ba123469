/*
 * Declares the nineteen public view fields of the activity_lpa_form_detail layout: a title bar, a
 * SwipeRefreshLayout, a RecyclerView, a bottom LinearLayout and fifteen action TextViews. It also
 * declares the static inflate and bind entry points for that layout. Every entry point ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_lpa_form_detail. The overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent(). A concrete subclass
 * maps the views and passes them to the protected constructor, the only place the final fields are
 * set.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * Check form detail: the form rows, pull to refresh and the bottom action bar.
 */
public abstract class ActivityLpaFormDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * ActivityLpaFormDetailBindingImpl writes no title text to this view; its binding pass only
     * clears the dirty flags.
     */
    @NonNull
    public final TitleBar titleBar;
    /**
     * The fifteen TextViews are declared in alphabetical order of field name, the same order the
     * constructor takes them.
     */
    @NonNull
    public final TextView tvBreakDown;
    @NonNull
    public final TextView tvCheckNo;
    @NonNull
    public final TextView tvCheckYes;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvDistribute;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvFinishRepair;
    @NonNull
    public final TextView tvPauseRepair;
    @NonNull
    public final TextView tvReceiveOrder;
    @NonNull
    public final TextView tvRepair;
    @NonNull
    public final TextView tvRevoke;
    @NonNull
    public final TextView tvStartRepair;
    @NonNull
    public final TextView tvTransfer;
    @NonNull
    public final TextView tvUpdateProgress;

    /**
     * Parameters follow field-name order, not layout order. A subclass must, for example, pass the
     * view from its tv_break_down slot fifth, as ActivityLpaFormDetailBindingImpl does with slot
     * 12. Passing a view in the wrong position stores it in the wrong field.
     */
    protected ActivityLpaFormDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llBottom, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
            TitleBar titleBar, TextView tvBreakDown, TextView tvCheckNo, TextView tvCheckYes,
            TextView tvClose, TextView tvComment, TextView tvDistribute, TextView tvEdit,
            TextView tvFinishRepair, TextView tvPauseRepair, TextView tvReceiveOrder,
            TextView tvRepair, TextView tvRevoke, TextView tvStartRepair, TextView tvTransfer,
            TextView tvUpdateProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBottom = llBottom;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.tvBreakDown = tvBreakDown;
        this.tvCheckNo = tvCheckNo;
        this.tvCheckYes = tvCheckYes;
        this.tvClose = tvClose;
        this.tvComment = tvComment;
        this.tvDistribute = tvDistribute;
        this.tvEdit = tvEdit;
        this.tvFinishRepair = tvFinishRepair;
        this.tvPauseRepair = tvPauseRepair;
        this.tvReceiveOrder = tvReceiveOrder;
        this.tvRepair = tvRepair;
        this.tvRevoke = tvRevoke;
        this.tvStartRepair = tvStartRepair;
        this.tvTransfer = tvTransfer;
        this.tvUpdateProgress = tvUpdateProgress;
    }

    @NonNull
    public static ActivityLpaFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLpaFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root. False only uses root for layout
        // params, and root may be null.
        return ViewDataBinding.<ActivityLpaFormDetailBinding>inflateInternal(inflater, R.layout.activity_lpa_form_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLpaFormDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLpaFormDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the tree is returned detached.
        return ViewDataBinding.<ActivityLpaFormDetailBinding>inflateInternal(inflater, R.layout.activity_lpa_form_detail, null, false, component);
    }

    public static ActivityLpaFormDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLpaFormDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Used on a view already inflated from activity_lpa_form_detail; the cast expects the
        // lookup to return this layout's binding type.
        return (ActivityLpaFormDetailBinding)bind(component, view, R.layout.activity_lpa_form_detail);
    }
}
