/*
 * Adapts the inherited work-order pool filter for the equipment maintenance home page. initView
 * changes row visibility after the parent builds the view. confirm copies the chosen creation date
 * range into filterParams, marks the params as maintenance, and posts them on the default EventBus
 * without calling the parent's confirm.
 */
package com.almetec.jy.jycreative.fragment.equipment_maintain

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.fragment.equipment_repair.WorkOrderPoolFilterFragment
import org.greenrobot.eventbus.EventBus

/**
 * @description 设备运维首页过滤界面
 */
class EquipmentFilterFragment : WorkOrderPoolFilterFragment() {
    companion object {
        const val TYPE_MY_WORK_ORDER = 2
    }

    override fun initView() {
        super.initView()
        rootView!!.findViewById<CheckBox>(R.id.status_pause).visibility = View.GONE
        rootView!!.findViewById<RelativeLayout>(R.id.rl_task_type).visibility = View.VISIBLE
        rootView!!.findViewById<LinearLayout>(R.id.ll_problem_status).visibility = View.VISIBLE
    }

    override fun confirm() {
        // A null date leaves the matching time in filterParams unchanged, so a value from an
        // earlier confirm stays in place.
        createStartDate?.let {
            filterParams.createStartTime = it.time
        }
        createEndDate?.let {
            filterParams.createEndTime = it.time
        }
        // This is set on every confirm before posting.
        filterParams.isMaintain = true
        EventBus.getDefault().post(filterParams)
    }
}
