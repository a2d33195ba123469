/*
 * Binds the finish-repair layout. Only the root is tagged, and fourteen views, from titleBar to
 * widget_select_people, are found by id. The constructor maps fifteen slots, passes the fourteen
 * id views to the base in its parameter order, keeps the root privately and calls invalidateAll.
 * invalidateAll sets bit 0 of mDirtyFlags and requests a rebind. executeBindings only clears the
 * flags under the lock, since nothing writes to any view.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ActivityFinishRepairBindingImpl extends ActivityFinishRepairBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this list, from titleBar at 1 to widget_select_people at 14. With slot 0
        // for the root, mapBindings needs 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tv_start_time_label, 2);
        sViewsWithIds.put(R.id.tv_start_time, 3);
        sViewsWithIds.put(R.id.tv_end_time_label, 4);
        sViewsWithIds.put(R.id.tv_end_time, 5);
        sViewsWithIds.put(R.id.split1, 6);
        sViewsWithIds.put(R.id.failure_type, 7);
        sViewsWithIds.put(R.id.split2, 8);
        sViewsWithIds.put(R.id.replacement_of_spare_parts, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.describe, 11);
        sViewsWithIds.put(R.id.picture, 12);
        sViewsWithIds.put(R.id.ll_helper, 13);
        sViewsWithIds.put(R.id.widget_select_people, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFinishRepairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFinishRepairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments arrive in the base constructor's order, not slot order: slot 11 is first and
        // slot 1 is ninth. Two SimpleTextWidget, two View and four TextView slots share types, so
        // a swap would compile but connect the wrong views. Any cast that does not match the
        // layout throws a ClassCastException.
        super(bindingComponent, root, 0
            , (com.almetec.jy.jycreative.widget.common.SimpleContentWidget) bindings[11]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (com.almetec.jy.jycreative.widget.common.SudokuWidget) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextPeopleWidget) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on root. invalidateAll then replaces the all-ones initial
        // flags with bit 0.
        setRootTag(root);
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
            // Any set bit means a rebind is pending, even though executeBindings writes nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the only effect. hasPendingBindings then returns false until
            // invalidateAll runs again.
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
