/*
 * Binds a form header row to a LpaCreateFormBean and an isTPM flag. It fills text widgets with the
 * area, area user, form name, checker and class-run names, hands the bean's user list to a people
 * widget, and shows or hides parts of the row. Setters and observed bean changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, derives the
 * values and writes only to views whose inputs changed. Input bits are 0x1 bean set or changed,
 * 0x4 isTPM set, 0x8 bean property 40 changed and 0x10 full refresh; higher bits record which
 * branch each condition took.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean;
import com.almetec.jy.jycreative.bean.schedule.ClassRun;
import com.almetec.jy.jycreative.bindingadapter.SimpleTextPeopleWidgetBindingAdapter;
import com.almetec.jy.jycreative.bindingadapter.SimpleTextWidgetBindingAdapter;

import java.util.List;

public class ItemLpaCreateFormHeaderBindingImpl extends ItemLpaCreateFormHeaderBinding  {

    /**
     * Both are null, so mapBindings finds views only through their binding tags, with no included
     * layouts and no id lookup table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView7;

    public ItemLpaCreateFormHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array; the private constructor uses every index from 0
        // through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemLpaCreateFormHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed object, the form bean in slot 0;
        // the casts hand the public widgets to the base class by their index.
        super(bindingComponent, root, 1
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[4]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[6]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[1]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[9]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextPeopleWidget) bindings[3]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, which leaves the
        // view's tag free again.
        this.area.setTag(null);
        this.areaMaster.setTag(null);
        this.formName.setTag(null);
        this.llClassRun.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.stwChecker.setTag(null);
        this.stwClassRun.setTag(null);
        this.widgetSelectPeople.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then queues the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 alone is the full-refresh bit, and every
                // block in executeBindings tests a mask that contains it, so every view is
                // rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 39, 12 and 25 go to the matching setters; any other id returns false, telling the
        // caller this binding has no such variable.
        if (39 == variableId) {
            setLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) variable);
        }
        else if (12 == variableId) {
            setContext((android.content.Context) variable);
        }
        else if (25 == variableId) {
            setIsTPM((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLpaCreateFormBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean) {
        // Registers the new bean as observed local field 0 so that its later property changes
        // arrive at onFieldChange.
        updateRegistration(0, LpaCreateFormBean);
        this.mLpaCreateFormBean = LpaCreateFormBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that property 39 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setContext(@Nullable android.content.Context Context) {
        // This only stores the value. No dirty bit is set and executeBindings never reads
        // mContext, so calling this alone redraws nothing.
        this.mContext = Context;
    }
    public void setIsTPM(@Nullable java.lang.Boolean IsTPM) {
        // A null value is kept as it is; executeBindings unboxes it to false.
        this.mIsTPM = IsTPM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the form bean, is observed, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLpaCreateFormBean(com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean, int fieldId) {
        // Field id 0 means all properties changed, so bit 0x1 refreshes every bean-driven view. Id
        // 40 sets 0x8, which only the lpaFormBeans-based visibility blocks test. Returning true
        // lets the base class schedule a rebind, and other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change made during binding sets fresh bits
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean lpaCreateFormBean = mLpaCreateFormBean;
        java.lang.Boolean isTPM = mIsTPM;
        AreasBean lpaCreateFormBeanArea = null;
        Employee lpaCreateFormBeanAreaUser = null;
        List<Employee> lpaCreateFormBeanUsers = null;
        List<LpaFormBean> lpaCreateFormBeanLpaFormBeans = null;
        java.lang.String lpaCreateFormBeanFormName = null;
        java.lang.String lpaCreateFormBeanAreaName = null;
        java.lang.String lpaCreateFormBeanClassRunName = null;
        java.lang.String lpaCreateFormBeanAreaUserName = null;
        java.lang.String stwCheckerContent = null;
        java.lang.String areaUserNameDepartment = null;
        java.lang.String areaMasterContent = null;
        boolean lpaCreateFormBeanAreaNull = false;
        boolean lpaCreateFormBeanAreaUserNameNull = false;
        boolean lpaCreateFormBeanLpaFormBeansNull = false;
        boolean lpaCreateFormBeanLpaFormBeansEmpty = false;
        boolean safeUnboxIsTPM = false;
        boolean isTPMLpaCreateFormBeanAreaNotNull = false;
        boolean isTPMLpaCreateFormBeanLpaFormBeansNull = false;
        // Visibility locals start at 0 (View.VISIBLE). Only blocks whose masks match assign them,
        // and each is applied under the same mask.
        int mboundView5Visibility = 0;
        int mboundView2Visibility = 0;
        int llClassRunVisibility = 0;
        int areaMasterVisibility = 0;
        int mboundView7Visibility = 0;
        int formNameVisibility = 0;

        // This block runs on a bean change, a field-40 change or a full refresh (0x19). Its inner
        // part (0x11) reads the text sources and is skipped when only field 40 changed.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                Employee lpaCreateFormBeanUser = null;
                ClassRun lpaCreateFormBeanClassRun = null;
                java.lang.String lpaCreateFormBeanUserName = null;
                java.lang.String lpaCreateFormBeanUserDepartmentName = null;

                // A null bean leaves every value read here null, so the text widgets get null and
                // the area-based views are hidden.
                if (lpaCreateFormBean != null) {
                    // read lpaCreateFormBean.user
                    lpaCreateFormBeanUser = lpaCreateFormBean.getUser();
                    // read lpaCreateFormBean.area
                    lpaCreateFormBeanArea = lpaCreateFormBean.getArea();
                    // read lpaCreateFormBean.classRun
                    lpaCreateFormBeanClassRun = lpaCreateFormBean.getClassRun();
                    // read lpaCreateFormBean.users
                    lpaCreateFormBeanUsers = lpaCreateFormBean.getUsers();
                    // read lpaCreateFormBean.formName
                    lpaCreateFormBeanFormName = lpaCreateFormBean.getFormName();
                    // read lpaCreateFormBean.areaUser
                    lpaCreateFormBeanAreaUser = lpaCreateFormBean.getAreaUser();
                }
                if(lpaCreateFormBeanUser != null) {
                    // read lpaCreateFormBean.user.name
                    lpaCreateFormBeanUserName = lpaCreateFormBeanUser.getName();
                    // read lpaCreateFormBean.user.departmentName
                    lpaCreateFormBeanUserDepartmentName = lpaCreateFormBeanUser.getDepartmentName();
                }
                // read lpaCreateFormBean.area == null
                lpaCreateFormBeanAreaNull = (lpaCreateFormBeanArea) == (null);
                // The 0x4000000/0x2000000 pair records whether area was null; the similar pairs
                // below do the same for their own conditions.
                if((dirtyFlags & 0x11L) != 0) {
                    if(lpaCreateFormBeanAreaNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if(lpaCreateFormBeanArea != null) {
                    // read lpaCreateFormBean.area.name
                    lpaCreateFormBeanAreaName = lpaCreateFormBeanArea.getName();
                }
                if(lpaCreateFormBeanClassRun != null) {
                    // read lpaCreateFormBean.classRun.name
                    lpaCreateFormBeanClassRunName = lpaCreateFormBeanClassRun.getName();
                }
                if(lpaCreateFormBeanAreaUser != null) {
                    // read lpaCreateFormBean.areaUser.name
                    lpaCreateFormBeanAreaUserName = lpaCreateFormBeanAreaUser.getName();
                }

                // read lpaCreateFormBean.area == null ? View.GONE : View.VISIBLE
                mboundView5Visibility = ((lpaCreateFormBeanAreaNull) ? (8) : (0));

                // read lpaCreateFormBean.areaUser.name == null
                lpaCreateFormBeanAreaUserNameNull = (lpaCreateFormBeanAreaUserName) == (null);
                if((dirtyFlags & 0x11L) != 0) {
                    if(lpaCreateFormBeanAreaUserNameNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read lpaCreateFormBean.user.name + "-" + lpaCreateFormBean.user.departmentName
                stwCheckerContent = ((lpaCreateFormBeanUserName) + ("-")) + (lpaCreateFormBeanUserDepartmentName);
            }
            // lpaFormBeans is read under the wider 0x19 mask because a field-40 change affects
            // only the visibility that depends on this list.
            if(lpaCreateFormBean != null) {
                // read lpaCreateFormBean.lpaFormBeans
                lpaCreateFormBeanLpaFormBeans = lpaCreateFormBean.getLpaFormBeans();
            }
            // read lpaCreateFormBean.lpaFormBeans == null
            lpaCreateFormBeanLpaFormBeansNull = (lpaCreateFormBeanLpaFormBeans) == (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(lpaCreateFormBeanLpaFormBeansNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // 0x1d covers every input of the TPM-based visibilities: the bean, isTPM, field 40 and
        // full refresh.
        if ((dirtyFlags & 0x1dL) != 0) {
            // read isTPM
            safeUnboxIsTPM = ViewDataBinding.safeUnbox(isTPM);
            if((dirtyFlags & 0x15L) != 0) {
                // The bit pairs 0x100/0x80 and 0x10000/0x8000 record whether isTPM was true, so
                // the next block knows which bean values it must read again.
                if(safeUnboxIsTPM) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1dL) != 0) {
                if(safeUnboxIsTPM) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(safeUnboxIsTPM) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                // read isTPM ? View.GONE : View.VISIBLE
                mboundView2Visibility = ((safeUnboxIsTPM) ? (8) : (0));
            }
        }
        // area is read again here because on an isTPM-only change (bit 0x4) the 0x11 block above
        // is skipped and the local would still be null.
        if ((dirtyFlags & 0x8300L) != 0) {
            if((dirtyFlags & 0x8100L) != 0) {
                if(lpaCreateFormBean != null) {
                    // read lpaCreateFormBean.area
                    lpaCreateFormBeanArea = lpaCreateFormBean.getArea();
                }
                if((dirtyFlags & 0x8000L) != 0) {
                    // read lpaCreateFormBean.area == null
                    lpaCreateFormBeanAreaNull = (lpaCreateFormBeanArea) == (null);
                    if((dirtyFlags & 0x11L) != 0) {
                        if(lpaCreateFormBeanAreaNull) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                }
                // read lpaCreateFormBean.area != null
                isTPMLpaCreateFormBeanAreaNotNull = ((dirtyFlags & 0x100L) != 0) && (lpaCreateFormBeanArea != null);
            }
            // With isTPM false (bit 0x200), mboundView7 depends on the form list, so the list is
            // read again for the same reason as area above.
            if((dirtyFlags & 0x200L) != 0) {
                if(lpaCreateFormBean != null) {
                    // read lpaCreateFormBean.lpaFormBeans
                    lpaCreateFormBeanLpaFormBeans = lpaCreateFormBean.getLpaFormBeans();
                }
                // read lpaCreateFormBean.lpaFormBeans == null
                lpaCreateFormBeanLpaFormBeansNull = (lpaCreateFormBeanLpaFormBeans) == (null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(lpaCreateFormBeanLpaFormBeansNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
        }
        // Bit 0x20000 is set only when the area user's name was non-null, so the department is
        // fetched and joined only when the result will be shown.
        if((dirtyFlags & 0x20000L) != 0) {
            java.lang.String lpaCreateFormBeanAreaUserDepartmentName = null;
            if(lpaCreateFormBeanAreaUser != null) {
                // read lpaCreateFormBean.areaUser.departmentName
                lpaCreateFormBeanAreaUserDepartmentName = lpaCreateFormBeanAreaUser.getDepartmentName();
            }

            // read lpaCreateFormBean.areaUser.name + "-" + lpaCreateFormBean.areaUser.departmentName
            areaUserNameDepartment = ((lpaCreateFormBeanAreaUserName) + ("-")) + (lpaCreateFormBeanAreaUserDepartmentName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // read isTPM && lpaCreateFormBean.area != null
            if(!safeUnboxIsTPM) {
                isTPMLpaCreateFormBeanAreaNotNull = false;
            }
            // read isTPM || lpaCreateFormBean.area == null
            if(safeUnboxIsTPM) {
                lpaCreateFormBeanAreaNull = true;
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(isTPMLpaCreateFormBeanAreaNotNull) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(lpaCreateFormBeanAreaNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            llClassRunVisibility = ((isTPMLpaCreateFormBeanAreaNotNull) ? (0) : (8));
            areaMasterVisibility = ((lpaCreateFormBeanAreaNull) ? (8) : (0));
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // read isTPM || lpaCreateFormBean.lpaFormBeans == null
            isTPMLpaCreateFormBeanLpaFormBeansNull = ((safeUnboxIsTPM) ? (true) : (lpaCreateFormBeanLpaFormBeansNull));
            if((dirtyFlags & 0x1dL) != 0) {
                if(isTPMLpaCreateFormBeanLpaFormBeansNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // read lpaCreateFormBean.areaUser.name == null ? "" : areaUser name + "-" + department
            areaMasterContent = ((lpaCreateFormBeanAreaUserNameNull) ? ("") : (areaUserNameDepartment));
        }
        // The size is checked only under bit 0x800000 (list non-null) or 0x20 (not TPM and list
        // non-null); a missing list counts as size 0.
        if ((dirtyFlags & 0x800020L) != 0) {
            if(lpaCreateFormBean != null) {
                // read lpaCreateFormBean.lpaFormBeans
                lpaCreateFormBeanLpaFormBeans = lpaCreateFormBean.getLpaFormBeans();
            }
            // read lpaCreateFormBean.lpaFormBeans.size() == 0
            lpaCreateFormBeanLpaFormBeansEmpty = ((lpaCreateFormBeanLpaFormBeans != null) ? (lpaCreateFormBeanLpaFormBeans.size()) : (0)) == 0;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // read isTPM || lpaCreateFormBean.lpaFormBeans == null || lpaCreateFormBean.lpaFormBeans.size() == 0
            boolean mboundView7Hidden = ((isTPMLpaCreateFormBeanLpaFormBeansNull) ? (true) : (lpaCreateFormBeanLpaFormBeansEmpty));
            if((dirtyFlags & 0x1dL) != 0) {
                if(mboundView7Hidden) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            mboundView7Visibility = ((mboundView7Hidden) ? (8) : (0));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // read lpaCreateFormBean.lpaFormBeans == null || lpaCreateFormBean.lpaFormBeans.size() == 0
            boolean formNameHidden = true;
            if(!lpaCreateFormBeanLpaFormBeansNull) {
                formNameHidden = lpaCreateFormBeanLpaFormBeansEmpty;
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(formNameHidden) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

            formNameVisibility = ((formNameHidden) ? (8) : (0));
        }

        // Each view is written only when one of its input bits is set. The texts and the user list
        // depend only on the bean or a full refresh.
        if((dirtyFlags & 0x11L) != 0) {
            SimpleTextWidgetBindingAdapter.setContent(this.area, lpaCreateFormBeanAreaName);
            SimpleTextWidgetBindingAdapter.setContent(this.areaMaster, areaMasterContent);
            SimpleTextWidgetBindingAdapter.setContent(this.formName, lpaCreateFormBeanFormName);
            this.mboundView5.setVisibility(mboundView5Visibility);
            SimpleTextWidgetBindingAdapter.setContent(this.stwChecker, stwCheckerContent);
            SimpleTextWidgetBindingAdapter.setContent(this.stwClassRun, lpaCreateFormBeanClassRunName);
            SimpleTextPeopleWidgetBindingAdapter.setUsers(this.widgetSelectPeople, lpaCreateFormBeanUsers);
        }
        // areaMaster and llClassRun depend on both the bean and isTPM (0x15).
        if((dirtyFlags & 0x15L) != 0) {
            this.areaMaster.setVisibility(areaMasterVisibility);
            this.llClassRun.setVisibility(llClassRunVisibility);
        }
        if((dirtyFlags & 0x19L) != 0) {
            this.formName.setVisibility(formNameVisibility);
        }
        if((dirtyFlags & 0x14L) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if((dirtyFlags & 0x1dL) != 0) {
            // mboundView7 uses the widest mask because it depends on isTPM, the bean and field 40.
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
