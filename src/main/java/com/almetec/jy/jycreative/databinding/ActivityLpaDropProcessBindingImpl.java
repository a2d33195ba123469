/*
 * Fills the five view fields of ActivityLpaDropProcessBinding and writes the title and the two
 * button labels. mapBindings builds a six-slot array. The root is in slot 0, the title bar and
 * both TextViews are found by tag in slots 1 to 3, and the list and the bottom bar are found by id
 * in slots 4 and 5. The constructor calls invalidateAll. The next executeBindings pass with bit 0
 * set sends each LanguageV2Util.getText result to its view. Nothing is observed, so only
 * invalidateAll leads to another write.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ActivityLpaDropProcessBindingImpl extends ActivityLpaDropProcessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views without bound text are found by id. Slots 1 to 3 come from binding
        // tags, which is why those three views get setTag(null) below.
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.rl_bottom, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLpaDropProcessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLpaDropProcessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes tvCheckNo and slot 3 becomes tvCheckYes; swapping them here would swap
        // the labels written later.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        this.tvCheckNo.setTag(null);
        this.tvCheckYes.setTag(null);
        setRootTag(root);
        // Schedules the first pass that writes the three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so invalidating everything means setting just that bit.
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
        synchronized(this) {
            // Snapshot and clear under the lock. A later invalidateAll sets bit 0 again and
            // requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 1

            com.almetec.jy.jycreative.bindingadapter.TitleBarBindingAdapter.setTitleText(this.titleBar, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("查看流程"));
            // Both labels are set in the same pass as the title, so all three texts are refreshed
            // together whenever bit 0 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckNo, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("拒绝撤销"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckYes, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("同意撤销"));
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
