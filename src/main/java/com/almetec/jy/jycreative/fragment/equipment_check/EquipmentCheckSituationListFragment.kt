/*
 * Holds the equipment check situation tabs. Team leaders get two tabs, one for their own team and
 * one for all checks, while other users get only the "all" tab. The fragment and title lists are
 * filled before initView runs.
 */
package com.almetec.jy.jycreative.fragment.equipment_check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.fragment.lpa_new.CheckFormListFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util

import net.lucode.hackware.magicindicator.MagicIndicator

class EquipmentCheckSituationListFragment:CheckFormListFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning the existing view stops the tabs and titles from being added a second time
        // when the view is created again.
        if (rootView != null) {
            return rootView
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_find_list, null)
        if (MyApplication.getMyApplication().isTeamLeader) {
            fragmentArr.add(EquipmentCheckSituationFragment(isMine = true))
            fragmentArr.add(EquipmentCheckSituationFragment(isMine = false))
            titleArr.add(LanguageV2Util.getText("我的班组"))
            titleArr.add(LanguageV2Util.getText("所有点检"))
        } else {

            fragmentArr.add(EquipmentCheckSituationFragment(isMine = false))
            titleArr.add(LanguageV2Util.getText("所有点检"))
        }
        initView()
        return rootView
    }

    override fun initView() {
        super.initView()
        // Users who are not team leaders have only one tab, so the tab indicator is hidden.
        if (!MyApplication.getMyApplication().isTeamLeader){
            rootView!!.findViewById<MagicIndicator>(R.id.magic_indicator).visibility = View.GONE
        }
    }
}
