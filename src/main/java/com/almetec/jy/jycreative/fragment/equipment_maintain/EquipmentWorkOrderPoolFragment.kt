/*
 * Hosts five EquipmentMaintainFragment pages as tabs in the WorkOrderPoolFragment layout, in the
 * tab order of types 4, 5, 6, 3 and 7. Each title in titleArr pairs with the fragment at the same
 * index in fragmentArr, so the two lists must be added to in the same order.
 */
package com.almetec.jy.jycreative.fragment.equipment_maintain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.fragment.equipment_repair.WorkOrderPoolFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util

class EquipmentWorkOrderPoolFragment : WorkOrderPoolFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A cached view skips adding pages, so fragmentArr stays at five entries, yet initView
        // still runs again on the existing view.
        if (rootView != null) {
            initView()
            return rootView
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task_list, null)
        fragmentArr.add(EquipmentMaintainFragment(4)) //待接单
        fragmentArr.add(EquipmentMaintainFragment(5)) //已接单
        fragmentArr.add(EquipmentMaintainFragment(6)) //完成
        fragmentArr.add(EquipmentMaintainFragment(3)) //我保养的
        fragmentArr.add(EquipmentMaintainFragment(7)) //全部

        titleArr.add(LanguageV2Util.getText("待接单"))
        titleArr.add(LanguageV2Util.getText("已接单"))
        titleArr.add(LanguageV2Util.getText("完成"))
        titleArr.add(LanguageV2Util.getText("我保养的"))
        titleArr.add(LanguageV2Util.getText("全部"))
        initView()
        return rootView
    }
}
