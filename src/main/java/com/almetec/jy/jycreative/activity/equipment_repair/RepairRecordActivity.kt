/*
 * Shows repair records for one area by placing a single WorkOrderFragment, built with mode 7 and
 * the area id, into the container. The title is set to the repair record label and the right title
 * text is hidden.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.databinding.ActivityRepairRecordBinding
import com.almetec.jy.jycreative.fragment.equipment_repair.WorkOrderFragment

/**
 * 维修记录
 */
class RepairRecordActivity : BaseActivity() {

    companion object{
        fun launch(context: Context, areaId: Long) {
            val intent = Intent(context, RepairRecordActivity::class.java)
            intent.putExtra("areaId", areaId)

            context.startActivity(intent)
        }
    }

    private lateinit var dataBinding: ActivityRepairRecordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be created before initView, because initView reads the title bar
        // through it.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_repair_record)

        initView()
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = "维修记录"
        dataBinding.titleBar.tvRightCh.visibility = View.GONE

        // If the caller passed no areaId, 0 is used and handed to the fragment as is.
        val areaId = intent.getLongExtra("areaId", 0)

        // replace rather than add means that running initView again swaps in a new fragment
        // instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, WorkOrderFragment(7, areaId))
            .commit()
    }

    override fun loadDate() {

    }
}
