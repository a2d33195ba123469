/*
 * Fills the task-form list item from a TF4TaskBean. It walks taskBean.planData to the area name
 * and to the user's name and department. From these it builds a reminder line and a user line out
 * of fixed text plus those values, and passes a span of the reminder text to a coloring adapter.
 * setTaskBean and invalidateAll only raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and writes only to the
 * views the taken bits affect: 0x1 stands for a new task bean, 0x2 for a full refresh.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AreasBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean;
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean;

public class ItemTpmTaskFormBindingImpl extends ItemTpmTaskFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expression. Their slots 4 to 6 follow the views the
        // layout tags for binding, which take slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_plan_task, 4);
        sViewsWithIds.put(R.id.operatorRL, 5);
        sViewsWithIds.put(R.id.tv_click_to_check_form, 6);
    }
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView tvReminderUser;
    @NonNull
    private final TextView tvReminderText;

    public ItemTpmTaskFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array with the layout's tagged views and the three
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTpmTaskFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvReminderUser = (TextView) bindings[2];
        this.tvReminderUser.setTag(null);
        this.tvReminderText = (TextView) bindings[3];
        this.tvReminderText.setTag(null);
        // Clearing the tags after mapping leaves the views without binding tags; setRootTag then
        // links the root view back to this binding.
        this.tvArea.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings fills every view, including the fixed caption
        // in tvArea.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so a pending 0x1 is dropped. That is
                // harmless because 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73: taskBean
        if (73 == variableId) {
            setTaskBean((TF4TaskBean) variable);
        }
        else {
            // Any other id is not a variable of this layout, so false tells the caller nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bean is never registered for change notices, and onFieldChange returns false. Later
     * edits to the bean's fields reach the views only when this setter or invalidateAll runs
     * again.
     */
    public void setTaskBean(@Nullable com.almetec.jy.jycreative.bean.tf4.TF4TaskBean TaskBean) {
        this.mTaskBean = TaskBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the task bean is observed, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // raises bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // taskBean
        TF4TaskBean taskBean = mTaskBean;
        // taskBean.planData
        ScanResultBean.PlanDataListBean taskBeanPlanData = null;
        // taskBean.planData.user
        Employee taskBeanPlanDataUser = null;
        // taskBean.planData.area
        AreasBean taskBeanPlanDataArea = null;
        String stringRemindUser = null;
        String taskBeanPlanDataAreaName = null;
        String stringNoCheckReminderText = null;
        String taskBeanPlanDataUserDepartmentName = null;
        String taskBeanPlanDataUserName = null;
        // end of the highlighted area name: 3-character prefix plus the name length
        int highlightEnd = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Each link of taskBean.planData.area or user is read only when the previous one
                // is non-null. A missing link leaves the later values null instead of throwing.
                if (taskBean != null) {
                    // read taskBean.planData
                    taskBeanPlanData = taskBean.getPlanData();
                }

                if (taskBeanPlanData != null) {
                    // read taskBean.planData.area
                    taskBeanPlanDataArea = taskBeanPlanData.getArea();
                    // read taskBean.planData.user
                    taskBeanPlanDataUser = taskBeanPlanData.getUser();
                }

                if (taskBeanPlanDataArea != null) {
                    // read taskBean.planData.area.name
                    taskBeanPlanDataAreaName = taskBeanPlanDataArea.getName();
                }

                if (taskBeanPlanDataUser != null) {
                    // read taskBean.planData.user.departmentName
                    taskBeanPlanDataUserDepartmentName = taskBeanPlanDataUser.getDepartmentName();
                    // read taskBean.planData.user.name
                    taskBeanPlanDataUserName = taskBeanPlanDataUser.getName();
                }

                // read ("设备：") + (taskBean.planData.area.name)
                String stringPlanUser2 = "\u8bbe\u5907\uff1a" + taskBeanPlanDataAreaName;
                // read ("提醒人：") + (taskBean.planData.user.name)
                stringRemindUser = "\u63d0\u9192\u4eba\uff1a" + taskBeanPlanDataUserName;
                // With a null area name the count stays 0, and highlightEnd becomes 3, an empty
                // span ending at the prefix.
                if (taskBeanPlanDataAreaName != null) {
                    highlightEnd = taskBeanPlanDataAreaName.length();
                }
                // read (("设备：") + (taskBean.planData.area.name)) + ("  未点检，请及时点检！")
                stringNoCheckReminderText = stringPlanUser2 + "  \u672a\u70b9\u68c0\uff0c\u8bf7\u53ca\u65f6\u70b9\u68c0\uff01";
                // Example: an area name of five characters gives 5 + 3 = 8, so the span passed
                // below runs from offset 3 to 8 and covers just the name.
                highlightEnd += 3;
                // read (("提醒人：") + (taskBean.planData.user.name)) + ("-") + (taskBean.planData.user.departmentName)
                stringRemindUser = stringRemindUser + "-";
                stringRemindUser = stringRemindUser + taskBeanPlanDataUserDepartmentName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvReminderUser, stringRemindUser);
            TextViewBindingAdapter.setText(this.tvReminderText, stringNoCheckReminderText);
            // This is the app's own adapter, not the androidx TextViewBindingAdapter imported
            // above, hence the full package name. It receives the color resource, the start offset
            // 3 and the end computed above.
            com.almetec.jy.jycreative.bindingadapter.TextViewBindingAdapter.setSelectTextColor(this.tvReminderText, R.color.jyy_light_blue, 3, highlightEnd);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The caption is a fixed string that depends on no variable, so it is written only
            // under the full-refresh bit 0x2.
            TextViewBindingAdapter.setText(this.tvArea, "\u70b9\u68c0\u63d0\u9192");
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
