/*
 * Concrete binding for activity_operator. It finds its seven view slots once and hands them to the
 * abstract parent. It writes no view content: invalidateAll sets one dirty bit and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is set. The labels,
 * texts and visibility of the rows are left to the code that owns the binding.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ActivityOperatorBindingImpl extends ActivityOperatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order: title 1, top 2, split1 3, content 4, split2 5, bottom 6. Slot 0 is the root
        // LinearLayout, which has no entry.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.split1, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.split2, 5);
        sViewsWithIds.put(R.id.bottom, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOperatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, the root and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOperatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, bottom, reads slot 6 and the last, top, reads slot 2, which matches
        // the parent's alphabetical parameter order rather than the slot order.
        super(bindingComponent, root, 0
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[6]
            , (com.almetec.jy.jycreative.widget.common.SimpleContentWidget) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[1]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after lookup. The views found by id keep their tags as inflated.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // There are no variables, so the id and the value are ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is the whole pass, because there is nothing to write
        // to the views.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
