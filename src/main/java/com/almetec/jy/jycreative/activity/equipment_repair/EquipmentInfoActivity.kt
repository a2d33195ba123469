/*
 * Opens a data-bound equipment information screen with a fixed title; launch starts it with an
 * AreasBean attached under the "areaBean" extra.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.databinding.ActivityEquipmentInfoBinding

class EquipmentInfoActivity : BaseActivity() {

    private lateinit var dataBinding: ActivityEquipmentInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_equipment_info)

        initView()

    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.setText("设备信息")

    }

    override fun loadDate() {

    }

    companion object {
        fun launch(context: Context, areaBean: AreasBean) {
            var intent = Intent(context, EquipmentInfoActivity::class.java)
            // The cast selects the Serializable overload of putExtra and throws ClassCastException
            // at runtime if AreasBean does not implement Serializable.
            intent.putExtra("areaBean", areaBean as java.io.Serializable)
            context.startActivity(intent)
        }
    }

}
