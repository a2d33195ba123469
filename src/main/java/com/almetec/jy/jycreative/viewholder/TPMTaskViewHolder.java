/*
 * Shows a TPM task row on top of the inherited task row, adding a stop icon and an area line.
 * Subtasks hide the area line. bindData keeps the message's model type and the task, and a tap for
 * model type 45 opens the LPA task detail screen. Any other model type uses the superclass tap
 * handling.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity;
import com.almetec.jy.jycreative.bean.MessageDetailBean;
import com.almetec.jy.jycreative.bean.tf4.TaskBean;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

public class TPMTaskViewHolder extends LpaTaskViewHolder {

    /**
     * 停机标识
     */
    private final ImageView equipmentStopIV;

    /**
     * 设备名称
     */
    private final TextView equipmentNameTV;

    /**
     * Model type of the message bound last. It picks the tap target and stays 0 until bindData
     * runs.
     */
    private int modelType;
    private TaskBean task;

    public TPMTaskViewHolder(ViewGroup parent, Context context) {
        super(parent, context);
        equipmentStopIV = (ImageView) $(R.id.equipment_stop);

        equipmentNameTV = (TextView) $(R.id.tv_equipment_name);

    }


    @Override
    public void bindData(MessageDetailBean data, TaskBean bean, String modelTypeName) {
        super.bindData(data, bean, modelTypeName);
        modelType = data.getModelType();
        this.task = bean;

        // An equipment status of 1 shows the stop icon; any other value hides it.
        if (bean.getEquipmentStatus() == 1) {
            equipmentStopIV.setVisibility(View.VISIBLE);
        } else {
            equipmentStopIV.setVisibility(View.GONE);
        }

        //如果是子任务不显示设备名称
        if (bean.getParentId() > 0) {
            // Subtasks hide the area line, though its text is still updated below.
            equipmentNameTV.setVisibility(View.GONE);
        } else {
            equipmentNameTV.setVisibility(View.VISIBLE);
        }
        equipmentNameTV.setText(String.format("● %s：%s", LanguageV2Util.getText("区域", data), bean.getAreaName()));
    }

    @Override
    protected void goToReportDetailActivity() {
        // Only model type 45 goes to the LPA detail screen, with the task id and null; everything
        // else is handed back to the superclass.
        if (modelType == 45){
            LpaTaskDetailActivity.launch(context,task.getId(),null);
        }else {
            super.goToReportDetailActivity();
        }
    }
}
