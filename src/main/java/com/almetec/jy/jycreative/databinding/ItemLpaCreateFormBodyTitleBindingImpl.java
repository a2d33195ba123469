/*
 * Shows the content of the first column group of an LpaCreateFormBean in tvTitle and keeps it
 * current through observable callbacks. setLpaCreateFormBean registers the bean in observable slot
 * 0, and every executeBindings pass registers the group currently at index 0 of the bean's group
 * list in slot 1. A change from either observable sets a dirty bit through onFieldChange;
 * returning true there leads to another executeBindings pass. That pass reads the chain bean,
 * list, first group and content, and writes the result, or null where a link is missing.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almetec.jy.jycreative.R;

public class ItemLpaCreateFormBodyTitleBindingImpl extends ItemLpaCreateFormBodyTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the dot view is found by id, in slot 2. Slot 0, the root LinearLayout, and slot 1,
        // tvTitle, are located by the tags the constructor clears.
        sViewsWithIds.put(R.id.view_dot, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLpaCreateFormBodyTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array, one slot per view in this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLpaCreateFormBodyTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for the bean and 1 for its first column group.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No other method sets 0x10, but the bit lies inside the 0x1f mask tested in
                // executeBindings, so it forces a full pass.
                mDirtyFlags = 0x10L;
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
        // 39 is the only id accepted and any other returns false; a value of another type throws
        // ClassCastException at the cast.
        if (39 == variableId) {
            setLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLpaCreateFormBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean) {
        // Registering first moves the slot 0 listener from the old bean to the new one, or drops
        // it when the argument is null, before the field changes.
        updateRegistration(0, LpaCreateFormBean);
        this.mLpaCreateFormBean = LpaCreateFormBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 39 changed, then schedules a rebind for
        // the 0x1 bit just set.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observable slot; returning true asks for a rebind, false ignores the
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) object, fieldId);
            case 1 :
                return onChangeLpaCreateFormBeanLpaListColumnGroupBeansGetInt0((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLpaCreateFormBean(com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean, int fieldId) {
        // fieldId 0, any property of the bean, maps to bit 0x1 and field 43 maps to bit 0x4; other
        // ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLpaCreateFormBeanLpaListColumnGroupBeansGetInt0(com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean LpaCreateFormBeanLpaListColumnGroupBeansGetInt0, int fieldId) {
        // Same scheme for the group in slot 1: field 0 sets 0x2 and field 11 sets 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so bits set by callbacks during binding
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lpaCreateFormBeanLpaListColumnGroupBeansGetInt0Content = null;
        java.util.List<com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean> lpaCreateFormBeanLpaListColumnGroupBeans = null;
        com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean lpaCreateFormBean = mLpaCreateFormBean;
        com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean lpaCreateFormBeanLpaListColumnGroupBeansGetInt0 = null;

        // 0x1f covers bits 0x1 through 0x10, so any recorded change recomputes the whole chain.
        if ((dirtyFlags & 0x1fL) != 0) {

                    if (lpaCreateFormBean != null) {
                        // read lpaCreateFormBean.lpaListColumnGroupBeans
                        lpaCreateFormBeanLpaListColumnGroupBeans = lpaCreateFormBean.getLpaListColumnGroupBeans();
                    }


                    // Guarded only against null: the list must hold at least one element, since
                    // get(0) on an empty List throws IndexOutOfBoundsException.
                    if (lpaCreateFormBeanLpaListColumnGroupBeans != null) {
                        // read lpaCreateFormBean.lpaListColumnGroupBeans.get(0)
                        lpaCreateFormBeanLpaListColumnGroupBeansGetInt0 = lpaCreateFormBeanLpaListColumnGroupBeans.get(0);
                    }
                    // Runs even when the group is null, so the slot 1 listener always follows the
                    // element now at index 0. Example: if the bean reports a change after its list
                    // is replaced by [g2], this pass moves the listener from g1 to g2 and tvTitle
                    // shows g2's content.
                    updateRegistration(1, lpaCreateFormBeanLpaListColumnGroupBeansGetInt0);


                    if (lpaCreateFormBeanLpaListColumnGroupBeansGetInt0 != null) {
                        // read lpaCreateFormBean.lpaListColumnGroupBeans.get(0).content
                        lpaCreateFormBeanLpaListColumnGroupBeansGetInt0Content = lpaCreateFormBeanLpaListColumnGroupBeansGetInt0.getContent();
                    }
        }
        // Same mask as the block above, so the text is written on every pass that did work,
        // including a null that clears tvTitle when any link is missing.
        if ((dirtyFlags & 0x1fL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, lpaCreateFormBeanLpaListColumnGroupBeansGetInt0Content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
