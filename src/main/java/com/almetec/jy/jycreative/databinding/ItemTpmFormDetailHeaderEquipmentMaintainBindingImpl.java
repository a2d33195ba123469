/*
 * Binds the equipment-maintenance header from one LpaCreateFormBean, using the same dirty-bit
 * cycle as the form header binding. The setter or a whole-bean change sets 0x1, invalidateAll sets
 * 0x2, and executeBindings takes and clears the bits before writing the views. Each bound label
 * comes from LanguageV2Util.getText with the bean passed as a second argument, and is rebuilt on
 * every 0x1 or 0x2 pass, the overdue text included. Bit 0x2 alone adds only the grey highlight
 * calls. The detail view is located by id and gets no text or visibility from this class.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.bean.schedule.ClassRun;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

/**
 * 装备保养表单头部
 */
public class ItemTpmFormDetailHeaderEquipmentMaintainBindingImpl extends ItemTpmFormDetailHeaderEquipmentMaintainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_task_detail is found by its id rather than a binding tag, so this table tells mapBindings
     * to place that view at index 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_task_detail, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView tvForm;
    @NonNull
    private final TextView tvMaintainer;
    @NonNull
    private final TextView tvClassRun;
    @NonNull
    private final TextView tvScore;
    @NonNull
    private final LinearLayout layoutTaskProgress;
    @NonNull
    private final TextView tvTaskProgress;

    public ItemTpmFormDetailHeaderEquipmentMaintainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: indexes 0 to 9 are tagged views, and index 10 comes from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTpmFormDetailHeaderEquipmentMaintainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the superclass constructor's parameter order, slot 1 becomes tvEquipment, slot
        // 7 tvStatus and slot 10 tvTaskDetail.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvForm = (TextView) bindings[2];
        this.tvForm.setTag(null);
        this.tvMaintainer = (TextView) bindings[3];
        this.tvMaintainer.setTag(null);
        this.tvClassRun = (TextView) bindings[4];
        this.tvClassRun.setTag(null);
        this.tvScore = (TextView) bindings[5];
        this.tvScore.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.layoutTaskProgress = (LinearLayout) bindings[8];
        this.layoutTaskProgress.setTag(null);
        this.tvTaskProgress = (TextView) bindings[9];
        this.tvTaskProgress.setTag(null);
        // Only tvEquipment and tvStatus of the superclass views are reset. tvTaskDetail was found
        // by id and keeps its tag.
        this.tvEquipment.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Field initialisers have already run, so this replaces the all-ones start value with 0x2
        // and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. A pending 0x1 can be dropped because
                // executeBindings tests 0x3, which covers bean-derived views for 0x2 as well.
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
        // 39 is the variable id that the setter also notifies with. Other ids return false. A
        // non-null value of the wrong type fails the cast.
        if (39 == variableId) {
            setLpaCreateFormBean((LpaCreateFormBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLpaCreateFormBean(@Nullable LpaCreateFormBean LpaCreateFormBean) {
        // Moves the slot-0 observer to the new bean before it is stored, so that bean's change
        // events reach onFieldChange.
        updateRegistration(0, LpaCreateFormBean);
        this.mLpaCreateFormBean = LpaCreateFormBean;
        synchronized(this) {
            // Adds only 0x1, so the next pass rebuilds text and visibility but skips the highlight
            // calls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLpaCreateFormBean((LpaCreateFormBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLpaCreateFormBean(LpaCreateFormBean LpaCreateFormBean, int fieldId) {
        // Only BR._all marks the views dirty. Changes to a single named property return false and
        // cause no rebind.
        if (fieldId == com.almetec.jy.jycreative.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during binding trigger another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LpaCreateFormBean lpaCreateFormBean = mLpaCreateFormBean;
        String tvEquipmentText = null;
        String tvFormText = null;
        String tvMaintainerText = null;
        String tvClassRunText = null;
        String tvScoreText = null;
        String mboundView6Text = null;
        String tvTaskProgressText = null;
        String tvStatusText = null;
        int tvScoreVisibility = 0;
        int tvStatusVisibility = 0;
        int layoutTaskProgressVisibility = 0;

        // Runs for 0x1 or 0x2. A null bean keeps the defaults: check time 0, null score, status 0
        // and zero counts, which hides score, overdue text and task progress.
        if ((dirtyFlags & 0x3L) != 0) {
            long lpaCreateFormBeanCheckTime = 0;
            Employee lpaCreateFormBeanUser = null;
            AreasBean lpaCreateFormBeanArea = null;
            Integer lpaCreateFormBeanScore = null;
            ClassRun lpaCreateFormBeanClassRun = null;
            int lpaCreateFormBeanOverdueStatus = 0;
            String lpaCreateFormBeanFormName = null;
            int lpaCreateFormBeanTaskCompleteCount = 0;
            int lpaCreateFormBeanTaskTotalCount = 0;

            if (lpaCreateFormBean != null) {
                // read lpaCreateFormBean.checkTime
                lpaCreateFormBeanCheckTime = lpaCreateFormBean.getCheckTime();
                // read lpaCreateFormBean.user
                lpaCreateFormBeanUser = lpaCreateFormBean.getUser();
                // read lpaCreateFormBean.area
                lpaCreateFormBeanArea = lpaCreateFormBean.getArea();
                // read lpaCreateFormBean.score
                lpaCreateFormBeanScore = lpaCreateFormBean.getScore();
                // read lpaCreateFormBean.classRun
                lpaCreateFormBeanClassRun = lpaCreateFormBean.getClassRun();
                // read lpaCreateFormBean.overdueStatus
                lpaCreateFormBeanOverdueStatus = lpaCreateFormBean.getOverdueStatus();
                // read lpaCreateFormBean.formName
                lpaCreateFormBeanFormName = lpaCreateFormBean.getFormName();
                // read lpaCreateFormBean.taskCompleteCount
                lpaCreateFormBeanTaskCompleteCount = lpaCreateFormBean.getTaskCompleteCount();
                // read lpaCreateFormBean.taskTotalCount
                lpaCreateFormBeanTaskTotalCount = lpaCreateFormBean.getTaskTotalCount();
            }

            // The bean is passed even when it is null here, so getText receives null in that case.
            String langUtilGetTextPlanTime = LanguageV2Util.getText("计划时间", lpaCreateFormBean);
            String langUtilGetTextScore = LanguageV2Util.getText("得分", lpaCreateFormBean);
            String langUtilGetTextFormName = LanguageV2Util.getText("表单名称", lpaCreateFormBean);
            String langUtilGetTextDelayMaintain = LanguageV2Util.getText("延期保养", lpaCreateFormBean);
            String langUtilGetTextMaintainer = LanguageV2Util.getText("保养人", lpaCreateFormBean);
            String langUtilGetTextTaskProgress = LanguageV2Util.getText("任务处理情况", lpaCreateFormBean);
            String langUtilGetTextEquipment = LanguageV2Util.getText("保养设备", lpaCreateFormBean);
            String langUtilGetTextFinishTime = LanguageV2Util.getText("完成时间", lpaCreateFormBean);
            // read DateUtil.changeYearMonthDayHourMinute(lpaCreateFormBean.checkTime)
            String checkTimeString = DateUtil.changeYearMonthDayHourMinute(lpaCreateFormBeanCheckTime);
            // read (lpaCreateFormBean.score) == (null)
            boolean lpaCreateFormBeanScoreJavaLangObjectNull = (lpaCreateFormBeanScore) == (null);
            // read (lpaCreateFormBean.overdueStatus) == (1)
            boolean lpaCreateFormBeanOverdueStatusOne = (lpaCreateFormBeanOverdueStatus) == (1);
            // read (lpaCreateFormBean.taskTotalCount) == (0)
            boolean lpaCreateFormBeanTaskTotalCountZero = (lpaCreateFormBeanTaskTotalCount) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(lpaCreateFormBeanScoreJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(lpaCreateFormBeanOverdueStatusOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(lpaCreateFormBeanTaskTotalCountZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read lpaCreateFormBean.user.name and lpaCreateFormBean.user.departmentName
            String lpaCreateFormBeanUserName = lpaCreateFormBeanUser != null ? lpaCreateFormBeanUser.getName() : null;
            String lpaCreateFormBeanUserDepartmentName = lpaCreateFormBeanUser != null ? lpaCreateFormBeanUser.getDepartmentName() : null;
            // read lpaCreateFormBean.area.name
            String lpaCreateFormBeanAreaName = lpaCreateFormBeanArea != null ? lpaCreateFormBeanArea.getName() : null;
            // read lpaCreateFormBean.classRun.name
            String lpaCreateFormBeanClassRunName = lpaCreateFormBeanClassRun != null ? lpaCreateFormBeanClassRun.getName() : null;

            // Hidden only for a null score; a score of 0 stays visible.
            tvScoreVisibility = lpaCreateFormBeanScoreJavaLangObjectNull ? View.GONE : View.VISIBLE;
            // Visible only for overdue status exactly 1.
            tvStatusVisibility = lpaCreateFormBeanOverdueStatusOne ? View.VISIBLE : View.GONE;
            // A total of 0 hides the whole progress row, whatever the completed count.
            layoutTaskProgressVisibility = lpaCreateFormBeanTaskTotalCountZero ? View.GONE : View.VISIBLE;
            // For a score of 85 this reads label + "：85分". A null score reads "：null分", but the
            // view is hidden then.
            tvScoreText = langUtilGetTextScore + "：" + lpaCreateFormBeanScore + "分";
            tvFormText = langUtilGetTextFormName + "：" + lpaCreateFormBeanFormName;
            // Wrapped in full-width brackets and rebuilt on every pass, although it is shown only
            // when status is 1.
            tvStatusText = "（" + langUtilGetTextDelayMaintain + "）";
            // Shows the finish-time label with checkTime formatted by DateUtil. With no bean, a
            // check time of 0 is formatted.
            mboundView6Text = langUtilGetTextFinishTime + "：" + checkTimeString;
            tvEquipmentText = langUtilGetTextEquipment + "：" + lpaCreateFormBeanAreaName;
            tvClassRunText = "（" + lpaCreateFormBeanClassRunName + "）";
            // For 3 of 5 tasks done: label + "：3/5".
            tvTaskProgressText = langUtilGetTextTaskProgress + "：" + lpaCreateFormBeanTaskCompleteCount + "/" + lpaCreateFormBeanTaskTotalCount;
            // A missing user gives label + "：null-null". A missing area or shift gives "null" in
            // that text.
            tvMaintainerText = langUtilGetTextMaintainer + "：" + lpaCreateFormBeanUserName + "-" + lpaCreateFormBeanUserDepartmentName;
        }
        // Same mask as the computation, so views are written only with fresh values and never with
        // the null or 0 defaults.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvForm, tvFormText);
            TextViewBindingAdapter.setText(this.tvMaintainer, tvMaintainerText);
            TextViewBindingAdapter.setText(this.tvClassRun, tvClassRunText);
            TextViewBindingAdapter.setText(this.tvScore, tvScoreText);
            this.tvScore.setVisibility(tvScoreVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, mboundView6Text);
            this.layoutTaskProgress.setVisibility(layoutTaskProgressVisibility);
            TextViewBindingAdapter.setText(this.tvTaskProgress, tvTaskProgressText);
            TextViewBindingAdapter.setText(this.tvEquipment, tvEquipmentText);
            TextViewBindingAdapter.setText(this.tvStatus, tvStatusText);
            this.tvStatus.setVisibility(tvStatusVisibility);
        }
        // Runs only after invalidateAll. Bean-only updates replace the text of these views without
        // reapplying setSelectTextColor. When both bits are set, the highlight follows the new
        // text.
        if ((dirtyFlags & 0x2L) != 0) {
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvForm, R.color.grey_color2, 0, 5);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvMaintainer, R.color.grey_color2, 0, 4);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvScore, R.color.grey_color2, 0, 3);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.mboundView6, R.color.grey_color2, 0, 5);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvTaskProgress, R.color.grey_color2, 0, 7);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lpaCreateFormBean
        flag 1 (0x2L): null
        flag 2 (0x4L): (lpaCreateFormBean.overdueStatus) == (1) ? (View.VISIBLE) : (View.GONE)
        flag 3 (0x8L): (lpaCreateFormBean.overdueStatus) == (1) ? (View.VISIBLE) : (View.GONE)
        flag 4 (0x10L): (lpaCreateFormBean.taskTotalCount) == (0) ? (View.GONE) : (View.VISIBLE)
        flag 5 (0x20L): (lpaCreateFormBean.taskTotalCount) == (0) ? (View.GONE) : (View.VISIBLE)
        flag 6 (0x40L): (lpaCreateFormBean.score) == (null) ? (View.GONE) : (View.VISIBLE)
        flag 7 (0x80L): (lpaCreateFormBean.score) == (null) ? (View.GONE) : (View.VISIBLE)
    flag mapping end*/
}
