/*
 * Shows the equipment of one custom group for picking and returns the overall selection to the
 * screen that started it. launch marks the passed selection and the group's equipment with item
 * type 4, puts both in the intent and starts the screen for a result. initView reads them back and
 * lists the group's equipment. Any call to finish reports RESULT_OK with the merged selection from
 * getSelectedAreas.
 */
package com.almetec.jy.jycreative.activity.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.schedule.ChooseEquipmentAdapter
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.schedule.CustomEquipmentGroup
import com.almetec.jy.jycreative.databinding.ActivityScheduleEquipmentListBinding
import com.almetec.jy.jycreative.utils.LanguageV2Util
import java.io.Serializable

//选择自定义分组下的设备
class CustomGroupDetailActivity : ScheduleEquipmentListActivity() {

    private lateinit var customEquipmentGroup: CustomEquipmentGroup
    private lateinit var selectedEquipmentList: List<AreasBean>

    companion object {
        /**
         * 跳转
         * @param customEquipmentGroup 自定义设备分组
         */
        fun launch(
                context: Activity,
                customEquipmentGroup: CustomEquipmentGroup,
                selectedEquipmentList: List<AreasBean>,
                requestCode: Int
        ) {
            // Type 4 is set before the lists are serialized, so the copies read in initView carry
            // it; getSelectedAreas counts only type-4 items as chosen.
            selectedEquipmentList.forEach {
                it.setItemType(4)
            }
            customEquipmentGroup.areas?.forEach {
                it.setItemType(4)
            }

            val starter = Intent(context, CustomGroupDetailActivity::class.java)
            starter.putExtra("customEquipmentGroup", customEquipmentGroup as Serializable)
            starter.putExtra("selectedEquipmentList", selectedEquipmentList as Serializable)
            starter.putExtra("requestCode", requestCode)
            context.startActivityForResult(starter, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityScheduleEquipmentListBinding>(
                this,
                R.layout.activity_schedule_equipment_list
        ).also {
            dataBinding = it
            dataBinding.lifecycleOwner = this
        }
        initView()
        initListener()
    }

    override fun initView() {
        super.initView()
        customEquipmentGroup = intent.getSerializableExtra("customEquipmentGroup") as CustomEquipmentGroup
        selectedEquipmentList = intent.getSerializableExtra("selectedEquipmentList") as List<AreasBean>
        // The count starts from the whole passed selection, which includes equipment outside this
        // group.
        selectCount = selectedEquipmentList.size
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("选择设备")
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        dataBinding.tvNo.text = selectCount.toString()
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // A group without equipment gives an empty list.
        adapter = ChooseEquipmentAdapter(customEquipmentGroup.areas ?: mutableListOf())
        dataBinding.recyclerView.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        dataBinding.tvSubmit.setOnClickListener {
        }
    }


    /**
     * Any call to finish returns RESULT_OK with the merged list, so the caller always receives a
     * replacement selection.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("data", getSelectedAreas() as Serializable)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun getSelectedAreas(): List<AreasBean> {
        // Example: the passed selection holds ids 1 and 5, and the group holds 5 and 7 with only 7
        // checked. Id 1 is kept because it is outside the group, 5 is dropped because the group
        // now decides it, and 7 is added, giving 1 and 7.
        val outsideGroup = selectedEquipmentList.filter { e ->
            adapter.data.count {
                it.id == e.id
            } == 0
        }
        val insideGroup = adapter.data.filter {
            // Only type-4 items with a positive id count; launch gave the group's items type 4.
            it.itemType == 4 && it.id > 0 && it.isSelected
        }
        return listOf(outsideGroup, insideGroup).flatten()
    }


}
