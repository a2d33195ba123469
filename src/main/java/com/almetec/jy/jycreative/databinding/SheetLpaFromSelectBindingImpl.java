/*
 * Concrete binding for the sheet layout in which the MaxHeightRecyclerView is itself the root,
 * found in the single slot 0. It declares no variables or observables. Its only binding work is
 * capping the list's height once after each invalidation.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SheetLpaFromSelectBindingImpl extends SheetLpaFromSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is reached by id alone, so no id map is needed.
        sViewsWithIds = null;
    }

    public SheetLpaFromSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SheetLpaFromSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.almetec.jy.jycreative.widget.MaxHeightRecyclerView) bindings[0]
            );
        // Clears the tag that located the view during mapping.
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only flag, so this replaces the all-ones initial value and makes
                // the next pass set the height.
                mDirtyFlags = 0x1L;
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
            // Reports every id as accepted and ignores the value, since the layout has no
            // variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Integer division truncates: a screen height of 1921 px gives a cap of 960 px.
        if ((dirtyFlags & 0x1L) != 0) {
            // limit the list to half the screen height

            com.almetec.jy.jycreative.widget.MaxHeightRecyclerView.setMaxHeight(this.recyclerView, com.almetec.jy.jycreative.utils.ScreenUtils.getScreenHeight(getRoot().getContext())/2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
