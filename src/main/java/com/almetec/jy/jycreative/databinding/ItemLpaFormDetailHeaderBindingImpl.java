/*
 * Fills the form-detail header views from one LpaCreateFormBean. Assigning the bean, or a
 * whole-object change event from it, marks dirty bits and schedules a rebind; executeBindings
 * later turns the bean's fields into labelled, localized strings and visibility values. The state
 * these methods share is the mDirtyFlags bitmask, guarded by synchronized(this). The constructor
 * maps the inflated tree into fourteen slots, keeps the views it writes to, and calls
 * invalidateAll. As a result, the first pass draws every view, including the fixed labels and
 * colors that only a full rebind sets.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almetec.jy.jycreative.BR;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.List;

public class ItemLpaFormDetailHeaderBindingImpl extends ItemLpaFormDetailHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs get fixed slots after the tagged views: ll_status goes to slot 12
        // and the other ID goes to slot 13. The constructor hands slot 13 to the base class as
        // tvStatus.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_status, 12);
        sViewsWithIds.put(2131298196, 13);
    }
    /**
     * The root and the tagged views that executeBindings writes to; they have no public fields, so
     * only this class updates them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;

    public ItemLpaFormDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills a 14-entry array, slots 0–11 for tagged views
        // and 12–13 for the ID views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemLpaFormDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves observable slot 0, which setLpaCreateFormBean registers the bean
        // into. Slots 12, 11, 13 and 10 become llStatus, tvScore, tvStatus and tvTaskDetail.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each binding tag stops a later bind of these views from treating them as
        // unbound layout markers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvScore.setTag(null);
        this.tvTaskDetail.setTag(null);
        // Tags the root with this binding so that bind or getBinding on the same view returns this
        // instance rather than building another one.
        setRootTag(root);
        // This runs after the field initializer set mDirtyFlags to all ones. It narrows the flags
        // to the full-rebind bit, so the first executeBindings runs both the bean block and the
        // fixed-label block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, which replaces any pending bean bit. This
                // loses nothing because 0x4 alone makes executeBindings take every branch.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. executeBindings clears the flags before it binds, so this turns
     * false as soon as a pass starts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes generic variable IDs to the typed setters: 39 goes to the bean and 12 to the context.
     * Any other ID returns false, so the caller learns that the variable does not exist in this
     * layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39: lpaCreateFormBean, 12: context
        if (39 == variableId) {
            setLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) variable);
        }
        else if (12 == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLpaCreateFormBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean) {
        // Moves the change listener from the previous bean to this one in slot 0, so the old
        // bean's change events no longer reach this binding.
        updateRegistration(0, LpaCreateFormBean);
        this.mLpaCreateFormBean = LpaCreateFormBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 39 changed. The rebind is then
        // scheduled, not run inline.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setContext(@Nullable android.content.Context Context) {
        // Only stores the reference. executeBindings never reads mContext, so no dirty bit is set
        // and no rebind is requested.
        this.mContext = Context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot reports no change and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLpaCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLpaCreateFormBean(com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LpaCreateFormBean, int fieldId) {
        // Reacts only to a whole-object change from the bean. A change to a single property ID
        // returns false and leaves the views as they are.
        if (fieldId == BR._all) {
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
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits, and those bits trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so that every value in this pass comes from the same bean, even if
        // it is replaced meanwhile.
        LpaCreateFormBean lpaCreateFormBean = mLpaCreateFormBean;
        long lpaCreateFormBeanEndDate = 0;
        boolean lpaCreateFormBeanStartDate0 = false;
        String formNameText = null;
        int formNameVisibility = 0;
        String userText = null;
        List<Employee> lpaCreateFormBeanUsers = null;
        String planTimeText = null;
        String checkTimeText = null;
        int checkTimeVisibility = 0;
        String areaText = null;
        int areaVisibility = 0;
        int taskVisibility = 0;
        String taskProgressText = null;
        String scoreText = null;
        int scoreVisibility = 0;

        // Mask 0x5 covers both a bean change (0x1) and a full rebind (0x4), so every bean-derived
        // view is recomputed in either case.
        if ((dirtyFlags & 0x5L) != 0) {
            String planTimeLabel = LanguageV2Util.getText("计划时间", lpaCreateFormBean);
            String areaLabel = LanguageV2Util.getText("区域", lpaCreateFormBean);
            String inspectorLabel = LanguageV2Util.getText("检查人", lpaCreateFormBean);
            String checkTimeLabel = LanguageV2Util.getText("检查时间", lpaCreateFormBean);

            AreasBean lpaCreateFormBeanArea = null;
            Integer lpaCreateFormBeanScore = null;
            long lpaCreateFormBeanStartDate = 0;
            long lpaCreateFormBeanCheckTime = 0;
            Employee lpaCreateFormBeanUser = null;
            String lpaCreateFormBeanFormName = null;
            int lpaCreateFormBeanTaskCompleteCount = 0;
            int lpaCreateFormBeanTaskTotalCount = 0;

                // With a null bean, every value keeps its default: null, 0 or false. All the null
                // and zero tests below then choose GONE, except for the user line, which has no
                // visibility rule.
                if (lpaCreateFormBean != null) {
                    lpaCreateFormBeanArea = lpaCreateFormBean.getArea();
                    lpaCreateFormBeanScore = lpaCreateFormBean.getScore();
                    lpaCreateFormBeanStartDate = lpaCreateFormBean.getStartDate();
                    lpaCreateFormBeanEndDate = lpaCreateFormBean.getEndDate();
                    lpaCreateFormBeanCheckTime = lpaCreateFormBean.getCheckTime();
                    lpaCreateFormBeanUser = lpaCreateFormBean.getUser();
                    lpaCreateFormBeanUsers = lpaCreateFormBean.getUsers();
                    lpaCreateFormBeanFormName = lpaCreateFormBean.getFormName();
                    lpaCreateFormBeanTaskCompleteCount = lpaCreateFormBean.getTaskCompleteCount();
                    lpaCreateFormBeanTaskTotalCount = lpaCreateFormBean.getTaskTotalCount();
                }

                boolean lpaCreateFormBeanScoreNull = lpaCreateFormBeanScore == null;
                lpaCreateFormBeanStartDate0 = lpaCreateFormBeanStartDate == 0;
                boolean lpaCreateFormBeanCheckTime0 = lpaCreateFormBeanCheckTime == 0;
                boolean lpaCreateFormBeanFormNameNull = lpaCreateFormBeanFormName == null;
                boolean lpaCreateFormBeanTaskTotalCount0 = lpaCreateFormBeanTaskTotalCount == 0;

                // These bits exist only in the local copy and record which side of each test was
                // taken. Of these bits, only 0x8000, meaning the start date is non-zero, is read
                // again below.
                dirtyFlags |= lpaCreateFormBeanScoreNull ? 0x1000L : 0x800L;
                dirtyFlags |= lpaCreateFormBeanStartDate0 ? 0x10000L : 0x8000L;
                dirtyFlags |= lpaCreateFormBeanCheckTime0 ? 0x100L : 0x80L;
                dirtyFlags |= lpaCreateFormBeanFormNameNull ? 0x4000L : 0x2000L;
                dirtyFlags |= lpaCreateFormBeanTaskTotalCount0 ? 0x40L : 0x20L;

                String lpaCreateFormBeanAreaName = null;
                if (lpaCreateFormBeanArea != null) {
                    lpaCreateFormBeanAreaName = lpaCreateFormBeanArea.getName();
                }
                String lpaCreateFormBeanUserName = null;
                String lpaCreateFormBeanUserDepartmentName = null;
                if (lpaCreateFormBeanUser != null) {
                    lpaCreateFormBeanUserName = lpaCreateFormBeanUser.getName();
                    lpaCreateFormBeanUserDepartmentName = lpaCreateFormBeanUser.getDepartmentName();
                }

                // String concatenation turns a null score into the text "null". The value 8,
                // View.GONE, hides tvScore in that case, and 0, View.VISIBLE, shows it. For
                // example, a score of 85 gives the label, "：85" and the suffix.
                scoreText = LanguageV2Util.getText("得分") + "：" + lpaCreateFormBeanScore + "分";
                scoreVisibility = lpaCreateFormBeanScoreNull ? 8 : 0;

                // A check time of 0 still gets formatted into the text, but the view is hidden, so
                // that text is never shown.
                checkTimeText = checkTimeLabel + "：" + DateUtil.changeYearMonthDayHourMinute(lpaCreateFormBeanCheckTime);
                checkTimeVisibility = lpaCreateFormBeanCheckTime0 ? 8 : 0;

                formNameText = LanguageV2Util.getText("检查表单") + "：" + lpaCreateFormBeanFormName;
                formNameVisibility = lpaCreateFormBeanFormNameNull ? 8 : 0;

                // Shows progress as completed over total. For example, 3 of 10 gives "：3/10", and
                // a total of 0 hides mboundView8 whatever the completed count.
                taskProgressText = LanguageV2Util.getText("任务处理情况") + "：" + lpaCreateFormBeanTaskCompleteCount + "/" + lpaCreateFormBeanTaskTotalCount;
                taskVisibility = lpaCreateFormBeanTaskTotalCount0 ? 8 : 0;

                // The area line hides itself when the area bean is missing or its name is null,
                // because both cases leave the name null.
                boolean lpaCreateFormBeanAreaNameNull = lpaCreateFormBeanAreaName == null;
                dirtyFlags |= lpaCreateFormBeanAreaNameNull ? 0x400L : 0x200L;
                areaText = areaLabel + "：" + lpaCreateFormBeanAreaName;
                areaVisibility = lpaCreateFormBeanAreaNameNull ? 8 : 0;

                // The name and department are joined with "-". A null user yields "null-null", and
                // this line has no visibility rule to hide it.
                userText = inspectorLabel + "：" + lpaCreateFormBeanUserName + "-" + lpaCreateFormBeanUserDepartmentName;

                // Both dates go through the same year-month-day formatter and are joined with " ~
                // ". Whether this line shows is decided separately below.
                planTimeText = planTimeLabel + "：" + DateUtil.changeYearMonthDate(lpaCreateFormBeanStartDate) + " ~ " + DateUtil.changeYearMonthDate(lpaCreateFormBeanEndDate);
        }

        // The end date is only checked when the start date is set
        boolean planTimeGone = (dirtyFlags & 0x8000L) != 0 && lpaCreateFormBeanEndDate == 0;
        // Plan time is hidden when the start date is 0, or when the start date is set and the end
        // date is 0. For example, start 0 hides it, start set with end 0 hides it, and both set
        // shows it.
        int planTimeVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            if (lpaCreateFormBeanStartDate0) {
                planTimeGone = true;
            }
            dirtyFlags |= planTimeGone ? 0x10L : 0x8L;
            planTimeVisibility = planTimeGone ? 8 : 0;
        }

        // All bean-derived text and visibility are written together, so the views never show a mix
        // of the old and new bean.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, formNameText);
            this.mboundView1.setVisibility(formNameVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, userText);
            // The users list, possibly null, goes to the app's own adapter, which builds
            // mboundView3's text.
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setLpaUsers(this.mboundView3, lpaCreateFormBeanUsers);
            TextViewBindingAdapter.setText(this.mboundView4, planTimeText);
            this.mboundView4.setVisibility(planTimeVisibility);
            this.mboundView5.setVisibility(checkTimeVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, checkTimeText);
            TextViewBindingAdapter.setText(this.mboundView6, areaText);
            this.mboundView6.setVisibility(areaVisibility);
            this.mboundView8.setVisibility(taskVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, taskProgressText);
            TextViewBindingAdapter.setText(this.tvScore, scoreText);
            this.tvScore.setVisibility(scoreVisibility);
        }
        // Fixed labels and text colors that do not depend on the bean. They are applied only on a
        // full rebind, such as the constructor's invalidateAll, not on each bean change.
        if ((dirtyFlags & 0x4L) != 0) {
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.mboundView2, com.almetec.jy.jycreative.R.color.grey_color2, 0, 4);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.mboundView4, com.almetec.jy.jycreative.R.color.grey_color2, 0, 5);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.mboundView5, com.almetec.jy.jycreative.R.color.grey_color2, 0, 5);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.mboundView6, com.almetec.jy.jycreative.R.color.grey_color2, 0, 6);
            TextViewBindingAdapter.setText(this.mboundView7, LanguageV2Util.getText("状态") + "：");
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.mboundView9, com.almetec.jy.jycreative.R.color.grey_color2, 0, 7);
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvScore, com.almetec.jy.jycreative.R.color.grey_color2, 0, 3);
            TextViewBindingAdapter.setText(this.tvTaskDetail, LanguageV2Util.getText("查看详情"));
        }
    }
    // bit 0 (0x1L): lpaCreateFormBean changed, bit 2 (0x4L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
