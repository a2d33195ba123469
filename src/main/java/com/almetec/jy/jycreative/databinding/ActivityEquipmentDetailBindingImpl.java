/*
 * Connects the activity_equipment_detail view tree to the fields of its abstract binding. The
 * public constructor calls mapBindings once; it walks the tree and fills a 25-slot array in which
 * slot 0 holds the root RelativeLayout and slots 1 to 24 hold the views listed in sViewsWithIds.
 * The private constructor then casts each slot and passes it to the parent. No variables or
 * observed fields exist here, so the dirty-flag methods only set and clear one pending-rebind bit.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almetec.jy.jycreative.R;

public class ActivityEquipmentDetailBindingImpl extends ActivityEquipmentDetailBinding  {

    /**
     * No included layouts, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.bottom maps to 21, so
     * bindings[21] becomes the bottom field. Slots must stay unique and below the count given to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.tv_equipment_name, 3);
        sViewsWithIds.put(R.id.iv_equipment_img, 4);
        sViewsWithIds.put(R.id.tv_repair_tip, 5);
        sViewsWithIds.put(R.id.rl_work_order_detail, 6);
        sViewsWithIds.put(R.id.tv_repair_info_tip, 7);
        sViewsWithIds.put(R.id.tv_right, 8);
        sViewsWithIds.put(R.id.ll_check_record, 9);
        sViewsWithIds.put(R.id.ll_maintain_record, 10);
        sViewsWithIds.put(R.id.ll_repair_record, 11);
        sViewsWithIds.put(R.id.ll_last_time_label, 12);
        sViewsWithIds.put(R.id.last_time_label, 13);
        sViewsWithIds.put(R.id.tv_last_maintain_time, 14);
        sViewsWithIds.put(R.id.ll_next_time_label, 15);
        sViewsWithIds.put(R.id.next_time_label, 16);
        sViewsWithIds.put(R.id.tv_next_maintain_time, 17);
        sViewsWithIds.put(R.id.tv_surplus_date, 18);
        sViewsWithIds.put(R.id.fl_scan_list, 19);
        sViewsWithIds.put(R.id.view_bottom_split, 20);
        sViewsWithIds.put(R.id.bottom, 21);
        sViewsWithIds.put(R.id.tv_check, 22);
        sViewsWithIds.put(R.id.tv_maintain, 23);
        sViewsWithIds.put(R.id.tv_repair, 24);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEquipmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one slot for the root plus the 24 ids registered above; adding an id at slot 25
        // would need this count raised to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityEquipmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed. Arguments follow the parent's parameter order, so
        // each cast must use the slot its id was given in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[20]
            );
        // The root sits in slot 0 and has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag used to locate the root; setRootTag below stores the binding under
        // a keyed tag instead.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        setRootTag(root);
        // Marks the binding dirty so the first pass of executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag this layout has; the lock pairs with the reads in
                // hasPendingBindings and the reset in executeBindings.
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
