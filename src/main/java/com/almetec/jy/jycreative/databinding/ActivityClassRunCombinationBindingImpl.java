/*
 * Concrete binding for activity_class_run_combination that maps the root, the title bar and four
 * id-bearing views in one pass, and sets the title text when executeBindings runs. Flag 0x2 covers
 * that title setup and is raised by invalidateAll. Flag 0x1 belongs to the context variable, which
 * setContext stores without raising any flag, so the context never causes a rebind.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bindingadapter.TitleBarBindingAdapter;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class ActivityClassRunCombinationBindingImpl extends ActivityClassRunCombinationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 come from ids; the title bar in slot 1 has no entry here because it is
        // found through its own binding tag, and the root fills slot 0, giving six slots.
        sViewsWithIds.put(R.id.topRecyclerView, 2);
        sViewsWithIds.put(R.id.middleRecyclerView, 3);
        sViewsWithIds.put(R.id.bottomRecyclerView, 4);
        sViewsWithIds.put(R.id.confirmToAddBTN, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityClassRunCombinationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityClassRunCombinationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor order, so slot 4 goes to bottomRecyclerView and
        // slot 2 to topRecyclerView.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The title bar's binding tag is cleared once mapped, like the root's, and setRootTag then
        // links root to this binding.
        this.titleBar.setTag(null);
        setRootTag(root);
        // Raises the title flag and schedules the first rebind, which applies the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is raised, so a full invalidate reapplies the title while the context
                // flag stays clear.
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
        switch (variableId) {
            // variable id of "context"
            case 12 :
                // Id 12 is the context variable; any other id leaves variableSet false so callers
                // know the variable is not part of this layout.
                setContext((android.content.Context) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setContext(@Nullable Context context) {
        // Stores the context only; no dirty flag is set and no rebind is requested.
        this.mContext = context;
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
            // Flags are read and cleared under the lock so an invalidateAll arriving meanwhile is
            // not lost.
            mDirtyFlags = 0;
        }
        // The title is applied on the first pass and after later invalidateAll calls, not on every
        // rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            // The title text comes from LanguageV2Util.getText with a fixed key and is passed to
            // the TitleBarBindingAdapter setter.
            TitleBarBindingAdapter.setTitleText(this.titleBar, LanguageV2Util.getText("班次组合"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): context
        flag 1 (0x2L): null
    flag mapping end*/
}
