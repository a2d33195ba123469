/*
 * Connects the views of one inflated layout to the fields of ActivityLpaCreateFromBinding and sets
 * the title bar text. The public constructor has mapBindings collect the root and nineteen other
 * views into a twenty-slot array. The private constructor then casts those slots and hands them to
 * the superclass in the order its parameters expect. Construction ends with invalidateAll, which
 * sets bit 0 and schedules a pass. executeBindings later takes and clears the flags under the
 * object's lock and, when bit 0 was set, writes the title. No variables or observable fields are
 * bound, so the title is the only view content this binding sets.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ActivityLpaCreateFromBindingImpl extends ActivityLpaCreateFromBinding  {

    /**
     * Null, so mapBindings treats no child view as an included layout that needs a binding of its
     * own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id. Slot 1, the title
        // bar, has no entry because it is found by its binding tag, which is cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.tv_finish_repair, 5);
        sViewsWithIds.put(R.id.tv_start_repair, 6);
        sViewsWithIds.put(R.id.tv_pause_repair, 7);
        sViewsWithIds.put(R.id.tv_distribute, 8);
        sViewsWithIds.put(R.id.tv_receive_order, 9);
        sViewsWithIds.put(R.id.tv_comment, 10);
        sViewsWithIds.put(R.id.tv_update_progress, 11);
        sViewsWithIds.put(R.id.tv_break_down, 12);
        sViewsWithIds.put(R.id.tv_transfer, 13);
        sViewsWithIds.put(R.id.tv_edit, 14);
        sViewsWithIds.put(R.id.tv_revoke, 15);
        sViewsWithIds.put(R.id.tv_close, 16);
        sViewsWithIds.put(R.id.tv_check_yes, 17);
        sViewsWithIds.put(R.id.tv_check_no, 18);
        sViewsWithIds.put(R.id.tv_repair, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLpaCreateFromBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: slot 0 holds the root LinearLayout, slot 1 the title bar, and
        // slots 2 to 19 the ids listed above. A view that is not found leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityLpaCreateFromBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers; for example, slot 12
        // (tv_break_down) is passed fifth. The 0 is the local field count, which matches the empty
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that located the root and the title bar, so later tag reads on
        // those views see null.
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Only schedules the first pass; the title itself is written later, in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with bit 0, the one flag this binding defines, under
                // the same lock that executeBindings uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings takes the flags, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is reported as needing no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means an invalidateAll that arrives
        // while the title is being written sets a fresh flag and causes another pass instead of
        // being lost.
        synchronized(this) {
            // Example: after the constructor the flags are 0x1, so the snapshot is 0x1, the field
            // drops to 0, the bit test passes and the title is set. A second call with no
            // invalidateAll in between sees 0 and writes nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 1

            com.almetec.jy.jycreative.bindingadapter.TitleBarBindingAdapter.setTitleText(this.titleBar, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("检查单"));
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
