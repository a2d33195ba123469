/*
 * Finds the header's seventeen views in one pass of mapBindings. It passes fifteen of them up to
 * the abstract class and keeps the root and one text view without an id as private fields. Its
 * only data work is writing two localized labels. executeBindings runs after invalidateAll has set
 * flag 0x1. It gives the id-less text view a label followed by a full-width colon, and gives
 * tvLookTaskDetail its own label.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ItemMaintainDetailHeaderOtherBindingImpl extends ItemMaintainDetailHeaderOtherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_equipment_name, 3);
        sViewsWithIds.put(R.id.tv_equipment_name, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.tv_form_name, 6);
        sViewsWithIds.put(R.id.tv_maintain_no, 7);
        sViewsWithIds.put(R.id.tv_maintainer, 8);
        sViewsWithIds.put(R.id.tv_plan_time, 9);
        sViewsWithIds.put(R.id.tv_status_left, 10);
        sViewsWithIds.put(R.id.tv_status, 11);
        sViewsWithIds.put(R.id.ll_complete_date, 12);
        sViewsWithIds.put(R.id.tv_complete_date, 13);
        sViewsWithIds.put(R.id.tv_complete_status, 14);
        sViewsWithIds.put(R.id.ll_task_status, 15);
        // Views that have an id but no binding expression get slots 3 to 16. Slots 0 to 2 hold the
        // root and the two text views that carry expressions, found through their binding tags.
        sViewsWithIds.put(R.id.tv_task_status, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemMaintainDetailHeaderOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the highest slot, 16, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemMaintainDetailHeaderOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's alphabetical parameter order. So slot 2 arrives
        // ninth as tvLookTaskDetail, and slot 16 arrives last as tvTaskStatus.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no id, so it is held here rather than as a public field. It receives the
        // label with the colon.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The view's binding tag is cleared now that the view has been found.
        this.tvLookTaskDetail.setTag(null);
        setRootTag(root);
        // Setting flag 0x1 here makes the first rebind write both labels.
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
            // Pending from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The binding has no variables, so every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are taken and zeroed together, a second call with nothing
            // invalidated writes no text.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("任务进度")) + ("：")));
            // Unlike the label above, this text gets no colon and is passed straight from getText
            // without String.valueOf.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLookTaskDetail, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("查看详情"));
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
