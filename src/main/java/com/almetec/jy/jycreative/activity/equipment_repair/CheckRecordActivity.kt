/*
 * Shows the check records for one area. launch puts the area id into the intent, and initView
 * reads it back, wraps it in an AreasBean and places a CheckFormRecordFragment in the container.
 * It reuses the repair-record layout under a fixed title.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.databinding.ActivityRepairRecordBinding
import com.almetec.jy.jycreative.fragment.equipment_check.CheckFormRecordFragment

class CheckRecordActivity : BaseActivity() {

    private lateinit var dataBinding: ActivityRepairRecordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_repair_record)
        initView()
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = "点检记录"
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        // Falls back to 0 when the activity is started without the extra. In that case the
        // fragment receives an AreasBean whose id is 0.
        val areaId = intent.getLongExtra("areaId", 0L)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Uses replace rather than add, so the container never holds more than this one fragment.
        fragmentTransaction.replace(
            R.id.container,
            CheckFormRecordFragment(AreasBean().apply { id = areaId })
        ).commit()
    }

    override fun loadDate() {

    }

    companion object {
        /**
         * This is the only method that sets the "areaId" extra read in initView.
         */
        fun launch(context: Context, areaId: Long) {
            val intent = Intent(context, CheckRecordActivity::class.java)
            intent.putExtra("areaId", areaId)
            context.startActivity(intent)
        }
    }
}
