/*
 * Turns one check-form record, given as a JSON object, into the same flat row list used for
 * editing. The list holds a header row built from the record's fields, then one row per column
 * group, each followed by one row per column in that group. An empty response posts null instead.
 * Missing numeric fields read with getLongValue or getIntValue become 0, while score, read with
 * getInteger, can stay null.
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

class CheckFormDetailSubscriber(private var lpaFromDetailListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>>,rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<String>(rxErrorHandler) {

    override fun onNext(t: String) {
        if (TextUtils.isEmpty(t)) {
            lpaFromDetailListLiveData.value = null
            return
        }

        val lpaFromList = java.util.ArrayList<LpaCreateFormBean>()
        val info = JSON.parseObject(t)
        val lpaCreateFormBean = LpaCreateFormBean(1)
        lpaCreateFormBean.lpaFormBeans = java.util.ArrayList()
        lpaCreateFormBean.lpaFormBeans.add(LpaFormBean())
        // The area is re-serialized and parsed into AreasBean. Later lines read area.id and
        // area.name without a null check, so the record must include an area.
        lpaCreateFormBean.area = JSON.parseObject(JSON.toJSONString(info["area"]), AreasBean::class.java)
        lpaCreateFormBean.id = info.getLongValue("id")
        lpaCreateFormBean.formId = info.getLongValue("listId")
        lpaCreateFormBean.formName = info.getString("listName")
        lpaCreateFormBean.checkTime = info.getLongValue("checkTime")
        lpaCreateFormBean.score = info.getInteger("score")
        lpaCreateFormBean.taskTotalCount = info.getIntValue("taskTotalCount")
        lpaCreateFormBean.taskCompleteCount = info.getIntValue("taskCompleteCount")
        lpaCreateFormBean.startDate = info.getLongValue("startDate")
        lpaCreateFormBean.endDate = info.getLongValue("endDate")
        // classRun stays unset when the record has none.
        if (info.getJSONObject("classRun") != null){
            lpaCreateFormBean.classRun = JSON.parseObject(JSON.toJSONString(info.getJSONObject("classRun")), ClassRun::class.java)
        }
        lpaCreateFormBean.overdueStatus = info.getIntValue("overdueStatus")
        lpaCreateFormBean.lpaFormBeans[0].id = lpaCreateFormBean.formId
        lpaCreateFormBean.lpaFormBeans[0].content = lpaCreateFormBean.formName
        // This group list and the one parsed again below are separate objects, so edits made
        // through a group row do not reach the header's lpaFormBeans copy.
        lpaCreateFormBean.lpaFormBeans[0].listColumnGroups = JSON.parseArray(JSON.toJSONString(info["lpaListColumnGroups"]), LpaListColumnGroupBean::class.java)
        lpaCreateFormBean.lpaFormBeans[0].modelType = info.getIntValue("modelType")
        // The identity is the string concatenation of formId and the area id; for example, 12 and
        // 5 give "125".
        lpaCreateFormBean.lpaFormBeans[0].identity = "" + lpaCreateFormBean.formId + lpaCreateFormBean.area.id
        lpaCreateFormBean.lpaFormBeans[0].areaId = lpaCreateFormBean.area.id
        lpaCreateFormBean.lpaFormBeans[0].companyModelsId = MyApplication.getMyApplication().getCompanyModelsId()
        lpaCreateFormBean.planId = info.getLongValue("planId")
        lpaCreateFormBean.user = JSON.parseObject(JSON.toJSONString(info["user"]), Employee::class.java)
        lpaCreateFormBean.users =JSON.parseArray(JSON.toJSONString(info["users"]), Employee::class.java)
        lpaCreateFormBean.areaUser = lpaCreateFormBean.area.userData
        lpaCreateFormBean.areaName = lpaCreateFormBean.area.name
        lpaFromList.add(lpaCreateFormBean)
        // Unlike CheckFormByPlanIdSubscriber, columns are not rebuilt here: each group's
        // lpaListColumns comes straight from the JSON, with no preset checkResult or score.
        JSON.parseArray(JSON.toJSONString(info.getJSONArray("lpaListColumnGroups")), LpaListColumnGroupBean::class.java)
            ?.forEach {groupBean ->
                val itemBean = LpaCreateFormBean(2)
                if (itemBean.lpaListColumnGroupBeans == null) {
                    itemBean.lpaListColumnGroupBeans = java.util.ArrayList()
                }
                itemBean.lpaListColumnGroupBeans?.add(groupBean)
                lpaFromList.add(itemBean)
                groupBean.lpaListColumns?.forEach { columnsBean ->
                    val childBean = LpaCreateFormBean(3)
                    if (childBean.lpaListColumnBeans == null) {
                        childBean.lpaListColumnBeans = java.util.ArrayList()
                    }
                    childBean.lpaListColumnBeans.add(columnsBean)
                    lpaFromList.add(childBean)
                }
            }
        // This is setValue, so onNext must run on the main thread.
        lpaFromDetailListLiveData.value = lpaFromList
    }
}
