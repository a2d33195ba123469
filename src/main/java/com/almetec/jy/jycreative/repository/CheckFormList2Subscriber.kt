/*
 * Turns a server response holding the LPA check forms of one area into the rows of a checklist
 * screen, and keeps the state of the selected form across reloads. onNext first tags every parsed
 * form with its identity and builds typed column beans. It then finds the form matching the header
 * row, which is element 0 of lpaCreateFromListLiveData, and expands that form into type-2 group
 * rows and type-3 column rows, reusing earlier column beans by id so their entered values survive.
 * After that it writes those values back into the header's cached form list, prunes and extends
 * that list by identity, picks the selected form and finally publishes the header with its rows.
 * Each step reads what the step before it wrote, so their order matters.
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
 * The three LiveData objects are shared with the caller and are both read and written here. areaId
 * is the area the request was made for, and it is used both to build identities and to detect an
 * area change.
 */
class CheckFormList2Subscriber(
    private val lpaCreateFromListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>>,
    private val areaId: Long,
    private val listId: MutableLiveData<Long>,
    private val canSkip: MutableLiveData<Boolean>,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<String>(handler) {

    /**
     * An empty response returns here without touching any LiveData, so canSkip stays unchanged.
     * Every write below uses setValue, which LiveData allows only on the main thread.
     */
    override fun onNext(t: String) {
        if (TextUtils.isEmpty(t)) return
        // A null result from parseArray is tolerated: each later use goes through a null check or
        // orEmpty, so every cached form is pruned and the selection is cleared.
        val list = JSON.parseArray(t, LpaFormBean::class.java)

        //标识由表单id和区域id组成
        if (list != null) {
            for (lpaFormBean in list) {
                // Example: form id 12 in area 5 gives the identity "125". Pruning, appending and
                // the multi-form lookup below all compare this string.
                lpaFormBean.identity = "" + lpaFormBean.id + areaId
                lpaFormBean.areaId = areaId
                if (lpaFormBean.listColumnGroups != null) {
                    for (listColumnGroupBean in lpaFormBean.listColumnGroups) {
                        // The typed column list is rebuilt from scratch on each response, one bean
                        // per non-null raw column, so nothing from an earlier parse stays in it.
                        listColumnGroupBean.lpaListColumns =
                            ArrayList<LpaListColumnBean>()
                        for (o in listColumnGroupBean.listColumns.orEmpty()) {
                            if (o == null) continue
                            // Round-tripping the raw column through JSON yields a separate
                            // LpaListColumnBean that holds the fields whose names match, while the
                            // raw object itself is kept as listColumnData.
                            val `object` = JSON.parseObject(
                                JSON.toJSONString(o),
                                LpaListColumnBean::class.java
                            )
                            // Creating the shared config on first use means the reads just below,
                            // and the read in the row-building pass for these same columns, find a
                            // non-null lpaConfigBean.
                            if (MyApplication.getMyApplication().lpaConfigBean == null) MyApplication.getMyApplication().lpaConfigBean =
                                LpaConfigBean()
                            // Unless qualifiedStatus is 3, checkResult is preset to it, and a null
                            // status presets null. With status 3, whatever value came over from
                            // the raw column stays.
                            if (MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus == null || MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus != 3)
                                `object`.checkResult = MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus
                            `object`.listColumnData = o
                            // Each parsed column starts at its full score, so totalScore 10 gives
                            // score 10.
                            `object`.score = `object`.totalScore
                            listColumnGroupBean.lpaListColumns.add(`object`)
                        }
                    }
                }
            }
        }

        // The LiveData must already hold a non-empty list whose first element is the header row,
        // because the !! and get(0) throw otherwise.
        val lpaCreateFormBean: LpaCreateFormBean = lpaCreateFromListLiveData.value!!.get(0)
        //管理新增列表和更新表单
        val bottomList = ArrayList<LpaCreateFormBean>()
        var mainFormBean: LpaFormBean = LpaFormBean()
        if (list != null) {
            for (lpaFormBean in list) {
                // The loop does not break, so if two parsed forms share the header's formId, the
                // last one wins. With no match, mainFormBean stays the fresh placeholder.
                if (lpaFormBean.id != null && lpaFormBean.id == lpaCreateFormBean.formId) {
                    mainFormBean = lpaFormBean
                }
            }
        }
        if (mainFormBean.listColumnGroups != null && mainFormBean.listColumnGroups.size > 0) {
            for (listColumnGroupBean in mainFormBean.listColumnGroups) {
                // Each group row carries just that group and is followed directly by its column
                // rows, so the flat list reads: a group, its columns, the next group, and so on.
                val lpaCreateFormBean2 = LpaCreateFormBean(2)
                if (lpaCreateFormBean2.lpaListColumnGroupBeans == null) lpaCreateFormBean2.lpaListColumnGroupBeans =
                    ArrayList()
                if (lpaCreateFormBean2.lpaListColumnGroupBeans != null) {
                    lpaCreateFormBean2.lpaListColumnGroupBeans.add(listColumnGroupBean)
                }
                bottomList.add(lpaCreateFormBean2)

                if (listColumnGroupBean.listColumns != null && listColumnGroupBean.listColumns.size > 0) {
                    for (listColumn in listColumnGroupBean.listColumns) {
                        if (listColumn != null) {
                            val lpaCreateFormBean3 = LpaCreateFormBean(3)
                            if (lpaCreateFormBean3.lpaListColumnBeans == null) lpaCreateFormBean3.lpaListColumnBeans =
                                ArrayList()

                            // The lookup runs against the list the LiveData still holds, which
                            // means the rows of the previous response, because the new rows are
                            // published only at the end.
                            if (lpaCreateFromListLiveData.value != null && lpaCreateFromListLiveData.value!!.size > 0) {
                                //lpaCreateFormBean3的LpaListColumnBeans不会缓存，必须重新新建
                                for (existBean in lpaCreateFromListLiveData.value!!) {
                                    // A previous type-3 row whose first bean has this column's id
                                    // is reused. Server-defined fields are overwritten from the
                                    // fresh column, while fields not copied here, such as
                                    // describes, number and resources, keep their earlier values.
                                    if (existBean.itemType == 3 && existBean.lpaListColumnBeans != null && existBean.lpaListColumnBeans.size > 0
                                        && (existBean.lpaListColumnBeans[0] as LpaListColumnBean).id == listColumn.id
                                    ) {
                                        (existBean.lpaListColumnBeans[0] as LpaListColumnBean).listColumnData = listColumn
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).content = listColumn.content
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).checkResultType = listColumn.checkResultType
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).companyId = listColumn.companyId
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).companyModelsId = listColumn.companyModelsId
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).describeStatus = listColumn.describeStatus
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).enableStandardStatus = listColumn.enableStandardStatus
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).listColumnGroupId = listColumn.listColumnGroupId
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).listColumnRadios = listColumn.listColumnRadios
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).listId = listColumn.listId
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).modelType = listColumn.modelType
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).picResources = listColumn.picResources
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).picStatus = listColumn.picStatus
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).remark = listColumn.remark
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).scoreStatus = listColumn.scoreStatus
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).status = listColumn.status
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).totalScore = listColumn.totalScore
                                        // A kept score is clamped to the new maximum. Score 8 with
                                        // totalScore 5 becomes 5, score 3 stays 3, and a null on
                                        // either side leaves the score alone.
                                        if ((existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).score != null && listColumn.totalScore != null && (existBean.lpaListColumnBeans.get(
                                                0
                                            ) as LpaListColumnBean).score >= listColumn.totalScore
                                        ) (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).score =
                                            listColumn.totalScore
                                        (existBean.lpaListColumnBeans.get(0) as LpaListColumnBean).type = listColumn.type
                                        // The same bean object now sits in both the old row and
                                        // the new row, so the write-back below reads exactly what
                                        // the old row held.
                                        lpaCreateFormBean3.lpaListColumnBeans.add(existBean.lpaListColumnBeans[0])

                                    }
                                }
                            }
                            // If no row was found, a new one under the column's id starts at the
                            // full score.
                            if (lpaCreateFormBean3.lpaListColumnBeans.size == 0) {
                                val listColumnBean = LpaListColumnBean()
                                listColumnBean.id = listColumn.id
                                listColumnBean.listColumnData = listColumn
                                listColumnBean.score = listColumn.totalScore
                                listColumnBean.totalScore = listColumn.totalScore
                                listColumnBean.status = listColumn.status

                                // lpaConfigBean is non-null here, because the first pass created
                                // it while copying this same column.
                                Log.e(
                                    "qualifiedStatus",
                                    "" + MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus
                                )
                                // This is the same preset rule as in the first pass. When
                                // qualifiedStatus is 3, the new bean keeps its default
                                // checkResult.
                                if (MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus == null || MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus != 3)
                                    listColumnBean.checkResult = MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus
                                lpaCreateFormBean3.lpaListColumnBeans.add(listColumnBean)
                            }
                            // Every type-3 row added here holds at least one bean, and the
                            // write-back below relies on this when it reads index 0.
                            bottomList.add(lpaCreateFormBean3)

                        }
                    }
                }
            }
        }

        //缓存支持多表单列表的清单缓存 将服务器下发的lpa列表的内容缓存到对应的地方
        if (lpaCreateFormBean.lpaFormBeans != null && lpaCreateFormBean.lpaFormBeans.size > 0) {
            //找到对应的表单
            for (lpaFormBeanItem in lpaCreateFormBean.lpaFormBeans) {
                // The cached form is matched by its plain id against listId, not by identity, and
                // only when it already has a group list. A cached form with null groups is
                // skipped.
                if (lpaFormBeanItem.id == listId.value && lpaFormBeanItem.listColumnGroups != null) {
                    //先清理在赋值
                    lpaFormBeanItem.listColumnGroups.clear()
                    // clear() empties the old list object itself, so any other holder of it sees
                    // it empty too. The cached form then points at the freshly parsed groups of
                    // mainFormBean, or at the placeholder's groups if no form matched.
                    lpaFormBeanItem.listColumnGroups = mainFormBean.listColumnGroups

                    if (lpaFormBeanItem.listColumnGroups != null && lpaFormBeanItem.listColumnGroups.size > 0) {
                        for (listColumnGroupBeanItem in lpaFormBeanItem.listColumnGroups) {
                            if (listColumnGroupBeanItem.lpaListColumns != null && listColumnGroupBeanItem.lpaListColumns.size > 0) {
                                for (listColumnBeanItem in listColumnGroupBeanItem.lpaListColumns) {
                                    // For each cached column, every type-3 row with the same id is
                                    // visited, so if several rows match, the last one's values are
                                    // the ones kept.
                                    if (bottomList.size > 0) {
                                        for (lpaCreateFormBeanItem in bottomList) {
                                            //将查找到的内容同步到要显示的清单里面
                                            //开始对应
                                            if (lpaCreateFormBeanItem.itemType == 3 && (lpaCreateFormBeanItem.lpaListColumnBeans.get(
                                                    0
                                                ) as LpaListColumnBean).id == listColumnBeanItem.id
                                            ) {
                                                // Data here flows opposite to the reuse step above:
                                                // values held on the rows move back into the cached
                                                // form's column beans.
                                                listColumnBeanItem.describes =
                                                    (lpaCreateFormBeanItem.lpaListColumnBeans.get(0) as LpaListColumnBean).describes
                                                listColumnBeanItem.describeStatus =
                                                    (lpaCreateFormBeanItem.lpaListColumnBeans.get(0) as LpaListColumnBean).describeStatus
                                                listColumnBeanItem.number =
                                                    (lpaCreateFormBeanItem.lpaListColumnBeans.get(0) as LpaListColumnBean).number
                                                listColumnBeanItem.listColumnRadioId =
                                                    (lpaCreateFormBeanItem.lpaListColumnBeans.get(0) as LpaListColumnBean).listColumnRadioId
                                                listColumnBeanItem.resources =
                                                    (lpaCreateFormBeanItem.lpaListColumnBeans.get(0) as LpaListColumnBean).resources
                                                listColumnBeanItem.taskListData =
                                                    (lpaCreateFormBeanItem.lpaListColumnBeans.get(0) as LpaListColumnBean).taskListData
                                                // totalScore is taken from the row first, so the
                                                // clamp compares the row's score with that same
                                                // total. Score 12 with total 10 stores 10, score 7
                                                // stores 7, and a null on either side leaves the
                                                // cached score untouched.
                                                listColumnBeanItem.totalScore =
                                                    (lpaCreateFormBeanItem.lpaListColumnBeans.get(0) as LpaListColumnBean).totalScore
                                                if ((lpaCreateFormBeanItem.lpaListColumnBeans.get(0) as LpaListColumnBean).score != null && listColumnBeanItem.totalScore != null) {
                                                    if ((lpaCreateFormBeanItem.lpaListColumnBeans.get(
                                                            0
                                                        ) as LpaListColumnBean).score >= listColumnBeanItem.totalScore
                                                    ) listColumnBeanItem.score = listColumnBeanItem.totalScore
                                                    else
                                                        listColumnBeanItem.score =
                                                            (lpaCreateFormBeanItem.lpaListColumnBeans.get(0) as LpaListColumnBean).score
                                                }
                                                // checkResult is copied unconditionally, even when
                                                // it is null.
                                                listColumnBeanItem.checkResult =
                                                    (lpaCreateFormBeanItem.lpaListColumnBeans.get(0) as LpaListColumnBean).checkResult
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

        //区域变化时重建表单列表
        if (lpaCreateFormBean.lpaFormBeans == null || lpaCreateFormBean.area.id != areaId) {
            // This runs after the write-back, so on an area change the list just updated is
            // discarded and refilled below. area must be non-null here because its id is read
            // directly.
            lpaCreateFormBean.lpaFormBeans = ArrayList()
        }

        //移除服务器已不再下发的表单
        val iterator = lpaCreateFormBean.lpaFormBeans.iterator()
        // A cached form is kept only if some parsed form has the same identity. isAssert is just a
        // found flag: -1 means absent and 1 means present.
        while (iterator.hasNext()) {
            val existLpaFormBean = iterator.next()
            var isAssert = -1
            id@ for (lpaFormBean in list.orEmpty()) {
                if (lpaFormBean.identity == existLpaFormBean.identity) {
                    isAssert = 1
                    break@id
                }
            }
            if (isAssert == -1) {
                iterator.remove()
            }
        }

        // Existing forms keep their cached objects and only new identities are appended. For
        // example, cached "125" and "135" with parsed ids 13 and 14 in area 5 end as "135" (the
        // old object) and "145" (new), after "125" was pruned above.
        if (list != null) {
            for (lpaFormBean in list) {
                val inedx = lpaCreateFormBean.lpaFormBeans
                    ?.indexOfFirst { it.identity == lpaFormBean.identity }
                if (inedx == -1) lpaCreateFormBean.lpaFormBeans?.add(lpaFormBean)
            }
        }

        //表单默认选中第一个
        if (list?.size == 1) {
            // A single form is selected automatically. listId is written only when it differs, so
            // observers are not notified for an unchanged id.
            lpaCreateFormBean.formId = list[0].id
            lpaCreateFormBean.formName = list[0].content

            if (listId.value != list[0].id)
                listId.value = list[0].id
        } else if (list != null && list.size > 1) {
            //多个表单，查询当前表单是否还在，不在则为null，在则把原来的表单信息替换新的表单信息
            val index = list.indexOfFirst {
                "" + it.id + it.areaId == "" + lpaCreateFormBean.formId + lpaCreateFormBean.area.id
            }

            // The key concatenates the parsed form's areaId with its id, compared against the
            // header's formId and area id. No match clears the selection, with formId 0 standing
            // for none.
            if (index == -1) {
                lpaCreateFormBean.formId = 0
                lpaCreateFormBean.formName = null
                listId.value = null
            } else {
                // This indexOfFirst always finds a match, because the append step above put every
                // parsed identity into lpaFormBeans.
                list[index] =
                    lpaCreateFormBean.lpaFormBeans[lpaCreateFormBean.lpaFormBeans.indexOfFirst {
                        it.identity == list[index].identity
                    }]
                // Assigning listId its own value re-emits it, so observers run again for the same
                // form.
                listId.value = listId.value
            }
        } else {
            // A null or empty response leaves no form to select.
            lpaCreateFormBean.formId = 0
            lpaCreateFormBean.formName = null
            listId.value = null
        }


        //底部清单数据
        if (bottomList.size > 0) {
            // The new rows are published with the header inserted at index 0, and the value is
            // then assigned to itself. Because add(0) alone notifies no one, that reassignment
            // announces the header changes, even when bottomList is empty and the old rows stay.
            lpaCreateFromListLiveData.value = bottomList
            //第一个是表单数据
            lpaCreateFromListLiveData.value!!.add(0, lpaCreateFormBean)
        }
        //设置表单清单
        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value


        // canSkip turns true after any non-empty response has been processed, whatever forms it
        // held.
        canSkip.value = true
    }
}
