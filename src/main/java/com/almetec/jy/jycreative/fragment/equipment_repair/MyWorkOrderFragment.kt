/*
 * Builds a two-tab task list for the user's own work orders, one WorkOrderFragment per tab (1 for
 * 待处理, 2 for 已处理), each with a localized title. One second after setup it posts
 * UpdateFilterViewEvent(2, 0) over EventBus.
 */
package com.almetec.jy.jycreative.fragment.equipment_repair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.event.UpdateFilterViewEvent
import com.almetec.jy.jycreative.fragment.task.TaskListFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util
import org.greenrobot.eventbus.EventBus

class MyWorkOrderFragment : TaskListFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning the cached view on re-creation keeps the two fragments and titles from being
        // appended to the lists a second time.
        if (rootView != null) {
            return rootView
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task_list, null)

        fragmentArr.add(WorkOrderFragment(1))
        fragmentArr.add(WorkOrderFragment(2))
        titleArr.add(LanguageV2Util.getText("待处理"))
        titleArr.add(LanguageV2Util.getText("已处理"))

        initView()

        return rootView
    }

    override fun initView() {
        super.initView()
        // Posted through the root view 1000 ms later, so the event goes out after the view setup
        // has finished, not during initView.
        rootView?.postDelayed({
            EventBus.getDefault()
                    .post(UpdateFilterViewEvent(2, 0))
        }, 1000)
    }
}
