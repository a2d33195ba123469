/*
 * Binds one EquipmentCheckSituation to a list-item layout of fixed labels and count fields. A
 * setter stores the bean, marks it dirty and asks for a rebind. executeBindings later reads the
 * bean's counts, plan date and class-run name and writes them as text. A two-bit dirty mask shared
 * under a lock decides which of two groups of views is rewritten. Label texts are written only on
 * a full invalidation, while bean-driven texts are rewritten on either bit.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituation;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

/**
 * Dirty bit 0x1 means a new EquipmentCheckSituation was set, and bit 0x2 means a full
 * invalidation. mDirtyFlags starts with every bit set and is overwritten to 0x2 by the
 * constructor's invalidateAll call.
 */
public class ItemEquipmentCheckSituationBindingImpl extends ItemEquipmentCheckSituationBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that have an android:id but no binding expression, so mapBindings can find
        // them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id iv_delete is placed at slot 21, the last of the 22 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.iv_delete, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Public entry point used when the layout is inflated or bound; it collects the views and then
     * runs the private constructor.
     */
    public ItemEquipmentCheckSituationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 22-entry array, indices 0 to 21,
        // that the private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemEquipmentCheckSituationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views at slots 13, 11, 5, 3, 17, 21, 15, 2, 1 and 8, in its
        // constructor's parameter order; 0 local observable fields are passed because nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Each bound view's tag is cleared once it has been mapped into a field, so its tag no
        // longer holds the binding marker.
        this.checkDelayLabel.setTag(null);
        this.checkInTimeLabel.setTag(null);
        this.checkNumLabel.setTag(null);
        this.deviceNumLabel.setTag(null);
        this.exceptionLabel.setTag(null);
        // The remaining slots become private fields used only inside executeBindings; slot 0 is
        // the root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.noExceptionLabel.setTag(null);
        this.tvClassRun.setTag(null);
        this.tvDate.setTag(null);
        this.unscheduledTv.setTag(null);
        // Ties the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Schedules the first bind, which writes both the static labels and the bean values, with
        // zeros when no bean has been set yet.
        invalidateAll();
    }

    /**
     * Requests a full rebind of every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is assigned rather than ORed in, so a pending 0x1 is dropped; that is
                // harmless because the 0x3 mask in executeBindings still rebinds the bean views
                // when only 0x2 is set.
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
        // Variable id 18 is the only one this layout accepts; any other id returns false so the
        // caller knows the variable was not applied.
        if (18 == variableId) {
            setEquipmentCheckSituation((EquipmentCheckSituation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEquipmentCheckSituation(@Nullable EquipmentCheckSituation EquipmentCheckSituation) {
        // The bean is stored before the dirty bit is set, so the next executeBindings reads this
        // value.
        this.mEquipmentCheckSituation = EquipmentCheckSituation;
        synchronized(this) {
            // Sets only bit 0x1; for example, a mask of 0x1 passes the 0x3 tests but fails the 0x2
            // test, so the counts are rewritten and the labels are left as they are.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on variable id 18, matching the id accepted by setVariable.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter call made during binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String equipmentCheckSituationGetClassRunName = null;
        int equipmentCheckSituationBadCount = 0;
        int equipmentCheckSituationOverdueCount = 0;
        int equipmentCheckSituationTotalCount = 0;
        int equipmentCheckSituationNotArrangeCount = 0;
        int equipmentCheckSituationGoodCount = 0;
        java.lang.Long equipmentCheckSituationPlanDate = null;
        int equipmentCheckSituationCompleteCount = 0;
        int equipmentCheckSituationNotCompleteCount = 0;
        com.almetec.jy.jycreative.bean.schedule.ClassRun equipmentCheckSituationClassRun = null;
        int equipmentCheckSituationArrangeCount = 0;
        int equipmentCheckSituationOntimeCount = 0;
        java.lang.String badCount = null;
        java.lang.String overdueCount = null;
        java.lang.String totalCount = null;
        java.lang.String notArrangeCount = null;
        java.lang.String goodCount = null;
        // The bean is read once into a local, so one pass works on one bean even if the setter
        // runs again meanwhile.
        com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituation equipmentCheckSituation = mEquipmentCheckSituation;
        java.lang.String planDate = null;
        long changeYearMonthDatePlanDate = 0;
        java.lang.String arrangeCount = null;
        java.lang.String classRunName = null;
        java.lang.String completeCount = null;
        java.lang.String notCompleteCount = null;
        java.lang.String ontimeCount = null;
        java.lang.String classRun = null;

        // Runs for either bit (0x3 = 0x1 | 0x2), so a full invalidation also recomputes every
        // bean-derived string.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every count stays 0 and so displays as "0", and the plan date
                // stays null.
                if (equipmentCheckSituation != null) {
                    // read equipmentCheckSituation.badCount
                    equipmentCheckSituationBadCount = equipmentCheckSituation.getBadCount();
                    // read equipmentCheckSituation.overdueCount
                    equipmentCheckSituationOverdueCount = equipmentCheckSituation.getOverdueCount();
                    // read equipmentCheckSituation.totalCount
                    equipmentCheckSituationTotalCount = equipmentCheckSituation.getTotalCount();
                    // read equipmentCheckSituation.notArrangeCount
                    equipmentCheckSituationNotArrangeCount = equipmentCheckSituation.getNotArrangeCount();
                    // read equipmentCheckSituation.goodCount
                    equipmentCheckSituationGoodCount = equipmentCheckSituation.getGoodCount();
                    // read equipmentCheckSituation.planDate
                    equipmentCheckSituationPlanDate = equipmentCheckSituation.getPlanDate();
                    // read equipmentCheckSituation.completeCount
                    equipmentCheckSituationCompleteCount = equipmentCheckSituation.getCompleteCount();
                    // read equipmentCheckSituation.notCompleteCount
                    equipmentCheckSituationNotCompleteCount = equipmentCheckSituation.getNotCompleteCount();
                    // read equipmentCheckSituation.classRun
                    equipmentCheckSituationClassRun = equipmentCheckSituation.getClassRun();
                    // read equipmentCheckSituation.arrangeCount
                    equipmentCheckSituationArrangeCount = equipmentCheckSituation.getArrangeCount();
                    // read equipmentCheckSituation.ontimeCount
                    equipmentCheckSituationOntimeCount = equipmentCheckSituation.getOntimeCount();
                }


                // read String.valueOf(equipmentCheckSituationBadCount)
                badCount = java.lang.String.valueOf(equipmentCheckSituationBadCount);
                // read String.valueOf(equipmentCheckSituationOverdueCount)
                overdueCount = java.lang.String.valueOf(equipmentCheckSituationOverdueCount);
                // read String.valueOf(equipmentCheckSituationTotalCount)
                totalCount = java.lang.String.valueOf(equipmentCheckSituationTotalCount);
                // read String.valueOf(equipmentCheckSituationNotArrangeCount)
                notArrangeCount = java.lang.String.valueOf(equipmentCheckSituationNotArrangeCount);
                // read String.valueOf(equipmentCheckSituationGoodCount)
                goodCount = java.lang.String.valueOf(equipmentCheckSituationGoodCount);
                // read androidx.databinding.ViewDataBinding.safeUnbox(equipmentCheckSituationPlanDate)
                changeYearMonthDatePlanDate = androidx.databinding.ViewDataBinding.safeUnbox(equipmentCheckSituationPlanDate);
                // read String.valueOf(equipmentCheckSituationCompleteCount)
                completeCount = java.lang.String.valueOf(equipmentCheckSituationCompleteCount);
                // read String.valueOf(equipmentCheckSituationNotCompleteCount)
                notCompleteCount = java.lang.String.valueOf(equipmentCheckSituationNotCompleteCount);
                // read String.valueOf(equipmentCheckSituationArrangeCount)
                arrangeCount = java.lang.String.valueOf(equipmentCheckSituationArrangeCount);
                // read String.valueOf(equipmentCheckSituationOntimeCount)
                ontimeCount = java.lang.String.valueOf(equipmentCheckSituationOntimeCount);


                // Without a ClassRun the name stays null before it is wrapped in full-width
                // parentheses.
                if (equipmentCheckSituationClassRun != null) {
                    // read equipmentCheckSituation.classRun.name
                    equipmentCheckSituationGetClassRunName = equipmentCheckSituationClassRun.getName();
                }


                // read DateUtil.changeYearMonthDate(changeYearMonthDatePlanDate)
                planDate = com.almetec.jy.jycreative.utils.DateUtil.changeYearMonthDate(changeYearMonthDatePlanDate);
                // read ("（") + (equipmentCheckSituationGetClassRunName)
                classRunName = ("（") + (equipmentCheckSituationGetClassRunName);


                // read ((("（") + (equipmentCheckSituationGetClassRunName))) + ("）")
                classRun = ((classRunName) + ("）"));
        }
        // Only a full invalidation (bit 0x2) rewrites the label texts; a plain bean change skips
        // them.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each label is the result of LanguageV2Util.getText for a fixed key, followed by a
            // full-width colon.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkDelayLabel, (LanguageV2Util.getText("延期点检")) + ("："));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkInTimeLabel, (LanguageV2Util.getText("及时点检")) + ("："));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkNumLabel, (LanguageV2Util.getText("应检设备")) + ("："));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNumLabel, (LanguageV2Util.getText("设备总数")) + ("："));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exceptionLabel, (LanguageV2Util.getText("有异常的")) + ("："));
            // The labels in mboundView19 and mboundView9 get a bullet and two spaces before the
            // looked-up text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, ("●  ") + (LanguageV2Util.getText("未检")) + ("："));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, (LanguageV2Util.getText("未排产")) + ("："));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, ("●  ") + (LanguageV2Util.getText("已检")) + ("："));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noExceptionLabel, (LanguageV2Util.getText("无异常的")) + ("："));
        }
        // Applies the strings computed in the first block; the same 0x3 mask keeps this block in
        // step with that computation.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each count is shown as its decimal string; for example, a completeCount of 7 is
            // shown as "7".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, completeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, ontimeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, overdueCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, goodCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, badCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, notCompleteCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, totalCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, arrangeCount);
            // Shows the class-run name inside full-width parentheses, built by the two
            // concatenations above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassRun, classRun);
            // planDate is DateUtil.changeYearMonthDate of the unboxed plan date; safeUnbox turns a
            // null Long into 0 before the call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, planDate);
            // unscheduledTv shows the not-arranged count as text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unscheduledTv, notArrangeCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): equipmentCheckSituation
        flag 1 (0x2L): null
    flag mapping end*/
}
