/*
 * Hosts two EquipmentMaintainFragment pages, types 1 and 2, as tabs in the CheckFormListFragment
 * layout, with titles looked up through LanguageV2Util. fragmentArr and titleArr pair by index and
 * are filled before initView runs.
 */
package com.almetec.jy.jycreative.fragment.equipment_maintain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.fragment.lpa_new.CheckFormListFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util

class EquipmentMaintainListFragment : CheckFormListFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A cached view returns early, so the pages are not added a second time.
        if (rootView != null) {
            return rootView
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_find_list, null)
        fragmentArr.add(EquipmentMaintainFragment(1)) //待处理
        fragmentArr.add(EquipmentMaintainFragment(2)) //已处理

        titleArr.add(LanguageV2Util.getText("待处理"))
        titleArr.add(LanguageV2Util.getText("已处理"))
        initView()
        return rootView
    }

}
