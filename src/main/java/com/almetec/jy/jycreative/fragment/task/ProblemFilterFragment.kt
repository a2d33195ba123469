/*
 * Adapts the task filter screen for problems: runs the base listener setup, then checks the
 * problem option and hides the task-type row. On a filter-button click it runs the base handling
 * first, then shows the problem rows. Every lookup uses safe calls, so nothing happens while
 * rootView is null.
 */
package com.almetec.jy.jycreative.fragment.task

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import com.almetec.jy.jycreative.R

class ProblemFilterFragment: TaskFilterFragment(),RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    override fun initListener() {
        super.initListener()
        rootView?.findViewById<RadioButton>(R.id.rb_problem)?.isChecked=true
        rootView?.findViewById<RelativeLayout>(R.id.rl_task_type)?.visibility=View.GONE
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Other clicks get only the base handling.
        if(v?.id == R.id.btn_filter){
            // show the problem-specific filter rows
            rootView?.findViewById<RelativeLayout>(R.id.rl_look)?.visibility=View.VISIBLE
            rootView?.findViewById<RelativeLayout>(R.id.rl_problem_type)?.visibility=View.VISIBLE
            rootView?.findViewById<LinearLayout>(R.id.ll_problem_status)?.visibility=View.VISIBLE
        }
    }



}
