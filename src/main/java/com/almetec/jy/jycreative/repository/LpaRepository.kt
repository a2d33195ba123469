/*
 * Sends the app's LPA audit requests to the REST backend and delivers each result into a
 * MutableLiveData (or activity) that the caller supplies, usually by handing the response to a
 * matching subscriber class. Most methods follow one chain: build a parameter map (usually with
 * the application's companyModelsId), run the request on the io scheduler, observe on the main
 * thread, show a loading indicator around it, and route errors through the shared
 * ErrorHandlerHelper handler. save, getLpaDetail, addLpaTask and editLpaTask parse the JSON
 * inline. They build or change LpaCreateFormBean rows whose constructor int marks the row kind: 1
 * for the head row, 2 for a column group, 3 for a column, 8 for reviews and 9 for comments.
 * Because these rows are changed in place, those methods then set the LiveData value to itself so
 * observers are notified. getLpaDetail starts getLpaFormDetailByPlanId only after it has published
 * its own result.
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
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnGroupBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.almetec.jy.jycreative.utils.Util
import com.zalritra.common.base.AppManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

/**
 * As a Kotlin object it has one instance and holds no per-request state; each request gets what it
 * needs from its arguments, or reads it from MyApplication and AppManager when it runs.
 */
object LpaRepository {

    /**
     * The LiveData parameter is optional and defaults to null; null is passed unchanged to
     * LpaConfigSubscriber, which decides what to do with the configuration.
     */
    fun getLpaConfig(lpaConfigLiveData: MutableLiveData<LpaConfigBean>? = null) {
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId


        RestClient.create().url("/v2/appServer/lpaServer/config")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(AppManager.getAppManager().currentActivity()) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(LpaConfigSubscriber(lpaConfigLiveData, ErrorHandlerHelper.getInstance().errorHandler))
    }


    /**
     * Results go to AreaSubscriber through the current activity rather than through a LiveData.
     * The cast means the foreground activity must be a BaseActivity, or a ClassCastException is
     * thrown before any request is made.
     */
    fun getArea() {

        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId


        RestClient.create().url("v2/appServer/baseInfo/area/companyModelsArea")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(AreaSubscriber(activity, ErrorHandlerHelper.getInstance().errorHandler))

    }

    /**
     * Sends areaId and companyModelsId as query parameters; AreaUserSubscriber receives the row
     * list and fills it with the area's users.
     */
    fun getAreaUser(lpaCreateFromListLiveData: MutableLiveData<java.util.ArrayList<LpaCreateFormBean>>, areaId: Long) {
        val params = HashMap<String, Any>()
        params["areaId"] = areaId
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

        val activity = AppManager.getAppManager().currentActivity() as BaseActivity

        RestClient.create().url("v2/appServer/baseInfo/companyModelsArea/getAreaUser")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(AreaUserSubscriber(lpaCreateFromListLiveData, ErrorHandlerHelper.getInstance().errorHandler))
    }

    /**
     * areaId is sent twice: once in the URL path, to pick the forms that fit that area, and once
     * to CheckFormListSubscriber, together with the listId LiveData it may update.
     */
    fun getCheckFormList(lpaCreateFromListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>>, listId: MutableLiveData<Long>, areaId: Long) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId


