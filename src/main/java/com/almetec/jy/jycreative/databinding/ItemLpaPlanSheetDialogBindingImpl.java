/*
 * Binds a PlanDataListBean to a card item with a form-name line, a checker line, a plan date range
 * line, an area line and a selection image. setPlanBean stores the bean, sets a dirty bit and
 * requests a rebind. executeBindings then copies and clears the bits under the lock, reads the
 * bean, builds each "label：value" string and writes only the views whose bits are set. The bean's
 * listData object is watched as local field 0. Its change callbacks set bit 0x1 when the object
 * changes or 0x8 when its content changes, and both refresh the form-name line.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ItemLpaPlanSheetDialogBindingImpl extends ItemLpaPlanSheetDialogBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so views that have an id but no bound
        // expression still land in slots 6 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_plan_task, 6);
        sViewsWithIds.put(R.id.areaLL, 7);
        sViewsWithIds.put(R.id.tv_circle, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ItemLpaPlanSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's hierarchy and fills a 9-slot array (indices 0 to 8), placing
        // views by their binding tags or by the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemLpaPlanSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of watched local fields (listData only); slots 7, 6, 1 and 8 are handed
        // to the superclass's public view fields in its constructor's order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tags that mapBindings used to find each view, so they are not left on
        // the views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvArea.setTag(null);
        // Stores this binding on the root view's tag so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no bean
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask used in executeBindings (0x1b, 0x12, 0x13), so it
                // forces every expression to be recomputed and every view to be rewritten; plain
                // assignment is enough because it subsumes any other pending bit.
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
        // 57 and 12 are the numeric variable ids for planBean and context; any other id returns
        // false so the caller knows this layout has no such variable.
        if (57 == variableId) {
            setPlanBean((com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean.PlanDataListBean) variable);
        }
        else if (12 == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlanBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean.PlanDataListBean PlanBean) {
        this.mPlanBean = PlanBean;
        synchronized(this) {
            // Bit 0x2 is in all three masks, so a new bean recomputes every line, including
            // re-registering on its listData.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners on this binding that variable 57 changed; the rebind then runs
        // executeBindings.
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that executeBindings registers with updateRegistration(0,
        // listData).
        switch (localFieldId) {
            case 0 :
                return onChangePlanBeanListData((com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlanBeanListData(com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean PlanBeanListData, int fieldId) {
        // fieldId 0 means the whole observable object changed and 11 is its content property; each
        // sets its bit and returns true so a rebind is scheduled, while any other property returns
        // false and causes none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits inside the lock means a change that arrives during binding
        // sets new bits and gets a further pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean.PlanDataListBean planBean = mPlanBean;
        long beanStartDate = 0L;
        boolean beanIsSelected = false;
        com.almetec.jy.jycreative.bean.Employee beanUser = null;
        long beanEndDate = 0L;
        com.almetec.jy.jycreative.bean.AreasBean beanArea = null;
        java.lang.String checkerLabel = null;
        java.lang.String areaLabel = null;
        java.lang.String planDateLabel = null;
        java.lang.String formNameLabel = null;
        java.lang.String dateString = null;
        java.lang.String dateString1 = null;
        java.lang.String checkerText = null;
        java.lang.String areaText = null;
        java.lang.String planDateText = null;
        java.lang.String formNameText = null;
        com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean planBeanListData = null;
        int beanIsSelectedViewVISIBLEViewGONE = 0;
        int planBeanListDataIsNullViewGONEViewVISIBLE = 0;

        // 0x1b covers listData (0x1), the bean (0x2), content (0x8) and the full invalidate
        // (0x10), which is everything the form-name line can depend on.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x12 (bean or full invalidate) is the only case where the bean's own fields can have
            // changed; a listData-only change skips these reads and the views that depend on them.
            if ((dirtyFlags & 0x12L) != 0) {
                // With a null bean the defaults remain: both dates 0, not selected, user and area
                // null.
                if (planBean != null) {
                    // read planBean.startDate
                    beanStartDate = planBean.getStartDate();
                    // read planBean.isSelected
                    beanIsSelected = planBean.isSelected();
                    // read planBean.user
                    beanUser = planBean.getUser();
                    // read planBean.endDate
                    beanEndDate = planBean.getEndDate();
                    // read planBean.area
                    beanArea = planBean.getArea();
                }
                if(beanIsSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read 检查人
                checkerLabel = com.almetec.jy.jycreative.utils.LanguageV2Util.getText("检查人", planBean);
                // read 区域
                areaLabel = com.almetec.jy.jycreative.utils.LanguageV2Util.getText("区域", planBean);
                // read 计划日期：
                planDateLabel = com.almetec.jy.jycreative.utils.LanguageV2Util.getText("计划日期：", planBean);
                // read planBean.startDate.changeYearMonthDate()
                dateString = com.almetec.jy.jycreative.utils.DateUtil.changeYearMonthDate(beanStartDate);
                // read planBean.isSelected ? View.VISIBLE : View.GONE
                beanIsSelectedViewVISIBLEViewGONE = beanIsSelected ? android.view.View.VISIBLE : android.view.View.GONE;
                // read planBean.endDate.changeYearMonthDate()
                dateString1 = com.almetec.jy.jycreative.utils.DateUtil.changeYearMonthDate(beanEndDate);

                // String concatenation turns a null name into the text "null"; for example, a bean
                // without a user yields the checker label followed by "：null".
                checkerText = checkerLabel + "：" + (beanUser != null ? beanUser.getName() : null);
                areaText = areaLabel + "：" + (beanArea != null ? beanArea.getName() : null);
                // Built as label, "：", start date, " ~ ", end date, with both dates formatted by
                // DateUtil.changeYearMonthDate; a null bean passes 0 for both.
                planDateText = planDateLabel + "：" + dateString + " ~ " + dateString1;
            }

            // read 表单名称
            formNameLabel = com.almetec.jy.jycreative.utils.LanguageV2Util.getText("表单名称", planBean);
            if (planBean != null) {
                // read planBean.listData
                planBeanListData = planBean.getListData();
            }
            // Moves the field-0 listener onto the current listData, or drops it when listData is
            // null, so a replaced listData is the one that gets watched.
            updateRegistration(0, planBeanListData);
            formNameText = formNameLabel + "：" + (planBeanListData != null ? planBeanListData.getContent() : null);
            // Visibility depends only on whether listData exists, so a content-only change (0x8,
            // outside 0x13) does not recompute it.
            if ((dirtyFlags & 0x13L) != 0) {
                if(planBeanListData == null) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // read planBean.listData == null ? View.GONE : View.VISIBLE
                planBeanListDataIsNullViewGONEViewVISIBLE = (planBeanListData == null) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }

        // Each view write uses the same mask as the values it needs, so a view is touched only
        // when those values were recomputed in this pass.
        if ((dirtyFlags & 0x1bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, formNameText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.mboundView2.setVisibility(planBeanListDataIsNullViewGONEViewVISIBLE);
        }
        // The checker, date and area lines and the selection image depend only on the bean's own
        // fields, so they share the 0x12 mask.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, checkerText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, planDateText);
            this.mboundView5.setVisibility(beanIsSelectedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, areaText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): planBean.listData
        flag 1 (0x2L): planBean
        flag 2 (0x4L): context
        flag 3 (0x8L): planBean.listData.content
        flag 4 (0x10L): null
        flag 5 (0x20L): planBean.listData == null (false)
        flag 6 (0x40L): planBean.listData == null (true)
        flag 7 (0x80L): planBean.isSelected (false)
        flag 8 (0x100L): planBean.isSelected (true)
    flag mapping end*/
}
