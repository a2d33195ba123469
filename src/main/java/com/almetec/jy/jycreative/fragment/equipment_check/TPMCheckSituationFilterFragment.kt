/*
 * Adapts the inherited check-form filter panel for the check-situation view on the inspection home
 * page. After the parent builds the view, it hides the status and department rows and shows the
 * rl_class_run row. It builds its filter bean with this class.
 */
package com.almetec.jy.jycreative.fragment.equipment_check

import android.view.View
import android.widget.RelativeLayout
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean

/**
 * @description 知检首页，检点情况页面过滤条件
 */
class TPMCheckSituationFilterFragment : TPMCheckFormFilterFragment() {
    override fun initView() {
        // The parent runs first, so the visibility changes below override any it sets.
        super.initView()
        rootView?.findViewById<RelativeLayout>(R.id.rl_status)?.visibility = View.GONE
        rootView?.findViewById<RelativeLayout>(R.id.rl_class_run)?.visibility = View.VISIBLE
        rootView?.findViewById<RelativeLayout>(R.id.rl_department)?.visibility = View.GONE
    }

    override fun getFilterBean(): LpaCheckFormFilterBean {
        return LpaCheckFormFilterBean(TPMCheckSituationFilterFragment::class.java)
    }
}
