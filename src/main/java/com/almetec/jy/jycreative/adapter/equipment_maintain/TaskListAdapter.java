/*
 * Shows the tasks attached to one form column. Each row shows the task content, its executor as
 * name-department, a status caption with a localized status value, and a divider that is hidden
 * after the task flagged last. The column given at construction drives colors: check result 1
 * greys the caption and anything else makes it white, while result 2 forces the status value
 * white. Tapping a row opens LpaTaskDetailActivity for that task's id.
 */
package com.almetec.jy.jycreative.adapter.equipment_maintain;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity;
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskBean,BaseViewHolder> {

    /**
     * Column whose check result decides the caption and status colors for every row of this list.
     */
    private LpaListColumnBean lpaListColumnBean;

    public TaskListAdapter(int layoutResId, @Nullable List<TaskBean> data, LpaListColumnBean lpaListColumnBean) {
        super(layoutResId, data);
        this.lpaListColumnBean = lpaListColumnBean;
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskBean taskBean) {
        baseViewHolder.setText(R.id.tv_content,taskBean.getContent());
        // With no user, the executor label ends right after the colon.
        String userStr = "";
        if (taskBean.getUser() != null) {
            userStr = taskBean.getUser().name + "-" + taskBean.getUser().getDepartmentName();
        }
        baseViewHolder.setText(R.id.tv_operator, LanguageV2Util.getText("执行人")+"："+userStr);
        baseViewHolder.setText(R.id.tv_status, LanguageV2Util.getText("状态")+"：");
        // getCheckResult can be null, so it is checked first to avoid unboxing a null; null counts
        // as not 1 and gives white.
        if (lpaListColumnBean.getCheckResult() != null && lpaListColumnBean.getCheckResult() == 1) {
            baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
        } else {
            baseViewHolder.setTextColor(R.id.tv_status, Color.parseColor("#ffffff"));
        }
        // R.id.tv_status holds the caption and R.id.tvStatus holds the status value; these are two
        // separate views.
        formatTaskStatus(lpaListColumnBean, taskBean, baseViewHolder.getView(R.id.tvStatus));

        // The listener is set again on every bind, so a recycled row opens the task it now shows.
        baseViewHolder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LpaTaskDetailActivity.launch(getContext(),taskBean.getId(),null);
            }
        });

        // isLast is set by EquipmentMaintainContentAdapter before this list is built; only the
        // last row hides its divider view.
        if (taskBean.isLast()){
            baseViewHolder.getView(R.id.v).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.v).setVisibility(View.VISIBLE);
        }
    }

    /**
     *  格式化任务状态
     */
    private void formatTaskStatus(LpaListColumnBean lpaListColumnBean, TaskBean taskBean, TextView tvStatus) {
        Context context = tvStatus.getContext();
        // Each known status code maps to a label and color: 4, 1, 2 and 6 are light blue, 3 is
        // green, and 7, 8 and 10 are grey. Any other code leaves the view's text and color as they
        // already were.
        switch (taskBean.getStatus()) {
            case 4:
                tvStatus.setText(LanguageV2Util.getText("新建",taskBean));
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            case 1:
                tvStatus.setText(LanguageV2Util.getText("进行中",taskBean));
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            case 2:
                tvStatus.setText(LanguageV2Util.getText("待验收",taskBean));
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            case 7:
                tvStatus.setText(LanguageV2Util.getText("已关闭",taskBean));
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                break;
            case 3:
                tvStatus.setText(LanguageV2Util.getText("已完成",taskBean));
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green8));
                break;
            case 6:
                tvStatus.setText(LanguageV2Util.getText("待重新提交",taskBean));
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue));
                break;
            case 8:
                tvStatus.setText(LanguageV2Util.getText("已撤销",taskBean));
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                break;
            case 10:
                tvStatus.setText(LanguageV2Util.getText("未提交",taskBean));
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
                break;
        }
        // Overdue replaces the label only for status 1. An overdue status 1 shows 已延期 in orange,
        // while an overdue status 2 keeps 待验收.
        if (taskBean.isOverdue() && taskBean.getStatus() == 1) {
            tvStatus.setText(LanguageV2Util.getText("已延期",taskBean));
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
        }
        // Runs last, so check result 2 turns the value white even over the orange overdue color.
        if (lpaListColumnBean.getCheckResult() != null && lpaListColumnBean.getCheckResult() == 2) {
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }
}
