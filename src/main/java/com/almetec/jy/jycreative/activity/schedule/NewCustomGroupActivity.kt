/*
 * Builds a new custom equipment group from the equipment list screen it extends. The list starts
 * with one type-5 row whose name field is read at position 0 when the user submits. The filter
 * button opens an end-side drawer, and its result arrives as a RefreshScheduleEquipmentAfterFilter
 * event. The handler for that event rebuilds the rows from allEquipmentList by area id and search
 * key, then recounts the selection. Submitting posts the name and getSelectedAreas() to the
 * server, broadcasts RefreshCustomGroupEvent and closes the screen.
 */
package com.almetec.jy.jycreative.activity.schedule

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.schedule.ChooseEquipmentAdapter
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.event.RefreshCustomGroupEvent
import com.almetec.jy.jycreative.event.RefreshScheduleEquipmentAfterFilter
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewCustomGroupActivity : ScheduleEquipmentListActivity() {

    public override fun initView() {
        super.initView()
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("新建自定义分组")
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        dataBinding.titleBar.findViewById<TextView>(R.id.tv_right_extra_one).text =
                LanguageV2Util.getText("筛选")
        dataBinding.titleBar.findViewById<ImageView>(R.id.image_right_extra_one)
                .setImageResource(R.mipmap.e_filter)
        dataBinding.titleBar.findViewById<LinearLayout>(R.id.ll_right_extra_one).visibility = View.VISIBLE

        // Shows the inherited selectCount before any filter has run.
        dataBinding.tvNo.text = selectCount.toString()
        dataBinding.llTop.visibility = View.GONE

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        val mutableList = mutableListOf<AreasBean>()
        // Row 0 is a type-5 item. newCustomGroup reads et_name from this position, and the filter
        // handler keeps it because its type is not 4.
        mutableList.add(AreasBean(5))
        // Replaces the adapter set up by the parent, so row 0 exists before any equipment is
        // added.
        adapter = ChooseEquipmentAdapter(mutableList)
        dataBinding.recyclerView.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        dataBinding.tvSubmit.setOnClickListener {
            newCustomGroup()
        }
        dataBinding.titleBar.findViewById<LinearLayout>(R.id.ll_right_extra_one)
                .setOnClickListener {
                    dataBinding.drawerLayout.openDrawer(Gravity.END)
                }
    }

    private fun newCustomGroup() {
        val params = HashMap<String, Any>()
        (adapter.getViewByPosition(0, R.id.et_name) as EditText?)?.let {
            it.text.toString().trim()?.let {
                params["name"] = it
            }
        }
        params["areas"] = getSelectedAreas()
        // Shows loading on subscribe, and doFinally removes it on success, error or disposal.
        RestClient.create().url("/v2/appServer/baseInfo/equipmentGroup/app")
                .params(params)
                .build()
                .postRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object :
                        ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    // On success, other screens are told to reload custom groups before this one
                    // closes. Errors go to the shared error handler, and the screen stays open.
                    override fun onNext(t: String) {
                        EventBus.getDefault().post(RefreshCustomGroupEvent())
                        this@NewCustomGroupActivity.finish()
                    }
                })
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, NewCustomGroupActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun refreshScheduleEquipmentAfterFilter(event: RefreshScheduleEquipmentAfterFilter) {
        // Other screens also receive this event type, so events aimed at another class are
        // ignored.
        if (event.clazz != NewCustomGroupActivity::class.java) {
            return
        }
        dataBinding.drawerLayout.closeDrawer(Gravity.END)
        // Rows kept here, such as the type-5 name row, stay ahead of the filtered equipment
        // appended below.
        val afterFilterList = mutableListOf<AreasBean>()
        val old = adapter.data
        // Keep everything except type-4 items that already have a positive id
        old.forEach {
            if (it.itemType != 4 || it.id <= 0) {
                afterFilterList.add(it)
            }
        }

        var newList = mutableListOf<AreasBean>()
        // A null or non-positive areaId means no area filter. Otherwise each comma-separated id in
        // preIds is compared whole, so areaId 12 is found in "3,12".
        if (event.areaId != null && event.areaId > 0) {
            newList.addAll(allEquipmentList.filter {
                if (it.preIds != null) it.preIds.split(",").any { id -> id.trim() == event.areaId.toString() }
                else false
            })
        } else {
            newList.addAll(allEquipmentList)
        }

        if (!TextUtils.isEmpty(event.searchKey)) {
            // The match is case-sensitive: key "Pump" matches "Pump 2" but not "pump 2".
            newList = newList.filter { it.name.contains(event.searchKey) }.toMutableList()
        }
        afterFilterList.addAll(newList)
        adapter.setList(afterFilterList)
        // Recounts after setList, so the counter reflects the rebuilt list.
        selectCount = getSelectedAreas().size
        dataBinding.tvNo.text = selectCount.toString()
    }
}
