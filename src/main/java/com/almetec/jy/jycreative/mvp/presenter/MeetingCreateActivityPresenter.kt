/*
 * Drives the meeting creation and editing screens by forwarding each method's arguments to the
 * matching model request, running it on the IO scheduler and handling its String response on the
 * Android main thread. Every call shows the view's loading indicator when it subscribes and stops
 * it in doFinally, and failures go to the shared handler from ErrorHandlerHelper. Every write
 * operation, on success, finishes whichever activity AppManager reports as current and then posts
 * an EventBus event so other screens can refresh. The two read operations instead parse the JSON
 * response with fastjson and hand the resulting list to the view. The class declares no fields of
 * its own; mModel and mView come from the contract's Presenter base.
 */
package com.almetec.jy.jycreative.mvp.presenter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.activity.emeeting.NewRuleActivity
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EmeetingSubjectConfigRule
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.bean.MeetingSubjectBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.event.RefreshProblemReasonEvent
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.MeetingCreateActivityContract
import com.zalritra.common.base.AppManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * All methods share one request pipeline and differ only in the model call they make and in their
 * success step.
 */
class MeetingCreateActivityPresenter :
    MeetingCreateActivityContract.Presenter() {
    /**
     * Sends an edit of the existing initiative identified by id. taskBean is not passed to the
     * model; it is only carried into the refresh event on success.
     */
    override fun editInitiatives(
        taskBean: MeetingTaskBean,
        companyId: Long,
        companyModelsId: Long,
        emeetingId: Long,
        createUserId: Long,
        id: Long,
        content: String?,
        emeetingAgendaDetailStoreId: Long,
        images: List<ResourceUploadBean>?,
        expectEndDate: Long,
        userId: Long,
        assistants: List<Employee>?,
        ccUsers: List<Employee>?,
        checkUserId: Long
    ) {
        // subscribeOn moves the request onto the IO pool and observeOn brings results back to the
        // main thread, so the UI calls in onNext are made there. doFinally stops the loading
        // indicator after success, error or disposal.
        mModel.editInitiatives(
            companyId,
            companyModelsId,
            emeetingId,
            createUserId,
            id,
            content,
            emeetingAgendaDetailStoreId,
            images,
            expectEndDate,
            userId,
            assistants,
            ccUsers,
            checkUserId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                // Only a successful response reaches onNext; the response text is ignored here.
                override fun onNext(t: String) {
                    // finish acts on the activity AppManager reports as current at the moment the
                    // response arrives, not on a reference captured when the request started.
                    AppManager.getAppManager().currentActivity().finish()
                    // The second argument is true here and false in createInitiatives, so
                    // receivers can tell an edit from a creation.
                    EventBus.getDefault().post(RefreshProblemReasonEvent(taskBean, true))
                }
            })
    }

    /**
     * Creates an initiative under parentId. Unlike editInitiatives, it sends supplierReasonId and
     * has no createUserId or id.
     */
    override fun createInitiatives(
        taskBean: MeetingTaskBean,
        companyId: Long,
        companyModelsId: Long,
        emeetingId: Long,
        parentId: Long,
        content: String?,
        emeetingAgendaDetailStoreId: Long,
        images: List<ResourceUploadBean>?,
        expectEndDate: Long,
        userId: Long,
        assistants: List<Employee>?,
        ccUsers: List<Employee>?,
        checkUserId: Long,
        supplierReasonId: Long
    ) {
        mModel.createInitiatives(
            companyId,
            companyModelsId,
            emeetingId,
            parentId,
            content,
            emeetingAgendaDetailStoreId,
            images,
            expectEndDate,
            userId,
            assistants,
            ccUsers,
            checkUserId,
            supplierReasonId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // The response body must be the new record's id as a decimal number, because
                    // toLong throws NumberFormatException otherwise. The id is written into
                    // taskBean before the event is posted, so receivers get the saved record's id.
                    taskBean.id = t.toLong()
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(RefreshProblemReasonEvent(taskBean, false))
                }
            })
    }

    /**
     * Fetches the configured rules for subjectId and turns each rule into a MeetingCreateBean row.
     * createType and meetingSubjectBean are not sent to the server; they are only copied into
     * every row.
     */
    override fun getSubjectConfig(
        subjectId: Long,
        createType: Int,
        meetingSubjectBean: MeetingSubjectBean
    ) {
        mModel.getSubjectConfig(subjectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // The response must be a JSON array of rule objects.
                    val arrayList = JSON.parseArray(t, EmeetingSubjectConfigRule::class.java)
                    val list = arrayListOf<MeetingCreateBean>()
                    // Rows keep the server's order, one row per rule.
                    for (data in arrayList) {
                        // Minutes are zero-padded to two digits but hours are not: hour 9 with
                        // minute 5 gives 9:05, and minute 30 gives 9:30. minute and weekday must
                        // be non-null for every rule type, daily ones included, because both are
                        // read with !! before the type is checked.
                        val createBean =
                            MeetingCreateBean(createType, 24).apply {
                                // value is the rule time, prefixed by the day part for monthly, weekly and fixed-week rules
                                var min = if (data.minute!! < 10) "${data.hour}:0${data.minute}" else "${data.hour}:${data.minute}"
                                // weekday runs from 1 to 7 for Monday to Sunday and selects index
                                // weekday - 1. A value of 0 or less yields an empty label, and
                                // values must not exceed 7 because 8 would index past the seven
                                // labels.
                                val weekday = if (data.weekday!! > 0) arrayOf(
                                    "周一",
                                    "周二",
                                    "周三",
                                    "周四",
                                    "周五",
                                    "周六",
                                    "周日"
                                )[data.weekday!! - 1] else ""
                                // The title is the recurrence label, and each branch except the
                                // daily one also prefixes min; a daily rule keeps the bare time.
                                titleValue = when (data.type) {
                                    NewRuleActivity.TYPE_DAY -> "每日"
                                    // Monthly example: monthday 15 at 9:05 gives 15日/9:05.
                                    NewRuleActivity.TYPE_MONTH -> {
                                        min = "${data.monthday}日/$min"
                                        "每月"
                                    }
                                    // Weekly example: weekday 3 at 9:05 gives 周三/9:05.
                                    NewRuleActivity.TYPE_WEEK -> {
                                        min = "$weekday/$min"
                                        "每周"
                                    }
                                    else -> {
                                        // Any type other than day, month or week lands in this
                                        // branch. For example, week 2 with weekday 3 at 9:05 gives
                                        // 第2周/周三/9:05.
                                        min = "第${data.week}周/$weekday/$min"
                                        "每月固定周"
                                    }
                                }
                                // value is assigned after the when block so that it receives the
                                // prefixed string built in the branch.
                                value = min
                                // Every rule must carry an id, since !! throws for a rule without
                                // one.
                                id = data.id!!

                                // Every row refers to the same meetingSubjectBean instance and to
                                // its own rule object.
                                subjectBean = meetingSubjectBean
                                emeetingSubjectConfigRule = data
                            }
                        // Rows are collected and delivered to the view in one call after the loop,
                        // and an empty array yields an empty list. The cast that follows requires
                        // the view to implement MeetingCreateActivityContract.View, or it throws
                        // ClassCastException.
                        list.add(createBean)
                    }
                    (mView as MeetingCreateActivityContract.View).getSubjectConfigSuccess(list)

                }
            })
    }

    /**
     * Creates a task under parentId. On success it finishes the current screen and posts event
     * code 40, the same code that editTask uses.
     */
    override fun createTask(
        companyId: Long,
        companyModelsId: Long,
        emeetingId: Long,
        parentId: Long,
        content: String?,
        emeetingAgendaDetailStoreId: Long,
        images: List<ResourceUploadBean>?,
        expectEndDate: Long,
        userId: Long,
        assistants: List<Employee>?,
        ccUsers: List<Employee>?,
        checkUserId: Long
    ) {
        mModel.createTask(
            companyId,
            companyModelsId,
            emeetingId,
            parentId,
            content,
            emeetingAgendaDetailStoreId,
            images,
            expectEndDate,
            userId,
            assistants,
            ccUsers,
            checkUserId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                // The response text is ignored; only a successful outcome triggers this step.
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(40)))
                }
            })
    }

    /**
     * Edits the task identified by id, passing createUserId to the model unchanged. Its success
     * handling is identical to createTask.
     */
    override fun editTask(
        companyId: Long,
        companyModelsId: Long,
        emeetingId: Long,
        createUserId: Long,
        id: Long,
        content: String?,
        emeetingAgendaDetailStoreId: Long,
        images: List<ResourceUploadBean>?,
        expectEndDate: Long,
        userId: Long,
        assistants: List<Employee>?,
        ccUsers: List<Employee>?,
        checkUserId: Long
    ) {
        mModel.editTask(
            companyId,
            companyModelsId,
            emeetingId,
            createUserId,
            id,
            content,
            emeetingAgendaDetailStoreId,
            images,
            expectEndDate,
            userId,
            assistants,
            ccUsers,
            checkUserId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(40)))
                }
            })
    }

    /**
     * This overload sends only userId, name and users. On success it posts code 35, which all four
     * subject create and edit methods share.
     */
    override fun createSubject(userId: Long, name: String?, users: MutableList<Employee>?) {
        mModel.createSubject(userId, name, users)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(35)))
                }
            })

    }

    /**
     * This overload adds office, type and recordUserId. Every argument is nullable and is passed
     * to the model as is.
     */
    override fun createSubject(
        userId: Long?,
        subjectId: Long?,
        subjectName: String?,
        employees: List<Employee>?,
        emeetingOfficeId: Long?,
        emeetingOfficeName: String?,
        emeetingTypeId: Long?,
        recordUserId: Long?
    ) {
        mModel.createSubject(
            userId,
            subjectId,
            subjectName,
            employees,
            emeetingOfficeId,
            emeetingOfficeName,
            emeetingTypeId,
            recordUserId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(35)))
                }
            })

    }

    /**
     * Edits the subject with this id, using the same short argument set as the first
     * createSubject.
     */
    override fun editSubject(userId: Long, id: Long, name: String?, users: MutableList<Employee>?) {
        mModel.editSubject(userId, id, name, users)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(35)))
                }
            })
    }

    /**
     * Takes the same nullable arguments as the longer createSubject overload and forwards them to
     * the model's editSubject.
     */
    override fun editSubject(
        userId: Long?,
        subjectId: Long?,
        subjectName: String?,
        employees: List<Employee>?,
        emeetingOfficeId: Long?,
        emeetingOfficeName: String?,
        emeetingTypeId: Long?,
        recordUserId: Long?
    ) {
        mModel.editSubject(
            userId,
            subjectId,
            subjectName,
            employees,
            emeetingOfficeId,
            emeetingOfficeName,
            emeetingTypeId,
            recordUserId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(35)))
                }
            })

    }

    /**
     * Sends the summary's content, images, agenda store id and idx for emeetingId. On success it
     * posts code 24, which it shares with updateMeetingSummary.
     */
    override fun createMeetingSummary(
        emeetingId: Long,
        content: String?,
        images: List<ResourceUploadBean>?,
        emeetingAgendaDetailStoreId: Long,
        idx: Int
    ) {
        mModel.createMeetingSummary(emeetingId, content, images, emeetingAgendaDetailStoreId, idx)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(24)))
                }
            })

    }

    /**
     * Same as createMeetingSummary, plus the id of the summary to change.
     */
    override fun updateMeetingSummary(
        id: Long,
        emeetingId: Long,
        content: String?,
        images: List<ResourceUploadBean>?,
        emeetingAgendaDetailStoreId: Long,
        idx: Int
    ) {
        mModel.updateMeetingSummary(id, emeetingId, content, images, emeetingAgendaDetailStoreId, idx)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(24)))
                }
            })
    }

    /**
     * Sends the attachment list for meetingId; a null list is forwarded to the model unchanged. On
     * success it posts code 25.
     */
    override fun uploadMeetingAttachments(
        meetingId: Long,
        attachments: List<ResourceUploadBean>?
    ) {
        mModel.uploadMeetingAttachments(meetingId, attachments)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(25)))
                }
            })
    }

    /**
     * On success the current screen is finished and code 27 is posted.
     */
    override fun deleteMeeting(id: Long) {
        mModel.deleteMeeting(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(27)))
                }
            })
    }

    /**
     * On success the current screen is finished and code 44 is posted.
     */
    override fun deleteTask(id: Long) {
        mModel.deleteTask(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    AppManager.getAppManager().currentActivity().finish()
                    EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(44)))
                }
            })

    }

    /**
     * This read-only call finishes nothing and posts no event; the parsed types go straight to the
     * view.
     */
    override fun getMeetingTypes() {
        mModel.getMeetingTypes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mView.showLoading("") }
            .doFinally { mView.stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // The response must be a JSON array of type objects, and the cast requires the
                    // view to implement MeetingCreateActivityContract.View.
                    val list = JSON.parseArray(t, AdviseTypesBean::class.java)
                    (mView as MeetingCreateActivityContract.View).getMeetingTypesSuccess(list)
                }
            })

    }

}
