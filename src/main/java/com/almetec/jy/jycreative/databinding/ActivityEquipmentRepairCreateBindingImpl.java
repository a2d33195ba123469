/*
 * Builds the activity_equipment_repair_create binding and passes binding work on to the included
 * layout's binding. mapBindings fills four slots: the root LinearLayout at 0, the NestedScrollView
 * holding the include at 1, the include's binding at 2 and the TitleBar at 3. The child binding is
 * watched as local field 0 and registered as a contained binding, so invalidation, pending checks,
 * the lifecycle owner and executeBindings all pass through to it. Flag 0x1 records a change
 * reported by the child; flag 0x2 marks the whole layout.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almetec.jy.jycreative.BR;
import com.almetec.jy.jycreative.R;

public class ActivityEquipmentRepairCreateBindingImpl extends ActivityEquipmentRepairCreateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the four binding slots; setIncludes says the view in slot 1
        // contains an include tagged include_equipment_repair_create, whose binding goes into slot
        // 2 and is inflated from that layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"include_equipment_repair_create"},
            new int[] {2},
            new int[] {com.almetec.jy.jycreative.R.layout.include_equipment_repair_create});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 follows the slots taken by the root, the scroll view and the include.
        sViewsWithIds.put(R.id.titleBar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;

    public ActivityEquipmentRepairCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEquipmentRepairCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the include binding, handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.almetec.jy.jycreative.databinding.IncludeEquipmentRepairCreateBinding) bindings[2]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the child's container, so the child rebinds inside this binding's
        // executeBindings instead of on its own.
        setContainedBinding(this.includeView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout flag; 0x1 is set only by onChangeIncludeView.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so it recomputes its own bindings on the next pass.
        includeView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in the child even when this binding's own flags are clear.
        if (includeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its observations follow the same lifecycle.
        includeView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeView((com.almetec.jy.jycreative.databinding.IncludeEquipmentRepairCreateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeView(com.almetec.jy.jycreative.databinding.IncludeEquipmentRepairCreateBinding IncludeView, int fieldId) {
        // BR._all means every property of the child changed; any other id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after clearing flags here; being contained, the child
        // is not rebound separately.
        executeBindingsOn(includeView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeView
        flag 1 (0x2L): null
    flag mapping end*/
}
