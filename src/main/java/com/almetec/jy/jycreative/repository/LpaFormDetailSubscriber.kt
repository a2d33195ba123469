/*
 * Rebuilds an LPA form's row list from one JSON detail response and splices it into the rows the
 * LiveData already holds. Rows are laid out as a type-1 header with form, area, schedule and user
 * data, then for each column group a type-2 row followed by type-3 rows for its columns. The new
 * rows take the place of the first existing row, and the same list instance is reposted, so onNext
 * must run on the main thread for LiveData.setValue.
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

class LpaFormDetailSubscriber(private val lpaFromDetailListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>>,
                              private val planData: LpaCheckListBean?,
                              rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<String>(rxErrorHandler) {
    override fun onNext(t: String) {

        // An empty body never clears the screen: existing rows are reposted to refresh observers,
        // and a null or empty list is left as it is.
        if (TextUtils.isEmpty(t)) {
            if (lpaFromDetailListLiveData.value != null && lpaFromDetailListLiveData.value!!.size > 0) {
                lpaFromDetailListLiveData.value = lpaFromDetailListLiveData.value
            }
            return
        }
        // Rows are collected in a fresh list before being spliced into the LiveData's list.
        val lpaCreateFormBeanAllList = java.util.ArrayList<LpaCreateFormBean>()
        val lpaCreateFormBean: LpaCreateFormBean
        val obj = JSON.parseObject(t)
        //第一个是基础数据、区域等
        lpaCreateFormBean = LpaCreateFormBean(1)
        lpaCreateFormBean.lpaFormBeans = java.util.ArrayList()
        lpaCreateFormBean.lpaFormBeans.add(LpaFormBean())
        // Every later use of area is guarded by a null check, so a response without an area still
        // yields a header row.
        lpaCreateFormBean.area = JSON.parseObject(JSON.toJSONString(obj["area"]), AreasBean::class.java)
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
        // Status is taken from the plan row passed in rather than from the response.
        if (planData != null) {
            lpaCreateFormBean.status = planData!!.status
        }
        if (obj.getJSONObject("classRun") != null) {//班次
            lpaCreateFormBean.classRun = JSON.parseObject(JSON.toJSONString(obj.getJSONObject("classRun")), ClassRun::class.java)
        }
        // The header's single LpaFormBean below mirrors the form id and name. Its identity joins
        // formId and area id as text, so 12 and 5 give "125". Identity and area id are set only
        // when the response has an area.
        lpaCreateFormBean.overdueStatus = obj.getIntValue("overdueStatus")
        (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).id = lpaCreateFormBean.formId
        (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).content = lpaCreateFormBean.formName
        (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).listColumnGroups = JSON.parseArray(JSON.toJSONString(obj["lpaListColumnGroups"]),
                LpaListColumnGroupBean::class.java)
        (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).modelType = obj.getIntValue("modelType")
        if (lpaCreateFormBean.area != null) {
            (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).identity = "" + lpaCreateFormBean.formId + lpaCreateFormBean.area.id
            (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).areaId = lpaCreateFormBean.area.id
        }
        (lpaCreateFormBean.lpaFormBeans[0] as LpaFormBean).companyModelsId = MyApplication.getMyApplication().companyModelsId
        lpaCreateFormBean.planId = obj.getLongValue("planId")
        /**执行人相关数据 */
        lpaCreateFormBean.user = JSON.parseObject(JSON.toJSONString(obj["user"]), Employee::class.java)
        lpaCreateFormBean.users = JSON.parseArray(JSON.toJSONString(obj["users"]), Employee::class.java)
        if (lpaCreateFormBean.area != null) {
            lpaCreateFormBean.areaUser = lpaCreateFormBean.area.userData //负责人
            lpaCreateFormBean.areaName = lpaCreateFormBean.area.name
        }
        lpaCreateFormBeanAllList.add(lpaCreateFormBean)
        // Parsed a second time, these groups are separate objects from the listColumnGroups on the
        // header's LpaFormBean. Example: G1 with c1, c2 and G2 with no columns give [header, G1,
        // c1, c2, G2].
        val lpaListColumnGroupBeans: List<LpaListColumnGroupBean>? = JSON.parseArray(JSON.toJSONString(obj.getJSONArray("lpaListColumnGroups")), LpaListColumnGroupBean::class.java)
        if (lpaListColumnGroupBeans != null) {
            for (groupBean in lpaListColumnGroupBeans) {
                val lpaCreateFormBeanSub = LpaCreateFormBean(2)
                // Each sub row wraps one group, added to a list created here when the row has
                // none.
                if (lpaCreateFormBeanSub.lpaListColumnGroupBeans == null) {
                    lpaCreateFormBeanSub.lpaListColumnGroupBeans = java.util.ArrayList()
                }
                lpaCreateFormBeanSub.lpaListColumnGroupBeans?.add(groupBean)
                lpaCreateFormBeanAllList.add(lpaCreateFormBeanSub)
                val lpaListColumnBeans = groupBean.lpaListColumns
                if (lpaListColumnBeans != null) {
                    for (columnBean in lpaListColumnBeans) {
                        val lpaCreateFormBeanContent = LpaCreateFormBean(3)
                        if (lpaCreateFormBeanContent.lpaListColumnBeans == null) {
                            lpaCreateFormBeanContent.lpaListColumnBeans = java.util.ArrayList()
                        }
                        lpaCreateFormBeanContent.lpaListColumnBeans.add(columnBean)
                        lpaCreateFormBeanAllList.add(lpaCreateFormBeanContent)
                    }
                }
            }
        }
        // Example: existing [A, B] and new [H, G1, c1] become [A, H, G1, c1, B] after this insert,
        // then [H, G1, c1, B] once index 0 is removed, so rows after the first old one survive
        // behind the new rows.
        if (lpaFromDetailListLiveData.value != null && lpaFromDetailListLiveData.value!!.size > 0 && lpaCreateFormBeanAllList.size > 0) {//已经有数据了，把其它的也加进去
            lpaFromDetailListLiveData.value!!.addAll(1, lpaCreateFormBeanAllList)
        }
        // Removal comes after the insert, so inserting at index 1 places the new rows right behind
        // the old first row, which is then dropped.
        if (lpaFromDetailListLiveData.value != null && lpaFromDetailListLiveData.value!!.size > 0) {//把第一个没用的删掉
            lpaFromDetailListLiveData.value!!.removeAt(0)
        }
        // Reassigning the same instance notifies observers, since the in-place addAll and removeAt
        // do not.
        lpaFromDetailListLiveData.value = lpaFromDetailListLiveData.value

    }
}
