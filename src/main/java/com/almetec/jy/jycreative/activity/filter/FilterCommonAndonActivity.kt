/*
 * Extends the shared filter screen with an area choice and a common andon error-type list. Tapping
 * the area row fetches work stations and stores them on the application object, then opens
 * ChooseAreaActivity tagged with type -1. The chosen area and error type come back through
 * EventBus to onThreadMain. sendEventBusPost posts the combined filter, saves a snapshot under a
 * key picked from the "activity" extra, and then finishes. restoreDefault and clearData keep
 * areaBean and the tv_area text in step with the parent's reset logic.
 */
package com.almetec.jy.jycreative.activity.filter

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.ChooseAreaActivity
import com.almetec.jy.jycreative.api.Api
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.EventBusFilterBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.FilterSelectedBean
import com.almetec.jy.jycreative.bean.ZcExceptionTypeBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FilterCommonAndonActivity : FilterZcActivity() {

    /**
     * Selected area, or null when none is chosen; it is sent as id 0 when null.
     */
    private var areaBean: AreasBean? = null

    override fun initView() {
        super.initView()
        etKeyValue?.hint = getText("请输入工单号")
        val rlArea = findViewById<RelativeLayout>(R.id.rl_area)
        rlArea.visibility = View.VISIBLE
    }

    override fun initListener() {
        super.initListener()
        val rlArea = findViewById<RelativeLayout>(R.id.rl_area)
        rlArea.setOnClickListener {
            Api(this@FilterCommonAndonActivity, object : OnNetRequest(this@FilterCommonAndonActivity, true, handlerMain) {
                override fun onSuccess(response: String?) {
                    super.onSuccess(response)
                    try {
                        // Every tap runs a fresh request, and the tree is normalised before it is
                        // handed on.
                        val areasBeanList = JSON.parseArray(response, AreasBean::class.java)
                        formatWorkStationList(areasBeanList)
                        val bundle = Bundle()
                        // The tree travels through the application object; the bundle's "areas"
                        // list is empty, and type -1 marks the result so onThreadMain accepts it.
                        MyApplication.getMyApplication().chooseAreasBeanList = areasBeanList
                        val list = ArrayList<AreasBean>()
                        bundle.putParcelableArrayList("areas", list)
                        bundle.putInt("type", -1)
                        startActivity(ChooseAreaActivity::class.java, bundle)
                    } catch (e: Exception) {
                        // A parse or normalisation error is reported through onFailure with a
                        // generic message and no screen opens.
                        e.printStackTrace()
                        onFailure(getText("Oops,出错了"))
                    }
                }

            }).getWorkStation()
        }
    }


    /**
     * Copies areaList into areas at every depth; a null child list is treated as empty, so
     * recursion stops there. Example: A has areaList [B] and B has null, so A.areas becomes [B],
     * B.areas stays null, and recursion ends.
     */
    fun formatWorkStationList(areaList: List<AreasBean>) {
        for (bean in areaList) {
            bean.areas = bean.areaList
            val areas: List<AreasBean> = bean.areas ?: ArrayList()
            formatWorkStationList(areas)
        }
    }


    override fun onChooseType() {
        // Replaces the parent's type source with the common andon error-type list, converted
        // before being shown.
        Api(this, object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(response: String) {
                super.onSuccess(response)
                try {
                    val adviseTypesBeanList = JSON.parseArray(response, ZcExceptionTypeBean::class.java)
                    val list = formatExceptionTypeList(adviseTypesBeanList)
                    chooseAdviseTypeList(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure(getText("Oops,出错了"))
                }
            }
        }).getCommonAndonErrorTypeList()
    }

    /**
     * Recursively mirrors the ZcExceptionTypeBean tree into AdviseTypesBean, and englishName is
     * copied from name. Example: X with andonTypeList [Y] becomes X whose adviseTypes holds Y, and
     * Y has an empty adviseTypes list.
     */
    fun formatExceptionTypeList(exceptionTypeList: List<ZcExceptionTypeBean>): List<AdviseTypesBean> {
        val list = ArrayList<AdviseTypesBean>()
        for (bean in exceptionTypeList) {
            val adviseTypesBean = AdviseTypesBean()
            adviseTypesBean.id = bean.id
            adviseTypesBean.name = bean.name
            adviseTypesBean.englishName = bean.name
            val andonTypeList
                    : List<ZcExceptionTypeBean> = bean.andonTypeList ?: ArrayList()
            adviseTypesBean.adviseTypes = formatExceptionTypeList(andonTypeList)
            list.add(adviseTypesBean)
        }
        return list
    }

    override fun sendEventBusPost() {
        // Snapshot of every current selection, used only for local saving.
        val bean = FilterSelectedBean(keyValue, departmentBean, responseDepartment, zcExceptionTypeBeanParent, zcExceptionTypeBeanChild, startDate, endDate, statusList2, timePeriodIndex, areaBean)
        bean.isSaveFilterData = filterSaveCB.isChecked
        // Each absent selection is sent as id 0; with no area chosen, the last argument is 0.
        val eventBusFilterBean = EventBusFilterBean(48, if (departmentBean == null) 0 else departmentBean!!.id, if (responseDepartment == null) 0 else responseDepartment!!.id, starTime, endTime, keyValue, statusArr, if (zcExceptionTypeBeanChild == null) 0 else zcExceptionTypeBeanChild!!.id, if (areaBean == null) 0 else areaBean!!.id)
        eventBusFilterBean.isSaveFilterData = filterSaveCB.isChecked
        EventBus.getDefault().post(EventFilterBean(eventBusFilterBean))
        // Only these two callers get a saved snapshot; any other or missing extra saves nothing,
        // but the event is still posted.
        val from = intent.getStringExtra("activity") ?: ""
        if ("AndonExceptionListActivity" == from) {
            outputUtil.writeObjectIntoLocal(this, "local.filter.bean.common.second", bean)
        } else if ("AndonModelActivity" == from) {
            outputUtil.writeObjectIntoLocal(this, "local.filter.bean.common.home", bean)
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThreadMain(event: EventFilterBean?) {
        // Both branches act only on results tagged -1. The child type is created on first use,
        // then its name and id are overwritten.
        if (event?.categoryBeanEvent?.adviseTypesBean != null) {
            if (event.type == -1) {
                if (zcExceptionTypeBeanChild == null) {
                    zcExceptionTypeBeanChild = ZcExceptionTypeBean()
                }
                zcExceptionTypeBeanChild!!.name = event.categoryBeanEvent.adviseTypesBean.name
                zcExceptionTypeBeanChild!!.id = event.categoryBeanEvent.adviseTypesBean.id
            }
        }
        if (event?.eventBusAreaBean != null) {
            if (event.eventBusAreaBean.type == -1) {
                if (event.eventBusAreaBean.areas.size > 0) {
                    // Keeps only the last element of the chosen path; for [plant, line, station]
                    // that is station. An empty list changes nothing.
                    areaBean = event.eventBusAreaBean.areas[event.eventBusAreaBean.areas.size - 1]
                    val tvArea = findViewById<TextView>(R.id.tv_area)
                    tvArea.text = if (areaBean == null) null else areaBean!!.name
                }
            }
        }
    }

    override fun restoreDefault() {
        super.restoreDefault()
        // filterSelectedBean must be non-null here. If the saved area is null, tv_area keeps its
        // current text.
        areaBean = filterSelectedBean!!.areasBean
        if (areaBean != null) {
            val tvArea = findViewById<TextView>(R.id.tv_area)
            tvArea.text = areaBean!!.name
        }
    }


    override fun clearData() {
        super.clearData()
        areaBean = null
        val tvArea = findViewById<TextView>(R.id.tv_area)
        tvArea.text = ""
    }
}
