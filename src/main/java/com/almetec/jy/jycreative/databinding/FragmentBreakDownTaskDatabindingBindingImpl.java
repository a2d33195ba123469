/*
 * Binds a task-breakdown form to three variables: a task bean whose field changes it observes, a
 * task config bean, and a boxed TPM flag. Setters and onChangeTaskBean only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads the
 * values they cover, and pushes text, visibility, hints and radio selections into the views. The
 * content EditText also writes back: its inverse listener copies typed text into the task bean.
 * Each input has its own dirty bit, so a change to one bean field refreshes only the views derived
 * from it.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean;
import com.almetec.jy.jycreative.utils.DateUtil;

import java.util.List;

public class FragmentBreakDownTaskDatabindingBindingImpl extends FragmentBreakDownTaskDatabindingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_task_label is found by id and placed at slot 13 of the 14-slot bindings array.
        // mapBindings fills the other slots from the views that carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_task_label, 13);
    }
    /**
     * These views have bindings but no id. mboundView0 is the scroll root. mboundView8 takes its
     * visibility from forceAcceptance, mboundView10 from needCheckUser, and mboundView5 from
     * isTPM.
     */
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final View mboundView10;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final View mboundView8;
    /**
     * This is the write-back half for etTaskContent. executeBindings installs it as the text
     * watcher when bit 0x400 is set. On each text change it copies the current text into
     * mTaskBean.setContent. If no task bean is bound, the typed text is dropped.
     */
    private InverseBindingListener etTaskContentandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of taskBean.content
            //         is taskBean.setContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTaskContent);
            // taskBean != null
            boolean taskBeanJavaLangObjectNull = false;
            // taskBean
            com.almetec.jy.jycreative.bean.tf4.TaskBean taskBean = mTaskBean;


            // mTaskBean is read once into a local, so the null check and the setContent call act
            // on the same reference even if setTaskBean replaces it in between.
            taskBeanJavaLangObjectNull = (taskBean) != (null);
            if (taskBeanJavaLangObjectNull) {




                taskBean.setContent(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * -1L has every bit set, so the binding reports pending work before its first pass; the
     * constructor's invalidateAll then narrows it to 0x400. Layout: 0x1 is the taskBean reference,
     * 0x2 taskConfigBean, 0x4 isTPM, and 0x8 through 0x200 are the single taskBean fields
     * (content, equipmentStatus, user, expectTimeStamp, needCheckUser, checkUser, picResources).
     * 0x400 is a full rebind. Bits from 0x800 upward are set only on the local copy inside
     * executeBindings, to record which branch a condition took.
     */
    private long mDirtyFlags = -1L;

    public FragmentBreakDownTaskDatabindingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into 14 slots. The private constructor then casts each slot to a
        // view type, so the slot indices must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBreakDownTaskDatabindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves one observable slot, which updateRegistration(0, ...)
        // uses for the task bean.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.almetec.jy.jycreative.widget.common.SimplePictureWidget) bindings[12]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextRadioWidget) bindings[9]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextRadioWidget) bindings[4]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[11]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[7]
            , (com.almetec.jy.jycreative.widget.common.SimpleTextWidget) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            );
        // Tags are cleared once the views have been mapped into fields.
        this.btnConfirm.setTag(null);
        this.etTaskContent.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.spwImage.setTag(null);
        this.strwChecker.setTag(null);
        this.strwEquipmentStatus.setTag(null);
        this.stwChecker.setTag(null);
        this.stwExpectTime.setTag(null);
        this.stwUser.setTag(null);
        this.tvCancel.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone is enough for a full pass, because every input mask tested in
                // executeBindings includes 0x400.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing. A value of the wrong type fails at the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (75 == variableId) {
            setTaskConfigBean((com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean) variable);
        }
        else if (73 == variableId) {
            setTaskBean((com.almetec.jy.jycreative.bean.tf4.TaskBean) variable);
        }
        else if (25 == variableId) {
            setIsTPM((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaskConfigBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean TaskConfigBean) {
        this.mTaskConfigBean = TaskConfigBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setTaskBean(@Nullable com.almetec.jy.jycreative.bean.tf4.TaskBean TaskBean) {
        // Moves the observer registration from the previous task bean to this one, so property
        // changes on it reach onFieldChange with local id 0.
        updateRegistration(0, TaskBean);
        this.mTaskBean = TaskBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setIsTPM(@Nullable Boolean isTPM) {
        // The Boolean is stored as given; a null value is bound as false.
        this.mIsTPM = isTPM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTaskBean((com.almetec.jy.jycreative.bean.tf4.TaskBean) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a bean property id into its dirty bit. fieldId 0 means the whole bean changed and
     * reuses bit 0x1; every taskBean mask includes 0x1, so all its views refresh. Unknown ids
     * return false. Example: a content change (id 11) sets 0x8, and in executeBindings only the
     * 0x409 blocks match it, so only etTaskContent is rewritten.
     */
    private boolean onChangeTaskBean(com.almetec.jy.jycreative.bean.tf4.TaskBean TaskBean, int fieldId) {
        // whole bean
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // content
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // equipmentStatus
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // user
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // expectTimeStamp
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // needCheckUser
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // checkUser
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // picResources
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean taskConfigBean = mTaskConfigBean;
        com.almetec.jy.jycreative.bean.tf4.TaskBean taskBean = mTaskBean;
        java.lang.Boolean isTPM = mIsTPM;
        int taskConfigBeanForceAcceptance = 0;
        boolean forceAcceptanceOne = false;
        int isForceAcceptanceViewGONEViewVISIBLE = 0;
        Employee checkUserTaskBean = null;
        boolean checkUserTaskBeanJavaLangObjectNull = false;
        boolean taskBeanIsNeedCheckUser = false;
        int isNeedCheckUserViewVISIBLEViewGONE = 0;
        int isNeedCheckUserCheckedIndex = 0;
        Employee userTaskBean = null;
        boolean userTaskBeanJavaLangObjectNull = false;
        java.lang.String taskBeanContent = null;
        long taskBeanExpectTimeStamp = 0;
        boolean taskBeanExpectTimeStampZero = false;
        int equipmentStatusTaskBeanEquipmentStatus = 0;
        boolean equipmentStatusOne = false;
        int equipmentStatusCheckedIndex = 0;
        List<ResourceDataBean> taskBeanPicResources = null;
        boolean isTPMBoolean = false;
        java.lang.String etTaskContentHint = null;
        int isTPMViewVISIBLEViewGONE = 0;
        java.lang.String userTaskBeanName = null;
        java.lang.String userTaskBeanDepartmentName = null;
        java.lang.String userTaskBeanNameDashDepartmentName = null;
        java.lang.String checkUserTaskBeanCheckUserName = null;
        java.lang.String checkUserTaskBeanCheckUserDepartmentName = null;
        java.lang.String checkUserTaskBeanCheckUserNameDashDepartmentName = null;
        java.lang.String taskBeanExpectTimeText = null;


        // Without a config bean the level stays 0, so strwChecker and mboundView8 stay visible.
        // Only forceAcceptance == 1 hides them.
        if ((dirtyFlags & 0x402L) != 0) {


                if (taskConfigBean != null) {
                    // read taskConfigBean.forceAcceptance
                    taskConfigBeanForceAcceptance = taskConfigBean.getForceAcceptance();
                }


                // read taskConfigBean.forceAcceptance == 1
                forceAcceptanceOne = (taskConfigBeanForceAcceptance) == (1);
            if((dirtyFlags & 0x402L) != 0) {
                if(forceAcceptanceOne) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                // read taskConfigBean.forceAcceptance == 1 ? View.GONE : View.VISIBLE
                isForceAcceptanceViewGONEViewVISIBLE = ((forceAcceptanceOne) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x7f9 is the union of all taskBean bits and 0x400. Each nested block narrows this to one
        // field plus 0x1 and 0x400.
        if ((dirtyFlags & 0x7f9L) != 0) {

            // Records whether checkUser is null (0x1000000) or not (0x800000). The non-null bit
            // gates building the checker text below.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (taskBean != null) {
                        // read taskBean.checkUser
                        checkUserTaskBean = taskBean.getCheckUser();
                    }


                    // read taskBean.checkUser == null
                    checkUserTaskBeanJavaLangObjectNull = (checkUserTaskBean) == (null);
                if((dirtyFlags & 0x501L) != 0) {
                    if(checkUserTaskBeanJavaLangObjectNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // A null task bean counts as not needing a checker: stwChecker and mboundView10 are
            // hidden and strwChecker selects index 2. A true value gives VISIBLE and index 1.
            if ((dirtyFlags & 0x481L) != 0) {

                    if (taskBean != null) {
                        // read taskBean.isNeedCheckUser
                        taskBeanIsNeedCheckUser = taskBean.isNeedCheckUser();
                    }
                if((dirtyFlags & 0x481L) != 0) {
                    if(taskBeanIsNeedCheckUser) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read taskBean.isNeedCheckUser ? View.VISIBLE : View.GONE
                    isNeedCheckUserViewVISIBLEViewGONE = ((taskBeanIsNeedCheckUser) ? (View.VISIBLE) : (View.GONE));
                    // read taskBean.isNeedCheckUser ? 1 : 2
                    isNeedCheckUserCheckedIndex = ((taskBeanIsNeedCheckUser) ? (1) : (2));
            }
            // Same null/non-null split as for checkUser, using bits 0x4000000 and 0x2000000 for
            // the user.
            if ((dirtyFlags & 0x421L) != 0) {

                    if (taskBean != null) {
                        // read taskBean.user
                        userTaskBean = taskBean.getUser();
                    }


                    // read taskBean.user == null
                    userTaskBeanJavaLangObjectNull = (userTaskBean) == (null);
                if((dirtyFlags & 0x421L) != 0) {
                    if(userTaskBeanJavaLangObjectNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    if (taskBean != null) {
                        // read taskBean.content
                        taskBeanContent = taskBean.getContent();
                    }
            }
            // A zero timestamp sets 0x100000. Only a non-zero value sets 0x80000, which is what
            // lets the date-formatting step run.
            if ((dirtyFlags & 0x441L) != 0) {

                    if (taskBean != null) {
                        // read taskBean.expectTimeStamp
                        taskBeanExpectTimeStamp = taskBean.getExpectTimeStamp();
                    }


                    // read taskBean.expectTimeStamp == 0
                    taskBeanExpectTimeStampZero = (taskBeanExpectTimeStamp) == (0);
                if((dirtyFlags & 0x441L) != 0) {
                    if(taskBeanExpectTimeStampZero) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // equipmentStatus 1 selects radio index 1. Any other value, including the 0 read when
            // the bean is null, selects index 2.
            if ((dirtyFlags & 0x411L) != 0) {

                    if (taskBean != null) {
                        // read taskBean.equipmentStatus
                        equipmentStatusTaskBeanEquipmentStatus = taskBean.getEquipmentStatus();
                    }


                    // read taskBean.equipmentStatus == 1
                    equipmentStatusOne = (equipmentStatusTaskBeanEquipmentStatus) == (1);
                if((dirtyFlags & 0x411L) != 0) {
                    if(equipmentStatusOne) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read taskBean.equipmentStatus == 1 ? 1 : 2
                    equipmentStatusCheckedIndex = ((equipmentStatusOne) ? (1) : (2));
            }
            // picResources is passed on unchanged and stays null when taskBean is null.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (taskBean != null) {
                        // read taskBean.picResources
                        taskBeanPicResources = taskBean.getPicResources();
                    }
            }
        }
        // safeUnbox turns a null isTPM into false, which gives the task-content hint and hides
        // mboundView5. True gives the fault-description hint and shows mboundView5.
        if ((dirtyFlags & 0x404L) != 0) {


                // read isTPM unboxed
                isTPMBoolean = ViewDataBinding.safeUnbox(isTPM);
            if((dirtyFlags & 0x404L) != 0) {
                if(isTPMBoolean) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }


                // read isTPM ? fault description hint : task content hint
                etTaskContentHint = ((isTPMBoolean) ? (etTaskContent.getResources().getString(R.string.please_enter_fault_description)) : (etTaskContent.getResources().getString(R.string.please_enter_your_task_content)));
                // read isTPM ? View.VISIBLE : View.GONE
                isTPMViewVISIBLEViewGONE = ((isTPMBoolean) ? (View.VISIBLE) : (View.GONE));
        }

        // Runs only when the user was found non-null above. For example, name "Sam" and
        // departmentName "QA" give "Sam-QA".
        if ((dirtyFlags & 0x2000000L) != 0) {

                if (userTaskBean != null) {
                    // read taskBean.user.departmentName
                    userTaskBeanDepartmentName = userTaskBean.getDepartmentName();
                    // read taskBean.user.name
                    userTaskBeanName = userTaskBean.getName();
                }


                // read taskBean.user.name + "-" + taskBean.user.departmentName
                userTaskBeanNameDashDepartmentName = ((userTaskBeanName) + ("-")) + (userTaskBeanDepartmentName);
        }
        // Same name-dash-department composition, applied to the checker.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (checkUserTaskBean != null) {
                    // read taskBean.checkUser.name
                    checkUserTaskBeanCheckUserName = checkUserTaskBean.getName();
                    // read taskBean.checkUser.departmentName
                    checkUserTaskBeanCheckUserDepartmentName = checkUserTaskBean.getDepartmentName();
                }


                // read taskBean.checkUser.name + "-" + taskBean.checkUser.departmentName
                checkUserTaskBeanCheckUserNameDashDepartmentName = ((checkUserTaskBeanCheckUserName) + ("-")) + (checkUserTaskBeanCheckUserDepartmentName);
        }
        // Formatting is skipped for a zero timestamp, because 0x80000 is set only for a non-zero
        // value.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read formatted taskBean.expectTimeStamp
                taskBeanExpectTimeText = DateUtil.changeYearMonthDayHourMinute(taskBeanExpectTimeStamp);
        }

        // empty text when the value is missing
        if ((dirtyFlags & 0x441L) != 0) {
                taskBeanExpectTimeText = ((taskBeanExpectTimeStampZero) ? ("") : (taskBeanExpectTimeText));
        }
        // A null checker or user gives an empty string. The composed text is used only when the
        // matching non-null bit was set.
        if ((dirtyFlags & 0x501L) != 0) {
                checkUserTaskBeanCheckUserNameDashDepartmentName = ((checkUserTaskBeanJavaLangObjectNull) ? ("") : (checkUserTaskBeanCheckUserNameDashDepartmentName));
        }
        if ((dirtyFlags & 0x421L) != 0) {
                userTaskBeanNameDashDepartmentName = ((userTaskBeanJavaLangObjectNull) ? ("") : (userTaskBeanNameDashDepartmentName));
        }

        // View writes follow, each guarded by the mask of the value it uses, so only views whose
        // inputs changed are touched.
        if ((dirtyFlags & 0x402L) != 0) {

            this.mboundView8.setVisibility(isForceAcceptanceViewGONEViewVISIBLE);
            this.strwChecker.setVisibility(isForceAcceptanceViewGONEViewVISIBLE);
        }
        // On a full rebind this block sets the fixed captions through LanguageV2Util.getText and
        // installs the write-back text watcher. A field change alone does not set bit 0x400.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnConfirm, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("确定"));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTaskContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTaskContentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, com.almetec.jy.jycreative.utils.LanguageV2Util.getText("取消"));
        }
        // Setting etTaskContent's text can fire the installed watcher, which calls setContent on
        // the same bean.
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTaskContent, taskBeanContent);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.mboundView10.setVisibility(isNeedCheckUserViewVISIBLEViewGONE);
            this.stwChecker.setVisibility(isNeedCheckUserViewVISIBLEViewGONE);
            com.almetec.jy.jycreative.bindingadapter.SimpleTextRadioWidgetBindingAdapter.setChecked(this.strwChecker, isNeedCheckUserCheckedIndex);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            this.etTaskContent.setHint(etTaskContentHint);
            this.mboundView5.setVisibility(isTPMViewVISIBLEViewGONE);
        }
        // spwImage receives a fixed false flag together with the task's picture list.
        if ((dirtyFlags & 0x601L) != 0) {

            com.almetec.jy.jycreative.bindingadapter.SimplePictureWidgetBindingAdapter.hideAddPictureTitle(this.spwImage, false, taskBeanPicResources);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            com.almetec.jy.jycreative.bindingadapter.SimpleTextRadioWidgetBindingAdapter.setChecked(this.strwEquipmentStatus, equipmentStatusCheckedIndex);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            com.almetec.jy.jycreative.bindingadapter.SimpleTextWidgetBindingAdapter.setContent(this.stwChecker, checkUserTaskBeanCheckUserNameDashDepartmentName);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            com.almetec.jy.jycreative.bindingadapter.SimpleTextWidgetBindingAdapter.setContent(this.stwExpectTime, taskBeanExpectTimeText);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            com.almetec.jy.jycreative.bindingadapter.SimpleTextWidgetBindingAdapter.setContent(this.stwUser, userTaskBeanNameDashDepartmentName);
        }
    }

}
