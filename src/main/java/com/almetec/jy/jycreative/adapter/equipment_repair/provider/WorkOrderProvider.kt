/*
 * Binds one row of a repair work order list, built on the TPM task row. After the parent binds, it
 * unwraps the TF4TaskBean's taskBean and rewrites the equipment, repair number, reporter, report
 * time, repairer and stop marker fields for repair data. Its fixed view type 8 lets a multi-type
 * adapter send these rows here.
 */
package com.almetec.jy.jycreative.adapter.equipment_repair.provider

import android.text.TextUtils
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.equipment_check.provider.TPMTaskProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WorkOrderProvider : TPMTaskProvider() {

    override fun convert(helper: BaseViewHolder, data: Item) {
        // The parent binds first, so each setting below overrides the parent's value for the same
        // view.
        super.convert(helper, data)
        val item = data as TF4TaskBean
        // taskBean must be non-null; the !! throws otherwise.
        val taskItem = item.taskBean!!
        helper.setText(
            R.id.tv_equipment_name,
            "● " + LanguageV2Util.getText("设备", data) + "：" + taskItem.area?.name
        )
        helper.setGone(R.id.tv_equipment_name, false)
        helper.setGone(R.id.tv_place, true)
        if (TextUtils.isEmpty(taskItem.no))
            helper.setGone(R.id.tv_repair_no, true)
        else {
            helper.setGone(R.id.tv_repair_no, false)
            helper.setText(
                R.id.tv_repair_no,
                LanguageV2Util.getText("报修单号", data) + "：" + taskItem.no
            )
        }
        // Unlike the detail header, the reporter line is always shown here, with no null check on
        // createUser.
        helper.setGone(R.id.tv_repair_report_user, false)
        helper.setText(
            R.id.tv_repair_report_user,
            LanguageV2Util.getText("报修人", data) + "：" + taskItem.createUser?.name + "-" + taskItem.createUser?.departmentName
        )
        helper.setGone(R.id.tv_report_time, false)
        helper.setText(
            R.id.tv_report_time,
            LanguageV2Util.getText("报修时间", data) + "：" + DateUtil.changeYearMonthDayHourMinute(taskItem.createAt)
        )
        // Without an assigned user the repairer row is hidden.
        if (taskItem.user == null) {
            helper.setGone(R.id.tv_repair_group, true)
        } else {
            helper.setGone(R.id.tv_repair_group, false)
            helper.setText(
                R.id.tv_repair_group,
                LanguageV2Util.getText("维修人", data) +
                        "：" + taskItem.user?.name + "-" + taskItem.user?.departmentName
            )
        }
        helper.setGone(R.id.tv_repair_item, true)
        // A stopStatus of 0 hides the stop marker; any other value shows it.
        if (taskItem.stopStatus == 0) {
            helper.setVisible(R.id.equipment_stop, false)
        } else {
            helper.setVisible(R.id.equipment_stop, true)
        }
    }

    override fun getResponderLabel(): String {
        return LanguageV2Util.getText("负责人") + "："
    }

    /**
     * The multi-type adapter matches this constant against each item's type to route rows to this
     * provider.
     */
    override val itemViewType: Int get() {
        return 8
    }
}
