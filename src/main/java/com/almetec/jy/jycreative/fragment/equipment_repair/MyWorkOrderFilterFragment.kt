/*
 * Reuses the work order pool filter for the user's own work orders and also shows the problem
 * status row. On confirm it copies any chosen creation dates into filterParams, tags them with
 * type 2 and posts them over EventBus.
 */
package com.almetec.jy.jycreative.fragment.equipment_repair

import android.view.View
import android.widget.LinearLayout
import com.almetec.jy.jycreative.R
import org.greenrobot.eventbus.EventBus

class MyWorkOrderFilterFragment : WorkOrderPoolFilterFragment() {
    override fun initView() {
        super.initView()
        rootView!!.findViewById<LinearLayout>(R.id.ll_problem_status).visibility = View.VISIBLE // 显示问题状态
    }

    /**
     * A null start or end date leaves that field of filterParams as it was, so only the chosen
     * bounds are updated.
     */
    override fun confirm() {
        // 创建时间的筛选起始时间
        createStartDate?.apply {
            filterParams.createStartTime = this.time
        }
        // 创建时间的筛选结束时间
        createEndDate?.apply {
            filterParams.createEndTime = this.time
        }

        // 工单
        filterParams.objectType = TYPE_MY_WORK_ORDER

        // 发送筛选参数，刷新过滤
        EventBus.getDefault().post(filterParams)
    }

    companion object {
        const val TYPE_MY_WORK_ORDER = 2
    }
}
