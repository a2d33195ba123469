/*
 * Typed view holder for the activity_base_spare_part layout, exposing its title bar, search box,
 * tab indicator, pager and bottom cart views as final fields. The static inflate methods create
 * the layout through ViewDataBinding.inflateInternal, and the bind methods attach to a view that
 * is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one explicitly. A
 * concrete subclass resolves the views and passes them to the constructor.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.google.android.material.button.MaterialButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityBaseSparePartBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icCart;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final RelativeLayout rlBottomCart;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvChooseLabel;
    @NonNull
    public final TextView tvSelectNum;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final MaterialButton viewSelected;

    /**
     * Stores the view references in the order given; the subclass must pass them matching these
     * parameters, since the fields are final and cannot be reassigned later.
     */
    protected ActivityBaseSparePartBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icCart, MagicIndicator magicIndicator, RelativeLayout rlBottomCart,
        SearchView searchView, TitleBar titleBar, TextView tvChooseLabel, TextView tvSelectNum,
        ViewPager viewPager, MaterialButton viewSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icCart = icCart;
        this.magicIndicator = magicIndicator;
        this.rlBottomCart = rlBottomCart;
        this.searchView = searchView;
        this.titleBar = titleBar;
        this.tvChooseLabel = tvChooseLabel;
        this.tvSelectNum = tvSelectNum;
        this.viewPager = viewPager;
        this.viewSelected = viewSelected;
    }

    @NonNull
    public static ActivityBaseSparePartBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot decides whether the inflated tree is added to root or root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBaseSparePartBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityBaseSparePartBinding>inflateInternal(inflater, R.layout.activity_base_spare_part, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBaseSparePartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBaseSparePartBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivityBaseSparePartBinding>inflateInternal(inflater, R.layout.activity_base_spare_part, null, false, component);
    }

    public static ActivityBaseSparePartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBaseSparePartBinding bind(@NonNull View view, Object component) {
        // Passes this layout's id so the binding for activity_base_spare_part is returned, then
        // casts it to this type.
        return (ActivityBaseSparePartBinding)bind(component, view, R.layout.activity_base_spare_part);
    }
}