        RestClient.create().url("/v2/appServer/lpaServer/list/fitLists/area/$areaId")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(CheckFormListSubscriber(lpaCreateFromListLiveData, areaId, listId, ErrorHandlerHelper.getInstance().errorHandler))
    }


    /**
     * Stores a check form. When isSubmit is true, the new plan id or record id is published to
     * submitResultLiveData. When it is false, the response is used to rebuild the row list in
     * lpaCreateFromListLiveData.
     */
    @JvmStatic
    fun save(fromModelType: Int, submitResultLiveData: MutableLiveData<Long>, lpaCreateFromListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>>, params: HashMap<String, Any?>, isSubmit: Boolean) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        // commonCheck is the default, so any request that carries a positive planId goes there
        // whatever fromModelType is.
        var url = "/v2/appServer/lpaServer/lpa/commonCheck"
        // planId is only cast when it is present, because the null check comes first; a non-Long
        // value in the map would fail at the cast.
        if (params["planId"] == null ||params["planId"] as Long <=0 ) {
            Log.e("modelType_save", MyApplication.getMyApplication().companyModelType.toString())
            // Without a plan, model type 42 still uses commonCheck and every other type uses
            // equipmentCheck. For example, fromModelType 7 with planId 0 goes to equipmentCheck.
            url = if (fromModelType == 42) "/v2/appServer/lpaServer/lpa/commonCheck" else "/v2/appServer/lpaServer/lpa/equipmentCheck"
        }


        // The parameter map is sent with putRow, the same way editLpaTask sends its task.
        RestClient.create().url(url)
                .params(params).build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (isSubmit) LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { if (isSubmit) LoadingHelper.getInstance().hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // A submit only needs the identifier back. A save rebuilds the whole form
                        // from the server's copy.
                        if (isSubmit) {
                            if (fromModelType == 42) {
                                // fastjson's getLongValue gives 0 for a missing key, and the elvis
                                // gives 0 when the body does not parse to an object. Type 42 reads
                                // planId and the other types read id, which matches the endpoint
                                // chosen above.
                                submitResultLiveData.value = JSON.parseObject(t)?.getLongValue("planId")
                                        ?: 0
                            } else {
                                submitResultLiveData.value = JSON.parseObject(t)?.getLongValue("id")
                                        ?: 0
                            }

                        } else {
                            // list collects the rebuilt rows in display order: the head row first,
                            // then each column group followed by its columns.
                            val list = ArrayList<LpaCreateFormBean>()
                            val obj = JSON.parseObject(t)

                            val head = LpaCreateFormBean(1)
                            head.lpaFormBeans = ArrayList()
                            // Each nested value is turned back into a JSON string and parsed into
                            // the target bean class, because obj.get returns a generic JSON value
                            // rather than a typed bean.
                            head.area = JSON.parseObject(JSON.toJSONString(obj.get("area")), AreasBean::class.java)
                            head.id = obj.getLongValue("id")
                            head.formId = obj.getLongValue("listId")
                            head.formName = obj.getString("listName")
                            head.planId = obj.getLongValue("planId")
                            head.user = JSON.parseObject(JSON.toJSONString(obj.get("user")), Employee::class.java)
                            head.users = JSON.parseArray(JSON.toJSONString(obj.get("users")), Employee::class.java)
                            head.classRun = JSON.parseObject(JSON.toJSONString(obj.get("classRun")), ClassRun::class.java)

                            // head.area must be non-null here, so the response must contain an
                            // area object.
                            head.areaUser = head.area.userData
                            head.areaName = head.area.name
                            // The form choices are copied from the first row already in the
                            // LiveData. That row and its lpaFormBeans must exist, otherwise the
                            // non-null assertions throw.
                            head.lpaFormBeans!!.addAll(lpaCreateFromListLiveData.value!![0].lpaFormBeans!!)


                            if (head.lpaFormBeans != null && head.lpaFormBeans!!.size > 0) {
                                // Only the first form choice gets the companyModelsId stamped on
                                // it.
                                head.lpaFormBeans!![0].companyModelsId = MyApplication.getMyApplication().companyModelsId
                                // Iterating over the source list gives the same indices as
                                // head.lpaFormBeans, because that list was just filled with
                                // exactly these elements in order. The writes through
                                // head.lpaFormBeans therefore change the shared bean objects.
                                for ((index, bean) in lpaCreateFromListLiveData.value!![0].lpaFormBeans!!.withIndex()) {
                                    // Only the choice whose id equals the saved listId gets the
                                    // server's groups, name and model type; the other choices are
                                    // kept as they were.
                                    if (bean.id != null && bean.id == head.formId) {
                                        head.lpaFormBeans!![index].id = head.formId
                                        head.lpaFormBeans!![index].content = head.formName
                                        head.lpaFormBeans!![index].listColumnGroups = (JSON.parseArray(JSON.toJSONString(obj.get("lpaListColumnGroups")), LpaListColumnGroupBean::class.java))
                                        head.lpaFormBeans!![index].listColumnGroups?.map {
                                            it.lpaListColumns?.map {
                                                // Each column gets its totalScore copied up from its
                                                // listColumnData, so the score sits directly on the
                                                // column bean.
                                                it.totalScore = it.listColumnData.totalScore

                                            }
                                        }
                                        head.lpaFormBeans!![index].modelType = obj.getIntValue("modelType")
                                        // identity joins the two ids as text, not as a sum. For
                                        // example, formId 12 and area id 3 give "123".
                                        head.lpaFormBeans!![index].identity = head.formId.toString() + head.area.id
                                        head.lpaFormBeans!![index].areaId = head.area.id
                                    }
                                }

                            }

                            list.add(head)

                            // indexOfFirst returns -1 when no choice matches the saved listId;
                            // then the list holds only the head row.
                            val index = head.lpaFormBeans!!.indexOfFirst { it.id == head.formId }

                            if (index != -1) {
                                head.lpaFormBeans!![index].listColumnGroups?.forEach {
                                    // Each group becomes a type-2 row that wraps that one group.
                                    // Its columns follow it as type-3 rows. For example, groups
                                    // with 2 and 1 columns give rows [head, g1, c, c, g2, c],
                                    // which is 6 in total.
                                    val group = LpaCreateFormBean(2)
                                    if (group.lpaListColumnGroupBeans == null) {
                                        group.lpaListColumnGroupBeans = java.util.ArrayList()
                                    }
                                    group.lpaListColumnGroupBeans?.add(it)
                                    list.add(group)
                                    it.lpaListColumns?.forEach {
                                        val child = LpaCreateFormBean(3)
                                        if (child.lpaListColumnBeans == null) {
                                            child.lpaListColumnBeans = java.util.ArrayList()
                                        }
                                        child.lpaListColumnBeans.add(it)
                                        list.add(child)
                                    }
                                }

                            }

                            // Rows are copied by position only where both lists have that index.
                            // With 5 existing rows and 3 new ones, positions 0–2 are replaced,
                            // rows 3–4 stay, and no rows are added.
                            for (x in 0 until list.size) {
                                if (lpaCreateFromListLiveData.value!!.size > x && list.size > x) lpaCreateFromListLiveData.value!![x] = list[x]
                            }
                            // The rows were changed in place, so the value is set to itself to
                            // make LiveData notify its observers.
                            lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
                        }

                    }


                })
    }

    /**
     * Asks whether this companyModelsId has a stored unsubmitted form; the id goes in the path and
     * SavedDataSubscriber fills restoreLiveData from the reply.
     */
    fun getSavedData(restoreLiveData: MutableLiveData<List<LpaCreateFormBean>>) {
        val activity = AppManager.getAppManager().currentActivity()
        RestClient.create().url("/v2/appServer/lpaServer/lpa/exist/companyModels/${MyApplication.getMyApplication().companyModelsId}")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(SavedDataSubscriber(restoreLiveData, ErrorHandlerHelper.getInstance().errorHandler))

    }

    fun deleteUnSubmitForm(deleteCallbackLiveData: MutableLiveData<Boolean>) {
        val activity = AppManager.getAppManager().currentActivity()
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

        // Uses the same path as getSavedData but with DELETE, and also sends companyModelsId as a
        // parameter. DeleteUnSubmitFormSubscriber reports the outcome through
        // deleteCallbackLiveData.
        RestClient.create().url("/v2/appServer/lpaServer/lpa/exist/companyModels/${MyApplication.getMyApplication().companyModelsId}")
                .params(params).build()
                .delete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(DeleteUnSubmitFormSubscriber(deleteCallbackLiveData, ErrorHandlerHelper.getInstance().errorHandler))
    }

    //增加任务
    @JvmStatic
    fun addLpaTask(lpaCreateFromListLiveData: MutableLiveData<java.util.ArrayList<LpaCreateFormBean>>, taskBean: TaskBean, lpaListColumnId: Long) {
        val activity = AppManager.getAppManager().currentActivity()
        // companyModelsId and objectId are set on the bean before Util.objectToMap turns it into
        // the request map, so the request carries both. objectId holds the column the task belongs
        // to.
        taskBean.companyModelsId = MyApplication.getMyApplication().companyModelsId
        taskBean.objectId = lpaListColumnId
        val params = Util.objectToMap(taskBean)

        RestClient.create().url("/v2/appServer/lpaServer/lpaTask").params(params).build().postRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // The response body must be a plain decimal id, because parseLong rejects
                        // anything else. That id is stored on the same TaskBean instance that is
                        // then added to the list.
                        taskBean.id = java.lang.Long.parseLong(t)
                        // Searches the column rows of the current list for the column that owns
                        // the new task.
                        lpaCreateFromListLiveData.value?.forEach {
                            it.lpaListColumnBeans?.forEach {
                                // When a column first gets a task, its task list is created at
                                // that point.
                                if (it.lpaListColumnId != null && it.lpaListColumnId == lpaListColumnId) {
                                    if (it.taskListData == null) {
                                        it.taskListData = java.util.ArrayList<TaskBean>()
                                    }
                                    it.taskListData.add(taskBean)

                                    // Notifies observers, because the task was added inside an
                                    // existing row rather than by setting a new list.
                                    lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
                                    // This return exits onNext, not just the lambda, so only the
                                    // first matching column gets the task. If no column matches,
                                    // nothing is published.
                                    return
                                }
                            }
                        }
                    }

                })
    }


    /**
     * Only deletes on the server; no local list is changed here, so the caller has to remove the
     * task from its own rows.
     */
    fun deleteLpaTask(taskId: Long) {
        val activity = AppManager.getAppManager().currentActivity()
        RestClient.create().url("/v2/appServer/lpaServer/lpaTask/$taskId")
                .build()
                .delete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }

                .subscribe(DeleteLpaTaskSubscriber(ErrorHandlerHelper.getInstance().errorHandler))

    }


    //修改任务
    @JvmStatic
    fun editLpaTask(lpaCreateFromListLiveData: MutableLiveData<java.util.ArrayList<LpaCreateFormBean>>, taskBean: TaskBean, lpaListColumnId: Long) {
        val activity = AppManager.getAppManager().currentActivity()
        // As in addLpaTask, the column id and companyModelsId go onto the bean before it is turned
        // into the request map.
        taskBean.companyModelsId = MyApplication.getMyApplication().companyModelsId
        taskBean.objectId = lpaListColumnId
        val params = Util.objectToMap(taskBean)

        RestClient.create().url("/v2/appServer/lpaServer/lpaTask").params(params).build().putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // The server response is not read; the local copy is updated with the
                        // TaskBean the caller passed in.
                        lpaCreateFromListLiveData.value?.forEach { it ->
                            it.lpaListColumnBeans?.forEach {
                                if (it.lpaListColumnId != null && it.lpaListColumnId!!.equals(lpaListColumnId)) {
                                    // The matching column must already have a taskListData, since
                                    // it is iterated without a null check. The first task with the
                                    // same id is replaced by the edited bean.
                                    for ((index, taskBean1) in it.taskListData.withIndex()) {
                                        if (taskBean1.id == taskBean.id) {
                                            it.taskListData[index] = taskBean
                                            break

                                        }
                                    }
                                    // The notification is sent once the matching column has been
                                    // found, even if none of its tasks had that id.
                                    lpaCreateFromListLiveData.value = lpaCreateFromListLiveData.value
                                    // This non-local return stops the search after the first
                                    // matching column.
                                    return
                                }
                            }
                        }
                    }

                })
    }


    /**
     * Loads one plan and publishes a head row, plus review and comment rows when present. It then
     * requests the plan's form rows. This first request has no loading indicator; the follow-up
     * call shows one.
     */
    @JvmStatic
    fun getLpaDetail(mDataList: MutableLiveData<ArrayList<LpaCreateFormBean>>, id: Long, taskBean: MutableLiveData<LpaCheckListBean>?) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        val objectInput: InputUtil<LoginBean?> = InputUtil<LoginBean?>()
        val loginBean = objectInput.readObjectFromLocal(activity, "JYCreateL1")

        RestClient.create().url("/v2/appServer/lpaServer/plan/v2/$id")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(s: String) {
                        // An empty body publishes null to mDataList, and getLpaFormDetailByPlanId
                        // is not called.
                        if (TextUtils.isEmpty(s)) {
                            mDataList.value = null
                        } else {
                            val list = ArrayList<LpaCreateFormBean>()

                            val obj = JSON.parseObject(s)

                            //区域信息
                            val head = LpaCreateFormBean(1)
                            // lpa gathers the plan fields that are published separately to
                            // taskBean. Both lpa.planId and lpa.id come from the response's id
                            // key.
                            val lpa = LpaCheckListBean()
                            lpa.actualEndDate = obj.getLongValue("actualEndDate")
                            lpa.actualStartDate = obj.getLongValue("actualStartDate")
                            lpa.planDate = obj.getLongValue("planDate")
                            lpa.status = obj.getIntValue("status")
                            lpa.listId = obj.getLongValue("listId")
                            lpa.planId = obj.getLongValue("id")
                            lpa.id = obj.getLongValue("id")

                            Log.e("planId", lpa.planId.toString())

                            lpa.modelType = obj.getIntValue("modelType")
                            lpa.isRepairUser = obj.getBooleanValue("isRepairUser")
                            lpa.isCheckUser = obj.getBooleanValue("isCheckUser")
                            lpa.orderNo = obj.getString("orderNo")

                            // listData is only set when it parses to a bean, so a missing listData
                            // leaves the default on lpa.
                            val select = JSON.parseObject(JSON.toJSONString(obj.get("listData")), LpaCreateFormSelectBean::class.java)
                            if (select != null) {
                                lpa.listData = select
                            }
                            lpa.area = JSON.parseObject(JSON.toJSONString(obj.get("area")), AreasBean::class.java)
                            lpa.user = JSON.parseObject(JSON.toJSONString(obj.get("user")), Employee::class.java)
                            // areaName is only set when an area is present, so head.area.name is
                            // never read on a null area.
                            if (lpa.area != null) {
                                head.area = lpa.area
                                head.areaName = head.area.name
                            }
                            head.user = lpa.user
                            // The plan's user also becomes the head row's areaUser.
                            head.areaUser = head.user
                            head.status = lpa.status
                            // These three fields come from getLongValue, which returns 0 for a
                            // missing key, so the assertions do not fail on absent dates.
                            head.planDate = lpa.planDate!!
                            head.actualStartDate = lpa.actualStartDate!!
                            head.actualEndDate = lpa.actualEndDate!!
                            if (lpa.listData != null) {
                                head.listData = lpa.listData
                            }
                            if (select != null) {
                                // This formName is later replaced by listName, so select.content
                                // only survives until the assignment below.
                                head.formName = select.content
                            }

                            head.orderNo = lpa.orderNo
                            head.startDate = obj.getLongValue("startDate")
                            head.endDate = obj.getLongValue("endDate")
                            head.completeDate = obj.getLongValue("completeDate")
                            head.taskId = obj.getLongValue("taskId")

                            head.formId = obj.getLongValue("listId")
                            // getString returns null for a missing key, so a response without
                            // listName leaves formName null.
                            head.formName = obj.getString("listName")
                            head.checkTime = obj.getLongValue("checkTime")
                            // getInteger returns a boxed value, so score stays null when the key
                            // is missing, whereas the counts below fall back to 0.
                            head.score = obj.getInteger("score")
                            head.taskTotalCount = obj.getIntValue("taskTotalCount")
                            head.taskCompleteCount = obj.getIntValue("taskCompleteCount")
                            // head.planId reads the planId key, while lpa.planId above came from
                            // the id key.
                            head.planId = obj.getLongValue("planId")
                            if (obj.getJSONObject("classRun") != null) {
                                head.classRun = JSON.parseObject(JSON.toJSONString(obj.getJSONObject("classRun")), ClassRun::class.java)
                            }

                            list.add(head)

                            // Each review is marked as maintenance and they all go into a single
                            // type-8 row, which is only added when at least one review parsed.
                            if (obj.containsKey("orderReviews")) {
                                val reviews = JSON.parseArray(JSON.toJSONString(obj.getJSONArray("orderReviews")), MeetingTaskReviewBean::class.java)
                                reviews?.forEach {
                                    it.isMaintain = true
                                }
                                val reviewsContent = LpaCreateFormBean(8)
                                if (reviews != null && reviews.size > 0) {
                                    reviewsContent.repairOrderReviews = reviews
                                    list.add(reviewsContent)
                                }
                            }


                            // Comments go into a single type-9 row, which is added only when the
                            // array is non-empty.
                            if (obj.containsKey("comments")) {
                                val comments = JSON.parseArray(JSON.toJSONString(obj.getJSONArray("comments")), CommentBean::class.java)
                                val commentsContent = LpaCreateFormBean(9)
                                if (comments != null && comments.size > 0) {
                                    commentsContent.commentBeans = comments
                                    list.add(commentsContent)
                                }
                            }
                            // The list is published before the follow-up request, so observers see
                            // the head, review and comment rows first.
                            mDataList.value = list


                            taskBean?.value = lpa
                            // The same plan id and the lpa bean are passed on, so
                            // LpaFormDetailByPlanIdSubscriber gets the plan data while it handles
                            // the form rows.
                            getLpaFormDetailByPlanId(mDataList, id, lpa)


                        }
                    }


                })

    }


    /**
     * Requests the form records for a plan id and hands them, along with the plan data (which may
     * be null), to LpaFormDetailByPlanIdSubscriber.
     */
    fun getLpaFormDetailByPlanId(lpaFromDetailListLiveData: MutableLiveData<java.util.ArrayList<LpaCreateFormBean>>, id: Long, planData: LpaCheckListBean?) {
        val activity = AppManager.getAppManager().currentActivity()

        RestClient.create().url("/v2/appServer/lpaServer/lpa/plan/$id")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(LpaFormDetailByPlanIdSubscriber(lpaFromDetailListLiveData, planData, ErrorHandlerHelper.getInstance().errorHandler))

    }

    /**
     * The same request as getLpaFormDetailByPlanId, except its subscriber also gets the canSkip
     * LiveData.
     */
    fun getLpaFormDetailByPlanId2(lpaFromDetailListLiveData: MutableLiveData<java.util.ArrayList<LpaCreateFormBean>>, id: Long, planData: LpaCheckListBean?, canSkip: MutableLiveData<Boolean>) {
        val activity = AppManager.getAppManager().currentActivity()

        RestClient.create().url("/v2/appServer/lpaServer/lpa/plan/$id")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(LpaFormDetailByPlanId2Subscriber(lpaFromDetailListLiveData, planData, canSkip, ErrorHandlerHelper.getInstance().errorHandler))

    }

    /**
     * The same fitLists request as getCheckFormList, with canSkip passed on to
     * CheckFormList2Subscriber.
     */
    fun getCheckFormList2(lpaCreateFromListLiveData: MutableLiveData<java.util.ArrayList<LpaCreateFormBean>>, listId: MutableLiveData<Long>, areaId: Long, canSkip: MutableLiveData<Boolean>) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId


        RestClient.create().url("/v2/appServer/lpaServer/list/fitLists/area/$areaId")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(CheckFormList2Subscriber(lpaCreateFromListLiveData, areaId, listId, canSkip, ErrorHandlerHelper.getInstance().errorHandler))
    }

    /**
     * Fetches one check record by id; unlike most requests here it sends no companyModelsId.
     */
    fun getCheckFormDetail(lpaFromDetailListLiveData: MutableLiveData<java.util.ArrayList<LpaCreateFormBean>>, id: Long) {

        val activity = AppManager.getAppManager().currentActivity()


        RestClient.create().url("/v2/appServer/lpaServer/lpa/$id")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(activity) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(CheckFormDetailSubscriber(lpaFromDetailListLiveData, ErrorHandlerHelper.getInstance().errorHandler))


    }


    /**
     * Requests one page of check records. Area, department, time range and class-run filters are
     * only added when the filter and that field are present.
     */
    fun getCheckFormList(page: Int, totalPage: MutableLiveData<Int>, type: Int, checkListData: MutableLiveData<ArrayList<LpaCheckListBean>>, filterEvent: LpaCheckFormFilterBean?) {
        val activity = AppManager.getAppManager().currentActivity()
        val params = HashMap<String, Any>()
        params["page"] = page
        params["type"] = type
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

        filterEvent?.let {
            it?.areaBean?.apply {
                params["areaId"] = id
            }
            it?.departmentBean?.apply {
                params["departmentId"] = id
            }
            it?.apply {
                expectStartTime?.apply {
                    // Both time bounds are sent as longs under startTimeLong and endTimeLong.
                    params["startTimeLong"] = expectStartTime!!.toLong()
                }
                expectEndTime?.apply {
                    params["endTimeLong"] = expectEndTime!!.toLong()
                }
            }
            it?.classRun?.apply {
                params["classRunId"] = id
            }
        }

        RestClient.create().url("/v2/appServer/lpaServer/lpa")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .doFinally {
                    // doFinally republishes the current list so observers are notified after every
                    // page, whether the request succeeded or failed.
                    checkListData.value = checkListData.value
                }
                .subscribe(CheckFormListPageSubscriber(totalPage, page, checkListData, ErrorHandlerHelper.getInstance().errorHandler))
    }

    /**
     * Builds the same parameters as the check-record list above but sends them to the plan
     * endpoint, with the result going to LpaCheckFormListSubscriber.
     */
    fun getLpaCheckFormList(page: Int, totalPage: MutableLiveData<Int>, type: Int, checkListData: MutableLiveData<ArrayList<LpaCheckListBean>>, filterEvent: LpaCheckFormFilterBean?) {
        val activity = AppManager.getAppManager().currentActivity()
        val params = HashMap<String, Any>()
        params["page"] = page
        params["type"] = type
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

        filterEvent?.let {
            it?.areaBean?.apply {
                params["areaId"] = id
            }
            it?.departmentBean?.apply {
                params["departmentId"] = id
            }
            it?.apply {
                expectStartTime?.apply {
                    params["startTimeLong"] = expectStartTime!!.toLong()
                }
                expectEndTime?.apply {
                    params["endTimeLong"] = expectEndTime!!.toLong()
                }
            }
            it?.classRun?.apply {
                params["classRunId"] = id
            }
        }

        RestClient.create().url("/v2/appServer/lpaServer/plan")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .doFinally {
                    checkListData.value = checkListData.value
                }
                .subscribe(LpaCheckFormListSubscriber(totalPage, page, checkListData, ErrorHandlerHelper.getInstance().errorHandler))
    }


    /**
     * Loads the task configuration; this method publishes nothing itself and leaves the result to
     * TaskConfigSubscriber.
     */
    fun getTaskConfig() {
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId


        RestClient.create().url("/v2/appServer/taskServer/taskConfig")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(AppManager.getAppManager().currentActivity()) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(TaskConfigSubscriber(ErrorHandlerHelper.getInstance().errorHandler))
    }

    /**
     * Uses the same fitLists endpoint as getCheckFormList. The chosen plan entry is passed to
     * CheckFormByPlanIdSubscriber so the area's forms can be matched against that plan.
     */
    fun getCheckFormByPlanId(areaId: Long, planDataListBean: ScanResultBean.PlanDataListBean, planFormLiveData: MutableLiveData<List<LpaCreateFormBean>>) {
        val activity = AppManager.getAppManager().currentActivity()
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        Log.e("companyModelsId", MyApplication.getMyApplication().companyModelsId.toString())
        RestClient.create().url("/v2/appServer/lpaServer/list/fitLists/area/$areaId")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingHelper.getInstance().showLoading(AppManager.getAppManager().currentActivity()) }
                .doFinally { LoadingHelper.getInstance().hideLoading() }
                .subscribe(CheckFormByPlanIdSubscriber(activity, planDataListBean, planFormLiveData, ErrorHandlerHelper.getInstance().errorHandler))
    }

    /**
     * Resolves a scanned simpleCode through the QR data endpoint. This and the methods that follow
     * use the activity's own showLoading and stopLoading instead of LoadingHelper.
     */
    fun getScanResultList(code: String, scanResultListLiveData: MutableLiveData<List<ScanResultBean>>) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        val params = HashMap<String, Any>()
        params["simpleCode"] = code
        RestClient.create().url("/v2/appServer/baseInfo/qrCode/qrData")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { activity.showLoading("") }
                .doFinally { activity.stopLoading() }
                .subscribe(ScanResultSubscriber(scanResultListLiveData, ErrorHandlerHelper.getInstance().errorHandler))
    }

    /**
     * An overload of the method above that looks up plans by the area's id instead of by a scanned
     * code.
     */
    fun getScanResultList(area: AreasBean, scanResultListLiveData: MutableLiveData<List<ScanResultBean>>) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        val params = HashMap<String, Any>()
        params["areaId"] = area.id
        RestClient.create().url("/v2/appServer/lpaServer/plan/list")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { activity.showLoading("") }
                .doFinally { activity.stopLoading() }
                .subscribe(AreaScanResultSubscriber(scanResultListLiveData, ErrorHandlerHelper.getInstance().errorHandler))
    }


    /**
     * Fetches the plans that fit an area, so the user can choose one when submitting.
     */
    fun askChoosePlanWhenSubmit(areaId: Long, planListLiveData: MutableLiveData<List<ScanResultBean.PlanDataListBean>>) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        val params = HashMap<String, Any>()
        params["areaId"] = areaId
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId

        RestClient.create().url("/v2/appServer/lpaServer/plan/fitPlans")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { activity.showLoading("") }
                .doFinally { activity.stopLoading() }
                .subscribe(AskChoosePlanSubscriber(planListLiveData, ErrorHandlerHelper.getInstance().errorHandler))

    }

    fun getPlanDetailList(page: Int, totalPage: MutableLiveData<Int>, areaId: Long?, departmentId: Long?, endTimeLong: Long?, startTimeLong: Long?, checkListData: MutableLiveData<ArrayList<LpaCheckListBean>>) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity

        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["page"] = page
        // Department and area filters are only sent when they are not null.
        departmentId?.apply {
            params["departmentId"] = this
        }
        areaId?.apply {
            params["areaId"] = this
        }

        // A time bound of 0 or less is left out, so passing 0 means no limit.
        endTimeLong?.apply {
            if (this > 0) {
                params["endTimeLong"] = this
            }
        }
        startTimeLong?.apply {
            if (this > 0) {
                params["startTimeLong"] = this
            }
        }
        // type is always 6 here, unlike the list methods above where the caller chooses it.
        params["type"] = 6

        RestClient.create().url("/v2/appServer/lpaServer/plan")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { activity.showLoading("") }
                .doFinally { activity.stopLoading() }
                .subscribe(PlanDetailListSubscriber(totalPage, page, checkListData, ErrorHandlerHelper.getInstance().errorHandler))

    }


    /**
     * Requests the work class runs for an area from the andonOee service; both the activity and
     * the LiveData go to ClassRunListSubscriber.
     */
    fun getClassRunList(areaId: Long, classRunLiveData: MutableLiveData<List<ClassRun>>) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        val params = HashMap<String, Any>()
        params["areaId"] = areaId

        RestClient.create().url("/v2/appServer/andonOee/classRun/fitWorkClassRuns")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { activity.showLoading("") }
                .doFinally { activity.stopLoading() }
                .subscribe(ClassRunListSubscriber(activity, classRunLiveData, ErrorHandlerHelper.getInstance().errorHandler))


    }

    fun getCheckedDetailList(page: Int, totalPage: MutableLiveData<Int>, checkListData: MutableLiveData<ArrayList<LpaCheckListBean>>, recordId: Long, filterEvent: LpaCheckFormFilterBean?) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        val params = HashMap<String, Any>()
        params["page"] = page
        // Adds time, area and class-run filters from filterEvent; this request has no department
        // filter and no companyModelsId.
        filterEvent?.apply {
            filterEvent.expectStartTime?.apply {
                params["startTimeLong"] = this.toLong()
            }
            filterEvent.expectEndTime?.apply {
                params["endTimeLong"] = this.toLong()
            }
            filterEvent.areaBean?.apply {
                params["areaId"] = this.id
            }
            filterEvent.classRun?.apply {
                params["classRunId"] = this.id
            }
        }
        // recordId in the path selects which record's processed checks are returned, one page at a
        // time.
        RestClient.create().url("/v2/appServer/lpaServer/equipmentCheckIndex/processed/$recordId")
                .params(params).build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { activity.showLoading("") }
                .doFinally { activity.stopLoading() }
                .subscribe(CheckedDetailListSubscriber(totalPage, page, checkListData, ErrorHandlerHelper.getInstance().errorHandler))
    }


    /**
     * Fetches the tasks attached to one LPA record and passes them to TasksByLpaIdSubscriber for
     * taskListDataLiveData.
     */
    fun getTasksByLpaId(lpaId: Long, taskListDataLiveData: MutableLiveData<List<TaskBean>>) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        RestClient.create().url("/v2/appServer/lpaServer/lpa/lpaTasks/$lpaId")
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { activity.showLoading("") }
                .doFinally { activity.stopLoading() }
                .subscribe(TasksByLpaIdSubscriber(taskListDataLiveData, ErrorHandlerHelper.getInstance().errorHandler))
    }
}
