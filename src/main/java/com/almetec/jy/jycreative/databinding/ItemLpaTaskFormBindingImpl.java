/*
 * Keeps one plan row's text views in step with a TF4TaskBean. setTaskBean stores the bean and sets
 * a dirty bit, and onFieldChange sets bits when the observed LpaFormBean at planData.listData
 * changes. executeBindings snapshots the bits, recomputes only the strings whose mask overlaps
 * them, and writes them with TextViewBindingAdapter.setText. updateRegistration ties slot 0 to the
 * listData read in the latest pass that hit mask 0x1b. The context variable is stored but feeds no
 * expression.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.BR;
import com.almetec.jy.jycreative.R;

/**
 * Binds one plan row from taskBean.planData: the area, the form name, the checker and the plan
 * dates. The status text and the operator buttons are set by the providers.
 */
public class ItemLpaTaskFormBindingImpl extends ItemLpaTaskFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 16 are views found by id only. Slots 1 to 5 are the views with binding
        // expressions, found through their binding tags. Slot 0 is the root, giving 17 slots in
        // all.
        sViewsWithIds.put(R.id.ll_plan_task, 6);
        sViewsWithIds.put(R.id.ll_area, 7);
        sViewsWithIds.put(R.id.tv_circle, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.operatorRL, 10);
        sViewsWithIds.put(R.id.see_process, 11);
        sViewsWithIds.put(R.id.revoke, 12);
        sViewsWithIds.put(R.id.cancel_revoke, 13);
        sViewsWithIds.put(R.id.tv_click_to_check_form, 14);
        sViewsWithIds.put(R.id.tv_check_reject, 15);
        sViewsWithIds.put(R.id.tv_check_pass, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2 gets the form name, mboundView3 the checker, mboundView4 the plan dates and
     * mboundView5 the status label. tvArea, in slot 1, gets the area.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemLpaTaskFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemLpaTaskFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed field slots; slot 0 holds planData.listData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's binding tags once mapping has used them, so the tags on these views
        // are free again.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings (0x1b, 0x12 and 0x10), so a full
                // pass runs every branch, including the fixed status label.
                mDirtyFlags = 0x10L;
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
        // Returns false for any id other than taskBean or context, which tells the caller the
        // variable is not part of this layout.
        if (BR.taskBean == variableId) {
            setTaskBean((com.almetec.jy.jycreative.bean.tf4.TF4TaskBean) variable);
        }
        else if (BR.context == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaskBean(@Nullable com.almetec.jy.jycreative.bean.tf4.TF4TaskBean TaskBean) {
        this.mTaskBean = TaskBean;
        synchronized(this) {
            // 0x2 falls in masks 0x1b and 0x12, so the next pass rebuilds the area, checker, date
            // and form name texts but not the status label.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that taskBean changed, then schedules the rebind.
        notifyPropertyChanged(BR.taskBean);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        // The context is not read by any expression here, so setting it marks nothing dirty.
        this.mContext = Context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LpaFormBean that executeBindings registered with
                // updateRegistration.
                return onChangeTaskBeanPlanDataListData((com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTaskBeanPlanDataListData(com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean TaskBeanPlanDataListData, int fieldId) {
        // BR._all means any property of listData may have changed. A return of true asks for a
        // rebind; any other field id returns false and leaves the row as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 alone only matches mask 0x1b, so the form name is rebuilt while the
                    // area, checker and dates stay as they are.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    // For example, a content change sets 0x8. Then 0x8 & 0x1b is nonzero and 0x8 &
                    // 0x12 is zero, so only the form name text is rewritten.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a flag set while this pass runs is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almetec.jy.jycreative.bean.tf4.TF4TaskBean taskBean = mTaskBean;
        com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean.PlanDataListBean taskBeanPlanData = null;
        com.almetec.jy.jycreative.bean.AreasBean taskBeanPlanDataArea = null;
        com.almetec.jy.jycreative.bean.Employee taskBeanPlanDataUser = null;
        com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean taskBeanPlanDataListData = null;
        long taskBeanPlanDataStartDate = 0L;
        long taskBeanPlanDataEndDate = 0L;
        java.lang.String taskBeanPlanDataAreaName = null;
        java.lang.String taskBeanPlanDataUserName = null;
        java.lang.String taskBeanPlanDataListDataContent = null;
        java.lang.String areaText = null;
        java.lang.String formNameText = null;
        java.lang.String checkerText = null;
        java.lang.String planDateText = null;

        // planData feeds both the 0x12 texts and the form name, so it is fetched once here
        // whenever either is due.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (taskBean != null) {
                    // read taskBean.planData
                    taskBeanPlanData = taskBean.getPlanData();
                }

            if ((dirtyFlags & 0x12L) != 0) {

                    // With planData null, area, user and both dates keep their defaults: the names
                    // stay null and the dates stay 0.
                    if (taskBeanPlanData != null) {
                        // read taskBean.planData.area
                        taskBeanPlanDataArea = taskBeanPlanData.getArea();
                        // read taskBean.planData.user
                        taskBeanPlanDataUser = taskBeanPlanData.getUser();
                        // read taskBean.planData.startDate
                        taskBeanPlanDataStartDate = taskBeanPlanData.getStartDate();
                        // read taskBean.planData.endDate
                        taskBeanPlanDataEndDate = taskBeanPlanData.getEndDate();
                    }

                    if (taskBeanPlanDataArea != null) {
                        // read taskBean.planData.area.name
                        taskBeanPlanDataAreaName = taskBeanPlanDataArea.getName();
                    }

                    if (taskBeanPlanDataUser != null) {
                        // read taskBean.planData.user.name
                        taskBeanPlanDataUserName = taskBeanPlanDataUser.getName();
                    }

                    // Each label key goes through LanguageV2Util.getText with planData, and the
                    // colon and the value are appended to it.
                    areaText = (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("区域", taskBeanPlanData)) + ("：")) + (taskBeanPlanDataAreaName);
                    checkerText = (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("检查人", taskBeanPlanData)) + ("：")) + (taskBeanPlanDataUserName);
                    // Both dates are formatted by DateUtil.changeYearMonthDate and joined start
                    // first, with a tilde between them.
                    planDateText = (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("计划日期", taskBeanPlanData)) + ("：")) + (com.almetec.jy.jycreative.utils.DateUtil.changeYearMonthDate(taskBeanPlanDataStartDate)) + (" ~ ") + (com.almetec.jy.jycreative.utils.DateUtil.changeYearMonthDate(taskBeanPlanDataEndDate));
            }

                if (taskBeanPlanData != null) {
                    // read taskBean.planData.listData
                    taskBeanPlanDataListData = taskBeanPlanData.getListData();
                }
                // This runs on every pass that reads listData, so slot 0 follows the current
                // object: a new listData is watched, the old one is dropped, and null just clears
                // the slot.
                updateRegistration(0, taskBeanPlanDataListData);

                if (taskBeanPlanDataListData != null) {
                    // read taskBean.planData.listData.content
                    taskBeanPlanDataListDataContent = taskBeanPlanDataListData.getContent();
                }

                // Built outside the 0x12 block because a content change (0x8) or a replaced
                // listData (0x1) must refresh it without touching the other texts.
                formNameText = (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("表单名", taskBeanPlanData)) + ("：")) + (taskBeanPlanDataListDataContent);
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, checkerText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, planDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, areaText);
        }
        // All reads finish before any write, so every view is set from values taken from the same
        // flag snapshot.
        if ((dirtyFlags & 0x1bL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, formNameText);
        }
        // Only 0x10, which invalidateAll sets, reaches this branch, because the status label reads
        // no variable.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, (java.lang.String.valueOf(com.almetec.jy.jycreative.utils.LanguageV2Util.getText("状态")) + ("：")));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taskBean.planData.listData
        flag 1 (0x2L): taskBean
        flag 2 (0x4L): context
        flag 3 (0x8L): taskBean.planData.listData.content
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
