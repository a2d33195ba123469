/*
 * Concrete binding for activity_class_run_rules_list with a LinearLayout root: it resolves the
 * root, title bar and list in one pass and sets the title text when executeBindings runs after a
 * full invalidate. A context passed through setVariable or setContext is only stored and raises no
 * flag, so only flag 0x2 drives any update.
 */
package com.almetec.jy.jycreative.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bindingadapter.TitleBarBindingAdapter;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class ActivityClassRunRulesListBindingImpl extends ActivityClassRunRulesListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list needs an id entry; the title bar in slot 1 is found through its binding
        // tag and the root fills slot 0, three slots in total.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityClassRunRulesListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityClassRunRulesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to recyclerView and slot 1 to titleBar, following the parent's parameter
        // order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Root and title bar tags are cleared once mapped, and setRootTag then links root to this
        // binding.
        this.titleBar.setTag(null);
        setRootTag(root);
        // Raises the title flag so the first rebind applies the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is raised, so a full invalidate reapplies the title without touching
                // the context flag.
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
                // Id 12 is the context variable; other ids leave variableSet false to report the
                // variable as unknown here.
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
        // Stores the context without raising a flag or requesting a rebind.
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
            // Clearing the flags under the lock keeps an invalidateAll arriving meanwhile from
            // being lost.
            mDirtyFlags = 0;
        }
        // The title is set on the first pass and after each later invalidateAll, not on every
        // rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            // The title text comes from LanguageV2Util.getText with a fixed key and is handed to
            // the TitleBarBindingAdapter setter.
            TitleBarBindingAdapter.setTitleText(this.titleBar, LanguageV2Util.getText("班次规则"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): context
        flag 1 (0x2L): null
    flag mapping end*/
}
