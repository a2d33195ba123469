/*
 * Lets the user pick equipment by custom group. It fetches the user's groups, marks which of each
 * group's equipment is already selected, and shows how many distinct equipment are selected. The
 * starting selection comes in the launch intent and is applied once the groups load. Tapping a
 * group toggles it and all its equipment, and the edit screen opened with request code 17 can
 * return a replacement selection. Every path ends in formatEquipmentList, which rebuilds all flags
 * from one list of selected equipment matched by id, so equipment shared between groups stays in
 * step.
 */
package com.almetec.jy.jycreative.activity.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.schedule.CustomGroupAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.schedule.CustomEquipmentGroup
import com.almetec.jy.jycreative.databinding.ActivityScheduleEquipmentListBinding
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

class CustomGroupActivity : BaseActivity() {

    private lateinit var dataBinding: ActivityScheduleEquipmentListBinding
    private lateinit var adapter: CustomGroupAdapter
    /**
     * Number of distinct selected equipment ids; formatEquipmentList refreshes it and it is shown
     * in tvNo.
     */
    private var selectCount = 0

    companion object {
        const val REQUEST_CODE_SELECTED_EQUIPMENT = 17

        fun launch(context: Context, selectedEquipmentList: List<AreasBean>) {
            val starter = Intent(context, CustomGroupActivity::class.java)
            // The cast throws ClassCastException unless the list's runtime class is Serializable;
            // loadDate reads this extra back under the same key.
            starter.putExtra("selectedEquipmentList", selectedEquipmentList as Serializable)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_equipment_list)
        dataBinding.lifecycleOwner = this
        // initView must run first, because initListener and the load callback both use the adapter
        // it creates.
        initView()
        initListener()
        loadDate()

    }

    private fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            selectGroupItem(position)
        }
        dataBinding.titleBar.tvRightCh.setOnClickListener {
            NewCustomGroupActivity.launch(mContext)
        }
        dataBinding.llSelected.setOnClickListener {
            // The edit screen gets the current distinct selection, and its result comes back
            // through onActivityResult under the same request code.
            EditEquipmentActivity.launch(
                    this,
                    getSelectedEquipmentItems(),
                    REQUEST_CODE_SELECTED_EQUIPMENT
            )
        }
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("选择自定义分组")
        dataBinding.titleBar.tvRightCh.text = LanguageV2Util.getText("新建分组")
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = CustomGroupAdapter(mutableListOf())
        dataBinding.recyclerView.adapter = adapter
        dataBinding.tvNo.text = selectCount.toString()
    }

    /**
     * 更新分组选中状态
     */
    private fun selectGroupItem(position: Int) {
        val item = adapter.getItem(position)
        item.isSelected = !item.isSelected
        item.areas?.forEach { e ->
            e.isSelected = item.isSelected
        }
        val selectedList = getSelectedEquipmentItems()
        // Example: group A holds ids 1 and 2, group B holds ids 2 and 3, and all are selected.
        // Tapping A clears 1 and 2 in A. The selected list is then ids 2 and 3 from B, and this
        // filter drops id 2 because A's copy is now unselected. formatEquipmentList then clears id
        // 2 in B as well, and the count falls from 3 to 1.
        val e = selectedList.filter { a ->
            item.areas?.firstOrNull { i -> a.id == i.id }
                ?.isSelected != false
        }
        formatEquipmentList(e)
    }

    /**
     * Flattens the selected equipment of all groups and keeps the first entry per id, so equipment
     * that sits in several groups counts once.
     */
    private fun getSelectedEquipmentItems() = adapter.data.flatMap { e ->
        e.areas?.filter { el -> el.isSelected } ?: listOf()
    }.distinctBy { il -> il.id }


    override fun loadDate() {
        RestClient.create().url("/v2/appServer/baseInfo/equipmentGroup/user")
            .build().get()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }.doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    val mList = JSON.parseArray(t, CustomEquipmentGroup::class.java)
                    adapter.setList(mList)
                    // Runs after setList so the launch selection marks the freshly loaded groups;
                    // the cast assumes launch put this extra.
                    formatEquipmentList(intent.getSerializableExtra("selectedEquipmentList") as List<AreasBean>)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SELECTED_EQUIPMENT -> {
                    // A missing result list becomes an empty list, which clears every selection in
                    // formatEquipmentList.
                    val list = if (data?.getSerializableExtra("data") == null) {
                        mutableListOf<AreasBean>()
                    } else {
                        data.getSerializableExtra("data") as List<AreasBean>
                    }
                    formatEquipmentList(list)
                }
            }
        }
    }

    private fun formatEquipmentList(selectedEquipmentList: List<AreasBean>) {
        adapter.data.forEach {
            // A group starts as selected only if it has equipment, and the loop below clears it
            // once any of its equipment is not in the list, so a group ends up selected exactly
            // when all its equipment is.
            if (it.areas?.isNotEmpty() == true)
                it.isSelected = true
            it.areas?.forEach { e ->
                e.isSelected = selectedEquipmentList.firstOrNull { c ->
                    c.id == e.id
                } != null
                if (!e.isSelected) {
                    it.isSelected = false
                }
            }
        }
        // The flags are changed in place on the adapter's items, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
        selectCount = getSelectedEquipmentItems().size
        dataBinding.tvNo.text = selectCount.toString()
    }

}
