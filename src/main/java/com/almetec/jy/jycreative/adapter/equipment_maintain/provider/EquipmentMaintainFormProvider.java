/*
 * Renders one maintenance form card, view type 9, in a multi-type list. Each Item is cast to
 * LpaCheckListBean, and the card is filled with the area, form name, order number, inspector, plan
 * date and status. Good and bad counts show only for statuses 2 and 3, and the task completion
 * line with its drop-down shows only when there are tasks. The card also decides whether delete
 * appears, rebuilds the assist task rows and restores the expand state. Each bind also stores the
 * form's model type on the application object, and reads the logged-in user from local storage for
 * the delete check.
 */
package com.almetec.jy.jycreative.adapter.equipment_maintain.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Item;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.utils.SetFormStatusUtil;
import com.almetec.jy.jycreative.widget.ExpandLayout;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EquipmentMaintainFormProvider extends BaseItemProvider<Item> implements LoadMoreModule {


    @Override
    public int getItemViewType() {
        // The owning adapter must report 9 for the items meant for this provider, or they will not
        // be routed here.
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_equipment_maintain_form;
    }


    @Override
    public void convert(BaseViewHolder holder, Item item) {
        // Items routed here must be LpaCheckListBean, or the cast throws ClassCastException.
        LpaCheckListBean lpaCheckListBean = (LpaCheckListBean) item;
        //保存 modelType
        MyApplication.getMyApplication().setCompanyModelType(lpaCheckListBean.getModelType());
        // A null area or list data gives an empty value after the label rather than failing.
        holder.setText(R.id.tv_area, LanguageV2Util.getText("区域") + ":" + (lpaCheckListBean.getArea() != null ? lpaCheckListBean.getArea().getName() : ""));
        holder.setText(R.id.tv_listName, LanguageV2Util.getText("表单名") + ":" + (lpaCheckListBean.getListData()!= null ? lpaCheckListBean.getListData().getContent() : ""));
        holder.setText(R.id.tv_form_no, LanguageV2Util.getText("保养单号") + "：" + (!TextUtils.isEmpty(lpaCheckListBean.getOrderNo()) ? lpaCheckListBean.getOrderNo() : ""));
        holder.setText(R.id.tv_status_left, LanguageV2Util.getText("状态") + "：");
        // Made visible first because a recycled card may have hidden it for a form with no user.
        holder.setVisible(R.id.tv_user, true);
        if (lpaCheckListBean.getUser() != null)
            holder.setText(R.id.tv_user, LanguageV2Util.getText("检查人") + ":" + (lpaCheckListBean.getUser() != null ? lpaCheckListBean.getUser().getName() + "-" + lpaCheckListBean.getUser().getDepartmentName() : ""));
        else
            holder.setGone(R.id.tv_user, true);
        holder.setText(R.id.tv_plan_time, LanguageV2Util.getText("计划时间") + "：" + DateUtil.changeYearMonthDate(lpaCheckListBean.getPlanDate()));
        // The status label and color come from SetFormStatusUtil, which the assist task rows below
        // use as well.
        SetFormStatusUtil.setStatus(context, lpaCheckListBean.getStatus(), holder.getView(R.id.tv_status));
        //设置 goodCount 和 badCount
        if (lpaCheckListBean.getStatus() == 3 || lpaCheckListBean.getStatus() == 2) {
            if (lpaCheckListBean.getLpaData() != null) {
                holder.setVisible(R.id.ll_goodStatus, true);
                // Appending "" turns the counts into text, so setText gets a String rather than an
                // int.
                holder.setText(R.id.tv_goodCount, lpaCheckListBean.getLpaData().getGoodCount() + "");
                holder.setText(R.id.tv_badCount, lpaCheckListBean.getLpaData().getBadCount() + "");
            } else {
                holder.setGone(R.id.ll_goodStatus, true);
            }
        } else {
            holder.setGone(R.id.ll_goodStatus, true);
        }
        //lpa的任务完成情况
        if (lpaCheckListBean.getLpaData() != null) {
            // For example, 2 of 5 tasks done gives 任务情况：2/5.
            holder.setText(R.id.tv_completion, "任务情况：" + lpaCheckListBean.getLpaData().getTaskCompleteCount() + "/" + lpaCheckListBean.getLpaData().getTaskTotalCount());
            // A total of 0 hides the divider and drop-down, since there are no tasks to expand.
            if(lpaCheckListBean.getLpaData().getTaskTotalCount() == 0){
                holder.setGone(R.id.v,true);
                holder.setGone(R.id.ll_drop_down,true);
            }else {
                holder.setVisible(R.id.v,true);
                holder.setVisible(R.id.ll_drop_down,true);
            }

        } else {
            holder.setGone(R.id.v,true);
            holder.setGone(R.id.ll_drop_down,true);
        }
        //保养状态
        holder.setVisible(R.id.tv_status_tip,lpaCheckListBean.getOverdueStatus() == 1);
        // The tip text is set every time but is visible only when the overdue status is 1.
        holder.setText(R.id.tv_status_tip,"("+LanguageV2Util.getText("保养延期",lpaCheckListBean)+")");
        //完成时间
        if(lpaCheckListBean.getActualEndDate() != 0){
            holder.setVisible(R.id.tv_complete_date,true);
            holder.setText(R.id.tv_complete_date,LanguageV2Util.getText("完成时间",lpaCheckListBean)+"："+DateUtil.changeYearMonthDayHourMinute(lpaCheckListBean.getActualEndDate()));
        }
        //删除
        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");
        // Only plan forms may show the delete button here. Status 11 always shows it.
        holder.setGone(R.id.rl_delete,true);
        // Delete was hidden just above, so for non-plan forms it stays hidden; the later branches
        // can only make it visible.
        if (lpaCheckListBean.isPlan()){
            if (lpaCheckListBean.getStatus() == 11){
                holder.setVisible(R.id.rl_delete,true);
            }else if (lpaCheckListBean.getStatus() == 12){
                //状态为 12 的计划表单，仅检查人本人可以删除
                if (lpaCheckListBean.getUser() != null && lpaCheckListBean.getUser().id == loginBean.userId){
                    holder.setVisible(R.id.rl_delete,true);
                }
            }else {
                holder.setGone(R.id.rl_delete,true);
            }
        }
        //附属任务
        LinearLayout ll_assist_task = (LinearLayout) holder.findView(R.id.ll_assist_task);
        // Cleared on each bind because holders are recycled; otherwise the task rows of earlier
        // forms would pile up.
        ll_assist_task.removeAllViews();
        if (lpaCheckListBean.getTaskListData() != null && lpaCheckListBean.getTaskListData().size() > 0){
            for (TaskBean taskBean : lpaCheckListBean.getTaskListData()){
                View view = View.inflate(context,R.layout.item_assist_task,null);
                TextView tvSubTaskContent = view.findViewById(R.id.tv_sub_task_content);
                TextView tvSubTaskUser = view.findViewById(R.id.tv_sub_task_user);
                TextView tvSubTaskStatus = view.findViewById(R.id.tv_sub_task_status);
                //任务序号
                TextView taskIdx = view.findViewById(R.id.tv_task_serial_num);
                // An empty index hides the serial number view.
                if (TextUtils.isEmpty(taskBean.getTaskIdx())){
                    taskIdx.setVisibility(View.GONE);
                }else {
                    taskIdx.setVisibility(View.VISIBLE);
                    // The index must parse as an integer. Values under 10 get a leading zero, so
                    // "3" shows as 03 while "12" stays 12.
                    int indexTask = Integer.parseInt(taskBean.getTaskIdx());
                    if (indexTask < 10){
                        taskIdx.setText("0"+taskBean.getTaskIdx());
                    }else {
                        taskIdx.setText(taskBean.getTaskIdx());
                    }
                }

                tvSubTaskContent.setText(taskBean.getContent());
                tvSubTaskUser.setText(taskBean.getUser().name + "-" + taskBean.getUser().getDepartmentName());
                // Same status helper as the card, applied to each task's status view.
                SetFormStatusUtil.setStatus(context,taskBean.getStatus(),tvSubTaskStatus);
                // As in the card status, overdue overrides the label only for status 1 tasks,
                // showing 已延期 in orange.
                if (taskBean.isOverdue() && taskBean.getStatus() == 1) {
                    tvSubTaskStatus.setText(LanguageV2Util.getText("已延期"));
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                }
                ll_assist_task.addView(view);
            }
        }


        //展开 折叠的switch
        ExpandLayout expand = (ExpandLayout) holder.findView(R.id.expand);
        // The expand state comes from the bean's isAssistTaskExpand flag, so a rebound card shows
        // the same expanded or collapsed state.
        expand.initExpand(lpaCheckListBean.isAssistTaskExpand(),1);

    }
}
