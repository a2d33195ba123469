/*
 * Acts as the presenter for creating, editing and deleting meetings, sending each request through
 * mModel and reporting back to mView. Every request runs on the IO scheduler and delivers on the
 * main thread; it shows loading on subscribe and stops it in doFinally, and errors go to the
 * ErrorHandleSubscriber built from ErrorHandlerHelper. getLevelMeetingInfo builds the shared
 * meetingBean from the server response and then drives the view's setup. Create, update and delete
 * finish the current activity and post EventBus events so other screens can refresh.
 */
package com.almetec.jy.jycreative.mvp.presenter

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.CategoryActivity
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import com.almetec.jy.jycreative.bean.AgendaDetailBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.MeetingPrepareBean
import com.almetec.jy.jycreative.bean.MeetingSubjectBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.event.PendingMeetingUpdateEvent
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.MeetingEditContract
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * Holds two pieces of state between calls: the selected subject, which is only stored and
 * returned, and meetingBean, which getLevelMeetingInfo fills.
 */
class MeetingEditPresenter : MeetingEditContract.Presenter() {

    /**
     * 选中的主题
     */
    private var meetingSubjectBean: MeetingSubjectBean? = null

    fun getMeetingSubjectBean(): MeetingSubjectBean? = meetingSubjectBean

    fun setMeetingSubjectBean(meetingSubjectBean: MeetingSubjectBean?) {
        this.meetingSubjectBean = meetingSubjectBean
    }

    /**
     * 三级议程需要的基本信息
     */
    private var meetingBean: MeetingBean? = null

    /**
     * Returns null until either setMeetingBean is called or getLevelMeetingInfo's onNext has run.
     */
    fun getMeetingBean(): MeetingBean? = meetingBean

    fun setMeetingBean(meetingBean: MeetingBean?) {
        this.meetingBean = meetingBean
    }

