/*
 * Concrete binding for the equipment-repair layout, with no variables and no observed objects. Its
 * single dirty bit, 0x1, is set by invalidateAll from the constructor. The first executeBindings
 * uses that bit to write the localized hint and label text, then clears it. Nothing else sets the
 * bit, so later passes change no views unless invalidateAll is called again.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class IncludeEquipmentRepairCreateBindingImpl extends IncludeEquipmentRepairCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Six widgets are found by id in slots 3 to 8. Slots 0 to 2 hold the root LinearLayout,
        // tvLabel and etContent, which carry binding tags that the constructor clears.
        sViewsWithIds.put(R.id.select_equipment, 3);
        sViewsWithIds.put(R.id.failure_type, 4);
        sViewsWithIds.put(R.id.equipment_stop, 5);
        sViewsWithIds.put(R.id.simple_text_equipment_stop, 6);
        sViewsWithIds.put(R.id.repairman, 7);
        sViewsWithIds.put(R.id.picture, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1L marks the binding as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public IncludeEquipmentRepairCreateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeEquipmentRepairCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable registrations.
        super(bindingComponent, root, 0
            , (com.almetec.jy.jycreative.widget.common.SimpleTextRadioWidget) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[4]
            , (com.almetec.jy.jycreative.widget.common.SudokuWidget) bindings[8]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[7]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[3]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.etContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabel.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is observed, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Both texts come from LanguageV2Util.getText with fixed keys; the label has a colon
            // appended.
            this.etContent.setHint(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("请输入故障描述"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("故障描述")) + ("：")));
        }
    }

}
