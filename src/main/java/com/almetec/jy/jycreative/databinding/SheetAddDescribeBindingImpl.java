/*
 * Keeps the views of a sheet for adding a check description in step with three observable beans: a
 * list column bean that supplies the number, description, status, check result, selected radio id
 * and picture resources; a create form bean used only for the radio group's checked state; and a
 * standard bean whose check result type, describe status, picture status and radio list decide
 * what is shown and which fields are optional. Setters and property callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes only the affected values into the views. Two text watchers work in the other
 * direction, copying edits in etCheckPoint and etDescribe back into the list column bean.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.almetec.jy.jycreative.R;

/**
 * Each view is found by its index in the array built by mapBindings. Views that only this class
 * touches are kept as mboundView fields, and the rest go to the superclass as named fields.
 */
public class SheetAddDescribeBindingImpl extends SheetAddDescribeBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings still collects them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 17 is the rl_dismiss view, which is passed to the superclass as the RelativeLayout
        // argument.
        sViewsWithIds.put(R.id.rl_dismiss, 17);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RadioGroup mboundView9;
    // Inverse Binding Event Handlers

    private InverseBindingListener etCheckPointandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etCheckPoint once executeBindings has installed the watcher.
        // It reads the current text and stores it as the list column bean's number, and does
        // nothing while no bean is set.
        @Override
        public void onChange() {
            // Inverse of lpaListColumnBean.number
            //         is lpaListColumnBean.setNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCheckPoint);
            // localize variables for thread safety
            // lpaListColumnBean != null
            boolean lpaListColumnBeanJavaLangObjectNull = false;
            // lpaListColumnBean
            com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean lpaListColumnBean = mLpaListColumnBean;



            lpaListColumnBeanJavaLangObjectNull = (lpaListColumnBean) != (null);
            if (lpaListColumnBeanJavaLangObjectNull) {




                lpaListColumnBean.setNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etDescribeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etDescribe after the watcher is installed, storing the text
        // as the bean's describes value. When the bean is null the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of lpaListColumnBean.describes
            //         is lpaListColumnBean.setDescribes((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDescribe);
            // localize variables for thread safety
            // lpaListColumnBean != null
            boolean lpaListColumnBeanJavaLangObjectNull = false;
            // lpaListColumnBean
            com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean lpaListColumnBean = mLpaListColumnBean;



            lpaListColumnBeanJavaLangObjectNull = (lpaListColumnBean) != (null);
            if (lpaListColumnBeanJavaLangObjectNull) {




                lpaListColumnBean.setDescribes(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * The 18 slots match view indices 0 to 17: the bound views plus the id-only rl_dismiss at 17.
     */
    public SheetAddDescribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SheetAddDescribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable variables, matching the local field ids 0, 1 and 2
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[15]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.almetec.jy.jycreative.widget.common.SimplePictureWidget) bindings[16]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that the layout used for view lookup, so the views no longer carry them
        // once they are bound.
        this.btnConfirm.setTag(null);
        this.etCheckPoint.setTag(null);
        this.etDescribe.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.RadioGroup) bindings[9];
        this.mboundView9.setTag(null);
        this.rbNo.setTag(null);
        this.rbYes.setTag(null);
        this.spwImage.setTag(null);
        this.tvSelectContent.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Schedules the first full pass so every value and watcher is set before the sheet is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2000 makes executeBindings run every step, including the static texts and
                // the text watchers. It is assigned, not ORed, because a full pass already covers
                // every other bit.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or field callback until the next executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id goes to its typed setter. An unknown id returns false and changes
        // nothing, and a value of the wrong type fails the cast with ClassCastException.
        if (41 == variableId) {
            setLpaListColumnBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean) variable);
        }
        else if (39 == variableId) {
            setLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) variable);
        }
        else if (45 == variableId) {
            setLpaListColumnStandardBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLpaListColumnBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean LpaListColumnBean) {
        // Slot 0 ties this bean's change callbacks to case 0 of onFieldChange and replaces the
        // listener on any earlier bean.
        updateRegistration(0, LpaListColumnBean);
        this.mLpaListColumnBean = LpaListColumnBean;
        synchronized(this) {
            // Bit 0x1 reruns every step that reads the list column bean, as if all of its fields
            // had changed.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that the variable changed, then asks for a
        // rebind.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setLpaCreateFormBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean) {
        // Slot 1 and bit 0x2 are used only for the radio group's checked state.
        updateRegistration(1, LpaCreateFormBean);
        this.mLpaCreateFormBean = LpaCreateFormBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setLpaListColumnStandardBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean LpaListColumnStandardBean) {
        // Slot 2 and bit 0x4 rerun every step that reads the standard bean.
        updateRegistration(2, LpaListColumnStandardBean);
        this.mLpaListColumnStandardBean = LpaListColumnStandardBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration. Returning true marks the
        // binding dirty so that a rebind follows, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLpaListColumnBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean) object, fieldId);
            case 1 :
                return onChangeLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) object, fieldId);
            case 2 :
                return onChangeLpaListColumnStandardBean((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLpaListColumnBean(com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean LpaListColumnBean, int fieldId) {
        // Field id 0 means the whole object changed and sets the same bit as replacing it. Each
        // named field has its own bit: number 0x8, status 0x10, radio id 0x20, check result 0x40,
        // describes 0x80, resources 0x100. Any other field returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // number
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // status
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // listColumnRadioId
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // checkResult
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // describes
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // resources
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLpaCreateFormBean(com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean, int fieldId) {
        // Only a whole-object change of the create form bean is tracked, and any single field
        // change is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLpaListColumnStandardBean(com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean LpaListColumnStandardBean, int fieldId) {
        // Whole-object changes use 0x4. checkResultType sets 0x200, listColumnRadios 0x400,
        // describeStatus 0x800 and picStatus 0x1000, and any other field returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // checkResultType
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // listColumnRadios
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // describeStatus
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // picStatus
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared inside the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass consistent even if a setter replaces a bean during it.
        com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean lpaListColumnBean = mLpaListColumnBean;
        com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean lpaCreateFormBean = mLpaCreateFormBean;
        com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnStandardBean lpaListColumnStandardBean = mLpaListColumnStandardBean;
        java.lang.String lpaListColumnBeanNumber = null;
        boolean lpaListColumnBeanStatusNot2 = false;
        java.lang.String lpaListColumnBeanDescribes = null;
        java.util.List<com.almetec.jy.jycreative.bean.tf4.ResourceDataBean> lpaListColumnBeanResources = null;
        boolean lpaListColumnBeanCheckResultIs2 = false;
        long lpaListColumnBeanListColumnRadioId = 0;
        boolean lpaListColumnBeanCheckResultIs1 = false;
        java.lang.String spwImageOptionalText = null;
        int spwImageVisibility = 0;
        java.lang.Integer lpaListColumnStandardBeanCheckResultType = null;
        int checkResultType = 0;
        boolean checkResultTypeIs1 = false;
        boolean checkResultTypeIs2 = false;
        boolean checkResultTypeIs3 = false;
        java.util.List<com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean> lpaListColumnStandardBeanListColumnRadios = null;
        java.lang.String describeOptionalText = null;
        int etDescribeVisibility = 0;

        // This mask covers every step that reads the list column bean. It also includes 0x4 and
        // 0x400 because the selected radio id is passed again whenever the standard bean or its
        // radio list changes.
        if ((dirtyFlags & 0x25fdL) != 0) {
            if ((dirtyFlags & 0x2009L) != 0 && lpaListColumnBean != null) {
                // read lpaListColumnBean.number
                lpaListColumnBeanNumber = lpaListColumnBean.getNumber();
            }
            if ((dirtyFlags & 0x2081L) != 0 && lpaListColumnBean != null) {
                // read lpaListColumnBean.describes
                lpaListColumnBeanDescribes = lpaListColumnBean.getDescribes();
            }
            // A null bean or null id unboxes to 0.
            if ((dirtyFlags & 0x2425L) != 0) {
                // read safeUnbox(lpaListColumnBean.listColumnRadioId)
                lpaListColumnBeanListColumnRadioId = androidx.databinding.ViewDataBinding.safeUnbox(lpaListColumnBean != null
                        ? lpaListColumnBean.getListColumnRadioId() : null);
            }
            if ((dirtyFlags & 0x2101L) != 0 && lpaListColumnBean != null) {
                // read lpaListColumnBean.resources
                lpaListColumnBeanResources = lpaListColumnBean.getResources();
            }
            // A null bean or null status unboxes to 0 and so counts as not equal to 2.
            if ((dirtyFlags & 0x2011L) != 0) {
                // read safeUnbox(lpaListColumnBean.status) != 2
                lpaListColumnBeanStatusNot2 = androidx.databinding.ViewDataBinding.safeUnbox(lpaListColumnBean != null
                        ? lpaListColumnBean.getStatus() : null) != 2;
            }
            // A result of 1 later checks rbYes and 2 checks rbNo. A null or any other value leaves
            // both false.
            if ((dirtyFlags & 0x2041L) != 0) {
                // read safeUnbox(lpaListColumnBean.checkResult)
                int lpaListColumnBeanCheckResult = androidx.databinding.ViewDataBinding.safeUnbox(lpaListColumnBean != null
                        ? lpaListColumnBean.getCheckResult() : null);
                lpaListColumnBeanCheckResultIs1 = lpaListColumnBeanCheckResult == 1;
                lpaListColumnBeanCheckResultIs2 = lpaListColumnBeanCheckResult == 2;
            }
        }
        // This mask covers the standard bean steps. It includes 0x1 and 0x20 because the radio
        // list is passed together with the list bean's selected radio id.
        if ((dirtyFlags & 0x3e25L) != 0) {
            // A picStatus of 1 picks the first label and any other value the second. A value of 0
            // hides the picture widget, and since a missing bean or status unboxes to 0, it also
            // hides it.
            if ((dirtyFlags & 0x3004L) != 0) {
                // read safeUnbox(lpaListColumnStandardBean.picStatus)
                int lpaListColumnStandardBeanPicStatus = androidx.databinding.ViewDataBinding.safeUnbox(lpaListColumnStandardBean != null
                        ? lpaListColumnStandardBean.getPicStatus() : null);
                boolean picStatusIs1 = lpaListColumnStandardBeanPicStatus == 1;
                boolean picStatusIs0 = lpaListColumnStandardBeanPicStatus == 0;
                if ((dirtyFlags & 0x3004L) != 0) {
                    // Bits above 0x2000 are set only on this local copy. They record which side of
                    // each condition was taken so that later steps can test them.
                    dirtyFlags |= picStatusIs1 ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x3004L) != 0) {
                    dirtyFlags |= picStatusIs0 ? 0x200000000L : 0x100000000L;
                }
                spwImageOptionalText = picStatusIs1 ? "(选填)" : "(必填)";
                spwImageVisibility = picStatusIs0 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2425L) != 0 && lpaListColumnStandardBean != null) {
                // read lpaListColumnStandardBean.listColumnRadios
                lpaListColumnStandardBeanListColumnRadios = lpaListColumnStandardBean.getListColumnRadios();
            }
            // The boxed value is kept so that a later step can tell a null type from 0, while
            // checkResultType holds the unboxed value, 0 for null.
            if ((dirtyFlags & 0x2204L) != 0) {
                if (lpaListColumnStandardBean != null) {
                    // read lpaListColumnStandardBean.checkResultType
                    lpaListColumnStandardBeanCheckResultType = lpaListColumnStandardBean.getCheckResultType();
                }
                checkResultType = androidx.databinding.ViewDataBinding.safeUnbox(lpaListColumnStandardBeanCheckResultType);
                checkResultTypeIs2 = checkResultType == 2;
                checkResultTypeIs1 = checkResultType == 1;
                checkResultTypeIs3 = checkResultType == 3;
                if ((dirtyFlags & 0x2204L) != 0) {
                    dirtyFlags |= checkResultTypeIs2 ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x2204L) != 0) {
                    dirtyFlags |= checkResultTypeIs1 ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x2204L) != 0) {
                    dirtyFlags |= checkResultTypeIs3 ? 0x20000000L : 0x10000000L;
                }
            }
            // A describeStatus of 0, or a null status or bean, hides the description field and its
            // row. A value of 1 picks the first label and any other value the second.
            if ((dirtyFlags & 0x2804L) != 0) {
                // read safeUnbox(lpaListColumnStandardBean.describeStatus)
                int lpaListColumnStandardBeanDescribeStatus = androidx.databinding.ViewDataBinding.safeUnbox(lpaListColumnStandardBean != null
                        ? lpaListColumnStandardBean.getDescribeStatus() : null);
                boolean describeStatusIs0 = lpaListColumnStandardBeanDescribeStatus == 0;
                boolean describeStatusIs1 = lpaListColumnStandardBeanDescribeStatus == 1;
                if ((dirtyFlags & 0x2804L) != 0) {
                    dirtyFlags |= describeStatusIs0 ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0x2804L) != 0) {
                    dirtyFlags |= describeStatusIs1 ? 0x80000000L : 0x40000000L;
                }
                etDescribeVisibility = describeStatusIs0 ? View.GONE : View.VISIBLE;
                describeOptionalText = describeStatusIs1 ? "(选填)" : "(必填)";
            }
        }

        // is5 can only come out true when the branch bit says the type is not 3, and is4 only when
        // the type is not 2 or not 1. For type 5, bit 0x10000000 is set, so is5 is true.
        boolean checkResultTypeIs5 = (dirtyFlags & 0x10000000L) != 0 && checkResultType == 5;
        boolean checkResultTypeIs4 = (dirtyFlags & 0x140000L) != 0 && checkResultType == 4;
        boolean checkResultTypeIs1Or4 = false;
        int mboundView3Visibility = 0;
        int mboundView6Visibility = 0;
        // mboundView3 is shown for types 2 or 4 and mboundView6 for types 3 or 5. For type 4, is4
        // is true, so mboundView3 is visible, while is3 and is5 are false, so mboundView6 is gone.
        if ((dirtyFlags & 0x2204L) != 0) {
            checkResultTypeIs1Or4 = checkResultTypeIs1 ? true : checkResultTypeIs4;
            boolean checkResultTypeIs2Or4 = checkResultTypeIs2 ? true : checkResultTypeIs4;
            boolean checkResultTypeIs3Or5 = checkResultTypeIs3 ? true : checkResultTypeIs5;
            if ((dirtyFlags & 0x2204L) != 0) {
                dirtyFlags |= checkResultTypeIs1Or4 ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x2204L) != 0) {
                dirtyFlags |= checkResultTypeIs2Or4 ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x2204L) != 0) {
                dirtyFlags |= checkResultTypeIs3Or5 ? 0x20000L : 0x10000L;
            }
            mboundView3Visibility = checkResultTypeIs2Or4 ? View.VISIBLE : View.GONE;
            mboundView6Visibility = checkResultTypeIs3Or5 ? View.VISIBLE : View.GONE;
        }
        // Bit 0x4000 means the type is neither 1 nor 4. is5 is recomputed here, so the following
        // test for 1, 4 or 5 sees it.
        if ((dirtyFlags & 0x4000L) != 0) {
            checkResultTypeIs5 = checkResultType == 5;
        }
        boolean checkResultTypeIs1Or4Or5 = false;
        // Types 1, 4 and 5 set bit 0x800000000 and every other type sets 0x400000000, which the
        // existing radio group test reads.
        if ((dirtyFlags & 0x2204L) != 0) {
            checkResultTypeIs1Or4Or5 = checkResultTypeIs1Or4 ? true : checkResultTypeIs5;
            if ((dirtyFlags & 0x2204L) != 0) {
                dirtyFlags |= checkResultTypeIs1Or4Or5 ? 0x800000000L : 0x400000000L;
            }
        }
        // the radio group is also shown when no check result type is set
        boolean mboundView9Shown = (dirtyFlags & 0x400000000L) != 0 && lpaListColumnStandardBeanCheckResultType == null;
        int mboundView9Visibility = 0;
        // The radio group ends up visible for types 1, 4 and 5 or for a null boxed type. With no
        // standard bean the boxed value stays null, so it is shown. For type 2, or a non-null 0,
        // it is hidden.
        if ((dirtyFlags & 0x2204L) != 0) {
            if (checkResultTypeIs1Or4Or5) {
                mboundView9Shown = true;
            }
            if ((dirtyFlags & 0x2204L) != 0) {
                dirtyFlags |= mboundView9Shown ? 0x2000000000L : 0x1000000000L;
            }
            mboundView9Visibility = mboundView9Shown ? View.VISIBLE : View.GONE;
        }

        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // Runs only on a full pass. It sets the static texts looked up through
            // LanguageV2Util.getText, the select box background and drop-down icons, and installs
            // the two text watchers once so that edits flow back into the bean.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnConfirm, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("确定"));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCheckPoint, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCheckPointandroidTextAttrChanged);
            this.etDescribe.setHint(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("请输入描述"));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDescribe, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDescribeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("取消"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("文字描述") + "：");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("检查结果") + "：");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("检查结果") + "：");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbNo, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("不合格"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbYes, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("合格"));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSelectContent, androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSelectContent.getContext(), R.drawable.shape_rectangle_green_stroke_grey_solid));
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setDrawableEnd(this.tvSelectContent, false, R.mipmap.ic_drop_down, R.mipmap.ic_drop_down_inactive);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            // Runs when the number changes or the list column bean is replaced or fully changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCheckPoint, lpaListColumnBeanNumber);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            // The helper gets whether status is not 2, three background drawables and the bean
            // itself. It reruns on a status change or a bean change.
            com.almetec.jy.jycreative.bindingadapter.EditTextBindingAdapter.setLpaFormCheckNumberBackground(this.etCheckPoint, lpaListColumnBeanStatusNot2, R.drawable.shape_rectangle_grey_stroke_grey_solid, R.drawable.shape_rectangle_green_stroke_grey_solid, R.drawable.shape_rectangle_orange_stroke_grey_solid, lpaListColumnBean);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            // Runs when describes changes or the bean is replaced or fully changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDescribe, lpaListColumnBeanDescribes);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            // The description field and its row mboundView12 always share one visibility, and the
            // label text follows the same describeStatus.
            this.etDescribe.setVisibility(etDescribeVisibility);
            this.mboundView12.setVisibility(etDescribeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, describeOptionalText);
        }
        if ((dirtyFlags & 0x2204L) != 0) {
            // The three result areas are updated together whenever the check result type or the
            // standard bean changes.
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView6.setVisibility(mboundView6Visibility);
            this.mboundView9.setVisibility(mboundView9Visibility);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            // Reruns only when the create form bean is replaced or reports a whole-object change.
            com.almetec.jy.jycreative.bindingadapter.RadioGroupBindingAdapter.setLpaCreateFormResultChecked(this.mboundView9, lpaCreateFormBean);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            // Both buttons are set on each run, so a result other than 1 or 2 leaves neither
            // checked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbNo, lpaListColumnBeanCheckResultIs2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbYes, lpaListColumnBeanCheckResultIs1);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // Visibility and the optional label both come from picStatus and change together.
            this.spwImage.setVisibility(spwImageVisibility);
            com.almetec.jy.jycreative.bindingadapter.SimplePictureWidgetBindingAdapter.setOptional(this.spwImage, spwImageOptionalText);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            // Reruns when resources change or the list column bean is replaced.
            com.almetec.jy.jycreative.bindingadapter.SimplePictureWidgetBindingAdapter.hideAddPictureTitle(this.spwImage, false, lpaListColumnBeanResources);
        }
        if ((dirtyFlags & 0x2425L) != 0) {
            // Reruns when the list bean, its selected radio id, the standard bean or its radio
            // list changes, so the shown choice matches both sources.
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setLpaCreateFormSelectContent(this.tvSelectContent, lpaListColumnStandardBeanListColumnRadios, lpaListColumnBeanListColumnRadioId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
