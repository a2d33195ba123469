/*
 * Shows a TPM equipment repair report as a row built on the inherited task row, adding a stop
 * icon, the equipment name, the repair number, the reporter, the report time, the failure type and
 * the repairer. bindData runs the superclass binding first and then hides the inherited
 * expected-time and responder views in favour of the repair rows. A tap skips any config request:
 * it stores the module type and id on the application object and opens the work-order detail
 * screen directly.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.equipment_repair.WorkOrderDetailActivity;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.utils.DateUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

/**
 * TPM 设备报修
 */
public class TPMRepairViewHolder extends LpaTaskViewHolder {
    /**
     * 停机标识
     */
    private final ImageView equipmentStopIV;

    /**
     * 设备名称
     */
    private final TextView equipmentNameTV;

    /**
     * 报修单号
     */
    private final TextView repairNoTV;

    /**
     * 报修人
     */
    private final TextView repairReportUserTV;

    /**
     * 报修时间
     */
    private final TextView reportTimeTV;

    /**
     * 失效类型
     */
    private final TextView failureTypeTV;


    /**
     * 维修人
     */
    private final TextView repairGroupTV;

    /**
     * Looks up the repair-specific views in the same item view the superclass created.
     */
    public TPMRepairViewHolder(ViewGroup parent, Context context) {
        super(parent, context);
        equipmentStopIV = (ImageView) $(R.id.equipment_stop);

        equipmentNameTV = (TextView) $(R.id.tv_equipment_name);

        //报修单号
        repairNoTV = (TextView) $(R.id.tv_repair_no);
        //报修人
        repairReportUserTV = (TextView) $(R.id.tv_repair_report_user);
        //报修时间
        reportTimeTV = (TextView) $(R.id.tv_report_time);
        //失效类型
        failureTypeTV = (TextView) $(R.id.tv_failure_type);
        //维修人
        repairGroupTV = (TextView) $(R.id.tv_repair_group);

    }

    @Override
    public void bindData(MessageDetailBean data, TaskBean bean, String modelTypeName) {
        // The superclass binding runs first, so the visibility changes below win over anything it
        // set on shared views.
        super.bindData(data, bean, modelTypeName);

        // Only a stop status of 1 shows the stop icon; any other value hides it.
        if (bean.getStopStatus() == 1) {
            equipmentStopIV.setVisibility(View.VISIBLE);
        } else {
            equipmentStopIV.setVisibility(View.GONE);
        }
        equipmentNameTV.setVisibility(View.VISIBLE);

        // The area object must be non-null here, because its name is read without a check.
        equipmentNameTV.setText(String.format("● %s：%s", LanguageV2Util.getText("设备"), bean.getArea().name));
        // The inherited expected-time line is hidden, since a repair report has no expected
        // completion here.
        tvExpectTime.setVisibility(View.GONE);

        //报修单号
        if (TextUtils.isEmpty(bean.getNo())) {
            repairNoTV.setVisibility(View.GONE);
        } else {
            repairNoTV.setVisibility(View.VISIBLE);
            repairNoTV.setText(String.format("%s：%s", LanguageV2Util.getText("报修单号"), bean.getNo()));
        }

        //报修人
        repairReportUserTV.setVisibility(View.VISIBLE);
        // The reporter row is always shown, and it needs a non-null create user.
        repairReportUserTV.setText(String.format("%s：%s-%s", LanguageV2Util.getText("报修人"), bean.getCreateUser().name, bean.getCreateUser().getDepartmentName()));

        //报修时间
        reportTimeTV.setVisibility(View.VISIBLE);
        // The report time is the message's creation time, formatted as year to minute.
        reportTimeTV.setText(String.format("%s：%s", LanguageV2Util.getText("报修时间"), DateUtil.changeYearMonthDayHourMinute(data.getCreateAt())));

        //失效类型
        if (!TextUtils.isEmpty(bean.getRepairTypeName())) {
            failureTypeTV.setText(String.format("%s：%s", LanguageV2Util.getText("失效类型"), bean.getRepairTypeName()));
            failureTypeTV.setVisibility(View.VISIBLE);
        } else {
            failureTypeTV.setVisibility(View.GONE);
        }
        //维修人
        if (bean.getUser() == null) {
            // A report with no assigned user hides the repairer row instead of showing an empty
            // name.
            repairGroupTV.setVisibility(View.GONE);
        } else {
            repairGroupTV.setVisibility(View.VISIBLE);
            repairGroupTV.setText(String.format("%s：%s-%s", LanguageV2Util.getText("维修人"), bean.getUser().name, bean.getUser().getDepartmentName()));
        }
        // The inherited responder line is hidden, because the repairer row takes its place.
        tvUser.setVisibility(View.GONE);
    }

    @Override
    protected void goToReportDetailActivity() {
        // The tap opens the work-order screen with the task id and null, after storing the module
        // type and id; no network call is made first.
        MyApplication.getMyApplication().setCompanyModelType(data.getModelType());
        MyApplication.getMyApplication().setCompanyModelsId(data.getCompanyModelsId());
        // 设备报修详情
        WorkOrderDetailActivity.launch(getContext(), taskBean.getId(), null);
    }

}
