/*
 * Shows one selectable row: a text view gets the item's content and turns light blue when the item
 * is selected, grey otherwise. setItem and observed item changes set bit 0x1, and invalidateAll
 * sets 0x2. executeBindings takes both bits, reads the item and writes the text and color when
 * either bit is set.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ItemLpaCreateFormSelectionBindingImpl extends ItemLpaCreateFormSelectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemLpaCreateFormSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are indexed: the root at 0 and the text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLpaCreateFormSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The 0x3 masks in executeBindings include it, so the
                // first bind always writes the row.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 26 is the item; any other id is reported as not handled.
        if (26 == variableId) {
            setItem((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean Item) {
        // Observing the item as local field 0 sends its property changes back through
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean Item, int fieldId) {
        // Only id 0, a change of all properties, marks the row dirty. Other property ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean item = mItem;
        boolean itemIsSelect = false;
        int mboundView1TextColor = 0;
        java.lang.String itemContent = null;
        java.lang.Boolean itemIsSelectBoxed = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.content
                itemContent = item.getContent();
                // read item.select
                itemIsSelectBoxed = item.isSelect();
            }


            // read ViewDataBinding.safeUnbox(item.select)
            itemIsSelect = ViewDataBinding.safeUnbox(itemIsSelectBoxed);
        if((dirtyFlags & 0x3L) != 0) {
            if(itemIsSelect) {
                    // 0x8 and 0x4 only record which branch was taken.
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


            // read item.select ? @color/jyy_light_blue : @color/grey_color1
            mboundView1TextColor = ((itemIsSelect) ? (getColorFromResource(mboundView1, R.color.jyy_light_blue)) : (getColorFromResource(mboundView1, R.color.grey_color1)));
        }
        if((dirtyFlags & 0x3L) != 0) {
            // Example: an item with content "Shift A" and select true shows "Shift A" in the
            // light-blue color.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemContent);
            this.mboundView1.setTextColor(mboundView1TextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
