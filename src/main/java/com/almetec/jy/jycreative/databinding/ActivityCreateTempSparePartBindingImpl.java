/*
 * Binds the temporary spare-part layout. The constructor maps views into eight slots, passes three
 * inputs and the title bar to the base, keeps the root and three labels privately, and calls
 * invalidateAll. That call sets bit 0 of mDirtyFlags and requests a rebind. executeBindings then
 * clears the flags under the lock and, when bit 0 was set, writes three colon-suffixed labels and
 * three input hints from LanguageV2Util.getText. No variable or observable field is bound, so only
 * invalidateAll sets the flag.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ActivityCreateTempSparePartBindingImpl extends ActivityCreateTempSparePartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title bar is located by id, in slot 7. Slots 0 to 6 are the tagged views, hence
        // the array size 8 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityCreateTempSparePartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCreateTempSparePartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each label sits in the slot just before its input: 1 and 2 for the name, 3 and 4 for the
        // specification, 5 and 6 for the code. The base takes etName, etNo, etSpecification in
        // that order, so slot 6 is passed before slot 4.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[7]
            );
        // Clears the lookup tags of the tagged slots 0 to 6, here and in the lines below.
        this.etName.setTag(null);
        this.etNo.setTag(null);
        this.etSpecification.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // mDirtyFlags is all ones from its initializer at this point. This call replaces it with
        // bit 0 and requests the first rebind.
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // The switch is empty because no observable field is watched, so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock, so an invalidateAll that lands during the
            // writes below is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("备件名")) + ("：")));
            // Inputs get only a hint, so rebinding never overwrites typed values. Labels get
            // getText results with a full-width colon, and a null result would read as null plus
            // the colon, because of String.valueOf.
            this.etName.setHint(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("请输入备件名"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("规格")) + ("：")));
            this.etSpecification.setHint(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("请输入规格"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("编号")) + ("：")));
            this.etNo.setHint(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("请输入编号"));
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
