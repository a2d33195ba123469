/*
 * Binds a task row layout to two observable beans: a column bean whose check result sets the text
 * colors, and a task bean whose content and user fill two text views. Setters and field-change
 * callbacks record what changed as bits in a dirty mask and request a rebind. executeBindings
 * later takes and clears that mask under the object lock, then updates only the views whose bits
 * are set. Bit 0x1 is the column bean, 0x2 the task bean, 0x4 checkResult, 0x8 content, 0x10 user
 * and 0x20 a full refresh; bits 0x40 to 0x800 are only set on a local copy during executeBindings.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.almetec.jy.jycreative.R;

public class ViewLpaFormTaskSimpleBindingImpl extends ViewLpaFormTaskSimpleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The map puts tvStatus in slot 4 of the bindings array even though no expression binds
        // it. Slots 0 to 3 hold the root and the three text views, which are found through their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvStatus, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ViewLpaFormTaskSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of that bindings array, one slot for each view index from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewLpaFormTaskSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching the registration ids 0 and 1 used by
        // the two setters.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tagged view has its binding tag cleared once its reference is stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the refresh bit 0x20. Each mask tested in
                // executeBindings (0x25, 0x3a, 0x2a, 0x32) contains 0x20, so every branch runs on
                // the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, telling the caller this layout has no such variable. A
        // known id with an object of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 41: lpaListColumnBean, 73: taskBean
        if (41 == variableId) {
            setLpaListColumnBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean) variable);
        }
        else if (73 == variableId) {
            setTaskBean((com.almetec.jy.jycreative.bean.tf4.TaskBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLpaListColumnBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean LpaListColumnBean) {
        // updateRegistration swaps the observed object for local field 0. Changes on the new bean
        // then arrive in onFieldChange with localFieldId 0, and the previous bean is no longer
        // followed.
        updateRegistration(0, LpaListColumnBean);
        this.mLpaListColumnBean = LpaListColumnBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(41) informs observers of this binding itself; the rebind request
        // then schedules executeBindings.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setTaskBean(@Nullable com.almetec.jy.jycreative.bean.tf4.TaskBean TaskBean) {
        // Same steps as setLpaListColumnBean, using local field 1, dirty bit 0x2 and variable id
        // 73.
        updateRegistration(1, TaskBean);
        this.mTaskBean = TaskBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks for a rebind;
        // false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLpaListColumnBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean) object, fieldId);
            case 1 :
                return onChangeTaskBean((com.almetec.jy.jycreative.bean.tf4.TaskBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLpaListColumnBean(com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean LpaListColumnBean, int fieldId) {
        // fieldId 0 means the whole bean reported a change. Of its single properties only
        // checkResult (4) is followed, and any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // checkResult
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskBean(com.almetec.jy.jycreative.bean.tf4.TaskBean TaskBean, int fieldId) {
        // A whole-bean change sets 0x2, content (11) and user (85) set their own bits, and any
        // other property id returns false without marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // content
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // user
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside the lock. A change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taskBeanUserName = null;
        int lpaListColumnBeanCheckResultInt0 = 0;
        boolean lpaListColumnBeanCheckResultInt1 = false;
        com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean lpaListColumnBean = mLpaListColumnBean;
        java.lang.String taskBeanContent = null;
        com.almetec.jy.jycreative.bean.tf4.TaskBean taskBean = mTaskBean;
        java.lang.String taskBeanUserDepartmentName = null;
        int lpaListColumnBeanCheckResultTvColorJavaLangObjectValMboundView2AndroidColorWhiteMboundView2AndroidColorGrey_color3 = 0;
        int lpaListColumnBeanCheckResultTvColorJavaLangObjectValMboundView1AndroidColorWhiteMboundView1AndroidColorGrey_color2 = 0;
        com.almetec.jy.jycreative.bean.Employee taskBeanUser = null;
        int lpaListColumnBeanCheckResultInt1TvColorJavaLangObjectValMboundView3AndroidColorWhiteMboundView3AndroidColorGrey_color3 = 0;
        java.lang.String taskBeanUserText = null;

        // Runs when the column bean, its checkResult or the refresh bit is dirty. safeUnbox turns
        // a null bean or a null checkResult into 0, so only a value of exactly 1 picks grey. For
        // example, 0 or null gives white text on all three views.
        if ((dirtyFlags & 0x25L) != 0) {
                    // read ViewDataBinding.safeUnbox(lpaListColumnBean != null ? lpaListColumnBean.getCheckResult() : null)
                    lpaListColumnBeanCheckResultInt0 = androidx.databinding.ViewDataBinding.safeUnbox((lpaListColumnBean != null) ? lpaListColumnBean.getCheckResult() : null);
                    // read ViewDataBinding.safeUnbox(lpaListColumnBean != null ? lpaListColumnBean.getCheckResult() : null) == 1
                    lpaListColumnBeanCheckResultInt1 = (lpaListColumnBeanCheckResultInt0) == (1);
                if((dirtyFlags & 0x25L) != 0) {
                    if(lpaListColumnBeanCheckResultInt1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
            // When checkResult is 1, mboundView1 gets grey_color2 and the other two views get
            // grey_color3. Each color is resolved through its own view's resources.
            if((dirtyFlags & 0x25L) != 0) {
                // checkResult == 1 ? R.color.grey_color3 : R.color.white
                lpaListColumnBeanCheckResultInt1TvColorJavaLangObjectValMboundView3AndroidColorWhiteMboundView3AndroidColorGrey_color3 = lpaListColumnBeanCheckResultInt1 ? getColorFromResource(mboundView3, R.color.grey_color3) : getColorFromResource(mboundView3, R.color.white);
                // checkResult == 1 ? R.color.grey_color3 : R.color.white
                lpaListColumnBeanCheckResultTvColorJavaLangObjectValMboundView2AndroidColorWhiteMboundView2AndroidColorGrey_color3 = lpaListColumnBeanCheckResultInt1 ? getColorFromResource(mboundView2, R.color.grey_color3) : getColorFromResource(mboundView2, R.color.white);
                // checkResult == 1 ? R.color.grey_color2 : R.color.white
                lpaListColumnBeanCheckResultTvColorJavaLangObjectValMboundView1AndroidColorWhiteMboundView1AndroidColorGrey_color2 = lpaListColumnBeanCheckResultInt1 ? getColorFromResource(mboundView1, R.color.grey_color2) : getColorFromResource(mboundView1, R.color.white);
            }
        }
        // The outer test also passes on 0x8 (content) alone, but the inner test does not. The user
        // label is rebuilt only for the task bean, its user or a full refresh.
        if ((dirtyFlags & 0x3aL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {

                if (taskBean != null) {
                    // read taskBean.user
                    taskBeanUser = taskBean.getUser();
                }

                // If the task bean or its user is null, name and department stay null. String
                // concatenation then writes the text "null" into both places in the label.
                if (taskBeanUser != null) {
                    // read taskBean.user.name
                    taskBeanUserName = taskBeanUser.getName();
                    // read taskBean.user.departmentName
                    taskBeanUserDepartmentName = taskBeanUser.getDepartmentName();
                }

                // "执行人：" + name + "-" + departmentName
                taskBeanUserText = (("执行人：") + (taskBeanUserName)) + ("-");

                // The variable is reused to hold the whole label (prefix, name, "-", department),
                // which is the value set on mboundView2 below.
                taskBeanUserDepartmentName = (taskBeanUserText) + (taskBeanUserDepartmentName);
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {



                // A null task bean leaves content null, and that null is what the setText below
                // receives.
                if (taskBean != null) {
                    // read taskBean.content
                    taskBeanContent = taskBean.getContent();
                }
        }
        // Views are written only after all values are computed. Each write is guarded by the same
        // mask as its value, so untouched views keep their current text and color.
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, taskBeanContent);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView1.setTextColor(lpaListColumnBeanCheckResultTvColorJavaLangObjectValMboundView1AndroidColorWhiteMboundView1AndroidColorGrey_color2);
            this.mboundView2.setTextColor(lpaListColumnBeanCheckResultTvColorJavaLangObjectValMboundView2AndroidColorWhiteMboundView2AndroidColorGrey_color3);
            this.mboundView3.setTextColor(lpaListColumnBeanCheckResultInt1TvColorJavaLangObjectValMboundView3AndroidColorWhiteMboundView3AndroidColorGrey_color3);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, taskBeanUserDepartmentName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
