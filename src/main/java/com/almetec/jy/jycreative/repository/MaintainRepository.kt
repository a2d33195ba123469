/*
 * Wraps the server calls behind the equipment maintenance screens and turns their JSON replies
 * into beans with fastjson. Each function builds a query map, usually starting with
 * maintainCompanyModelsId from MyApplication, runs the request through RestClient on the IO
 * scheduler and handles the String reply on the main thread. Results either replace config beans
 * on MyApplication or are written into MutableLiveData objects owned by the caller, and failures
 * go to the shared ErrorHandleSubscriber handler. getMaintainDetail builds the first entry of a
 * form list and then calls getCheckForm. getCheckForm, getCheckFormList and save all read or
 * change index 0 of the list they are given, so that list must already hold at least one entry
 * when they run.
 */
package com.almetec.jy.jycreative.repository

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.CommentBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean
import com.almetec.jy.jycreative.bean.equipment_maintain.MaintainMonthBean
import com.almetec.jy.jycreative.bean.equipment_repair.ListEquipmentPieceData
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean
import com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.zalritra.common.base.AppManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

/**
 * Kotlin object with no fields of its own, so every call shares one instance; all state it touches
 * lives in MyApplication or in the LiveData objects passed in.
 */
object MaintainRepository {

    /**
     * 获取设备维护检查项配置
     */
    fun getMaintainConfig() {
        // The query carries only the company model id; the reply is stored globally rather than
        // returned, so readers of lpaConfigBean see the change only after this request completes.
        val paramsMap = HashMap<String, Any>()
        paramsMap["companyModelsId"] = MyApplication.getMyApplication().maintainCompanyModelsId
        // The loading dialog is attached to whatever activity is current when the request is
        // subscribed, and doFinally hides it after success, error or disposal alike.
        RestClient.create()
            .url("/v2/appServer/lpaServer/config")
            .params(paramsMap)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { LoadingHelper.getInstance().showLoading(AppManager.getAppManager().currentActivity()) }
            .doFinally { LoadingHelper.getInstance().hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    // An empty reply still installs a default LpaConfigBean, so later code that
                    // reads lpaConfigBean fields does not find the old or missing value.
                    if (TextUtils.isEmpty(response)) {
                        MyApplication.getMyApplication().lpaConfigBean = LpaConfigBean()
                    } else {
                        // The whole reply body is the config object itself, with no wrapper to
                        // unpack.
                        val bean = JSON.parseObject(response, LpaConfigBean::class.java)
                        MyApplication.getMyApplication().lpaConfigBean = bean
                    }
                }
            })
    }


    /**
     * 获取任务配置
     */
    fun getTaskConfig() {
        // Same request shape as getMaintainConfig, but for the task endpoint, and the result goes
        // to taskConfigBean instead.
        val paramsMap = HashMap<String, Any>()
        paramsMap["companyModelsId"] = MyApplication.getMyApplication().maintainCompanyModelsId
        RestClient.create()
            .url("/v2/appServer/taskServer/taskConfig")
            .params(paramsMap)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { LoadingHelper.getInstance().showLoading(AppManager.getAppManager().currentActivity()) }
            .doFinally { LoadingHelper.getInstance().hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    // As with the maintenance config, an empty body is replaced by a default
                    // TaskConfigBean, so the field is overwritten on every successful call.
                    if (TextUtils.isEmpty(response)) {
                        MyApplication.getMyApplication().taskConfigBean = TaskConfigBean()
                    } else {
                        val bean = JSON.parseObject(response, TaskConfigBean::class.java)
                        MyApplication.getMyApplication().taskConfigBean = bean
                    }
                }

            })
    }


    /**
     * 设备维护列表
     */
    fun getMaintainList(
        type: Int,
        page: Int,
        totalPage: MutableLiveData<Int>,
        checkListData: MutableLiveData<ArrayList<Item>>,
        taskFilterEvent: TF4TaskFilterEvent?
    ) {
        // The current activity must be a BaseActivity; the unchecked cast throws otherwise, before
        // any request is made.
        val mActivity = AppManager.getAppManager().currentActivity() as BaseActivity
        val paramsMap = HashMap<String, Any>()
        paramsMap["companyModelsId"] = MyApplication.getMyApplication().maintainCompanyModelsId
        // type and page are always sent; page drives the merge rule at the end, where 1 replaces
        // the list and any other value appends.
        paramsMap["type"] = type
        paramsMap["page"] = page
        // Each filter from the event is added only when it is non-null, and a null event adds
        // none, so the server sees only the filters the user set.
        if (taskFilterEvent?.createStartTime != null)
            paramsMap["startTimeStamp"] = taskFilterEvent.createStartTime!!
        if (taskFilterEvent?.createEndTime != null)
            paramsMap["endTimeStamp"] = taskFilterEvent.createEndTime!!
        if (taskFilterEvent?.areaId != null)
            paramsMap["areaId"] = taskFilterEvent.areaId!!
        if (taskFilterEvent?.workOrderStatus != null) {
            // The status filter is sent as the collection's string form with the brackets removed;
            // for a list holding 1 and 3 the text "[1, 3]" becomes "1, 3", with the space after
            // the comma kept.
            val status = taskFilterEvent.workOrderStatus.toString().replace("[", "")
                .replace("]", "")
            paramsMap["status"] = status
        }
        if (taskFilterEvent?.objectType != null) {
            val objectType = taskFilterEvent.objectType!!
            paramsMap["objectType"] = objectType
        }

        RestClient.create()
            .url("/v2/appServer/lpaServer/maintain")
            .params(paramsMap)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { LoadingHelper.getInstance().showLoading(mActivity) }
            .doFinally { LoadingHelper.getInstance().hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    if (TextUtils.isEmpty(response)) {
                        // An empty body clears the list LiveData and leaves totalPage at its
                        // previous value.
                        checkListData.value = null
                        return
                    }
                    // The body is a paged object: pages goes to totalPage and records holds the
                    // rows, which is why the same text is parsed twice here.
                    val total = JSON.parseObject(response)
                    totalPage.value = total.getIntValue("pages")
                    val array = JSON.parseObject(response).getJSONArray("records")
                    val list = java.util.ArrayList<Item>()
                    // Each record is parsed into an object so it can be dispatched on
                    // listObjectType before being turned into a bean.
                    for (item in array) {
                        val object1 = JSON.parseObject(item.toString())
                        // Records without listObjectType, and records with value 6, become
                        // LpaCheckListBean; value 5 becomes a TF4TaskBean wrapping the nested
                        // taskListData; any other value is dropped from the page.
                        if (object1.containsKey("listObjectType")) {
                            if (object1.get("listObjectType") == 6) {
                                list.add(JSON.parseObject(item.toString(), LpaCheckListBean::class.java))
                            } else if (object1.get("listObjectType") == 5) {
                                val tf4TaskBean = TF4TaskBean(5)
                                // taskListData is serialized back to text and parsed again to
                                // convert the generic JSON object into a TaskBean.
                                tf4TaskBean.taskBean = JSON.parseObject(
                                    JSON.toJSONString(object1.getJSONObject("taskListData")),
                                    TaskBean::class.java
                                )
                                list.add(tf4TaskBean)
                            }
                        } else {
                            list.add(JSON.parseObject(item.toString(), LpaCheckListBean::class.java))
                        }

                    }
                    // The first page replaces the list outright. Later pages append to the
                    // existing list in place, and the same reference is reassigned so observers
                    // are notified. If the value is null on a later page, the safe call skips the
                    // append and the value stays null.
                    if (page == 1) {
                        checkListData.value = list
                    } else {
                        checkListData.value?.addAll(list)
                        checkListData.value = checkListData.value
                    }
                }
            })
    }


    /**
     * 获取某时间段内维护计划
     */
    @JvmStatic
    fun getMaintainPlanList(
        maintainPlanCountList: MutableLiveData<MutableList<MaintainMonthBean>>,
        startTimeLong: Long,
        endTimeLong: Long,
        token: String
    ) {
        // No loading dialog is shown for this call; the time range goes as two millisecond-style
        // long values named startTimeLong and endTimeLong.
        val paramsMap = HashMap<String, Any>()
        paramsMap["companyModelsId"] = MyApplication.getMyApplication().maintainCompanyModelsId
        paramsMap["startTimeLong"] = startTimeLong
        paramsMap["endTimeLong"] = endTimeLong
        // The token is sent only when it is non-empty; otherwise it is left out of the query
        // entirely.
        if (!TextUtils.isEmpty(token)) {
            paramsMap["token"] = token
        }
        RestClient.create()
            .url("/v2/appServer/lpaServer/maintain/appMaintainPlan")
            .params(paramsMap)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    // An empty body leaves the LiveData untouched, so observers keep the previous
                    // month data instead of receiving null.
                    if (TextUtils.isEmpty(response)) return
                    // Here the body is a bare JSON array of MaintainMonthBean rather than a paged
                    // object.
                    val listBeans = JSON.parseArray(response, MaintainMonthBean::class.java)
                    maintainPlanCountList.value = listBeans
                }

            })
    }

    /**
     * 获取某天维护计划数据
     * 计划模式
     */
    @JvmStatic
    fun getDateMaintainPlanList(
        maintainPlanList: MutableLiveData<MutableList<LpaCheckListBean>>,
        dateLong: Long,
        token: String
    ) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["companyModelsId"] = MyApplication.getMyApplication().maintainCompanyModelsId
        paramsMap["dateLong"] = dateLong
        // As in getMaintainPlanList, an empty token is simply not sent.
        if (!TextUtils.isEmpty(token))
            paramsMap["token"] = token
        RestClient.create()
            .url("/v2/appServer/lpaServer/maintain/appMaintainPlanByDate")
            .params(paramsMap)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    if (TextUtils.isEmpty(response)) return
                    val listBeans = JSON.parseArray(response, LpaCheckListBean::class.java)
                    // Every bean from this endpoint is flagged with isPlan, which marks these rows
                    // as plan entries for whoever reads the list.
                    for (item in listBeans) {
                        item.isPlan = true
                    }
                    maintainPlanList.value = listBeans
                }

            })
    }

    /**
     * 维护任务详情
     * @param mDataList 检查表单
     */
    @JvmStatic
    fun getMaintainDetail(
        mDataList: MutableLiveData<ArrayList<LpaCreateFormBean>>,
        id: Long,
        taskBean: MutableLiveData<LpaCheckListBean>,
        listId: MutableLiveData<Long>
    ) {
        // Both the current activity cast and the stored LoginBean read must succeed; a missing or
        // different object under that key makes the cast fail before the request starts.
        val mActivity = AppManager.getAppManager().currentActivity() as BaseActivity
        val loginBean = InputUtil<Any>().readObjectFromLocal(mActivity, "JYCreateL1") as LoginBean
        RestClient.create()
            .url("/v2/appServer/lpaServer/maintain/plan/$id")
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    // An empty body clears the form list, and getCheckForm is not called, so no
                    // check items are loaded.
                    if (TextUtils.isEmpty(response)) {
                        mDataList.value = null
                        return
                    }
                    val arrayList = ArrayList<LpaCreateFormBean>()
                    val total = JSON.parseObject(response)

                    // The first list entry, type 10, summarizes the plan. getCheckForm and
                    // getCheckFormList later insert their entries at index 1, right after it, and
                    // they write lpaFormBeans into this entry.
                    val itemInfo = LpaCreateFormBean(10)
                    val listBean = LpaCheckListBean()
                    // getLongValue, getIntValue and getBooleanValue return 0 or false when a key
                    // is missing, so these fields are never null even for a sparse reply.
                    listBean.actualEndDate = total.getLongValue("actualEndDate")
                    listBean.actualStartDate = total.getLongValue("actualStartDate")
                    listBean.planDate = total.getLongValue("planDate")
                    listBean.status = total.getIntValue("status")
                    listBean.listId = total.getLongValue("listId")
                    // The plan's own id comes from the reply's id field, while listId points to
                    // the check list that the plan uses.
                    listBean.planId = total.getLongValue("id")
                    listBean.modelType = total.getIntValue("modelType")
                    listBean.isRepairUser = total.getBooleanValue("isRepairUser")
                    listBean.isCheckUser = total.getBooleanValue("isCheckUser")
                    listBean.orderNo = total.getString("orderNo")

                    // Nested objects are turned back into JSON text and parsed again to map them
                    // onto their bean classes.
                    listBean.listData =
                        JSON.parseObject(JSON.toJSONString(total["listData"]), LpaCreateFormSelectBean::class.java)
                    listBean.area = JSON.parseObject(JSON.toJSONString(total["area"]), AreasBean::class.java)
                    listBean.user = JSON.parseObject(JSON.toJSONString(total["user"]), Employee::class.java)
                    itemInfo.area = listBean.area
                    itemInfo.user = listBean.user
                    // areaUser is set to the same Employee as user, not to a separate record.
                    itemInfo.areaUser = itemInfo.user
                    itemInfo.areaName = itemInfo.area.name
                    itemInfo.status = listBean.status
                    // These three dates were just assigned from getLongValue, so the non-null
                    // assertions hold.
                    itemInfo.planDate = listBean.planDate!!
                    itemInfo.actualStartDate = listBean.actualStartDate!!
                    itemInfo.actualEndDate = listBean.actualEndDate!!
                    itemInfo.listData = listBean.listData
                    //工单编号
                    itemInfo.orderNo = listBean.orderNo
                    itemInfo.completeDate = total.getLongValue("completeDate")
                    itemInfo.taskId = total.getLongValue("taskId")

                    arrayList.add(itemInfo)
                    // The spare-part section, type 7, is built only when equipmentPieces is
                    // present and the status is neither 11 nor 12. getCheckFormList looks for this
                    // type to avoid adding a second copy.
                    val sparePartBeanListInfo = LpaCreateFormBean(7)
                    if (total.containsKey("equipmentPieces") && listBean.status != 11 && listBean.status != 12) {
                        val sparePartBeanList = JSON.parseArray(
                            JSON.toJSONString(total.getJSONArray("equipmentPieces")),
                            SparePartBean::class.java
                        )
                        // Editing rights: without an assigned user, the server's isRepairUser flag
                        // decides; with one, the user's id must equal the logged-in userId.
                        if (listBean.user == null) {
                            sparePartBeanListInfo.isOperate = listBean.isRepairUser
                        } else {
                            sparePartBeanListInfo.isOperate = listBean.user!!.id == loginBean.userId
                        }
                        sparePartBeanListInfo.area = listBean.area
                        sparePartBeanListInfo.status = listBean.status
                        // An empty or missing parts array adds no section, even though the entry
                        // object was already created.
                        if (sparePartBeanList != null && sparePartBeanList.size > 0) {
                            sparePartBeanListInfo.sparePartBeanList = sparePartBeanList as ArrayList<SparePartBean>
                            arrayList.add(sparePartBeanListInfo)
                        }
                    }
                    if (total.containsKey("orderReviews")) {
                        val repairOrderReviews = JSON.parseArray(
                            JSON.toJSONString(total.getJSONArray("orderReviews")),
                            MeetingTaskReviewBean::class.java
                        )
                        // Every review is flagged isMaintain before being wrapped in a type 8
                        // entry, which is added only when at least one review exists.
                        repairOrderReviews?.forEach {
                            it.isMaintain = true
                        }
                        val repairOrderReviewInfo = LpaCreateFormBean(8)
                        if (repairOrderReviews != null && repairOrderReviews.size > 0) {
                            repairOrderReviewInfo.repairOrderReviews = repairOrderReviews
                            arrayList.add(repairOrderReviewInfo)
                        }
                    }

                    // Comments become a type 9 entry only when the array exists and is non-empty.
                    if (total.containsKey("comments")) {
                        val comments = JSON.parseArray(JSON.toJSONString(total.getJSONArray("comments")), CommentBean::class.java)
                        val commentInfo = LpaCreateFormBean(9)
                        if (comments != null && comments.size > 0) {
                            commentInfo.commentBeans = comments
                            arrayList.add(commentInfo)
                        }
                    }

                    // The list now holds, in order, the summary entry and then any spare parts,
                    // reviews and comments. Check items from getCheckForm will go between the
                    // summary and these sections.
                    mDataList.value = arrayList
                    // taskBean is published after mDataList, so observers of taskBean can rely on
                    // the form list already being set.
                    taskBean.value = listBean

                    // The plan's own id, not listId, is passed on, because getCheckForm builds its
                    // URL from this id.
                    getCheckForm(mDataList, listBean, listId, id)
                }
            })
    }


    /**
     * 获取检查表单数据
     * @param mDataList 表单数据
     * @param planData 维护任务
     */
    @JvmStatic
    fun getCheckForm(
        mDataList: MutableLiveData<ArrayList<LpaCreateFormBean>>,
        planData: LpaCheckListBean,
        listId: MutableLiveData<Long>,
        id: Long
    ) {
        val mActivity = AppManager.getAppManager().currentActivity() as BaseActivity
        val loginBean = InputUtil<Any>().readObjectFromLocal(mActivity, "JYCreateL1") as LoginBean
        // Same ownership rule as the spare-part section: the isRepairUser flag when no user is
        // assigned, otherwise whether the assigned user is the logged-in user.
        val isRepairOwen = if (planData.user == null) planData.isRepairUser
        else planData.user!!.id == loginBean.userId
        val paramsMap = HashMap<String, Any>()
        // needStandard is sent only for status 1; other statuses send no query parameters at all.
        if (planData.status == 1)
            paramsMap["needStandard"] = true
        RestClient.create()
            .url("/v2/appServer/lpaServer/maintain/lpa/$id")
            .params(paramsMap)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    if (TextUtils.isEmpty(response)) return
                    val tempList = ArrayList<LpaCreateFormBean>()
                    val total = JSON.parseObject(response)
                    var listInfo2: LpaCreateFormBean
                    val lpaListColumnGroups = JSON.parseArray(
                        JSON.toJSONString(total.getJSONArray("lpaListColumnGroups")),
                        LpaListColumnGroupBean::class.java
                    )
                    // With no column groups, the else branch publishes the plan's listId and
                    // leaves the form list unchanged; otherwise the list's first entry must exist,
                    // and the non-null assertion fails if mDataList was cleared in the meantime.
                    if (lpaListColumnGroups != null && lpaListColumnGroups.size > 0) {
                        val listinfo11 = mDataList.value!![0]
                        // The summary entry gets one LpaFormBean whose groups are parsed a second
                        // time from the same array, so its group objects are separate from those
                        // placed in the row entries below.
                        listinfo11.lpaFormBeans = ArrayList()
                        listinfo11.lpaFormBeans.add(LpaFormBean())
                        listinfo11.id = total.getLongValue("id")
                        listinfo11.taskTotalCount = total.getIntValue("taskTotalCount")
                        listinfo11.lpaFormBeans[0].listColumnGroups = JSON.parseArray(
                            JSON.toJSONString(total["lpaListColumnGroups"]),
                            LpaListColumnGroupBean::class.java
                        )
                        // For status 2 or 3, each group becomes a single type 6 entry holding the
                        // group, and no per-column rows are added.
                        if (planData.status == 3 || planData.status == 2) {
                            for (groupInfo in lpaListColumnGroups) {
                                val listInfo42 = LpaCreateFormBean(6)
                                if (listInfo42.lpaListColumnGroupBeans == null) {
                                    listInfo42.lpaListColumnGroupBeans = ArrayList()
                                }
                                listInfo42.lpaListColumnGroupBeans?.add(groupInfo)
                                tempList.add(listInfo42)
                            }
                        } else {
                            // For other statuses, each group adds a type 2 entry followed by its
                            // column rows; a null lpaListColumns is treated as empty.
                            for (groupInfo in lpaListColumnGroups) {
                                var listInfo31: LpaCreateFormBean
                                listInfo2 = LpaCreateFormBean(2)
                                if (listInfo2.lpaListColumnGroupBeans == null) {
                                    listInfo2.lpaListColumnGroupBeans = ArrayList()
                                }
                                listInfo2.lpaListColumnGroupBeans?.add(groupInfo)
                                tempList.add(listInfo2)
                                for (listInfo3 in groupInfo.lpaListColumns ?: emptyList()) {
                                    if (planData.status == 3 || planData.status == 2) {
                                        listInfo31 = LpaCreateFormBean(4)
                                        if (listInfo2.lpaListColumnBeans == null) {
                                            listInfo2.lpaListColumnBeans = ArrayList()
                                        }
                                        listInfo31.lpaListColumnBeans?.add(listInfo3)
                                        tempList.add(listInfo2)
                                    } else {
                                        // Column rows are added only for status 1. Each column
                                        // becomes type 3 when the current user owns the repair and
                                        // type 4 otherwise, and carries the group's
                                        // listColumnGroupId as its id. For example, with status 1
                                        // and two groups of three and two columns, seven entries
                                        // are built: group, three columns, group, two columns. For
                                        // statuses other than 1, 2 and 3, only the group entries
                                        // are added.
                                        if (planData.status == 1) {
                                            listInfo31 =
                                                if (!isRepairOwen) {
                                                    LpaCreateFormBean(4)
                                                } else {
                                                    LpaCreateFormBean(3)
                                                }
                                            if (listInfo31.lpaListColumnBeans == null) {
                                                listInfo31.lpaListColumnBeans = ArrayList()
                                            }
                                            listInfo31.id = groupInfo.listColumnGroupId
                                            listInfo31.lpaListColumnBeans?.add(listInfo3)
                                            tempList.add(listInfo31)
                                        }
                                    }
                                }
                            }
                        }
                        // The new entries are inserted at index 1, after the summary entry, and
                        // the same list is reassigned so observers are notified.
                        if (tempList.size > 0) {
                            mDataList.value!!.addAll(1, tempList)
                            mDataList.value = mDataList.value
                        }
                    } else {
                        // No groups in the reply: the plan's listId is published, and the form
                        // list stays as it was.
                        listId.value = planData.listId
                    }
                }
            })
    }

    /**
     * 获取检查表单列表
     * @param lpaCreateFromListLiveData 表单数据
     * @param id 检查表单id
     */
    @JvmStatic
    fun getCheckFormList(
        lpaCreateFromListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>>,
        id: Long,
        planData: LpaCheckListBean
    ) {
        val mActivity = AppManager.getAppManager().currentActivity() as BaseActivity
        // The logged-in user read from local storage must be present; the two log lines only print
        // its ids.
        val loginBean = InputUtil<Any>().readObjectFromLocal(mActivity, "JYCreateL1") as LoginBean
        Log.e("用户userId", loginBean.user.userId.toString())
        Log.e("用户id", loginBean.userId.toString())
        // Same ownership rule as getCheckForm, decided once before the request so every column row
        // uses the same result.
        val isRepairOwen = if (planData.user == null) planData.isRepairUser
        else planData.user!!.id == loginBean.userId
        RestClient.create()
            .url("/v2/appServer/lpaServer/list/$id")
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { LoadingHelper.getInstance().showLoading(mActivity) }
            .doFinally { LoadingHelper.getInstance().hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    if (TextUtils.isEmpty(response)) return
                    val tempList = ArrayList<LpaCreateFormBean>()
                    val sparePartBeanListInfo: LpaCreateFormBean
                    var listInfo31: LpaCreateFormBean?
                    val total = JSON.parseObject(response)
                    // Entry 0 must already exist. Its lpaFormBeans is replaced by a single
                    // LpaFormBean whose groups come from this reply's listColumnGroups, parsed
                    // separately from the groups iterated below.
                    lpaCreateFromListLiveData.value!![0].lpaFormBeans = ArrayList()
                    lpaCreateFromListLiveData.value!![0].lpaFormBeans.add(LpaFormBean())
                    lpaCreateFromListLiveData.value!![0].lpaFormBeans[0].listColumnGroups =
                        JSON.parseArray(
                            JSON.toJSONString(total["listColumnGroups"]),
                            LpaListColumnGroupBean::class.java
                        )

                    val lpaListColumnGroups = JSON.parseArray(
                        JSON.toJSONString(total.getJSONArray("listColumnGroups")),
                        LpaListColumnGroupBean::class.java
                    )
                    // Unlike getCheckForm, this reply uses listColumnGroups and listColumns, and
                    // every group adds a type 2 entry followed by one entry per column whatever
                    // the status.
                    if (lpaListColumnGroups != null) {
                        for (groupInfo in lpaListColumnGroups) {
                            val listInfo2 = LpaCreateFormBean(2)
                            if (listInfo2.lpaListColumnGroupBeans == null) {
                                listInfo2.lpaListColumnGroupBeans = ArrayList()
                            }
                            listInfo2.lpaListColumnGroupBeans?.add(groupInfo)
                            tempList.add(listInfo2)
                            for (listInfo3 in groupInfo.listColumns) {
                                // Each column is copied into a new LpaListColumnBean through a
                                // JSON round trip; the original is kept in listColumnData, and
                                // score starts at totalScore.
                                val listInfo4 = JSON.parseObject(JSON.toJSONString(listInfo3), LpaListColumnBean::class.java)
                                // A missing global config is replaced by a default one, so the
                                // qualifiedStatus read below never hits a null config.
                                if (MyApplication.getMyApplication().lpaConfigBean == null) {
                                    MyApplication.getMyApplication().lpaConfigBean = LpaConfigBean()
                                }
                                // checkResult is preset to the configured qualifiedStatus unless
                                // that value is 3, in which case the parsed checkResult is kept; a
                                // null qualifiedStatus also enters the branch and sets checkResult
                                // to null. For example, qualifiedStatus 1 presets every column to
                                // 1.
                                if (MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus == null ||
                                    MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus != 3
                                )
                                    listInfo4.checkResult = MyApplication.getMyApplication().lpaConfigBean.qualifiedStatus
                                listInfo4.listColumnData = listInfo3
                                listInfo4.score = listInfo4.totalScore
                                // Status 11 or 12 always yields type 4 rows; otherwise the row is
                                // type 3 for the repair owner and type 4 for anyone else.
                                listInfo31 =
                                    if (planData.status == 11 || planData.status == 12) {
                                        LpaCreateFormBean(4)
                                    } else {
                                        if (!isRepairOwen) {
                                            LpaCreateFormBean(4)
                                        } else {
                                            LpaCreateFormBean(3)
                                        }
                                    }
                                if (listInfo31!!.lpaListColumnBeans == null) {
                                    listInfo31.lpaListColumnBeans = ArrayList()
                                }
                                // Here the row id is the group's id, whereas getCheckForm uses
                                // listColumnGroupId.
                                listInfo31.id = groupInfo.id
                                listInfo31.lpaListColumnBeans?.add(listInfo4)
                                tempList.add(listInfo31!!)
                            }
                        }
                    }

                    var modifySparePart = -1
                    // indexOfFirst returns -1 when no type 7 entry exists, which is the value
                    // modifySparePart holds, so parts are built only if the list has no spare-part
                    // section yet.
                    val spartPartPosition = lpaCreateFromListLiveData.value!!.indexOfFirst {
                        it.itemType == 7
                    }
                    Log.e("是否包含备件", "$spartPartPosition")

                    //是否包含备件
                    if (total.containsKey("listEquipmentPieceDatas") && spartPartPosition == modifySparePart) {
                        sparePartBeanListInfo = LpaCreateFormBean(7)
                        val listEquipmentPieceDatas = JSON.parseArray(
                            JSON.toJSONString(total.getJSONArray("listEquipmentPieceDatas")),
                            ListEquipmentPieceData::class.java
                        )
                        val sparePartBeanList = ArrayList<SparePartBean>()
                        if (listEquipmentPieceDatas != null && listEquipmentPieceDatas.size > 0) {
                            // Each piece's nested equipmentPiece object is changed in place:
                            // replaceCount takes the piece count, and showRC is true only for
                            // status 11 or 12. That same object is what goes into the list.
                            for (pieceInfo in listEquipmentPieceDatas) {
                                val sparePartBean = SparePartBean()
                                sparePartBean.apply {
                                    val equipmentPiece = pieceInfo.equipmentPiece
                                    equipmentPiece.replaceCount = pieceInfo.count
                                    equipmentPiece.showRC =
                                        planData.status == 11 || planData.status == 12
                                    sparePartBeanList.add(equipmentPiece)
                                }
                            }
                        }

                        when {
                            // Parts become read-only for status 11 or 12; otherwise the same
                            // ownership rule as the column rows applies.
                            planData.status == 11 || planData.status == 12 -> sparePartBeanListInfo.isOperate = false
                            planData.user == null -> sparePartBeanListInfo.isOperate = planData.isRepairUser
                            else -> sparePartBeanListInfo.isOperate = planData.user!!.id == loginBean.userId
                        }
                        sparePartBeanListInfo.area = planData.area
                        sparePartBeanListInfo.status = planData.status
                        // A section with no parts is not added.
                        if (sparePartBeanList.size > 0) {
                            sparePartBeanListInfo.sparePartBeanList = sparePartBeanList
                            tempList.add(sparePartBeanListInfo)
                        }
                    }

                    // Column rows and then the spare-part section are inserted together at index
                    // 1, after the summary entry; nothing changes when tempList is empty.
                    if (tempList.size > 0) {
                        lpaCreateFromListLiveData.value!!.addAll(1, tempList)
                        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
                    }

                }
            })
    }


    /**检查填写完毕，提交保存
     * @param lpaCreateFromListLiveData 表单数据
     * @param params 入参
     */
    @JvmStatic
    fun save(
        lpaCreateFromListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>>,
        params: HashMap<String, Any>
    ) {
        // The params map is sent through putRow to the maintain save endpoint, and the reply
        // carries the updated column groups.
        RestClient.create()
            .url("/v2/appServer/lpaServer/lpa/maintain")
            .params(params)
            .build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(response: String) {
                    if (TextUtils.isEmpty(response)) return
                    val tempList = ArrayList<LpaCreateFormBean>()
                    var listInfo2: LpaCreateFormBean
                    val total = JSON.parseObject(response)
                    val lpaListColumnGroups = JSON.parseArray(
                        JSON.toJSONString(total.getJSONArray("lpaListColumnGroups")),
                        LpaListColumnGroupBean::class.java
                    )
                    // An empty or missing group array leaves the form list, including entry 0,
                    // untouched.
                    if (lpaListColumnGroups != null && lpaListColumnGroups.size > 0) {
                        lpaCreateFromListLiveData.value!![0].lpaFormBeans = ArrayList()
                        lpaCreateFromListLiveData.value!![0].lpaFormBeans.add(LpaFormBean())
                        lpaCreateFromListLiveData.value!![0].lpaFormBeans[0].listColumnGroups = JSON.parseArray(
                            JSON.toJSONString(total["lpaListColumnGroups"]),
                            LpaListColumnGroupBean::class.java
                        )
                        // The status that chooses the layout is read from entry 0 of the current
                        // list, not from a plan bean, so entry 0 must hold the plan's status.
                        if (lpaCreateFromListLiveData.value!![0].status == 3 ||
                            lpaCreateFromListLiveData.value!![0].status == 2
                        ) {
                            for (groupInfo in lpaListColumnGroups) {
                                val listInfo42 = LpaCreateFormBean(6)
                                if (listInfo42.lpaListColumnGroupBeans == null) {
                                    listInfo42.lpaListColumnGroupBeans = ArrayList()
                                }
                                listInfo42.lpaListColumnGroupBeans?.add(groupInfo)
                                tempList.add(listInfo42)
                            }
                        } else {
                            // For status 1, every column becomes a type 3 row with no ownership
                            // check, unlike getCheckForm; for other statuses outside 2 and 3, only
                            // group entries are produced.
                            for (groupInfo in lpaListColumnGroups) {
                                var listInfo31: LpaCreateFormBean
                                listInfo2 = LpaCreateFormBean(2)
                                if (listInfo2.lpaListColumnGroupBeans == null) {
                                    listInfo2.lpaListColumnGroupBeans = ArrayList()
                                }
                                listInfo2.lpaListColumnGroupBeans?.add(groupInfo)
                                tempList.add(listInfo2)
                                for (listInfo3 in groupInfo.lpaListColumns ?: emptyList()) {
                                    if (lpaCreateFromListLiveData.value!![0].status == 3 ||
                                        lpaCreateFromListLiveData.value!![0].status == 2
                                    ) {
                                        listInfo31 = LpaCreateFormBean(4)
                                        if (listInfo2.lpaListColumnBeans == null) {
                                            listInfo2.lpaListColumnBeans = ArrayList()
                                        }
                                        listInfo31.lpaListColumnBeans?.add(listInfo3)
                                        tempList.add(listInfo2)
                                    } else {
                                        if (lpaCreateFromListLiveData.value!![0].status == 1) {
                                            listInfo31 = LpaCreateFormBean(3)
                                            if (listInfo31.lpaListColumnBeans == null) {
                                                listInfo31.lpaListColumnBeans = ArrayList()
                                            }
                                            listInfo31.id = groupInfo.listColumnGroupId
                                            listInfo31.lpaListColumnBeans?.add(listInfo3)
                                            tempList.add(listInfo31)
                                        }
                                    }
                                }
                            }
                        }
                        // Rebuilt entries overwrite positions 1 onward in place instead of being
                        // inserted, and entries that would go past the end are dropped. For
                        // example, with five entries and six rebuilt ones, positions 1 to 4 get
                        // tempList[0] to tempList[3], and tempList[4] and tempList[5] are
                        // discarded.
                        for (index in 0 until tempList.size) {
                            if (lpaCreateFromListLiveData.value!!.size > index + 1) {
                                if (tempList.size > index) {
                                    lpaCreateFromListLiveData.value!![index + 1] = tempList[index]
                                }
                            }
                        }
                        // The list is reassigned whenever groups were present, so observers are
                        // notified even if no position changed.
                        lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
                    }
                }
            })
    }


    /**
     * 删除任务
     * @param taskId 任务id
     */
    @JvmStatic
    fun deleteLpaTask(taskId: Long) {
        // The activity is taken without a cast, so any current activity can host the loading
        // dialog.
        val mActivity = AppManager.getAppManager().currentActivity()
        RestClient.create()
            .url("/v2/appServer/lpaServer/lpaTask/$taskId")
            .build()
            .delete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { LoadingHelper.getInstance().showLoading(mActivity) }
            .doFinally { LoadingHelper.getInstance().hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                // The DELETE reply is ignored. A caller learns of success only through the loading
                // dialog closing, and of failure through the shared error handler.
                override fun onNext(response: String) {
                }
            })
    }

}
