/*
 * Drives a dialog sheet layout whose root LinearLayout holds a prompt TextView, two submit
 * TextViews and a RecyclerView. setPlanNumber, or setVariable with id 59, stores the count, raises
 * flag 0x1 and requests a rebind. executeBindings later takes and clears the flags under the
 * object's lock and applies only the parts those flags select. The constructor's invalidateAll
 * raises flag 0x2, so the first pass both writes the prompt and applies the selected text colour.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class SheetDialogLpaPlanBindingImpl extends SheetDialogLpaPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 2 to 4 match the casts in the
        // constructor, while the root and the prompt reach slots 0 and 1 through their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_submit_plan, 2);
        sViewsWithIds.put(R.id.tv_submit_common, 3);
        sViewsWithIds.put(R.id.rc_plan, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SheetDialogLpaPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 5 must exceed the highest slot index used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SheetDialogLpaPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, so onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value so that only the
                // full-refresh flag remains.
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
        // Any other id leaves the binding untouched and returns false; a value for 59 that is not
        // an Integer fails the cast.
        if (59 == variableId) {
            setPlanNumber((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlanNumber(@Nullable java.lang.Integer PlanNumber) {
        this.mPlanNumber = PlanNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        java.lang.Integer planNumber = mPlanNumber;
        java.lang.String mboundView1Java = null;

        if ((dirtyFlags & 0x3L) != 0) {
        // Concatenation turns the count into text: a count of 3 puts 3 between the two fixed parts
        // of the wording, and a null count prints as null.
        mboundView1Java = ("您有" + planNumber)+"个检查未完成，是否选择一个完成提交？";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1Java);
        }
        // The colour is applied only on a full invalidation, not when just the plan number
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {

            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.mboundView1, R.color.jyy_light_blue, 2, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): planNumber
        flag 1 (0x2L): null
    flag mapping end*/
}
