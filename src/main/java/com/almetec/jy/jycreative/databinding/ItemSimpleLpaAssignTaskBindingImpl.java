/*
 * Renders one task row of a form: a label built from the task index, the task content, and edit
 * and delete icons whose image depends on whether the form's first column bean has status 2. The
 * two setters store a variable, observe it in a registration slot, set a dirty bit and ask for a
 * rebind. onFieldChange turns property changes reported by observed beans into more dirty bits.
 * executeBindings takes and clears the bits under the lock, reads only the values that those bits
 * need, and updates only the views whose masks overlap them.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

/**
 * Dirty bits: 0x1 is first column bean (any property), 0x2 is form bean, 0x4 is task, 0x8 is
 * column bean property 70, 0x10 is form bean property 42, 0x20 is task property 76, 0x40 is task
 * property 11, and 0x80 is full invalidation. Icons use mask 0x9b, content uses 0xc4 and the label
 * uses 0xa4.
 */
public class ItemSimpleLpaAssignTaskBindingImpl extends ItemSimpleLpaAssignTaskBinding {

    /**
     * Both null because the layout has no included layouts and no views that are bound only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemSimpleLpaAssignTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 5 tagged views into an array whose indexes the private
        // constructor below relies on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSimpleLpaAssignTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives one observer slot each to the first column bean (0), the
        // form bean (1) and the task (2).
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The tags that mapBindings used to find the views are cleared once the views are held in
        // fields.
        this.ivTaskDelete.setTag(null);
        this.ivTaskEdit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTaskLabel.setTag(null);
        setRootTag(root);
        // Schedules the first binding so every view is filled before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the value, not OR-ing it, is enough here because 0x80 is part of every
                // mask checked in executeBindings.
                mDirtyFlags = 0x80L;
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
        // Ids 27 and 71 are the binding's variable ids. Any other id returns false and leaves the
        // binding unchanged.
        if (27 == variableId) {
            setLapCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) variable);
        }
        else if (71 == variableId) {
            setTask((com.almetec.jy.jycreative.bean.tf4.TaskBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLapCreateFormBean(@Nullable com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LapCreateFormBean) {
        // Moves slot 1's observer to the new bean, so that its later property changes reach
        // onFieldChange with localFieldId 1.
        updateRegistration(1, LapCreateFormBean);
        this.mLapCreateFormBean = LapCreateFormBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding under id 27, then requestRebind queues
        // executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setTask(@Nullable com.almetec.jy.jycreative.bean.tf4.TaskBean Task) {
        updateRegistration(2, Task);
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateRegistration. A slot with no
        // matching case is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeLapCreateFormBeanLpaListColumnBeansGetInt0((com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean) object, fieldId);
            case 1 :
                return onChangeLapCreateFormBean((com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean) object, fieldId);
            case 2 :
                return onChangeTask((com.almetec.jy.jycreative.bean.tf4.TaskBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLapCreateFormBeanLpaListColumnBeansGetInt0(com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean LapCreateFormBeanLpaListColumnBeansGetInt0, int fieldId) {
        switch (fieldId) {
            // Id 0 is data binding's id for a change to all properties, so it marks the whole bean
            // dirty. Property 70 gets its own bit, 0x8, which still falls inside the icon mask.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 70: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLapCreateFormBean(com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean LapCreateFormBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Form bean property 42 sets 0x10, which only the icon mask 0x9b contains, so a change
            // to it refreshes just the two icons.
            case 42: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTask(com.almetec.jy.jycreative.bean.tf4.TaskBean Task, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Task properties 76 and 11 map to 0x20 (label mask 0xa4) and 0x40 (content mask
            // 0xc4), so each refreshes only its own text.
            case 76: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset inside the lock. A change that arrives while views are
        // being updated therefore sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean lapCreateFormBean = mLapCreateFormBean;
        java.util.List<com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean> lapCreateFormBeanLpaListColumnBeans = null;
        java.lang.Integer lapCreateFormBeanLpaListColumnBeansGetInt0Status = null;
        com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean lapCreateFormBeanLpaListColumnBeansGetInt0 = null;
        boolean lapCreateFormBeanLpaListColumnBeansGetInt0StatusInt2 = false;
        java.lang.String taskContent = null;
        java.lang.String taskTaskIdx = null;
        com.almetec.jy.jycreative.bean.tf4.TaskBean task = mTask;
        java.lang.String taskLabel = null;

        // Example: if only task property 11 changed, dirtyFlags is 0x40. 0x40 & 0x9b is 0, so the
        // icons are skipped. 0x40 & 0xc4 is non-zero, so the content is updated. 0x40 & 0xa4 is 0,
        // so the label is left alone.
        if ((dirtyFlags & 0x9bL) != 0) {

                if (lapCreateFormBean != null) {
                    // read lapCreateFormBean.lpaListColumnBeans
                    lapCreateFormBeanLpaListColumnBeans = lapCreateFormBean.getLpaListColumnBeans();
                }

                if (lapCreateFormBeanLpaListColumnBeans != null) {
                    // read lapCreateFormBean.lpaListColumnBeans.get(0)
                    lapCreateFormBeanLpaListColumnBeansGetInt0 = lapCreateFormBeanLpaListColumnBeans.get(0);
                }
            // Slot 0 is registered again on every pass, so it follows whichever bean is first now.
            // It is given null when there is no list or no form bean.
            updateRegistration(0, lapCreateFormBeanLpaListColumnBeansGetInt0);

                if (lapCreateFormBeanLpaListColumnBeansGetInt0 != null) {
                    // read lapCreateFormBean.lpaListColumnBeans.get(0).status
                    lapCreateFormBeanLpaListColumnBeansGetInt0Status = lapCreateFormBeanLpaListColumnBeansGetInt0.getStatus();
                }

                // read lapCreateFormBean.lpaListColumnBeans.get(0).status == 2
                lapCreateFormBeanLpaListColumnBeansGetInt0StatusInt2 = (androidx.databinding.ViewDataBinding.safeUnbox(lapCreateFormBeanLpaListColumnBeansGetInt0Status)) == (2);
        }

        // The outer mask 0xe4 is the union of the content mask 0xc4 and the label mask 0xa4, so
        // the task is read only when one of them is dirty.
        if ((dirtyFlags & 0xe4L) != 0) {

            if ((dirtyFlags & 0xc4L) != 0) {

                    if (task != null) {
                        // read task.content
                        taskContent = task.getContent();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (task != null) {
                        // read task.taskIdx
                        taskTaskIdx = task.getTaskIdx();
                    }
                    // read ("任务" + task.taskIdx) + "："
                    taskLabel = ("任务" + taskTaskIdx) + "：";
            }
        }
        if ((dirtyFlags & 0x9bL) != 0) {

            // The app's setImage adapter receives the status-2 flag together with two mipmap
            // resources for each icon.
            com.almetec.jy.jycreative.bindingadapter.ImageViewBindingAdapter.setImage(this.ivTaskDelete, lapCreateFormBeanLpaListColumnBeansGetInt0StatusInt2, R.mipmap.ic_delete, R.mipmap.ic_delete_inactive);
            com.almetec.jy.jycreative.bindingadapter.ImageViewBindingAdapter.setImage(this.ivTaskEdit, lapCreateFormBeanLpaListColumnBeansGetInt0StatusInt2, R.mipmap.ic_edit, R.mipmap.ic_edit_inactive);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Content is null when the task is null, and that null is handed to the standard text
            // adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, taskContent);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskLabel, taskLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
