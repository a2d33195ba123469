/*
 * Shows the waiting-for-repair screen. onCreate binds the layout, sets the title bar text, then
 * makes the title bar's right text call submit; launch starts the screen with an Intent that
 * carries no extras.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.databinding.ActivityWaitingForRepairBinding
import com.almetec.jy.jycreative.utils.LanguageV2Util

/**
 * 等待维修
 */
class WaitingForRepairActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView and initListener run; any read before that throws
     * because the property is lateinit.
     */
    private lateinit var dataBinding:ActivityWaitingForRepairBinding

    companion object{

        fun launch(context: Context){
            context.startActivity(Intent(context,WaitingForRepairActivity::class.java))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Has to come before initView and initListener, since both read the binding's title bar
        // views.
        dataBinding = DataBindingUtil.setContentView(this,R.layout.activity_waiting_for_repair)
        initView()
        initListener()
    }

    override fun loadDate() {

    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("等待维修")
    }


    private fun initListener() {
        dataBinding.titleBar.tvRightCh.setOnClickListener{
            submit()
        }
    }


    private fun submit(){

    }

}
