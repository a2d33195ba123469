/*
 * Turns a saved LPA form response, a JSON object string, into a flat list of LpaCreateFormBean
 * items and publishes it on restoreLiveData. The first item, type 0x01, carries the form header:
 * area, ids, names, users, class run and a single LpaFormBean holding the column groups. After it,
 * each column group becomes a type 0x02 item followed directly by type 0x03 items for that group's
 * columns, so list order mirrors the group and column order of the response.
 */
package com.almetec.jy.jycreative.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class LpaRepositorySavedDataSubscriber(
    private val restoreLiveData: MutableLiveData<MutableList<LpaCreateFormBean>>,
    handler: RxErrorHandler,
) : ErrorHandleSubscriber<String>(handler) {
    override fun onNext(t: String) {
        // An empty response is published as a null list rather than an empty one, so observers
        // must handle null.
        if (TextUtils.isEmpty(t)) {
            restoreLiveData.value = null
            return
        }
        var list = mutableListOf<LpaCreateFormBean>()
        val jo = JSON.parseObject(t)
        // Item of type 1 holds the form itself, followed by one type 2 item per column group
        // and one type 3 item per column
        val formBean = LpaCreateFormBean(0x01)
        formBean.run {
            lpaFormBeans = mutableListOf()
            lpaFormBeans.add(LpaFormBean())
            area = JSON.parseObject(JSON.toJSONString(jo["area"]), AreasBean::class.java)
            id = jo.getLongValue("id")
            formId = jo.getLongValue("listId")
            formName = jo.getString("listName")
            // Index 0 exists because exactly one LpaFormBean was added above, and the form id and
            // name are mirrored into it.
            lpaFormBeans[0x00]!!.id = formId
            lpaFormBeans[0x00]!!.content = formName
            lpaFormBeans[0x00]!!.listColumnGroups = JSON.parseArray(
                JSON.toJSONString(jo["lpaListColumnGroups"]),
                LpaListColumnGroupBean::class.java
            )
            lpaFormBeans[0x00]!!.listColumnGroups?.map { groupBean ->
                groupBean.lpaListColumns?.map {
                    // Copies each column's totalScore up from its nested listColumnData; map is
                    // used only for this side effect and its result is discarded.
                    it.totalScore = it.listColumnData.totalScore
                }
            }
            lpaFormBeans[0x00]!!.companyModelsId =
                MyApplication.getMyApplication().companyModelsId
            lpaFormBeans[0x00]!!.modelType = jo.getIntValue("modelType")
            // The identity is the form id followed by the area id as text, e.g. form 12 in area 5
            // gives "125"; with no area the suffix is "null".
            lpaFormBeans[0x00]!!.identity = formId.toString() + area?.id.toString()
            lpaFormBeans[0x00]!!.areaId = area?.id
            planId = jo.getLongValue("planId")
            user = JSON.parseObject(JSON.toJSONString(jo["user"]), Employee::class.java)
            users =
                JSON.parseArray(JSON.toJSONString(jo["users"]), Employee::class.java)
            areaUser = area?.userData
            areaName = area?.name
            classRun = JSON.parseObject(
                JSON.toJSONString(jo.getJSONObject("classRun")),
                ClassRun::class.java
            )
        }
        list.add(formBean)
        // Parsed a second time from the same JSON, so these group and column objects are distinct
        // from those inside the type 0x01 item and do not get the totalScore copy above.
        val tempList = JSON.parseArray(
            JSON.toJSONString(jo.getJSONArray("lpaListColumnGroups")),
            LpaListColumnGroupBean::class.java
        )
        tempList?.forEach {
            val groupBean = LpaCreateFormBean(0x02)
            if (groupBean.lpaListColumnGroupBeans == null) groupBean.lpaListColumnGroupBeans =
                mutableListOf<LpaListColumnGroupBean>()
            groupBean.lpaListColumnGroupBeans?.add(it)
            list.add(groupBean)
            it.lpaListColumns?.forEach { columnBean ->
                val bean = LpaCreateFormBean(0x03)
                if (bean.lpaListColumnBeans == null) bean.lpaListColumnBeans =
                    mutableListOf<LpaListColumnBean>()
                bean.lpaListColumnBeans!!.add(columnBean)
                list.add(bean)
            }
        }
        restoreLiveData.value = list
    }
}
