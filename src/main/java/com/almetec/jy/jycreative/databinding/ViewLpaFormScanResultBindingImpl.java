/*
 * Fills three TextViews from a plan data bean: the form name with its visibility, the area label
 * and the plan date range. Setting the bean through setPlanDataListBean raises dirty flags and
 * requests a rebind, and so do changes that its listData observable reports through onFieldChange.
 * executeBindings then snapshots and clears the flags under the lock and recomputes only what
 * those flags reach. Each pass re-registers local field 0 on the current listData so later changes
 * keep arriving, while the context and model type are only stored.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ViewLpaFormScanResultBindingImpl extends ViewLpaFormScanResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the click-to-check view is found by id, in slot 4; the root and the three text
        // views reach slots 0 to 3 through their binding tags.
        sViewsWithIds.put(R.id.tv_click_to_check, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ViewLpaFormScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewLpaFormScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, holds the listener that executeBindings registers on
        // listData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x20 falls inside both masks 0x39 and 0x28, so a full invalidation
                // refreshes all three texts.
                mDirtyFlags = 0x20L;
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
        // Ids 48, 12 and 58 route to the three setters; any other id returns false, and a value of
        // the wrong type fails its cast.
        if (48 == variableId) {
            setModelType((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setContext((android.content.Context) variable);
        }
        else if (58 == variableId) {
            setPlanDataListBean((com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean.PlanDataListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModelType(@Nullable java.lang.Integer ModelType) {
        // Stores the value without raising a flag or requesting a rebind, so nothing on screen
        // changes.
        this.mModelType = ModelType;
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
    }
    @Override
    public void setPlanDataListBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean.PlanDataListBean PlanDataListBean) {
        this.mPlanDataListBean = PlanDataListBean;
        synchronized(this) {
            // Flag 0x8 is in both masks, so a new bean refreshes the form name, the area and the
            // dates.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other index returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePlanDataListBeanListData((com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlanDataListBeanListData(com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean PlanDataListBeanListData, int fieldId) {
        // Field id 0 raises flag 0x1 and id 11 raises 0x10. Both sit in mask 0x39 but not in 0x28,
        // so they refresh only the form name and its visibility. Any other id returns false and
        // triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean.PlanDataListBean planDataListBean = mPlanDataListBean;
        java.lang.String mboundView3AndroidStringPlan = null;
        java.lang.String planDataListBeanListDataContent = null;
        java.lang.String mboundView1AndroidStringForm = null;
        boolean planDataListBeanListDataIsNull = false;
        int planDataListBeanListDataContentEmptyViewGONEViewVISIBLE = 0;
        com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean planDataListBeanListData = null;
        boolean androidTextTextUtilsIsEmptyPlanDataListBeanListDataContent = false;
        long planDataListBeanEndDate = 0;
        java.lang.String planDataListBeanAreaName = null;
        com.almetec.jy.jycreative.bean.AreasBean planDataListBeanArea = null;
        java.lang.String mboundView2AndroidStringDepartment = null;
        long planDataListBeanStartDate = 0;

        // Mask 0x39 covers flags 0x1, 0x8, 0x10 and 0x20. For example, a content change raises
        // 0x10, which passes here but fails the 0x28 check below, so the area and dates keep their
        // old text.
        if ((dirtyFlags & 0x39L) != 0) {

                    // read planDataListBean.listData
                    planDataListBeanListData = (planDataListBean != null) ? planDataListBean.getListData() : null;
                    // Moves the local field 0 listener onto the current listData, or drops it when
                    // listData is null, so a replaced object no longer reaches onFieldChange.
                    updateRegistration(0, planDataListBeanListData);

                    // read planDataListBean.listData == null
                    planDataListBeanListDataIsNull = (planDataListBeanListData) == (null);
                    // The branch flags are raised on the local copy only; 0x40 later decides
                    // whether the content is checked at all.
                    if(planDataListBeanListDataIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }

                    // read planDataListBean.listData.content
                    planDataListBeanListDataContent = (planDataListBeanListData != null) ? planDataListBeanListData.getContent() : null;
                    // read ("表单名：")+(planDataListBean.listData.content)
                    mboundView1AndroidStringForm = ("表单名：")+(planDataListBeanListDataContent);

            // Mask 0x28 admits only a new bean or a full invalidation, since the area and dates
            // are read from the bean itself, not from listData.
            if ((dirtyFlags & 0x28L) != 0) {

                    // With a null bean the dates stay 0 and the area stays null, and both dates
                    // are still passed to DateUtil.changeYearMonthDate.
                    if (planDataListBean != null) {
                        // read planDataListBean.endDate
                        planDataListBeanEndDate = planDataListBean.getEndDate();
                        // read planDataListBean.startDate
                        planDataListBeanStartDate = planDataListBean.getStartDate();
                        // read planDataListBean.area
                        planDataListBeanArea = planDataListBean.getArea();
                    }

                    // read DateUtil.changeYearMonthDate(planDataListBean.endDate)
                    java.lang.String planDataListBeanEndDateText = com.almetec.jy.jycreative.utils.DateUtil.changeYearMonthDate(planDataListBeanEndDate);
                    // read DateUtil.changeYearMonthDate(planDataListBean.startDate)
                    java.lang.String planDataListBeanStartDateText = com.almetec.jy.jycreative.utils.DateUtil.changeYearMonthDate(planDataListBeanStartDate);

                    // A null area leaves the name null, which the concatenation below prints as
                    // null after the label and colon.
                    if (planDataListBeanArea != null) {
                        // read planDataListBean.area.name
                        planDataListBeanAreaName = planDataListBeanArea.getName();
                    }

                    // read (LanguageV2Util.getText("区域"))+("：")+(planDataListBean.area.name)
                    mboundView2AndroidStringDepartment = com.almetec.jy.jycreative.utils.LanguageV2Util.getText("区域") + ("：") + (planDataListBeanAreaName);
                    // read ("计划日期：")+(startDate)+(" ~ ")+(endDate)
                    mboundView3AndroidStringPlan = (("计划日期：") + (planDataListBeanStartDateText)) + (" ~ ") + (planDataListBeanEndDateText);
            }
        }

        // Set only when listData was non-null. When listData is null the emptiness check is
        // skipped, and the null result alone hides the view.
        if ((dirtyFlags & 0x40L) != 0) {
                // read TextUtils.isEmpty(planDataListBean.listData.content)
                androidTextTextUtilsIsEmptyPlanDataListBeanListDataContent = android.text.TextUtils.isEmpty(planDataListBeanListDataContent);
        }
        if ((dirtyFlags & 0x39L) != 0) {
                // hidden when there is no form or the form has no name
                boolean planDataListBeanListDataHidden = planDataListBeanListDataIsNull ? true : androidTextTextUtilsIsEmptyPlanDataListBeanListDataContent;
                if (planDataListBeanListDataHidden) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // listData with empty content gives View.GONE; content of any non-zero length
                // gives View.VISIBLE.
                planDataListBeanListDataContentEmptyViewGONEViewVISIBLE = planDataListBeanListDataHidden ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x39L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringForm);
            this.mboundView1.setVisibility(planDataListBeanListDataContentEmptyViewGONEViewVISIBLE);
        }
        // The area and date texts are written only under 0x28, matching the branch that computed
        // them; otherwise their locals would still be null here.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringDepartment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringPlan);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): planDataListBean.listData
        flag 3 (0x8L): planDataListBean
        flag 4 (0x10L): planDataListBean.listData.content
        flag 5 (0x20L): null
        flag 6 (0x40L): planDataListBean.listData != null
        flag 7 (0x80L): planDataListBean.listData == null
    flag mapping end*/
}
