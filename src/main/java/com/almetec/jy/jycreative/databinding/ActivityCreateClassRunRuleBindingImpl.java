/*
 * Connects the views of a form layout (one input, two lists, a title bar and several labels) to
 * this binding, and fills the label texts through LanguageV2Util.getText. The constructor maps the
 * view tree into a ten-slot array, clears the binding tags and calls invalidateAll. invalidateAll
 * sets bit 0 of mDirtyFlags and requests a rebind. executeBindings later takes and clears the
 * flags under the object lock, and writes four texts and one hint only when bit 0 was set. No
 * variable or observable field is bound, so nothing but invalidateAll marks the binding dirty
 * again.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ActivityCreateClassRunRuleBindingImpl extends ActivityCreateClassRunRuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots after the tagged ones:
        // here slots 6 to 9, which is why mapBindings is given an array size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.topRecyclerView, 8);
        sViewsWithIds.put(R.id.bottomRecyclerView, 9);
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

    public ActivityCreateClassRunRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 10 slots: slots 0 to 5 come from the views' binding
        // tags and slots 6 to 9 from sViewsWithIds. The private constructor then reads each slot
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCreateClassRunRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Each cast must
        // match the view type in the layout, or a ClassCastException is thrown. The 0 is the count
        // of observed local fields.
        super(bindingComponent, root, 0
            , (com.almetec.jy.jycreative.widget.MaxHeightRecyclerView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags mapBindings used to find the bound views. setRootTag below stores this
        // binding on the root view.
        this.etRuleName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvClear.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones. This call narrows it to bit
        // 0 and requests the first rebind, so every text is written on that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the read-and-clear in executeBindings, so the two never interleave
        // on mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. After it runs the flags are 0, and
            // this returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is no case, so a change reported for any local field is ignored and never triggers
        // a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means an invalidateAll that arrives while
            // the texts are written sets bit 0 again, causing another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("规则名称")) + ("：")));
            // The input gets only a hint, never text, so a rebind keeps whatever the user typed.
            this.etRuleName.setHint(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("请输入规则名称"));
            // Each label is the getText result for its key with a full-width colon appended.
            // Because String.valueOf turns a null result into the text null, a missing lookup
            // would show as null followed by the colon.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("循环天数")) + ("：")));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClear, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("清空"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("班组"));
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
