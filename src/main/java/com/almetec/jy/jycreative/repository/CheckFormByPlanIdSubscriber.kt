/*
 * Builds the flat row list for a check form linked to a scanned plan. The response is a JSON array
 * of forms, and each column of each group is copied into an LpaListColumnBean with a preset result
 * and score. The form whose id equals the plan's listId is picked. A header row, one row per group
 * and one row per column are then published to planFormLiveData in display order. The shared
 * lpaConfigBean on the application object is created here if absent and read for every column.
 */
package com.almetec.jy.jycreative.repository

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler
import com.almetec.jy.jycreative.utils.InputUtil

class CheckFormByPlanIdSubscriber(private var activity: Activity, private var planDataListBean: ScanResultBean.PlanDataListBean,
                                  private var planFormLiveData: MutableLiveData<List<LpaCreateFormBean>>, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<String>(rxErrorHandler) {


    override fun onNext(t: String) {

        val childs= JSON.parseArray(t, LpaFormBean::class.java)
        childs?.forEach {
            it.listColumnGroups?.forEach { group->
                group.lpaListColumns= java.util.ArrayList()
                group.listColumns.orEmpty().forEach { child->
                    val columnBean= JSON.parseObject(JSON.toJSONString(child),LpaListColumnBean::class.java)
                    columnBean.listColumnData=child

                    if (MyApplication.getMyApplication().lpaConfigBean==null){
                        MyApplication.getMyApplication().lpaConfigBean=LpaConfigBean()
                    }
                    // Unless qualifiedStatus is 3, every column's checkResult is preset to it,
                    // including null; with 3, the parsed checkResult is kept.
                    if (MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus==null || MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus!=3)
                        columnBean.checkResult=MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus
                    columnBean.listColumnData=child
                    // The editable score starts at the column's totalScore.
                    columnBean.score= columnBean.totalScore
                    group.lpaListColumns.add(columnBean)
                }
            }
        }
        var lpaFormListBean: MutableList<LpaListColumnGroupBean>? =null
        childs?.forEach { one->
            if (one.id!=null&&one.id== planDataListBean.listId){
                lpaFormListBean=one.listColumnGroups
            }
        }
        // This is a non-null cast, so onNext throws if no LoginBean is stored under this key.
        val login=InputUtil<Any>().readObjectFromLocal(activity,"JYCreateL1") as LoginBean
        var lpaCreateFormBean= LpaCreateFormBean(1)
        lpaCreateFormBean.lpaFormBeans= java.util.ArrayList()
        lpaCreateFormBean.area=planDataListBean.area
        lpaCreateFormBean.id=0
        // With a listId of 0 or less, lpaFormBeans stays empty and formId and formName stay unset.
        if (planDataListBean.listId>0){
            lpaCreateFormBean.lpaFormBeans.add(LpaFormBean())
            lpaCreateFormBean.formId = planDataListBean.listId
            lpaCreateFormBean.formName = planDataListBean.listData?.content
            lpaCreateFormBean.lpaFormBeans[0].id = lpaCreateFormBean.formId
            lpaCreateFormBean.lpaFormBeans[0].content = lpaCreateFormBean.formName
            lpaCreateFormBean.lpaFormBeans[0].listColumnGroups = lpaFormListBean
            lpaCreateFormBean.lpaFormBeans[0].modelType = planDataListBean.modelType
            lpaCreateFormBean.lpaFormBeans[0].companyModelsId = MyApplication.getMyApplication().getCompanyModelsId()
        }
        lpaCreateFormBean.planId=planDataListBean.id
        lpaCreateFormBean.user=login.user
        // The area-derived fields are filled only when the plan carries an area.
        if (lpaCreateFormBean.area!=null){
            lpaCreateFormBean.areaUser=lpaCreateFormBean.area.userData
            lpaCreateFormBean.areaName=lpaCreateFormBean.area.name
        }
        var allData= java.util.ArrayList<LpaCreateFormBean>()
        allData.add(lpaCreateFormBean)
        // Rows follow display order: the header, then each group followed by its columns. For
        // example, two groups with 3 and 1 columns give 1 + 2 + 4 = 7 rows.
        lpaFormListBean?.forEach { group->
            var groupBean=LpaCreateFormBean(2)
            if (groupBean.lpaListColumnGroupBeans==null){
                groupBean.lpaListColumnGroupBeans= java.util.ArrayList()
            }
            groupBean.lpaListColumnGroupBeans?.add(group)
            allData.add(groupBean)
            group.lpaListColumns?.forEach { one->
                var child=LpaCreateFormBean(3)
                if (child.lpaListColumnBeans==null){
                    child.lpaListColumnBeans= java.util.ArrayList()
                }
                child.lpaListColumnBeans.add(one)
                allData.add(child)
            }


        }

        // This is setValue, so onNext must run on the main thread.
        planFormLiveData.value=allData
    }
}
