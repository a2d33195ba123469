/*
 * Implements the check-detail row binding: the setters store isMine and item, set a bit in
 * mDirtyFlags and request a rebind, and executeBindings later takes and clears those bits and
 * writes only the views they affect. Bit 0x1 marks isMine, 0x2 marks item and 0x8 marks a full
 * invalidate. The masks 0x9, 0xa and 0xb combine those bits with 0x8, so a full invalidate
 * refreshes everything. The item's arrange status drives the enabled and checked state, text
 * colours and the unscheduled label, while isMine drives the visibility of the button and the
 * schedule row. mDirtyFlags is read and written under the object's lock.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituationDetail;

public class ItemCheckDetailBindingImpl extends ItemCheckDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the card view is found by its resource id, and it takes slot 8 of the bindings
        // array; slots 0 to 7 are filled from the tags on the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemCheckDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight tagged views at indices 0 to 7 plus the card view at index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCheckDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to place each view in the array.
        this.btnCreateFindItem.setTag(null);
        this.checkBox.setTag(null);
        this.llWhetherToSchedule.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAreaName.setTag(null);
        this.tvEquipmentName.setTag(null);
        this.tvUnscheduled.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Schedules the first pass, which fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already matches every mask tested in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        if (24 == variableId) {
            setIsMine((Boolean) variable);
        }
        else if (26 == variableId) {
            setItem((com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituationDetail) variable);
        }
        else if (12 == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMine(@Nullable Boolean IsMine) {
        this.mIsMine = IsMine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituationDetail Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Only stores the context: it sets no dirty bit, requests no rebind, and executeBindings never
     * reads it.
     */
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next rebind instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isMine = mIsMine;
        EquipmentCheckSituationDetail item = mItem;
        boolean safeUnboxIsMine = false;
        int mineVisibility = 0;
        // Example: isMine null unboxes to false. If 0x1 or 0x8 is set, mineVisibility becomes
        // GONE. With only 0x2 set it is VISIBLE but not applied, because the button and row are
        // written only under mask 0x9.
        if ((dirtyFlags & 0xbL) != 0) {
            safeUnboxIsMine = ViewDataBinding.safeUnbox(isMine);
            if (safeUnboxIsMine) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= safeUnboxIsMine ? 0x2000L : 0x1000L;
            }
            // the schedule controls are hidden unless the item is mine
            if ((dirtyFlags & 0x9L) != 0 && !safeUnboxIsMine) {
                mineVisibility = View.GONE;
            }
            else {
                mineVisibility = View.VISIBLE;
            }
        }

        int itemArrangeStatus = 0;
        boolean itemArrangeStatusIs1 = false;
        String itemAreaName = null;
        String parentAreaText = null;
        int equipmentNameColor = 0;
        int mboundView5Color = 0;
        int areaNameColor = 0;
        if ((dirtyFlags & 0xaL) != 0) {
            AreasBean itemParentArea = null;
            AreasBean itemArea = null;
            // With a null item the status stays 0 and both areas stay null, so the row gets the
            // unchecked state and the colours for a status other than 1.
            if (item != null) {
                itemArrangeStatus = item.getArrangeStatus();
                itemParentArea = item.getParentArea();
                itemArea = item.getArea();
            }
            itemArrangeStatusIs1 = itemArrangeStatus == 1;
            if (itemArrangeStatusIs1) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x4000L;
            }
            String itemParentAreaName = itemParentArea != null ? itemParentArea.getName() : null;
            itemAreaName = itemArea != null ? itemArea.getName() : null;
            // Status 1 gives grey_color1 to the equipment name and mboundView5 and grey_color2 to
            // the area name; any other status gives grey_color3 to all three.
            equipmentNameColor = itemArrangeStatusIs1 ? getColorFromResource(tvEquipmentName, R.color.grey_color1)
                    : getColorFromResource(tvEquipmentName, R.color.grey_color3);
            mboundView5Color = itemArrangeStatusIs1 ? getColorFromResource(mboundView5, R.color.grey_color1)
                    : getColorFromResource(mboundView5, R.color.grey_color3);
            areaNameColor = itemArrangeStatusIs1 ? getColorFromResource(tvAreaName, R.color.grey_color2)
                    : getColorFromResource(tvAreaName, R.color.grey_color3);
            // tvAreaName shows the parent area name wrapped in parentheses, while tvEquipmentName
            // later receives the item's area name.
            String stringDeviceArea = "(" + itemParentAreaName;
            parentAreaText = stringDeviceArea + ")";
        }

        // the arrange status is still needed for tvUnscheduled when only isMine changed
        if ((dirtyFlags & 0x40L) != 0) {
            // A null item falls back to itemArrangeStatus, which is still 0 unless the item block
            // above ran.
            int arrangeStatus = item != null ? item.getArrangeStatus() : itemArrangeStatus;
            itemArrangeStatusIs1 = arrangeStatus == 1;
            if ((dirtyFlags & 0xaL) != 0) {
                if (itemArrangeStatusIs1) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                }
            }
        }

        int unscheduledVisibility = 0;
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: isMine true hides the label whatever the status; isMine false with status 1
            // hides it; isMine false with status 0 shows it.
            boolean hideUnscheduled = safeUnboxIsMine ? true : itemArrangeStatusIs1;
            dirtyFlags |= hideUnscheduled ? 0x800L : 0x400L;
            unscheduledVisibility = hideUnscheduled ? View.GONE : View.VISIBLE;
        }

        // Each group of views is written only when its own bit or the full-invalidate bit is set,
        // so a change to isMine alone leaves texts, colours and checked state untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnCreateFindItem.setEnabled(itemArrangeStatusIs1);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemArrangeStatusIs1);
            this.mboundView5.setTextColor(mboundView5Color);
            TextViewBindingAdapter.setText(this.tvAreaName, parentAreaText);
            this.tvAreaName.setTextColor(areaNameColor);
            TextViewBindingAdapter.setText(this.tvEquipmentName, itemAreaName);
            this.tvEquipmentName.setTextColor(equipmentNameColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.btnCreateFindItem.setVisibility(mineVisibility);
            this.llWhetherToSchedule.setVisibility(mineVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.tvUnscheduled.setVisibility(unscheduledVisibility);
        }
    }
}