    /**
     * 获取选中层级会议的基本信息
     */
    override fun getLevelMeetingInfo(subjectId: Long) {

        // observeOn(mainThread) lets onNext touch views directly, and doFinally stops the loading
        // indicator whether the call succeeds, fails or is disposed.
        mModel.getLevelMeetingInfo(subjectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(t: String) {
                        // The response must be a JSON object. agendaDetail, emeetingAgenda and
                        // users are read without null checks, so each must be present; only
                        // emeetingOffice is treated as optional.
                        val jsonObject = JSON.parseObject(t)
                        // A new MeetingBean replaces any earlier one, including one passed in
                        // through setMeetingBean.
                        meetingBean = MeetingBean()
                        meetingBean!!.agendaDetailDatas = JSON.parseArray(jsonObject.getJSONArray("agendaDetail").toJSONString(), AgendaDetailBean::class.java)
                        meetingBean!!.emeetingAgendaName = jsonObject.getJSONObject("emeetingAgenda").getString("name")
                        meetingBean!!.emeetingAgendaId = jsonObject.getJSONObject("emeetingAgenda").getLong("id")
                        meetingBean!!.users = JSON.parseArray(jsonObject.getJSONArray("users").toJSONString(), Employee::class.java)
                        // Every meeting loaded through this path is marked secret, whatever the
                        // response holds.
                        meetingBean!!.isSecret = true
                        // needOffice and the office fields are set only when emeetingOffice is
                        // present; otherwise they keep MeetingBean's defaults.
                        if (jsonObject.getJSONObject("emeetingOffice") != null) {
                            meetingBean!!.officeName = jsonObject.getJSONObject("emeetingOffice").getString("name")
                            meetingBean!!.needOffice = true
                            meetingBean!!.emeetingOfficeId = jsonObject.getJSONObject("emeetingOffice").getLong("id")
                        }
                        // Each second-level child moves its id into emeetingAgendaDetailId and has
                        // its own id cleared. For example, a child with id 501 ends with
                        // emeetingAgendaDetailId 501 and id null. Top-level agenda entries keep
                        // their ids.
                        for (bean in meetingBean!!.agendaDetailDatas) {
                            for (detailBean in bean.childAgendaDetails) {
                                detailBean.emeetingAgendaDetailId = detailBean.id
                                detailBean.setId(null)
                            }
                        }
                        (mView as MeetingCreateActivity2).initView()
                        (mView as MeetingCreateActivity2).loadDate()
                        (mView as MeetingCreateActivity2).initListener()
                    }
                }
                )
    }


    /**
     * 删除会议
     */
    override fun deleteMeeting(meetingId: Long) {
        mModel.deleteMeeting(meetingId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(t: String) {
                        // Posts code 27 wrapped in an EventFilterBean for subscribers, then
                        // finishes whichever activity AppManager reports as current.
                        EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(27)))
                        AppManager.getAppManager().currentActivity().finish()
                    }
                }
                )
    }

    /**
     * 查询会议类型
     */
    override fun selectMeetingType() {
        // Changes no presenter state; a non-empty result only opens CategoryActivity with the
        // parsed types.
        mModel.selectMeetingType().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(t: String) {
                        var itemType = JSON.parseArray(t, AdviseTypesBean::class.java)
                        // An empty result only shows a toast; the category screen is not opened.
                        if (itemType == null || itemType.size == 0) {
                            ToastUtil.showShort(mContext, R.string.no_data)
                            return
                        }
                        var intent = Intent(mContext, CategoryActivity::class.java)
                        var bundle = Bundle()
                        // The cast needs the parsed list to be a java.util.ArrayList of Parcelable
                        // items, or it throws before the activity starts.
                        bundle.putParcelableArrayList("adviseTypes", itemType as java.util.ArrayList<out Parcelable>)
                        intent.putExtras(bundle)
                        intent.putExtra("index", -1)
                        mContext.startActivity(intent)
                    }
                }
                )
    }

    /***
     * 创建会议
     */
    override fun createMeeting(companyId: Long, modelType: Int, companyModelsId: Long, title: String?,
                               startDate: Long, endDate: Long, needOffice: Boolean,
                               emeetingOfficeId: Long, officeName: String?, content: String?,
                               users: List<Employee>?, emeetingSubjectId: Long, emeetingTypeId: Long,
                               images: List<ResourceUploadBean>?,
                               attachments: List<ResourceUploadBean>?,
                               meetingPrepares: List<MeetingPrepareBean>?,
                               isSecret: Boolean, emeetingAgendaId: Long,
                               agendaDetailDatas: List<AgendaDetailBean>?) {
        // Passes every argument to the model unchanged; no validation happens here.
        mModel.createMeeting(companyId, modelType, companyModelsId, title, startDate, endDate,
                needOffice, emeetingOfficeId, officeName, content,
                users, emeetingSubjectId, emeetingTypeId, images,
                attachments, meetingPrepares, isSecret,
                emeetingAgendaId, agendaDetailDatas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(t: String) {
                        // The response body must be the new meeting's id as decimal text, so
                        // "1024" becomes 1024.
                        val id = t.toLong()
                        // Picks the detail screen's mode from the application's companyModelType:
                        // 35 selects MEETING_HIERARCHICAL and 34 selects MEETING_ONLINE. Every
                        // other value, including 32 and 36, selects MEETING_PROJECT.
                        var jumpToActivity = if (MyApplication.getMyApplication().companyModelType == 35) {
                            MeetingCreateActivity2.MEETING_HIERARCHICAL
                        } else if (MyApplication.getMyApplication().companyModelType == 34) {
                            MeetingCreateActivity2.MEETING_ONLINE
                        } else if (MyApplication.getMyApplication().companyModelType == 32) {
                            MeetingCreateActivity2.MEETING_PROJECT
                        } else if (MyApplication.getMyApplication().companyModelType == 36) {
                            MeetingCreateActivity2.MEETING_PROJECT
                        } else {
                            MeetingCreateActivity2.MEETING_PROJECT
                        }
                        // Starts the detail screen for the new id before the current activity is
                        // finished, using the localized title text.
                        ActivitySkipUtil.toMeetDetailActivity(mContext, id, 12,
                                LanguageV2Util.getText("会议详情"), null,jumpToActivity)
                        AppManager.getAppManager().currentActivity().finish()
                        // Posts code 22 and then a PendingMeetingUpdateEvent; updateMeeting posts
                        // the same pair.
                        EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(22)))
                        EventBus.getDefault().post(PendingMeetingUpdateEvent())

                    }
                }
                )
    }

    /***
     * 编辑会议
     */
    override fun updateMeeting(id: Long, userId: Long, companyId: Long, modelType: Int, companyModelsId: Long, title: String?,
                               startDate: Long, endDate: Long, needOffice: Boolean,
                               emeetingOfficeId: Long, officeName: String?, content: String?,
                               users: List<Employee>?, emeetingSubjectId: Long, emeetingTypeId: Long,
                               images: List<ResourceUploadBean>?,
                               attachments: List<ResourceUploadBean>?,
                               meetingPrepares: List<MeetingPrepareBean>?,
                               isSecret: Boolean, emeetingAgendaId: Long,
                               agendaDetailDatas: List<AgendaDetailBean>?) {
        // Differs from createMeeting only in sending the meeting id and userId as well.
        mModel.updateMeeting(id, userId, companyId, modelType, companyModelsId, title, startDate, endDate,
                needOffice, emeetingOfficeId, officeName, content,
                users, emeetingSubjectId, emeetingTypeId, images,
                attachments, meetingPrepares, isSecret,
                emeetingAgendaId, agendaDetailDatas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(t: String) {
                        // Unlike createMeeting, this opens no detail screen: it just finishes the
                        // current activity and posts the refresh events.
                        AppManager.getAppManager().currentActivity().finish()
                        EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(22)))
                        EventBus.getDefault().post(PendingMeetingUpdateEvent())
                    }
                }
                )
    }
}
