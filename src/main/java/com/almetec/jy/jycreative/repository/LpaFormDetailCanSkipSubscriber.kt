/*
 * Builds the row list for an LPA form screen from one JSON detail response and decides whether the
 * screen may skip ahead. Row 0 is a type-1 header carrying form, area, schedule and user data;
 * each column group then adds a type-2 row followed by type-3 rows for its columns. When the
 * response has an area, canSkip is handed to LpaRepository.getCheckFormList2 with the form id and
 * area id; otherwise it is set true here. Because LiveData.setValue is used throughout, onNext
 * must run on the main thread.
 */
package com.almetec.jy.jycreative.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class LpaFormDetailCanSkipSubscriber(
    private val lpaFromDetailListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>>,
    private val planData: LpaCheckListBean?,
    private val canSkip: MutableLiveData<Boolean>,
    rxErrorHandler: RxErrorHandler
) :
    ErrorHandleSubscriber<String>(rxErrorHandler) {


    override fun onNext(t: String) {

        // An empty body with rows already loaded just reposts them so observers refresh, and
        // leaves canSkip untouched.
        if (TextUtils.isEmpty(t)) {
            if (lpaFromDetailListLiveData.value != null && lpaFromDetailListLiveData.value!!.size > 0) {
                lpaFromDetailListLiveData.value = lpaFromDetailListLiveData.value
                return
            } else {
                // With nothing loaded, a single header row is built from planData instead;
                // planData and its listId must be non-null here or the !! below throws.
                val list = java.util.ArrayList<LpaCreateFormBean>()
                val lpaCreateFormBean = LpaCreateFormBean(1)
                lpaCreateFormBean.user = planData?.user
                lpaCreateFormBean.area = planData?.area
                lpaCreateFormBean.lpaFormBeans = java.util.ArrayList()
                lpaCreateFormBean.lpaFormBeans.add(LpaFormBean())
                (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).id = planData?.listId
                lpaCreateFormBean.formId = planData!!.listId!!
                lpaCreateFormBean.formName = planData.listData?.content
                lpaCreateFormBean.planId = planData.id
                list.add(lpaCreateFormBean)
                lpaFromDetailListLiveData.value = list
                // Only this fallback path and the no-area path at the end set canSkip directly.
                canSkip.value = true
                return
            }
        }

        val lpaCreateFormBeanAllList = java.util.ArrayList<LpaCreateFormBean>()
        val lpaCreateFormBean: LpaCreateFormBean
        val obj = JSON.parseObject(t)
        //第一个是基础数据、区域等
        lpaCreateFormBean = LpaCreateFormBean(1)
        lpaCreateFormBean.lpaFormBeans = java.util.ArrayList()
        lpaCreateFormBean.lpaFormBeans.add(LpaFormBean())
        // Every later use of area is guarded by a null check, so a response without an area still
        // yields a header row.
        lpaCreateFormBean.area = JSON.parseObject(
            JSON.toJSONString(obj["area"]),
            AreasBean::class.java
        )
        lpaCreateFormBean.id = obj.getLongValue("id")
        lpaCreateFormBean.formId = obj.getLongValue("listId")
        lpaCreateFormBean.formName = obj.getString("listName")
        lpaCreateFormBean.checkTime = obj.getLongValue("checkTime")
        // score uses getInteger, so it stays null when the key is missing, while the getIntValue
        // and getLongValue fields fall back to 0.
        lpaCreateFormBean.score = obj.getInteger("score")
        lpaCreateFormBean.taskTotalCount = obj.getIntValue("taskTotalCount")
        lpaCreateFormBean.taskCompleteCount = obj.getIntValue("taskCompleteCount")
        lpaCreateFormBean.startDate = obj.getLongValue("startDate")
        lpaCreateFormBean.endDate = obj.getLongValue("endDate")
        // Status comes from the plan row the screen was opened with, not from the response.
        if (planData != null) {
            lpaCreateFormBean.status = planData.status
        }
        if (obj.getJSONObject("classRun") != null) { //班次
            lpaCreateFormBean.classRun = JSON.parseObject(
                JSON.toJSONString(obj.getJSONObject("classRun")),
                ClassRun::class.java
            )
        }
        // After this, identity joins formId and area id as text, so 12 and 5 give "125". The area
        // id is read only when an area is present.
        lpaCreateFormBean.overdueStatus = obj.getIntValue("overdueStatus")
        (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).id =
            lpaCreateFormBean.formId
        (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).content =
            lpaCreateFormBean.formName
        (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).listColumnGroups =
            JSON.parseArray(
                JSON.toJSONString(obj["lpaListColumnGroups"]),
                LpaListColumnGroupBean::class.java
            )
        (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).modelType =
            obj.getIntValue("modelType")
        if (lpaCreateFormBean.area != null) {
            (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).identity =
                "" + lpaCreateFormBean.formId + lpaCreateFormBean.area.id
            (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).areaId =
                lpaCreateFormBean.area.id
        }
        (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).companyModelsId =
            MyApplication.getMyApplication().companyModelsId
        lpaCreateFormBean.planId = obj.getLongValue("planId")
        /**执行人相关数据  */
        lpaCreateFormBean.user =
            JSON.parseObject(JSON.toJSONString(obj["user"]), Employee::class.java)
        lpaCreateFormBean.users =
            JSON.parseArray(JSON.toJSONString(obj["users"]), Employee::class.java)
        if (lpaCreateFormBean.area != null) {
            // The area's responsible user and name are copied onto the header so it carries them
            // directly.
            lpaCreateFormBean.areaUser = lpaCreateFormBean.area.userData //负责人
            lpaCreateFormBean.areaName = lpaCreateFormBean.area.name
        }
        lpaCreateFormBeanAllList.add(lpaCreateFormBean)
        // The groups are parsed a second time into separate objects, so the type-2 rows hold their
        // own copies, not those on the header's LpaFormBean. Example: G1 with columns c1, c2 and
        // G2 with none yield [header, G1, c1, c2, G2].
        val lpaListColumnGroupBeans: List<LpaListColumnGroupBean>? =
            JSON.parseArray(
                JSON.toJSONString(obj.getJSONArray("lpaListColumnGroups")),
                LpaListColumnGroupBean::class.java
            )
        if (lpaListColumnGroupBeans != null) {
            for (groupBean in lpaListColumnGroupBeans) {
                val lpaCreateFormBeanSub = LpaCreateFormBean(2)
                // Each sub row wraps a single group, added to a list created here when the row has
                // none.
                if (lpaCreateFormBeanSub.lpaListColumnGroupBeans == null) {
                    lpaCreateFormBeanSub.lpaListColumnGroupBeans = java.util.ArrayList()
                }
                lpaCreateFormBeanSub.lpaListColumnGroupBeans?.add(groupBean)
                lpaCreateFormBeanAllList.add(lpaCreateFormBeanSub)
                val lpaListColumnBeans = groupBean.lpaListColumns
                if (lpaListColumnBeans != null) {
                    for (columnBean in lpaListColumnBeans) {
                        val lpaCreateFormBeanContent =
                            LpaCreateFormBean(3)
                        if (lpaCreateFormBeanContent.lpaListColumnBeans == null) {
                            lpaCreateFormBeanContent.lpaListColumnBeans = java.util.ArrayList()
                        }
                        lpaCreateFormBeanContent.lpaListColumnBeans.add(columnBean)
                        lpaCreateFormBeanAllList.add(lpaCreateFormBeanContent)
                    }
                }
            }
        }
        // The rows are posted before canSkip is resolved, and the same LiveData is passed to
        // getCheckFormList2 below.
        lpaFromDetailListLiveData.value = lpaCreateFormBeanAllList
        // getCheckFormList2 takes the form id wrapped in a LiveData, so a new one is made and
        // filled before the call.
        val checkCreatFormId = MutableLiveData<Long>()
        checkCreatFormId.value = lpaCreateFormBean.formId
        if (lpaCreateFormBean.area != null) {
            LpaRepository.getCheckFormList2(
                lpaFromDetailListLiveData,
                checkCreatFormId,
                lpaCreateFormBean.area.id,
                canSkip
            )
        } else {
            canSkip.value = true
        }
    }

}
