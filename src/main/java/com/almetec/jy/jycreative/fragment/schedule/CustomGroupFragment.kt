/*
 * Shows the user's custom equipment groups in a three-column grid, loads them from the server when
 * the view is created, and reloads them whenever a RefreshCustomGroupEvent arrives. Tapping a
 * group makes it the only selected one and posts it on EventBus. A long press reveals that group's
 * close icon, and tapping the icon sends a DELETE request and removes the group locally once the
 * server replies. The adapter and list view are created in initView, and the listeners and
 * requests all use them, so initView has to run before initListener and getDate, which is the
 * order onCreateView uses.
 */
package com.almetec.jy.jycreative.fragment.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.schedule.NewCustomGroupActivity
import com.almetec.jy.jycreative.adapter.schedule.CustomGroupAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.schedule.CustomEquipmentGroup
import com.almetec.jy.jycreative.event.RefreshCustomGroupEvent
import com.almetec.jy.jycreative.event.RefreshScheduleEquipmentAfterSelectCustomGroupEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomGroupFragment : BaseFragment() {

    private lateinit var rootView: View
    private lateinit var adapter: CustomGroupAdapter
    private lateinit var recyclerView: RecyclerView


    /**
     * The order matters because initListener and getDate read the lateinit adapter that initView
     * assigns; calling either one first would throw UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_custom_group, null)
        initView()
        initListener()
        getDate()
        return rootView
    }


    override fun initView() {
        super.initView()
        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        // The adapter starts empty, and getCustomGroup later fills it.
        adapter = CustomGroupAdapter(ArrayList<CustomEquipmentGroup>())
        recyclerView.adapter = adapter

    }

    private fun initListener() {
        rootView.findViewById<LinearLayout>(R.id.ll_add_group).setOnClickListener {
            NewCustomGroupActivity.launch(mContext)
        }
        // The icon id must be registered here for taps on it to reach the child click listener
        // below.
        adapter.addChildClickViewIds(R.id.iv_close)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_close -> {
                    deleteGroup(position)

                }
            }
        }

        // Only the pressed item gets its delete icon shown and is redrawn; returning true consumes
        // the long press.
        adapter.setOnItemLongClickListener { _, _, position ->
            val customEquipmentGroup = adapter.data[position] as CustomEquipmentGroup
            customEquipmentGroup.showDeleteIcon = true
            adapter.notifyItemChanged(position)
            true
        }
        // Selection is single: every flag is cleared, then the tapped item is set. All rows are
        // redrawn because the previous selection could be at any position; for example, tapping
        // position 2 while 0 was selected changes both rows.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEach {
                it.isSelected = false
            }
            val customEquipmentGroup = adapter.data[position] as CustomEquipmentGroup

            customEquipmentGroup.isSelected = true
            adapter.notifyItemRangeChanged(0, adapter.data.size)
            val data = adapter.data[position] as CustomEquipmentGroup
            EventBus.getDefault().post(RefreshScheduleEquipmentAfterSelectCustomGroupEvent(data))

        }
    }

    private fun deleteGroup(position: Int) {
        // The group is captured at tap time and its id goes into the request path. On an error the
        // ErrorHandleSubscriber handles it and the list is left unchanged, and the loading
        // indicator is stopped in either case.
        val group = adapter.data[position] as CustomEquipmentGroup
        RestClient.create()
                .url("/v2/appServer/baseInfo/equipmentGroup/app/${group.id}")
                .build()
                .delete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // The group is looked up by id when the reply arrives, since the list may
                        // have changed since the tap.
                        val index = adapter.data.indexOfFirst { (it as CustomEquipmentGroup).id == group.id }
                        // If the group is gone by then, for example because a reload replaced the
                        // list, nothing is removed.
                        if (index >= 0) {
                            adapter.data.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                    }
                })

    }

    override fun getDate() {
        getCustomGroup()
    }


    private fun getCustomGroup() {
        RestClient.create().url("/v2/appServer/baseInfo/equipmentGroup/user").build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // The reply is parsed as a JSON array, and setList replaces the whole list
                        // with these new objects, so selection and delete-icon flags set on the
                        // old objects do not carry over.
                        val list = JSON.parseArray(t, CustomEquipmentGroup::class.java)
                        adapter.setList(list)
                    }


                })
    }

    // Marks each area as selected if it is in the selection; a group stays selected only when all its areas are.
    private fun formatEquipmentList(selectedEquipmentList: List<AreasBean>) {
        adapter.data.forEach {
            val customEquipmentGroup = it as CustomEquipmentGroup
            // A group with areas starts as selected, and any unmatched area clears that flag. For
            // example, areas [A, B] with selection [A] ends up not selected. A group whose areas
            // are null or empty is never set here and keeps its previous flag.
            if (customEquipmentGroup.areas != null && customEquipmentGroup.areas.size > 0) {
                customEquipmentGroup.isSelected = true
            }
            customEquipmentGroup.areas?.forEach { areas ->
                val findAreas = selectedEquipmentList.firstOrNull { it.id == areas.id }
                areas.isSelected = findAreas != null
                if (!areas.isSelected) {
                    customEquipmentGroup.isSelected = false
                }
            }


        }
        adapter.notifyDataSetChanged()

    }


    /**
     * Runs on the main thread and always refetches the full list from the server instead of
     * patching it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCustomGroupEvent(event: RefreshCustomGroupEvent) {
        getCustomGroup()
    }


}
