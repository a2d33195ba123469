/*
 * Turns a JSON array of check forms for one area into the rows shown on the check-form screen,
 * reusing the beans the user has already filled in. Each response form gets an identity key and a
 * rebuilt column list. The form whose id matches the header's formId is then expanded into group
 * rows (type 2) and column rows (type 3), and matching old rows keep their entered data. Answers
 * are copied back into the saved copy of the selected form. Finally the header's saved-form list
 * and selection are merged with the response, and the LiveData is republished with the header at
 * index 0.
 */
package com.almetec.jy.jycreative.repository

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

/**
 * Element 0 of lpaCreateFromListLiveData is read as the header bean: it carries formId, area and
 * the saved lpaFormBeans, and every row after it is rebuilt here. listId is both read, to find the
 * saved form to refresh, and written, when the selection changes.
 */
class CheckFormListSubscriber(/*数据*/
    private val lpaCreateFromListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>>,
    /*区域id*/
    private val areaId: Long,
    /*当前选中的表单id*/
    private val listId: MutableLiveData<Long>,
    handler: RxErrorHandler?
) : ErrorHandleSubscriber<String>(handler) {
    override fun onNext(t: String) {
        if (TextUtils.isEmpty(t)) {
            return
        }
        // The steps that follow depend on every form being stamped with an identity and areaId
        // before any matching is done.
        val lpaFormBeans = JSON.parseArray(t, LpaFormBean::class.java)
        /*给从网络请求拿回来的数据添加自定义验证*/
        if (lpaFormBeans != null) {
            for (lpaFormBean in lpaFormBeans) {
                // The identity joins the id and areaId as text, so id 12 in area 5 gives "125".
                // The merges further down compare forms by this key.
                lpaFormBean.identity = "" + lpaFormBean.id + areaId
                lpaFormBean.areaId = areaId
                if (lpaFormBean.listColumnGroups != null) {
                    for (listColumnGroupBean in lpaFormBean.listColumnGroups) {
                        // Each response rebuilds lpaListColumns from listColumns. A group with no
                        // columns ends up with an empty list, not null.
                        listColumnGroupBean.lpaListColumns = java.util.ArrayList()
                        for (listColumnBean in listColumnGroupBean.listColumns.orEmpty()) {
                            // The JSON round trip copies the fields whose names match into a
                            // separate LpaListColumnBean. The raw column stays reachable through
                            // listColumnData.
                            val jsonString = JSON.toJSONString(listColumnBean)
                            val column = JSON.parseObject(jsonString, LpaListColumnBean::class.java)
                            // Creating a default config here stops the qualifiedStatus reads
                            // below, and the read on the later fresh-bean path, from hitting a
                            // null config.
                            if (MyApplication.getMyApplication().getLpaConfigBean() == null) {
                                MyApplication.getMyApplication().setLpaConfigBean(LpaConfigBean())
                            }
                            // Default result rule: qualifiedStatus 1 gives checkResult 1, and null
                            // gives a null checkResult. Status 3 leaves checkResult at the bean's
                            // default.
                            if (MyApplication.getMyApplication().getLpaConfigBean()
                                    .qualifiedStatus == null || MyApplication.getMyApplication()
                                    .getLpaConfigBean().qualifiedStatus != 3
                            ) {
                                column.checkResult =
                                    MyApplication.getMyApplication().getLpaConfigBean()
                                        .qualifiedStatus
                            }
                            column.listColumnData = listColumnBean
                            // Every column starts at its full score.
                            column.score = column.totalScore
                            listColumnGroupBean.lpaListColumns.add(column)
                        }
                    }
                }
            }
        }
        // This needs the LiveData to already hold a non-empty list. The header is taken out of it
        // here and put back at the front once the new rows are built.
        val lpaCreateFormBean = lpaCreateFromListLiveData.value!!.get(0)
        val lpa: ArrayList<LpaCreateFormBean> = java.util.ArrayList()
        var mLpaFormBean = LpaFormBean()
        if (lpaFormBeans != null) {
            for (lpaFormBean in lpaFormBeans) {
                // The loop does not break, so if several forms share the id the last one wins.
                // With no match, mLpaFormBean stays empty, no rows are built, and the selected
                // saved form's groups become null below.
                if (lpaFormBean.id != null && lpaFormBean.id == lpaCreateFormBean.formId) {
                    mLpaFormBean = lpaFormBean
                }
            }
        }
        if (mLpaFormBean.listColumnGroups != null && mLpaFormBean.listColumnGroups.size > 0) {
            var group: LpaCreateFormBean
            var listColumns: LpaCreateFormBean
            val list = mLpaFormBean.listColumnGroups
            for (listColumnGroupBean in list) {
                // Each group adds one type 2 row holding only that group, followed by one type 3
                // row per non-null column.
                group = LpaCreateFormBean(2)
                if (group.lpaListColumnGroupBeans == null) {
                    group.lpaListColumnGroupBeans = java.util.ArrayList()
                }
                if (group.lpaListColumnGroupBeans != null) {
                    group.lpaListColumnGroupBeans.add(listColumnGroupBean)
                }
                lpa.add(group)
                if (listColumnGroupBean.listColumns != null && listColumnGroupBean.listColumns.size > 0) {
                    for (listColumnBean in listColumnGroupBean.listColumns) {
                        if (listColumnBean != null) {
                            listColumns = LpaCreateFormBean(3)
                            if (listColumns.lpaListColumnBeans == null) {
                                listColumns.lpaListColumnBeans = java.util.ArrayList()
                            }
                            if (lpaCreateFromListLiveData.value != null && lpaCreateFromListLiveData.value!!.size > 0) {
                                // This scans the list as it was before this response, which is
                                // still the published one. An old type 3 row whose first bean has
                                // this column's id is reused, so entries already made survive
                                // while the server's definition fields are copied over them.
                                for (lpas in lpaCreateFromListLiveData.value!!) {
                                    if (lpas.itemType == 3 && lpas.lpaListColumnBeans != null && lpas.lpaListColumnBeans.size > 0 && (lpas.lpaListColumnBeans.get(
                                            0
                                        ) as LpaListColumnBean).id
                                        == listColumnBean.id
                                    ) {
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).listColumnData =
                                            listColumnBean
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).content =
                                            listColumnBean.content
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).checkResultType =
                                            listColumnBean.checkResultType
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).companyId =
                                            listColumnBean.companyId
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).companyModelsId =
                                            listColumnBean.companyModelsId
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).describeStatus =
                                            listColumnBean.describeStatus
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).enableStandardStatus =
                                            listColumnBean.enableStandardStatus
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).listColumnGroupId =
                                            listColumnBean.listColumnGroupId
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).listColumnRadios =
                                            listColumnBean.listColumnRadios
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).listId =
                                            listColumnBean.listId
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).modelType =
                                            listColumnBean.modelType
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).picResources =
                                            listColumnBean.picResources
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).picStatus =
                                            listColumnBean.picStatus
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).remark =
                                            listColumnBean.remark
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).scoreStatus =
                                            listColumnBean.scoreStatus
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).status =
                                            listColumnBean.status
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).totalScore =
                                            listColumnBean.totalScore
                                        // The kept score is capped at the new total: an old score
                                        // of 8 against a total of 5 becomes 5, while 3 against 5
                                        // stays 3. A null on either side skips the cap.
                                        if ((lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).score != null && listColumnBean.totalScore != null && (lpas.lpaListColumnBeans.get(
                                                0
                                            ) as LpaListColumnBean).score >= listColumnBean.totalScore
                                        ) {
                                            (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).score =
                                                listColumnBean.totalScore
                                        }
                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).type =
                                            listColumnBean.type
                                        // The old bean object itself moves into the new row. If
                                        // several old rows carry the same column id, each of their
                                        // beans is added to this one row.
                                        listColumns.lpaListColumnBeans.add(lpas.lpaListColumnBeans.get(0))
                                    }
                                }
                            }
                            // When no earlier row matched, the column gets a fresh bean under its
                            // id at full score, with the same default checkResult rule as above.
                            if (listColumns.lpaListColumnBeans.size == 0) {
                                val bean = LpaListColumnBean()
                                bean.id = listColumnBean.id
                                bean.listColumnData = listColumnBean
                                bean.score = listColumnBean.totalScore
                                bean.totalScore = listColumnBean.totalScore
                                bean.status = listColumnBean.status
                                Log.e("qualifiedStatus", "" + MyApplication.getMyApplication().getLpaConfigBean()
                                    .qualifiedStatus)
                                if (MyApplication.getMyApplication().getLpaConfigBean()
                                        .qualifiedStatus == null || MyApplication.getMyApplication()
                                        .getLpaConfigBean().qualifiedStatus != 3
                                ) {
                                    bean.checkResult =
                                        MyApplication.getMyApplication().getLpaConfigBean()
                                            .qualifiedStatus
                                }
                                listColumns.lpaListColumnBeans.add(bean)
                            }
                            // The column row is added right after its group row and earlier
                            // columns, which keeps the display order of group, then its columns.
                            lpa.add(listColumns)
                        }
                    }
                }
            }
        }

        /*针对请求最新数据的重构，例如重新编号，完成状态更新*/if (lpaCreateFormBean.lpaFormBeans != null && lpaCreateFormBean.lpaFormBeans.size > 0) {
            for (lpaFormBean in lpaCreateFormBean.lpaFormBeans) {
                // Only the saved form with the currently selected id gets the refresh, and only if
                // it already has a group list.
                if (lpaFormBean.id == listId.getValue()) {
                    if (lpaFormBean.listColumnGroups != null) {
                        // The saved groups are replaced by the matched response form's groups.
                        // These carry the lpaListColumns built at the top, not the beans used in
                        // the rows.
                        lpaFormBean.listColumnGroups.clear()
                        lpaFormBean.listColumnGroups = mLpaFormBean.listColumnGroups
                        if (lpaFormBean.listColumnGroups != null && lpaFormBean.listColumnGroups.size > 0) {
                            for (listColumnGroupBean in lpaFormBean.listColumnGroups) {
                                if (listColumnGroupBean.lpaListColumns != null && listColumnGroupBean.lpaListColumns.size > 0) {
                                    for (listColumnBean in listColumnGroupBean.lpaListColumns) {
                                        if (lpa.size > 0) {
                                            for (lpas in lpa) {
                                                if (lpas.itemType == 3 && (lpas.lpaListColumnBeans.get(
                                                        0
                                                    ) as LpaListColumnBean).id
                                                    == listColumnBean.id
                                                ) {
                                                    // The user's state is copied from the matching row
                                                    // bean onto the saved form's column, so the saved
                                                    // form mirrors what the screen shows.
                                                    listColumnBean.describes =
                                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).describes
                                                    listColumnBean.describeStatus =
                                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).describeStatus
                                                    listColumnBean.number =
                                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).number
                                                    listColumnBean.listColumnRadioId =
                                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).listColumnRadioId
                                                    listColumnBean.resources =
                                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).resources
                                                    listColumnBean.taskListData =
                                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).taskListData
                                                    // totalScore is copied first so the cap below
                                                    // compares against the row's total.
                                                    listColumnBean.totalScore =
                                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).totalScore
                                                    // The score becomes the smaller of the row's score
                                                    // and the total: 7 against 10 gives 7, and 12
                                                    // against 10 gives 10. If either is null, the score
                                                    // from the top of the method is kept.
                                                    if ((lpas.lpaListColumnBeans.get(
                                                            0
                                                        ) as LpaListColumnBean).score != null && listColumnBean.totalScore != null
                                                    ) {
                                                        if ((lpas.lpaListColumnBeans.get(
                                                                0
                                                            ) as LpaListColumnBean).score >= listColumnBean.totalScore
                                                        ) {
                                                            listColumnBean.score =
                                                                listColumnBean.totalScore
                                                        } else {
                                                            listColumnBean.score =
                                                                (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).score
                                                        }
                                                    }
                                                    // checkResult is always copied, including null, so
                                                    // the row's value overrides the default set at the
                                                    // top.
                                                    listColumnBean.checkResult =
                                                        (lpas.lpaListColumnBeans.get(0) as LpaListColumnBean).checkResult
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        /*是否在已存表单中，areaId不相等，则直接重置*/if (lpaCreateFormBean.lpaFormBeans == null || lpaCreateFormBean.area.id != areaId) {
            // A header that has no saved list, or belongs to another area, starts an empty list,
            // so forms from the old area are never mixed in.
            lpaCreateFormBean.lpaFormBeans = java.util.ArrayList()
        }

        /*移除新数据中已不存在的表单，再添加新出现的表单*/
        val iterator = lpaCreateFormBean.lpaFormBeans.iterator()
        // Saved forms whose identity is missing from the response are dropped.
        while (iterator.hasNext()) {
            val mForm = iterator.next()
            val indexNew: Int = lpaFormBeans.indexOfFirst { forms -> forms.identity == mForm.identity }
            if (indexNew == -1) {
                iterator.remove()
            }
        }
        if (lpaFormBeans != null) {
            for (lpaFormBean in lpaFormBeans) {
                val index: Int? =
                    lpaCreateFormBean.lpaFormBeans?.indexOfFirst { forms -> forms.identity == lpaFormBean.identity }
                // Only new identities are appended. A form already saved keeps its saved instance
                // and the edits in it, rather than the fresh copy from the response.
                if (index == -1) {
                    lpaCreateFormBean.lpaFormBeans?.add(lpaFormBean)
                }
            }
        }

        /*只有一个表单的情况下，直接默认该表单*/if (lpaFormBeans.size == 1) {
            // With exactly one form, it is selected outright, and its content is used as the form
            // name.
            lpaCreateFormBean.formId = lpaFormBeans[0].id
            lpaCreateFormBean.formName = lpaFormBeans[0].content
            // listId is set only when it differs, so observers are not notified for an unchanged
            // selection.
            if (listId.getValue() != lpaFormBeans[0].id) {
                listId.setValue(lpaFormBeans[0].id)
            }
        } else if (lpaFormBeans.size > 1) {
            /*查询是否在list里面，有则保持原来选择的列表*/
            val index: Int = lpaFormBeans.indexOfFirst { forms ->
                (forms.id.toString() + "" + forms.areaId
                        == lpaCreateFormBean.formId.toString() + "" + lpaCreateFormBean.area.id)
            }
            // The earlier choice is kept only if a response form has the same id and areaId text
            // as the header's formId and area id. Otherwise the selection is cleared.
            if (index == -1) {
                lpaCreateFormBean.formId = 0L
                lpaCreateFormBean.formName = null
                listId.setValue(null)
            } else {
                val mLpaFormBeans = lpaCreateFormBean.lpaFormBeans
                // This always finds an entry, because the merge above leaves one saved form for
                // every identity in the response.
                val oldIndex: Int = lpaCreateFormBean.lpaFormBeans.indexOfFirst { forms ->
                    forms.identity == lpaFormBeans.get(index).identity
                }
                lpaFormBeans[index] = mLpaFormBeans[oldIndex]
                // Setting listId to its own value notifies its observers again even though the
                // selection did not change.
                listId.setValue(listId.value)
            }
        } else {
            // An empty response clears the selection.
            lpaCreateFormBean.formId = 0L
            lpaCreateFormBean.formName = null
            listId.setValue(null)
        }
        if (lpa.size > 0) {
            // The new rows replace the whole list, and the mutated header is then inserted at
            // index 0 so it stays first.
            lpaCreateFromListLiveData.setValue(lpa)
            lpaCreateFromListLiveData.getValue()!!.add(0, lpaCreateFormBean)
        }
        // Setting the current value again notifies observers of the header's in-place changes.
        // When no rows were built, the old rows stay as they were.
        lpaCreateFromListLiveData.setValue(lpaCreateFromListLiveData.getValue())
    }
}
