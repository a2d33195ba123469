/*
 * Concrete binding for activity_select_equipment that finds its views by tag and id and stores
 * them in the parent's fields plus a private root field. The layout binds no expressions, so
 * executeBindings only clears mDirtyFlags under synchronized(this), and invalidateAll just sets a
 * flag and requests that pass. The layout has no variables or watched fields, so setVariable
 * stores nothing and onFieldChange never triggers work.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ActivitySelectEquipmentBindingImpl extends ActivitySelectEquipmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 come from view ids; slot 0, the root LinearLayout, is found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.title_container, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first, then replaced by 0x1 through the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySelectEquipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size, one more than the highest slot (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectEquipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root LinearLayout from slot 0 is kept privately, since the abstract class has no
        // field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was located by its tag, so that tag is cleared for the app's own use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first binding pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending pass, because executeBindings reads no bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; true is returned for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The switch has no cases, so every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings in step with invalidateAll calls from
        // other threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
