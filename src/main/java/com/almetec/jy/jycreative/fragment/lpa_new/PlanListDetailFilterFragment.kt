/*
 * A check-form filter that tags its filter bean with its own class and hides the department row
 * after the base view is built.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.view.View
import android.widget.RelativeLayout
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean

class PlanListDetailFilterFragment : CheckFormFilterFragment() {
    override fun getFilterBean(): LpaCheckFormFilterBean {
        return LpaCheckFormFilterBean(PlanListDetailFilterFragment::class.java)
    }
    override fun initView() {
        super.initView()
        val rlDepartment = rootView?.findViewById<RelativeLayout>(R.id.rl_department)
        rlDepartment?.visibility = View.GONE
    }
}
