/*
 * Fills the header card of a repair work order's detail screen. It reuses the task detail header
 * and then adjusts it for repair data: equipment name, repair number, reporter, helpers, report
 * time, repairer, failure type, repair start and end times, a photo grid, and a stop marker. Each
 * label is looked up through LanguageV2Util with the item passed in, and a full-width colon is
 * appended. The parent's convert runs first, so every visibility or text change here takes
 * precedence over it for the same view.
 */
package com.almetec.jy.jycreative.adapter.equipment_repair.provider

import android.text.TextUtils
import android.view.View
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailTitleProvider
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.MyGirView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalritra.common.base.AppManager

class WorkOrderDetailTitleProvider : TaskDetailTitleProvider() {

    override fun convert(helper: BaseViewHolder, data: Item) {
        // The parent binds the shared fields first; the calls below then override those views, so
        // this line must stay first.
        super.convert(helper, data)
        val item = data as TaskBean
        helper.setVisible(R.id.iv_arrow, true)
        // A null area or a blank area name hides both the equipment row and the divider view v.
        if( !TextUtils.isEmpty(item.area?.name)) {
            helper.setGone(R.id.rl_equipment_name, false)
            helper.setGone(R.id.v, false)
            helper.setText(R.id.tv_equipment_name,
                "● " + LanguageV2Util.getText("设备", data) + "：" + item.area?.name)
            helper.setGone(R.id.tv_equipment_name, false)
        } else {
            helper.setGone(R.id.rl_equipment_name, true)
            helper.setGone(R.id.v, true)
        }
        // The place, repair item, create user and check user views are hidden for every repair
        // order, whatever the parent set.
        helper.setGone(R.id.tv_place, true)
        if (TextUtils.isEmpty(item.no))
            helper.setGone(R.id.tv_repair_no, true)
        else {
            helper.setGone(R.id.tv_repair_no, false)
            helper.setText(R.id.tv_repair_no,
                LanguageV2Util.getText("报修单号", data) + "：" + item.no)
        }
        // If createUser is null, nothing here changes tv_repair_report_user, so it keeps the state
        // the parent left.
        if (item.createUser != null) {
            helper.setGone(R.id.tv_repair_report_user, false)
            helper.setText(
                R.id.tv_repair_report_user,
                LanguageV2Util.getText("报修人", data) + "：" + item.createUser.name + "-" + item.createUser.departmentName
            )
        }
        // Each helper is written as "(name-department)、". For example, two helpers A of X and B of
        // Y give "(A-X)、(B-Y)、" after the label.
        if (item.helpUsers != null && item.helpUsers!!.size > 0) {
            helper.setGone(R.id.tv_helper, false)
            val sb = StringBuilder()
            item.helpUsers?.forEach {
                sb.append("(" + it.name + "-" + it.departmentName + ")、")
            }
            helper.setText(
                R.id.tv_helper,
                LanguageV2Util.getText("协助人", data) + "：" + sb
            )
        } else {
            helper.setGone(R.id.tv_helper, true)
        }
        helper.setGone(R.id.tv_report_time, false)
        helper.setText(
            R.id.tv_report_time,
            LanguageV2Util.getText("报修时间", data) + "：" + DateUtil.changeYearMonthDayHourMinute(item.createAt)
        )
       // A repairer is shown only when user is set; otherwise the row is hidden.
       if (item.user == null) {
            helper.setGone(R.id.tv_repair_group, true)
        } else {
            helper.setGone(R.id.tv_repair_group, false)
            helper.setText(
                R.id.tv_repair_group,
                LanguageV2Util.getText("维修人", data) +
                        "：" + item.user?.name + "-" + item.user?.departmentName
            )
        }
        if (!TextUtils.isEmpty(item.repairTypeName)) {
            helper.setText(
                R.id.tv_failure_type,
                LanguageV2Util.getText("失效类型", data) + "：" +
                        item.repairTypeName
            )
            helper.setGone(R.id.tv_failure_type, false)
        } else {
            helper.setGone(R.id.tv_failure_type, true)
        }
        helper.setGone(R.id.tv_repair_item, true)
        helper.setGone(R.id.ll_create_user, true)
        helper.setGone(R.id.tv_check_user, true)
        // A null or zero start time leaves tv_repair_start_time as the parent bound it; only a
        // nonzero time is formatted and shown.
        if (item.repairStartTime != null) {
            if (item.repairStartTime == 0L) {
            } else {
                helper.setGone(R.id.tv_repair_start_time, false)
                helper.setText(
                    R.id.tv_repair_start_time,
                    LanguageV2Util.getText("开始维修时间", data) + "：" + DateUtil.changeYearMonthDayHourMinute(
                        item.repairStartTime
                    )
                )
            }
        }
        // The end time follows the same rule as the start time: null or 0 leaves the view as it
        // was.
        if (item.repairEndTime != null) {
            if (item.repairEndTime == 0L) {
            } else {
                helper.setGone(R.id.tv_repair_end_time, false)
                helper.setText(
                    R.id.tv_repair_end_time,
                    LanguageV2Util.getText("完成维修时间", data) + "：" + DateUtil.changeYearMonthDayHourMinute(
                        item.repairEndTime
                    )
                )
            }
        }
        val gridView = helper.getView<MyGirView>(R.id.myGv)
        // Only resources with a non-null url are collected. For example, three resources with one
        // null url give a two-image grid.
        val list = mutableListOf<String>()
        item.resources?.forEach{item->
            item.url?.let {url->
                list.add(url)

            }

        }
        // With no image URLs the grid is hidden, and no adapter or click listener is attached.
        if(list.isEmpty()){
            gridView.visibility = View.GONE
        }else{
            gridView.visibility = View.VISIBLE
            val adapter = SuggestionListImageAdapter(list, context)
            gridView.adapter =adapter
            // A tap opens the enlarged picture view at the tapped index of the same URL list. This
            // relies on the current activity from AppManager being a BaseActivity.
            gridView.setOnItemClickListener { parent, view, position, id ->
                val activity = AppManager.getAppManager().currentActivity()
                (activity as BaseActivity).checkPictureLargeActivity(list, position)
            }

        }
        // Any stopStatus other than 0 shows the equipment stop marker.
        if (item.stopStatus == 0) {
            helper.setVisible(R.id.equipment_stop, false)
        } else {
            helper.setVisible(R.id.equipment_stop, true)
        }
    }

    /**
     * Returns the localized responder label with a colon appended; unlike the calls in convert,
     * this lookup passes no item.
     */
    override fun getResponderLabel(): String {
        return LanguageV2Util.getText("负责人") + "："
    }
}
