/*
 * Lists a form's column entries, each bound to the LPA form detail body layout. When an entry
 * carries tasks, a TaskListAdapter is nested in that row's recycler view. Before building it,
 * every task is flagged last or not last, so that the nested rows know whether to draw their
 * divider.
 */
package com.almetec.jy.jycreative.adapter.equipment_maintain;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.databinding.ItemLpaFormDetailBodyItemBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EquipmentMaintainContentAdapter extends BaseQuickAdapter<LpaListColumnBean,BaseViewHolder> {


    /**
     * layoutResId must inflate a layout whose binding is ItemLpaFormDetailBodyItemBinding, because
     * bindBodyItem casts the holder's binding to that type.
     */
    public EquipmentMaintainContentAdapter(int layoutResId, @Nullable List<LpaListColumnBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Binding here is what lets holder.getBinding() return non-null in bindBodyItem.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LpaListColumnBean lpaListColumnBean) {
        bindBodyItem(baseViewHolder, lpaListColumnBean);
    }

    /**
     * 绑定表单detail的item
     */
    private void bindBodyItem(BaseViewHolder holder, LpaListColumnBean lpaListColumnBean) {
        ItemLpaFormDetailBodyItemBinding bodyItemBinding = (ItemLpaFormDetailBodyItemBinding) holder.getBinding();
        if (bodyItemBinding == null) {
            return;
        }
        bodyItemBinding.setLpaListColumnBean(lpaListColumnBean);

        // llTaskList is hidden for every entry; tasks are shown only through recyclerView.
        bodyItemBinding.llTaskList.setVisibility(View.GONE);

        //TaskList
        if (lpaListColumnBean.getTaskListData() != null && lpaListColumnBean.getTaskListData().size() > 0) {
            bodyItemBinding.recyclerView.setVisibility(View.VISIBLE);
            // With 3 tasks, i reaches 3 only on the third, so only that task gets last true. Flags
            // on the others are reset to false, so a task that was last in an earlier bind does
            // not keep the flag.
            int i = 0;
            for (TaskBean taskBean : lpaListColumnBean.getTaskListData()) {
                i++;
                if (i == lpaListColumnBean.getTaskListData().size()) {
                    taskBean.setLast(true);
                } else {
                    taskBean.setLast(false);
                }
            }
            // A new nested adapter and layout manager are made on every bind, each holding this
            // entry's tasks and the entry itself for coloring.
            TaskListAdapter taskListAdapter = new TaskListAdapter(R.layout.view_lpa_task_simple, lpaListColumnBean.getTaskListData(), lpaListColumnBean);
            bodyItemBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            bodyItemBinding.recyclerView.setAdapter(taskListAdapter);
        } else {
            // An empty or null task list hides the nested list entirely.
            bodyItemBinding.recyclerView.setVisibility(View.GONE);
        }

    }

}
