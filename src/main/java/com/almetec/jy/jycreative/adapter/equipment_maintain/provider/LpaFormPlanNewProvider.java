/*
 * Fills one row of a multi-type list with an LPA check plan or form. convert casts the item to
 * LpaCheckListBean and sets the labels and the info lines, each hidden when its data is missing.
 * It then sets the status badge and calls setButtonByStatus for the action buttons. After that it
 * sets the good/bad counts, the delete button and a freshly rebuilt list of assist sub-tasks. Both
 * convert and setButtonByStatus read the logged-in user from local storage to decide which actions
 * this user may see. Each bind also writes the row's model type into the application object, so
 * that value always reflects the most recently bound row.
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

public class LpaFormPlanNewProvider extends BaseItemProvider<Item> implements LoadMoreModule {

    @Override
    public int getItemViewType() {
        // The owning multi-type adapter routes rows whose item type resolves to 9 to this
        // provider.
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lpa_form_new_plan;
    }

    @Override
    public void convert(BaseViewHolder helper, Item item) {
        // Any item routed here must be an LpaCheckListBean, or this cast throws
        // ClassCastException.
        LpaCheckListBean bean = (LpaCheckListBean)item;
        // Default labels are set on every bind, before setButtonByStatus relabels some buttons. A
        // recycled row therefore never keeps another status's label.
        helper.setText(R.id.see_process, LanguageV2Util.getText("查看流程", item));
        helper.setText(R.id.revoke, LanguageV2Util.getText("申请撤销", item));
        helper.setText(R.id.cancel_revoke, LanguageV2Util.getText("取消撤销", item));
        helper.setText(R.id.tv_click_to_check_form, LanguageV2Util.getText("点击检查", item));
        helper.setText(R.id.tv_check_reject, LanguageV2Util.getText("验收拒绝", item));
        helper.setText(R.id.tv_check_pass, LanguageV2Util.getText("验收通过", item));
        helper.setText(R.id.tv_status_left,LanguageV2Util.getText("状态", item)+"：");
        // A model type of 0 falls back to 42. The value is stored application-wide, so it is
        // overwritten by whichever row binds last.
        if (bean.getModelType() != 0){
            MyApplication.getMyApplication().setCompanyModelType(bean.getModelType());
        }else {
            MyApplication.getMyApplication().setCompanyModelType(42);
        }
        // The hasVideo view is shown only when an area exists, and the area line shows its name.
        if (bean.getArea() != null){
            helper.setGone(R.id.hasVideo, false);
            helper.setText(R.id.tv_area, LanguageV2Util.getText("区域")+":"+(bean.getArea()!=null?bean.getArea().getName():""));
        }else {
            helper.setGone(R.id.hasVideo, true);
        }

        if (bean.getListData() != null){
            helper.setGone(R.id.tv_form_no, false);
            helper.setGone(R.id.tv_listName, false);
            helper.setText(R.id.tv_listName,LanguageV2Util.getText("表单名")+":"+(bean.getListData() != null?bean.getListData().getContent():""));
            // Even with list data present, the form number stays hidden when listNo is null or
            // empty.
            if (!TextUtils.isEmpty(bean.getListData().getListNo())){
                helper.setText(R.id.tv_form_no, LanguageV2Util.getText("表单号")+":"+ bean.getListData().getListNo());
                helper.setGone(R.id.tv_form_no, false);
            }else{
                helper.setGone(R.id.tv_form_no, true);
            }

        }else{
            helper.setGone(R.id.tv_form_no, true);
            helper.setGone(R.id.tv_listName, true);
        }
        if (bean.getLpaData() != null && bean.getLpaData().getScore() != null){
            helper.setGone(R.id.tv_score, false);
            helper.setText(R.id.tv_score, LanguageV2Util.getText("得分")+":"+ bean.getLpaData().getScore());
        }else{
            helper.setGone(R.id.tv_score, true);
        }
        if (bean.getUser() != null){
            helper.setGone(R.id.tv_user, false);
            helper.setText(R.id.tv_user, LanguageV2Util.getText("检查人")+":"+(bean.getUser()!=null?(bean.getUser().getName()+"-"+bean.getUser().getDepartmentName()):""));
        }else{
            helper.setGone(R.id.tv_user, true);
        }
        // The plan-time line needs both dates; a zero start or end hides the whole ll_planDate
        // block.
        if (bean.getStartDate() != 0 && bean.getEndDate() != 0){
            helper.setGone(R.id.ll_planDate, false);
            helper.setText(R.id.tv_plan_time, LanguageV2Util.getText("计划时间")+"："+DateUtil.changeYearMonthDayHourMinute(bean.getStartDate())+" ~ "+DateUtil.changeYearMonthDayHourMinute(bean.getEndDate()));
        }else{
            helper.setGone(R.id.ll_planDate, true);
        }

        // The badge is drawn first, then setButtonByStatus resets and reveals the action buttons
        // for the same status.
        SetFormStatusUtil.setStatus(context, bean.getStatus(), helper.getView(R.id.toDoCount));
        setButtonByStatus(bean,helper);
        // Good and bad counts appear only for status 2 or 3, and only when LPA data exists.
        if (bean.getStatus() == 3 || bean.getStatus() == 2){
            if (bean.getLpaData() != null){
                helper.setVisible(R.id.ll_goodStatus, true);
                helper.setText(R.id.tv_goodCount,""+bean.getLpaData().getGoodCount());
                helper.setText(R.id.tv_badCount,""+bean.getLpaData().getBadCount());
            }else{
                helper.setGone(R.id.ll_goodStatus, true);
            }
        }else{
            helper.setGone(R.id.ll_goodStatus, true);
        }

        if (bean.getShowProcess() == 1){
            helper.setGone(R.id.see_process,false);
        }else{
            helper.setGone(R.id.see_process,true);
        }

        if (bean.getLpaData() != null){
            // Shows completed over total tasks, e.g. 3 of 5 gives "3/5". A total of 0 hides the
            // divider v and the drop-down, since there is nothing to expand.
            helper.setText(R.id.tv_completion, LanguageV2Util.getText("任务情况")+"："+bean.getLpaData().getTaskCompleteCount()+"/"+bean.getLpaData().getTaskTotalCount());
            if (bean.getLpaData().getTaskTotalCount() == 0){
                helper.setGone(R.id.v,true);
                helper.setGone(R.id.ll_drop_down,true);
            }else{
                helper.setVisible(R.id.v,true);
                helper.setVisible(R.id.ll_drop_down,true);
            }
        }else{
            helper.setGone(R.id.v,true);
            helper.setGone(R.id.ll_drop_down,true);
        }
        if (bean.getActualEndDate() != 0){
            // setVisible(true) shows the line, and a zero actual end date hides it with GONE.
            helper.setVisible(R.id.tv_complete_date, true);
             helper.setText(R.id.tv_complete_date, LanguageV2Util.getText("完成时间")+"："+DateUtil.changeYearMonthDayHourMinute(bean.getActualEndDate()));
        }else{
            helper.setGone(R.id.tv_complete_date, true);
        }

        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");

        // Non-plan rows hide rl_delete. For plans, status 11 is always deletable, and status 12
        // only for the checker. Any other status hides it.
        if (bean.isPlan()){
            switch (bean.getStatus()) {
                case 11:
                    helper.setVisible(R.id.rl_delete, true);
                    break;
                case 12: //判断当前用户是否检查人，是则可以删除
                    if (bean.getUser() != null && bean.getUser().id == loginBean.userId ){
                        helper.setVisible(R.id.rl_delete, true);
                    }else{
                        helper.setGone(R.id.rl_delete, true);
                    }
                    break;
                default:
                    helper.setGone(R.id.rl_delete, true);
            }
        }else{
            helper.setGone(R.id.rl_delete, true);
        }

        LinearLayout ll_assist_task = helper.findView(R.id.ll_assist_task);
        // Recycled holders still hold the previous row's sub-task views; without clearing,
        // sub-tasks would pile up across binds.
        ll_assist_task.removeAllViews();

        if (bean.getTaskListData() != null && bean.getTaskListData().size() > 0){
            for (TaskBean subBean :bean.getTaskListData()){
                View view = View.inflate(context, R.layout.item_assist_task, null);
                TextView tv_sub_task_content = view.findViewById(R.id.tv_sub_task_content);
                TextView tv_sub_task_user = view.findViewById(R.id.tv_sub_task_user);
                TextView tv_sub_task_status = view.findViewById(R.id.tv_sub_task_status);
                TextView tv_task_serial_num = view.findViewById(R.id.tv_task_serial_num);

                if (TextUtils.isEmpty(subBean.getTaskIdx())){
                    tv_task_serial_num.setVisibility(View.GONE);
                }else {
                    tv_task_serial_num.setVisibility(View.VISIBLE);//任务序号，taskIdx有值了再做显示
                    // Pads single-digit indexes with a leading zero, e.g. "7" becomes "07" while
                    // "12" stays "12". A non-numeric taskIdx throws NumberFormatException here.
                    if (Integer.parseInt(subBean.getTaskIdx()) < 10){
                        tv_task_serial_num.setText("0"+subBean.getTaskIdx());
                    }else {
                        tv_task_serial_num.setText(subBean.getTaskIdx());
                    }
                }
                tv_sub_task_content.setText(subBean.getContent());
                tv_sub_task_user.setText(subBean.getUser().name+"-"+subBean.getUser().getDepartmentName());
                SetFormStatusUtil.setStatus(context, subBean.getStatus(), tv_sub_task_status);
                // Runs after setStatus so it can overwrite the badge. An overdue task with status
                // 1 gets the overdue label in orange instead.
                if (subBean.isOverdue() && subBean.getStatus() == 1){
                    tv_sub_task_status.setText(LanguageV2Util.getText("已延期"));
                    tv_sub_task_status.setTextColor(ContextCompat.getColor(context, R.color.orange));
                }

                ll_assist_task.addView(view);
            }

        }
        ExpandLayout expandLayout = helper.findView(R.id.expand);
        // Restores this row's own expanded flag, so a recycled view does not keep the expanded
        // state of another row.
        expandLayout.initExpand(bean.isAssistTaskExpand(),1);

    }


    /**
     * Shows operatorRL, hides all five action buttons, then reveals only those allowed for the
     * status and the current user. Unlisted statuses leave every button hidden. The login object
     * is read again here and matched through user.id.
     */
    private void setButtonByStatus(LpaCheckListBean bean, BaseViewHolder helper) {
        LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1");
        helper.setGone(R.id.operatorRL,false);
        helper.setGone(R.id.tv_click_to_check_form, true);
        helper.setGone(R.id.cancel_revoke, true);
        helper.setGone(R.id.revoke, true);
        helper.setGone(R.id.tv_check_reject, true);
        helper.setGone(R.id.tv_check_pass, true);
        switch (bean.getStatus()){
            case 1:

                //检查人本人可申请撤销或立即检查
                if (bean.getUser() != null && bean.getUser().id == loginBean.user.id ){
                    helper.setGone(R.id.revoke, false);
                    helper.setGone(R.id.tv_click_to_check_form, false);
                    helper.setText(R.id.tv_click_to_check_form,LanguageV2Util.getText("立即检查"));
                }
                break;
            case 2:
                //验收
                if (bean.isCheckUser()){
                    helper.setGone(R.id.tv_check_reject, false);
                    helper.setGone(R.id.tv_check_pass, false);
                }
                break;

            case 14:
                //检查人本人可取消撤销
                if (bean.getUser() != null && bean.getUser().id == loginBean.user.id){
                    helper.setGone(R.id.cancel_revoke, false);
                }
                //指定的审核人可同意或拒绝撤销
                if (bean.getAuditUserId() != null && bean.getAuditUserId() == loginBean.user.id){
                    helper.setGone(R.id.tv_click_to_check_form, false);
                    helper.setGone(R.id.cancel_revoke, false);
                    helper.setText(R.id.tv_click_to_check_form,LanguageV2Util.getText("同意撤销"));
                    helper.setText(R.id.cancel_revoke,LanguageV2Util.getText("拒绝撤销"));
                }
                break;
            default:
        }
    }
}
