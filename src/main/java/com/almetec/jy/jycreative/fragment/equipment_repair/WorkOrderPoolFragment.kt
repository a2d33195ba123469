package com.almetec.jy.jycreative.fragment.equipment_repair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.event.UpdateFilterViewEvent
import com.almetec.jy.jycreative.fragment.task.TaskListFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util
import org.greenrobot.eventbus.EventBus

/**
 * 工单池（设备维修主页面右侧）：待接单 | 已接单 | 完成 | 我的发起 | 全部
 */
open class WorkOrderPoolFragment : TaskListFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuse the cached view so the tabs below are not added a second time.
        if (rootView != null) {
            return rootView
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task_list, null)

        // Fragments and titles are paired by index. The last tab (index 4) is the only one whose
        // list is filtered by work-order status, which WorkOrderPoolFilterFragment follows.
        fragmentArr.add(WorkOrderFragment(WorkOrderFragment.TYPE_NOT_RECEIVED))
        fragmentArr.add(WorkOrderFragment(WorkOrderFragment.TYPE_RECEIVED))
        fragmentArr.add(WorkOrderFragment(WorkOrderFragment.TYPE_COMPLETE))
        fragmentArr.add(WorkOrderFragment(WorkOrderFragment.TYPE_MY_SUBMIT))
        fragmentArr.add(WorkOrderFragment(WorkOrderFragment.TYPE_ALL))
        titleArr.add(LanguageV2Util.getText("待接单"))
        titleArr.add(LanguageV2Util.getText("已接单"))
        titleArr.add(LanguageV2Util.getText("完成"))
        titleArr.add(LanguageV2Util.getText("我的发起"))
        titleArr.add(LanguageV2Util.getText("全部"))

        initView()

        return rootView
    }

    override fun initView() {
        super.initView()
        // The pool filter shows its status section only for the page that uses it, so each page
        // change is reported as a pool (objectType 1) event with the new position.
        rootView!!.findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    EventBus.getDefault()
                        .post(UpdateFilterViewEvent(UpdateFilterViewEvent.TYPE_WORK_ORDER_POOL, position))
                }
            })
    }
}
