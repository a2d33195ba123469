/*
 * Abstract binding for the activity_finish_repair layout, holding typed references to its views,
 * among them widgets from widget.common, a RecyclerView, two plain split Views and four TextViews.
 * Every inflate overload ends in inflateInternal with the activity_finish_repair id and every bind
 * overload ends in the inherited bind with that id, so a caller can inflate the screen or attach
 * to an existing tree. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

import com.almetec.jy.jycreative.widget.TitleBar;
import com.almetec.jy.jycreative.widget.common.SimpleContentWidget;
import com.almetec.jy.jycreative.widget.common.SimpleTextPeopleWidget;
import com.almetec.jy.jycreative.widget.common.SimpleTextWidget;
import com.almetec.jy.jycreative.widget.common.SudokuWidget;

/**
 * 维修完成
 */
public abstract class ActivityFinishRepairBinding extends ViewDataBinding {
    /**
     * Fields are final and set once in the constructor; app code reaches each view through them
     * instead of findViewById.
     */
    @NonNull
    public final SimpleContentWidget describe;
    @NonNull
    public final SimpleTextWidget failureType;
    @NonNull
    public final LinearLayout llHelper;
    @NonNull
    public final SudokuWidget picture;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SimpleTextWidget replacementOfSpareParts;
    @NonNull
    public final View split1;
    @NonNull
    public final View split2;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvEndTimeLabel;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvStartTimeLabel;
    @NonNull
    public final SimpleTextPeopleWidget widgetSelectPeople;
    /**
     * Parameters follow the alphabetical field order. split1 and split2 are both View, and
     * tvEndTime, tvEndTimeLabel, tvStartTime and tvStartTimeLabel are all TextView, so swapping
     * arguments among these still compiles but binds the wrong view.
     */
    protected ActivityFinishRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
          SimpleContentWidget describe, SimpleTextWidget failureType, LinearLayout llHelper,
          SudokuWidget picture, RecyclerView recyclerView, SimpleTextWidget replacementOfSpareParts,
          View split1, View split2, TitleBar titleBar, TextView tvEndTime, TextView tvEndTimeLabel,
          TextView tvStartTime, TextView tvStartTimeLabel, SimpleTextPeopleWidget widgetSelectPeople) {
        // _root is the view getRoot() returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.describe = describe;
        this.failureType = failureType;
        this.llHelper = llHelper;
        this.picture = picture;
        this.recyclerView = recyclerView;
        this.replacementOfSpareParts = replacementOfSpareParts;
        this.split1 = split1;
        this.split2 = split2;
        this.titleBar = titleBar;
        this.tvEndTime = tvEndTime;
        this.tvEndTimeLabel = tvEndTimeLabel;
        this.tvStartTime = tvStartTime;
        this.tvStartTimeLabel = tvStartTimeLabel;
        this.widgetSelectPeople = widgetSelectPeople;
    }

    /**
     * With attachToRoot true the inflated tree is added to root at once; the binding is returned
     * either way.
     */
    @NonNull
    public static ActivityFinishRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFinishRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, com.almetec.jy.jycreative.R.layout.activity_finish_repair, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFinishRepairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument lets custom binding adapters be supplied for this inflation; the
     * non-deprecated overloads use the default one.
     */
    @NonNull
    @Deprecated
    public static ActivityFinishRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, com.almetec.jy.jycreative.R.layout.activity_finish_repair, null, false /* attachToRoot */, component);
    }

    /**
     * Wraps an already inflated tree, such as one set with setContentView using this layout id.
     */
    public static ActivityFinishRepairBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFinishRepairBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view's binding belongs to activity_finish_repair.
        return (ActivityFinishRepairBinding)bind(component, view, com.almetec.jy.jycreative.R.layout.activity_finish_repair);
    }
}
