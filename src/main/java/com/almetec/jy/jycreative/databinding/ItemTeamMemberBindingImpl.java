/*
 * Fills a team member row: the avatar is loaded from the employee's head URL, the name goes in a
 * text view, and the job level and delete icon are shown in turns. When the manager id equals the
 * employee id, the job level shows and the delete icon is hidden; otherwise the reverse. The
 * binding observes no beans, so only the two setters and invalidateAll cause a rebind. Dirty bits:
 * 0x1 is employee, 0x2 is manager id and 0x4 is full invalidation. Mask 0x7 drives visibility and
 * 0x5 drives the avatar and name.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTeamMemberBindingImpl extends ItemTeamMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemTeamMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped by index: 0 is the root, then header, name, job level and delete.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTeamMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 reserves no observer slots, matching onFieldChange, which
        // handles nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivDelete.setTag(null);
        this.ivHeader.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvJobLevel.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls within both masks 0x7 and 0x5, so the next executeBindings refreshes
                // every view.
                mDirtyFlags = 0x4L;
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
        // Ids 16 and 86 select the employee and the manager id. Any other id returns false.
        if (16 == variableId) {
            setEmployee((com.almetec.jy.jycreative.bean.Employee) variable);
        }
        else if (86 == variableId) {
            setUserManagerId((java.lang.Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmployee(@Nullable com.almetec.jy.jycreative.bean.Employee Employee) {
        // No updateRegistration call is made, so later edits inside the Employee object show only
        // after the setter or invalidateAll is called again.
        this.mEmployee = Employee;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setUserManagerId(@Nullable java.lang.Long UserManagerId) {
        // Only bit 0x2 is set, which falls inside 0x7 but not 0x5, so changing the manager id
        // touches only the two visibilities.
        this.mUserManagerId = UserManagerId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered slots, no field change is ever treated as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and reset under the lock so that updates arriving mid-bind schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almetec.jy.jycreative.bean.Employee employee = mEmployee;
        java.lang.Long userManagerId = mUserManagerId;
        long employeeId = 0L;
        java.lang.String employeeHeadUrl = null;
        int ivDeleteVisibility = 0;
        int tvJobLevelVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxUserManagerIdEmployeeIdTypeLong = false;
        java.lang.String employeeName = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // headUrl and name are read only when the employee or full bit is set, which matches
            // the mask guarding their views below.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (employee != null) {
                        // read employee.headUrl
                        employeeHeadUrl = employee.headUrl;
                        // read employee.name
                        employeeName = employee.getName();
                    }
            }

                // A null employee leaves employeeId at 0L.
                if (employee != null) {
                    // read employee.id
                    employeeId = employee.id;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(userManagerId) == employee.id
                androidxDatabindingViewDataBindingSafeUnboxUserManagerIdEmployeeIdTypeLong = (androidx.databinding.ViewDataBinding.safeUnbox(userManagerId)) == (employeeId);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxUserManagerIdEmployeeIdTypeLong) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(userManagerId) == employee.id ? View.GONE : View.VISIBLE
            ivDeleteVisibility = ((androidxDatabindingViewDataBindingSafeUnboxUserManagerIdEmployeeIdTypeLong) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(userManagerId) == employee.id ? View.VISIBLE : View.GONE
            tvJobLevelVisibility = ((androidxDatabindingViewDataBindingSafeUnboxUserManagerIdEmployeeIdTypeLong) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivDelete.setVisibility(ivDeleteVisibility);
            this.tvJobLevel.setVisibility(tvJobLevelVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each pass, the app's loadHeader adapter receives the head URL, which may be null,
            // along with the name text.
            com.almetec.jy.jycreative.bindingadapter.ImageViewBindingAdapter.loadHeader(this.ivHeader, employeeHeadUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, employeeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
