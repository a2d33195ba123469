/*
 * Sets up a two-tab check-form list whose first tab is built with true and whose second with
 * false; the tabs are titled "我点检的" and "所有点检" through LanguageV2Util.
 */
package com.almetec.jy.jycreative.fragment.equipment_check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.fragment.lpa_new.CheckFormFragment
import com.almetec.jy.jycreative.fragment.lpa_new.CheckFormListFragment
import com.almetec.jy.jycreative.utils.LanguageV2Util

class EquipmentCheckListFragment : CheckFormListFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the cached view so that the tabs are not added twice.
        if (rootView != null) return rootView
        rootView = View.inflate(mContext, R.layout.fragment_tf4_find_list, null)

        // Fragments and titles are added in the same order, so each index pairs a tab with its
        // title.
        fragmentArr.add(CheckFormFragment(true))
        fragmentArr.add(CheckFormFragment(false))

        titleArr.add(LanguageV2Util.getText("我点检的"))
        titleArr.add(LanguageV2Util.getText("所有点检"))
        initView()
        return rootView
    }
}
