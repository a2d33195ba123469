/*
 * Fills a form header row from one LpaCreateFormBean: equipment area, form name, checker and
 * department, shift name in brackets, formatted check time, score, overdue marker and a
 * completed/total task count. A setter call or a whole-bean change on the observed bean sets dirty
 * bit 0x1, invalidateAll sets bit 0x2, and each one requests a rebind. executeBindings later takes
 * and clears the bits under the instance lock and writes the views. Either bit recomputes the
 * bean-derived text and visibility, while only bit 0x2 applies the grey highlight calls and the
 * fixed overdue and detail labels.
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
 * 表单header
 */
public class ItemTpmFormDetailHeaderBindingImpl extends ItemTpmFormDetailHeaderBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings finds every bound view through its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvEquipment;
    @NonNull
    private final TextView tvForm;
    @NonNull
    private final TextView tvChecker;
    @NonNull
    private final TextView tvClassRun;
    @NonNull
    private final TextView tvCheckTime;
    @NonNull
    private final LinearLayout layoutTaskProgress;
    @NonNull
    private final TextView tvTaskProgress;

    /**
     * Maps the inflated tree into an 11-slot array (indexes 0 to 10), and the private constructor
     * then picks views out by index.
     */
    public ItemTpmFormDetailHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTpmFormDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the bean. Slots 10, 6 and 9 go
        // to the superclass's views, and the rest stay private to this class.
        super(bindingComponent, root, 1
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEquipment = (TextView) bindings[1];
        this.tvEquipment.setTag(null);
        this.tvForm = (TextView) bindings[2];
        this.tvForm.setTag(null);
        this.tvChecker = (TextView) bindings[3];
        this.tvChecker.setTag(null);
        this.tvClassRun = (TextView) bindings[4];
        this.tvClassRun.setTag(null);
        this.tvCheckTime = (TextView) bindings[5];
        this.tvCheckTime.setTag(null);
        this.layoutTaskProgress = (LinearLayout) bindings[7];
        this.layoutTaskProgress.setTag(null);
        this.tvTaskProgress = (TextView) bindings[8];
        this.tvTaskProgress.setTag(null);
        // The three superclass views get the same tag reset, and setRootTag then gives the root
        // its binding tag.
        this.tvScore.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTaskDetail.setTag(null);
        setRootTag(root);
        // Field initialisers have already run by this point, so this replaces the all-ones start
        // value with 0x2 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped. Nothing is lost,
                // because executeBindings tests 0x3 and treats 0x2 as covering every bean-derived
                // view as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including a lone 0x1 from a bean change.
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
        // 39 is the same variable id that setLpaCreateFormBean notifies with. Any other id returns
        // false and changes nothing. A non-null value of another type fails the cast.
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
        // Moves the slot-0 observer to the new bean before it is stored, so later change events
        // from that bean reach onFieldChange.
        updateRegistration(0, LpaCreateFormBean);
        this.mLpaCreateFormBean = LpaCreateFormBean;
        synchronized(this) {
            // Only bit 0x1 is added, so the next pass rewrites the bean text and visibility but
            // skips the highlight calls guarded by 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 39 changed, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLpaCreateFormBean((LpaCreateFormBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLpaCreateFormBean(LpaCreateFormBean LpaCreateFormBean, int fieldId) {
        // Only a whole-object change (BR._all) marks the views dirty. A notification for one named
        // property returns false and triggers no rebind.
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
        // Copies and then zeroes the bits under the lock. A setter that runs during binding
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LpaCreateFormBean lpaCreateFormBean = mLpaCreateFormBean;
        String tvEquipmentText = null;
        String tvFormText = null;
        String tvCheckerText = null;
        String tvClassRunText = null;
        String tvCheckTimeText = null;
        String tvTaskProgressText = null;
        String tvScoreText = null;
        int tvScoreVisibility = 0;
        int tvStatusVisibility = 0;
        int layoutTaskProgressVisibility = 0;

        // Runs for 0x1 or 0x2. With a null bean the defaults below remain: check time 0, score
        // null, overdue status 0 and both counts 0. Score, overdue marker and task progress are
        // then all hidden.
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

            // read DateUtil.changeYearMonthDayHourMinute(lpaCreateFormBean.checkTime)
            String checkTimeString = DateUtil.changeYearMonthDayHourMinute(lpaCreateFormBeanCheckTime);
            // read (lpaCreateFormBean.score) == (null)
            boolean lpaCreateFormBeanScoreJavaLangObjectNull = (lpaCreateFormBeanScore) == (null);
            // Java concatenation turns a null score into the text "null". That text is still
            // built, but tvScore is hidden in that case. For a score of 85 this gives the label
            // plus "：85", and "分" is appended further down.
            String scoreLabel = LanguageV2Util.getText("得分") + "：" + lpaCreateFormBeanScore;
            // read (lpaCreateFormBean.overdueStatus) == (1)
            boolean lpaCreateFormBeanOverdueStatusOne = (lpaCreateFormBeanOverdueStatus) == (1);
            // A null form name shows as the label plus "：null".
            tvFormText = LanguageV2Util.getText("检查表单") + "：" + lpaCreateFormBeanFormName;
            String taskCompleteLabel = LanguageV2Util.getText("任务处理情况") + "：" + lpaCreateFormBeanTaskCompleteCount;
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
            // A missing user makes the checker text end in "null-null". A missing area or shift
            // gives "null" in its text.
            String lpaCreateFormBeanUserDepartmentName = lpaCreateFormBeanUser != null ? lpaCreateFormBeanUser.getDepartmentName() : null;
            // read lpaCreateFormBean.area.name
            String lpaCreateFormBeanAreaName = lpaCreateFormBeanArea != null ? lpaCreateFormBeanArea.getName() : null;
            // read lpaCreateFormBean.classRun.name
            String lpaCreateFormBeanClassRunName = lpaCreateFormBeanClassRun != null ? lpaCreateFormBeanClassRun.getName() : null;

            tvCheckTimeText = LanguageV2Util.getText("点检时间") + "：" + checkTimeString;
            // Score is hidden only when it is null, so a score of 0 is still shown.
            tvScoreVisibility = lpaCreateFormBeanScoreJavaLangObjectNull ? View.GONE : View.VISIBLE;
            tvScoreText = scoreLabel + "分";
            // The overdue marker shows only for status exactly 1; any other value hides it.
            tvStatusVisibility = lpaCreateFormBeanOverdueStatusOne ? View.VISIBLE : View.GONE;
            // For 3 of 5 tasks done, the text is the progress label, "：3", then "/5". A total of 0
            // hides the whole progress row, whatever the completed count.
            tvTaskProgressText = taskCompleteLabel + "/" + lpaCreateFormBeanTaskTotalCount;
            layoutTaskProgressVisibility = lpaCreateFormBeanTaskTotalCountZero ? View.GONE : View.VISIBLE;
            tvCheckerText = LanguageV2Util.getText("点检人") + "：" + lpaCreateFormBeanUserName + "-" + lpaCreateFormBeanUserDepartmentName;
            tvEquipmentText = LanguageV2Util.getText("检查设备") + "：" + lpaCreateFormBeanAreaName;
            tvClassRunText = "（" + lpaCreateFormBeanClassRunName + "）";
        }
        // Uses the same mask as the computation, so views are written only when fresh values
        // exist. Otherwise the null and 0 defaults above would blank them.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvEquipment, tvEquipmentText);
            TextViewBindingAdapter.setText(this.tvForm, tvFormText);
            TextViewBindingAdapter.setText(this.tvChecker, tvCheckerText);
            TextViewBindingAdapter.setText(this.tvClassRun, tvClassRunText);
            TextViewBindingAdapter.setText(this.tvCheckTime, tvCheckTimeText);
            this.layoutTaskProgress.setVisibility(layoutTaskProgressVisibility);
            TextViewBindingAdapter.setText(this.tvTaskProgress, tvTaskProgressText);
            TextViewBindingAdapter.setText(this.tvScore, tvScoreText);
            this.tvScore.setVisibility(tvScoreVisibility);
            this.tvStatus.setVisibility(tvStatusVisibility);
        }
        // Runs only after invalidateAll. A bean-only change rewrites the text above without
        // calling setSelectTextColor again and without refreshing these two LanguageV2Util labels.
        // When both bits are set, the highlight is applied after the new text has been written.
        if ((dirtyFlags & 0x2L) != 0) {
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvForm, R.color.grey_color2, 0, 5);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvChecker, R.color.grey_color2, 0, 4);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvCheckTime, R.color.grey_color2, 0, 5);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvTaskProgress, R.color.grey_color2, 0, 7);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvScore, R.color.grey_color2, 0, 3);
            TextViewBindingAdapter.setText(this.tvStatus, "(" + LanguageV2Util.getText("点检延期") + ")");
            TextViewBindingAdapter.setText(this.tvTaskDetail, LanguageV2Util.getText("查看详情"));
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
