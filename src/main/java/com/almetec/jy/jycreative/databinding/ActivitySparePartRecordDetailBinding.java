/*
 * Base binding for the spare-part record detail layout, exposing its list, swipe-refresh container
 * and title bar as public final fields that the subclass constructor sets once. Every static
 * inflate and bind method resolves to R.layout.activity_spare_part_record_detail. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones that take it.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * Records of one spare part, with pull to refresh and paging.
 */
public abstract class ActivitySparePartRecordDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;

    protected ActivitySparePartRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TitleBar titleBar) {
        // _localFieldCount is the number of observable slots the subclass watches;
        // ActivitySparePartRecordDetailBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivitySparePartRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySparePartRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing root gives the inflated view layout params from that parent, and attachToRoot
        // true also adds the view to it; with a null root there is no parent to take params from.
        return ViewDataBinding.<ActivitySparePartRecordDetailBinding>inflateInternal(inflater, R.layout.activity_spare_part_record_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySparePartRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySparePartRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached, so the caller must place the returned root view
        // itself.
        return ViewDataBinding.<ActivitySparePartRecordDetailBinding>inflateInternal(inflater, R.layout.activity_spare_part_record_detail, null, false, component);
    }

    public static ActivitySparePartRecordDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySparePartRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from activity_spare_part_record_detail for the cast to
        // this type to hold.
        return (ActivitySparePartRecordDetailBinding)bind(component, view, R.layout.activity_spare_part_record_detail);
    }
}
