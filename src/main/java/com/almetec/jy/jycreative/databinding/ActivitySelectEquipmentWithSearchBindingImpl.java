/*
 * Concrete binding for the layout behind ActivitySelectEquipmentWithSearchBinding. It passes
 * thirteen located views to the abstract parent and also keeps the root and two TextViews that
 * have no id. On the first binding pass and after each invalidateAll, executeBindings writes four
 * labels, each taken from LanguageV2Util.getText on a fixed literal. These are the label of the
 * area widget, the text of both unnamed TextViews and the text of tvSubmit. One dirty bit ties
 * invalidateAll, hasPendingBindings and executeBindings together.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ActivitySelectEquipmentWithSearchBindingImpl extends ActivitySelectEquipmentWithSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 5 to 15. Slots 1 to 4 have no id entry; they hold area (1), the two
        // unnamed TextViews (2 and 3) and tvSubmit (4), which are exactly the views whose text is
        // set in executeBindings.
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.search_view, 6);
        sViewsWithIds.put(R.id.dispatch_area, 7);
        sViewsWithIds.put(R.id.v, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.ll_root, 10);
        sViewsWithIds.put(R.id.card_view_bottom, 11);
        sViewsWithIds.put(R.id.ll_selected, 12);
        sViewsWithIds.put(R.id.ll_all, 13);
        sViewsWithIds.put(R.id.iv_all, 14);
        sViewsWithIds.put(R.id.tv_select, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivitySelectEquipmentWithSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root, the four views without ids and the eleven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySelectEquipmentWithSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the slot types. Slot 1, passed as area, is a SimpleTextWidget, and slot 4,
        // passed as tvSubmit, is cast to Button. The argument order follows the parent's
        // parameters, not the slots.
        super(bindingComponent, root, 0
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[8]
            );
        // area and tvSubmit are already set by the parent constructor, so they can be used here.
        // Their tags are cleared after lookup, like those of the root and the two unnamed
        // TextViews.
        this.area.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pass fills the four labels.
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
        boolean variableSet = true;
            // There are no variables, so the id and the value are ignored.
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
        // Reads and clears the flags under the same lock as invalidateAll, so a request made
        // during the pass is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 1

            this.area.setLabel(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("筛选"));
            // TextViewBindingAdapter.setText returns without calling setText when the new text
            // equals the current one, so a rebind with the same label changes nothing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("全选"));
            // Appends a full-width colon to the looked-up text. String.valueOf turns a null result
            // into the text "null" followed by the colon, rather than throwing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("已选择")) + ("：")));
            // tvSubmit is passed where a TextView is expected, which works because the Button it
            // was cast to extends TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmit, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("确定"));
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
