/*
 * Binds one check-list row layout. mapBindings finds the views, and the constructor caches them.
 * Changes to the two bound inputs, the TPM flag and an LpaCheckListBean, are recorded as bits in
 * mDirtyFlags. Each setter stores its value, sets a bit, notifies the property and requests a
 * rebind. executeBindings then reads and clears the bits under the object lock. It turns the bean
 * into localized labels, counts, dates and visibility, and writes only to the views whose inputs
 * changed.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.schedule.ClassRun;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class ItemLpaCheckFormBindingImpl extends ItemLpaCheckFormBinding  {

    /**
     * The layout includes no sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the views that have ids but no binding expressions fixed slots 15 to 23 of the
        // bindings array; slots below 15 are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_problem, 15);
        sViewsWithIds.put(R.id.tv_circle, 16);
        sViewsWithIds.put(R.id.ll_drop_down, 17);
        sViewsWithIds.put(R.id.rl_expand_click, 18);
        sViewsWithIds.put(R.id.iv_icon_expand, 19);
        sViewsWithIds.put(R.id.expand, 20);
        sViewsWithIds.put(R.id.ll_tf4_task_expand, 21);
        sViewsWithIds.put(R.id.card_problem_sub_task, 22);
        sViewsWithIds.put(R.id.ll_assist_task, 23);
    }
    /**
     * Views with bound expressions that are kept only in this class; each suffix is the view's
     * slot in the bindings array, and slot 0 is the root LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the inflated root once and fills a 24-slot array covering slots 0 to 23,
     * which the private constructor then unpacks.
     */
    public ItemLpaCheckFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemLpaCheckFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets a local field count of zero and the id-carrying views in the order
        // its constructor declares them; since most are TextViews, a swapped slot would still
        // compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (com.almetec.jy.jycreative.widget.ExpandLayout) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvArea.setTag(null);
        this.tvCompletion.setTag(null);
        this.tvScore.setTag(null);
        this.tvStatus.setTag(null);
        this.tvStatusLabel.setTag(null);
        this.tvUser.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit: every section mask in executeBindings (0x9, 0xa,
                // 0xb) includes it. Plain assignment also drops any earlier bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending until executeBindings zeroes the field.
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
        if (25 == variableId) {
            setIsTPM((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            setLpaCheckListBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean) variable);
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
    public void setIsTPM(@Nullable java.lang.Boolean IsTPM) {
        // Bit 0x1 marks the TPM flag dirty; it feeds the class-run and overdue visibility
        // sections.
        this.mIsTPM = IsTPM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setLpaCheckListBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean LpaCheckListBean) {
        // Bit 0x2 marks the bean dirty, which triggers the text section (mask 0xa) and the overdue
        // section (mask 0xb).
        this.mLpaCheckListBean = LpaCheckListBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is no field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsTPM = mIsTPM;
        com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean LpaCheckListBean = mLpaCheckListBean;

        boolean isTPMBoolean = false;
        int classRunVisibility = 0;
        boolean isOverdue = false;
        boolean noEndDate = false;
        boolean showOverdue = false;
        int overdueVisibility = 0;
        boolean noStartDate = false;
        boolean hidePlanDate = false;
        int planDateVisibility = 0;
        long endDate = 0;
        java.lang.String qualifiedText = null;
        java.lang.String goodCountText = null;
        java.lang.String unqualifiedText = null;
        java.lang.String badCountText = null;
        java.lang.String listNameText = null;
        java.lang.String classRunText = null;
        java.lang.String planDateText = null;
        java.lang.String checkTimeText = null;
        java.lang.String areaText = null;
        java.lang.String completionText = null;
        java.lang.String scoreText = null;
        java.lang.String overdueText = null;
        java.lang.String scoreLabelText = null;
        java.lang.String userText = null;

        // Mask 0xb is 0x1|0x2|0x8, so this block runs when either input changed or on a full
        // rebind, because overdue visibility depends on both. safeUnbox turns a null flag into
        // false.
        if ((dirtyFlags & 0xbL) != 0) {
            isTPMBoolean = ViewDataBinding.safeUnbox(IsTPM);
            // The branch bits 0x10/0x20 and 0x40/0x80 record which way the flag went; 0x80 (flag
            // true) is read later to decide whether the bean's overdue status must be fetched.
            if((dirtyFlags & 0x9L) != 0) {
                if(isTPMBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(isTPMBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // the class run is only shown for TPM lists
                classRunVisibility = (isTPMBoolean) ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // Each label comes from LanguageV2Util.getText, with a fixed key and the bean as
                // second argument.
                java.lang.String overdueLabel = LanguageV2Util.getText("检查延期", LpaCheckListBean);
                unqualifiedText = LanguageV2Util.getText("不合格", LpaCheckListBean);
                qualifiedText = LanguageV2Util.getText("合格", LpaCheckListBean);
                java.lang.String scoreLabel = LanguageV2Util.getText("得分", LpaCheckListBean);
                java.lang.String checkTimeLabel = LanguageV2Util.getText("检查时间", LpaCheckListBean);
                java.lang.String planTimeLabel = LanguageV2Util.getText("计划时间", LpaCheckListBean);
                java.lang.String checkerLabel = LanguageV2Util.getText("检查人", LpaCheckListBean);
                java.lang.String areaLabel = LanguageV2Util.getText("区域", LpaCheckListBean);

                int taskCompleteCount = 0;
                java.lang.Integer score = null;
                AreasBean area = null;
                ClassRun classRun = null;
                int badCount = 0;
                long startDate = 0;
                int taskTotalCount = 0;
                Employee user = null;
                java.lang.Long checkTime = null;
                java.lang.String listName = null;
                int goodCount = 0;

                // With a null bean, the counts and dates stay 0 and the references stay null, so
                // the texts below are still built.
                if (LpaCheckListBean != null) {
                    taskCompleteCount = LpaCheckListBean.getTaskCompleteCount();
                    score = LpaCheckListBean.getScore();
                    area = LpaCheckListBean.getArea();
                    classRun = LpaCheckListBean.getClassRun();
                    badCount = LpaCheckListBean.getBadCount();
                    startDate = LpaCheckListBean.getStartDate();
                    taskTotalCount = LpaCheckListBean.getTaskTotalCount();
                    user = LpaCheckListBean.getUser();
                    checkTime = LpaCheckListBean.getCheckTime();
                    listName = LpaCheckListBean.getListName();
                    goodCount = LpaCheckListBean.getGoodCount();
                    endDate = LpaCheckListBean.getEndDate();
                }

                overdueText = ("(") + (overdueLabel) + (")");
                scoreLabelText = (scoreLabel) + ("：");
                // safeUnbox maps a null score to 0, so scoreText becomes "0" rather than "null".
                scoreText = java.lang.String.valueOf(ViewDataBinding.safeUnbox(score));
                badCountText = java.lang.String.valueOf(badCount);
                // A start date of 0 counts as missing. Bits 0x800/0x400 record that branch, and
                // only 0x400 (start present) lets the end date be tested below.
                noStartDate = startDate == 0;
                java.lang.String startDateText = DateUtil.changeYearMonthDate(startDate);
                // A null check time unboxes to 0 before it is formatted.
                long checkTimeValue = ViewDataBinding.safeUnbox(checkTime);
                listNameText = ("表单名称：") + (listName);
                goodCountText = java.lang.String.valueOf(goodCount);
                java.lang.String endDateText = DateUtil.changeYearMonthDate(endDate);
                if((dirtyFlags & 0xaL) != 0) {
                    if(noStartDate) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // A missing area, class run or user leaves its name null, and string concatenation
                // then writes it as "null".
                java.lang.String areaName = (area != null) ? (area.getName()) : (null);
                java.lang.String classRunName = (classRun != null) ? (classRun.getName()) : (null);
                java.lang.String departmentName = null;
                java.lang.String userName = null;
                if (user != null) {
                    departmentName = user.getDepartmentName();
                    userName = user.getName();
                }

                // For example, 3 of 5 tasks done yields the prefix followed by "3/5".
                completionText = ("任务情况：") + (taskCompleteCount) + ("/") + (taskTotalCount);
                areaText = (areaLabel) + ("：") + (areaName);
                classRunText = ("（") + (classRunName) + ("）");
                planDateText = (planTimeLabel) + ("：") + (startDateText) + (" ~ ") + (endDateText);
                checkTimeText = (checkTimeLabel) + ("：") + (DateUtil.changeYearMonthDayHourMinute(checkTimeValue));
                userText = (checkerLabel) + ("：") + (userName) + ("-") + (departmentName);
        }
        // Only when the TPM flag is true (bit 0x80) is the overdue status read. Status 1 sets
        // isOverdue; any other value, or a null bean, leaves it false.
        if ((dirtyFlags & 0x80L) != 0) {
                int overdueStatus = 0;
                if (LpaCheckListBean != null) {
                    overdueStatus = LpaCheckListBean.getOverdueStatus();
                }
                isOverdue = overdueStatus == 1;
        }
        // Reached only when a start date exists. Otherwise noEndDate stays false, and noStartDate
        // alone already hides the plan date.
        if ((dirtyFlags & 0x400L) != 0) {
                noEndDate = endDate == 0;
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // the overdue status is only shown for TPM lists
                showOverdue = (isTPMBoolean) ? (isOverdue) : (false);
                if((dirtyFlags & 0xbL) != 0) {
                    if(showOverdue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Example: TPM true with overdue status 1 shows the status text; TPM false hides
                // it whatever the status is.
                overdueVisibility = (showOverdue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // the plan date is hidden when either date is missing
                hidePlanDate = (noStartDate) ? (true) : (noEndDate);
                if((dirtyFlags & 0xaL) != 0) {
                    if(hidePlanDate) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: start 0 gives GONE; start and end both nonzero give VISIBLE; start
                // nonzero with end 0 gives GONE.
                planDateVisibility = (hidePlanDate) ? View.GONE : View.VISIBLE;
        }

        // All texts and the plan-date visibility depend only on the bean, so they are written only
        // when bit 0x2 or 0x8 was set. TextViewBindingAdapter.setText skips a view whose text is
        // unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, qualifiedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, goodCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, unqualifiedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, badCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, listNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, classRunText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, planDateText);
            this.mboundView7.setVisibility(planDateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, checkTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, areaText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompletion, completionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, scoreText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, overdueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusLabel, scoreLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, userText);
        }
        // Class-run visibility depends on the TPM flag alone, hence mask 0x9.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView6.setVisibility(classRunVisibility);
        }
        // Overdue visibility needs both the flag and the bean, hence mask 0xb.
        if ((dirtyFlags & 0xbL) != 0) {
            this.tvStatus.setVisibility(overdueVisibility);
        }
    }
    /**
     * invalidateAll in the constructor overwrites this all-ones start value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
