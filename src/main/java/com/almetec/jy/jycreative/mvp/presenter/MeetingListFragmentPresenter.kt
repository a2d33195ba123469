/*
 * Presenter for the meeting list screen: each request method calls mModel, runs it on the IO
 * scheduler, and handles the result on the main thread with a loading indicator around it.
 * Responses are JSON strings parsed with fastjson into beans and handed to the view. Paginated
 * responses overwrite hasNextPage, which updateTaskList and updateProblemList later read to stop
 * load-more. The fragment must set page, fragmentType and the filter fields before it calls a list
 * method. Several callbacks cast mView to MeetingListFragment, so the attached view must be that
 * class.
 */
package com.almetec.jy.jycreative.mvp.presenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2
import com.almetec.jy.jycreative.adapter.MeetingListAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.MeetAttendUserBean
import com.almetec.jy.jycreative.bean.MeetInviteUserBean
import com.almetec.jy.jycreative.bean.MeetListCreateBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.MeetingSubjectBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.fragment.emeeting.MeetingListFragment
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.MeetingListFragmentContract
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.jude.easyrecyclerview.EasyRecyclerView
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Request parameters are public mutable fields that the view sets; the presenter reads them when a
 * request is built and never changes them.
 */
class MeetingListFragmentPresenter : MeetingListFragmentContract.Presenter() {

    /**
     * Sent as-is to every paginated request; nothing here increments or resets it, so the caller
     * moves pages.
     */
    var page = 1
    /**
     * Drives several choices: the task filters in taskList, the subjectList range, the problem
     * filter, the getMeetingList and meetAttendUser arguments, and the extra count refresh when it
     * equals 7.
     */
    var fragmentType = 0
    /**
     * Read only by meetAttendUser; it may be null when passed on.
     */
    var meetingBean: MeetingBean? = null
    /**
     * content, startTime and endTime filter task, problem and meeting lists; a value of 0 is sent
     * unchanged, not treated as unset.
     */
    var content: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var isOverdue = false
    /**
     * Overwritten by each paginated response and false before the first one; a response without
     * the key also reads as false.
     */
    var hasNextPage = false
    var emeetingOfficeId: Long = 0
    var emeetingTypeId: Long = 0
    var status: Int = 0
    /**
     * Unlike meetInviteUsers, this request carries no page, so loadType only decides how the view
     * merges the result.
     */
    override fun getAllUsersApplyAttendMeeting(recyclerView: EasyRecyclerView, loadType: Int) {
        // doOnSubscribe shows loading before the call, and doFinally stops it and the
        // pull-to-refresh spinner on success, error or disposal alike.
        mModel.allUsersApplyAttendMeeting
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally {
                    mView.stopLoading()
                    recyclerView.isRefreshing = false
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        // The body is an object holding hasNextPage and a list array;
                        // getBooleanValue gives false when the key is absent.
                        val resultObject = JSON.parseObject(s)
                        hasNextPage = resultObject.getBooleanValue("hasNextPage")
                        // The list field is re-serialised to a string and parsed into beans; the
                        // cast throws if the view is not a MeetingListFragment.
                        val inviteUsers = JSON.parseArray(resultObject.getString("list"), MeetInviteUserBean::class.java)
                        (mView as MeetingListFragment).updateInviteUsers(loadType, inviteUsers)
                    }
                })
    }

    /**
     * Same flow as getAllUsersApplyAttendMeeting, but paged by the current page and scoped to one
     * meeting.
     */
    override fun meetInviteUsers(recyclerView: EasyRecyclerView, meetingId: Long, loadType: Int) {
        mModel.meetInviteUsers(page, meetingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally {
                    mView.stopLoading()
                    recyclerView.isRefreshing = false
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        val resultObject = JSON.parseObject(s)
                        hasNextPage = resultObject.getBooleanValue("hasNextPage")
                        val inviteUsers = JSON.parseArray(resultObject.getString("list"), MeetInviteUserBean::class.java)
                        (mView as MeetingListFragment).updateInviteUsers(loadType, inviteUsers)
                    }
                })
    }

    /**
     * On success it refreshes the list, badge counts and listeners, then opens the meeting detail
     * screen.
     */
    override fun acceptAttendMeeting(recyclerView: EasyRecyclerView, meetingId: Long) {
        mModel.acceptAttendMeeting(meetingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally {
                    mView.stopLoading()
                    recyclerView.isRefreshing = false
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        recyclerView.isRefreshing = false
                        // Picks the detail mode from companyModelType: 35 gives
                        // MEETING_HIERARCHICAL, 34 gives MEETING_ONLINE, 32 and 36 give
                        // MEETING_PROJECT, and any other value keeps the MEETING_PROJECT default.
                        var mMeet = MeetingCreateActivity2.MEETING_PROJECT //默认项目
                        if (MyApplication.getMyApplication().companyModelType == 35) {
                            mMeet = MeetingCreateActivity2.MEETING_HIERARCHICAL
                        } else if (MyApplication.getMyApplication().companyModelType == 34) {
                            mMeet = MeetingCreateActivity2.MEETING_ONLINE
                        } else if (MyApplication.getMyApplication().companyModelType == 32) {//项目
                            mMeet = MeetingCreateActivity2.MEETING_PROJECT
                        } else if (MyApplication.getMyApplication().companyModelType == 36) {
                            mMeet = MeetingCreateActivity2.MEETING_PROJECT
                        }
                        (mView as MeetingListFragment).loadData(1)
                        (mContext as BaseActivity).getAllModelRedCount()
                        // Broadcasts on the default EventBus so other subscribed screens can react
                        // to the acceptance.
                        EventBus.getDefault().post(EventFilterBean(EventBusEMeetingBean(50)))
                        // Navigation happens last, after the reload and broadcast have been
                        // started; the title text goes through LanguageV2Util.
                        ActivitySkipUtil.toMeetDetailActivity(mContext, meetingId, 12, LanguageV2Util.getText("会议详情"), null, mMeet)
                    }
                })
    }

    /**
     * 会议任务列表
     */
    override fun taskList(recyclerView: EasyRecyclerView, adapter: MeetingListAdapter?, loadType: Int) {
        // Maps fragmentType to a select scope and headSelect value. For example, 14 gives "create"
        // and 999, and 19 gives "assist" and 1. Any value not listed, including 7, falls to "mine"
        // and 1.
        val select: String
        val headSelect: Int
        when (fragmentType) {
            8 -> {
                select = "mine"
                headSelect = 2
            }
            9 -> {
                select = "mine"
                headSelect = 999
            }
            13 -> {
                select = "create"
                headSelect = 1
            }
            14 -> {
                select = "create"
                headSelect = 999
            }
            15 -> {
                select = "create"
                headSelect = 2
            }
            16 -> {
                select = "cc"
                headSelect = 1
            }
            17 -> {
                select = "cc"
                headSelect = 999
            }
            18 -> {
                select = "cc"
                headSelect = 2
            }
            19 -> {
                select = "assist"
                headSelect = 1
            }
            20 -> {
                select = "assist"
                headSelect = 999
            }
            21 -> {
                select = "assist"
                headSelect = 2
            }
            else -> {
                select = "mine"
                headSelect = 1
            }
        }
        // companyModelsId is read from the application at call time, so a company switch takes
        // effect on the next request.
        mModel.getTaskList(page, select, headSelect, MyApplication.getMyApplication().companyModelsId, content, startTime, endTime, isOverdue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally {
                    mView.stopLoading()
                    recyclerView.isRefreshing = false
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        val resultObject = JSONObject.parseObject(s)
                        hasNextPage = resultObject.getBooleanValue("hasNextPage")
                        val meetingTasks = JSON.parseArray(resultObject.getString("list"), MeetingTaskBean::class.java)
                        // Called before the counts so the list updates even if a count request
                        // fails later.
                        updateTaskList(recyclerView, adapter, loadType, meetingTasks)
                        // Only the type-7 tab refreshes the three counters after each task page.
                        // Each counter is a separate request with its own loading show and stop.
                        if (fragmentType == 7) {
                            //会议邀请次数
                            meetingInviteCount()
                            //参与会议
                            attendUserCount()
                            //开始会议
                            startMeetingCount()
                        }
                    }
                })
    }

    /**
     * 查询会议列表
     */
    override fun getMeetingList(recyclerView: EasyRecyclerView, loadType: Int) {
        // Unlike taskList, fragmentType is passed straight to the model and not mapped here.
        mModel.getMeetingList(fragmentType, page, content, emeetingOfficeId, emeetingTypeId, startTime, endTime, status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally {
                    mView.stopLoading()
                    recyclerView.isRefreshing = false
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        val resultObject = JSONObject.parseObject(s)
                        hasNextPage = resultObject.getBooleanValue("hasNextPage")
                        (mView as MeetingListFragment).meetingList = JSON.parseArray(resultObject.getString("list"), MeetingBean::class.java)
                        mView.updateMeetList(loadType)
                    }
                })
    }

    /**
     * No recycler view is involved, so only the loading indicator is stopped.
     */
    override fun attendUserCount() {
        mModel.attendUserCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        // The body is taken as a plain decimal integer, so "3" updates the view
                        // with 3.
                        val count = Integer.parseInt(s)
                        mView.updateAttendUserCount(count)
                    }
                })
    }

    override fun startMeetingCount() {
        mModel.startMeetingCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    // Same plain-integer parsing as attendUserCount, going to a different view
                    // callback.
                    override fun onNext(s: String) {
                        val count = Integer.parseInt(s)
                        mView.updateStartMeetingCount(count)
                    }
                })
    }

    /**
     * 参与人员提醒
     */
    override fun onAlert(adapter: MeetingListAdapter?, meetingBean: MeetingBean?) {
        // Collects the users whose userBean is marked selected in the adapter rows; rows with a
        // null userBean are skipped.
        val selectData = ArrayList<MeetAttendUserBean>()
        if (adapter != null && adapter.allData != null && adapter.allData.size > 0) {
            for (bean in adapter.allData) {
                if (bean.userBean != null) {
                    if (bean.userBean.isSelected) {
                        selectData.add(bean.userBean)
                    }
                }
            }
        }
        // A null or empty adapter, or no selection, shows a prompt and sends no request.
        if (selectData.size == 0) {
            ToastUtil.showShort(mContext, R.string.please_select_the_person_who_needs_reminding)
            return
        }
        // A null meetingBean sends meeting id 0 instead of failing.
        mModel.meetAttendNotice(if (meetingBean != null) meetingBean.id else 0, selectData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        // The success toast appears only in onNext; failures go to the shared
                        // error handler.
                        ToastUtil.showShort(mContext, R.string.alert_success)
                    }
                })
    }

    /**
     * Takes no recycler view, so only loading is stopped. The view is told only on success and
     * does not get the response body.
     */
    override fun agreeMeetingInvite(id: Long) {
        mModel.agreeMeetingInvite(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        mView.agreeMeetingInviteSuccess()
                    }
                })
    }

    /**
     * Paged invitation list that feeds the same meetingList field and updateMeetList as
     * getMeetingList; only the stop order in doFinally differs.
     */
    override fun getMeetingInvitationList(recyclerView: EasyRecyclerView, loadType: Int) {
        mModel.getMeetingInvitationList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally {
                    recyclerView.isRefreshing = false
                    mView.stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        val resultObject = JSON.parseObject(s)
                        hasNextPage = resultObject.getBooleanValue("hasNextPage")
                        (mView as MeetingListFragment).meetingList = JSON.parseArray(resultObject.getString("list"), MeetingBean::class.java)
                        mView.updateMeetList(loadType)
                    }
                })
    }

    override fun subjectList(recyclerView: EasyRecyclerView) {
        // The range argument is 1 only for fragmentType 22; every other type, for example 7, sends
        // 9.
        val end = if (fragmentType == 22) 1 else 9
        mModel.subjectList(end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally {
                    mView.stopLoading()
                    recyclerView.isRefreshing = false
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        // This response is a bare JSON array with no hasNextPage, so pagination
                        // state is left untouched.
                        val subjectList = JSON.parseArray(s, MeetingSubjectBean::class.java)
                        mView.updateSubjectList(subjectList)
                    }
                })
    }

    override fun meetAttendUser(recyclerView: EasyRecyclerView, meetingId: Long) {
        // The model gets fragmentType and the stored meetingBean along with meetingId; the
        // response is a bare array of attendees.
        mModel.meetAttendUser(fragmentType, meetingBean, meetingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally {
                    mView.stopLoading()
                    recyclerView.isRefreshing = false
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        val attendUsers = JSON.parseArray(s, MeetAttendUserBean::class.java)
                        mView.updateAttendUsers(attendUsers)
                    }
                })
    }

    /**
     * 问题列表
     */
    override fun getProviderProblems(recyclerView: EasyRecyclerView, adapter: MeetingListAdapter?, loadType: Int) {
        // The problem scope is "1" only when fragmentType is 33 and "2" otherwise; problems parse
        // into MeetingTaskBean, like tasks.
        var select = "2"
        if (fragmentType == 33) {
            select = "1"
        }
        mModel.getProviderProblems(page, select, MyApplication.getMyApplication().companyModelsId, content, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally {
                    mView.stopLoading()
                    recyclerView.isRefreshing = false
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        val resultObject = JSONObject.parseObject(s)
                        hasNextPage = resultObject.getBooleanValue("hasNextPage")
                        val problems = JSON.parseArray(resultObject.getString("list"), MeetingTaskBean::class.java)
                        updateProblemList(recyclerView, adapter, loadType, problems)
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun updateProblemList(recyclerView: EasyRecyclerView, adapter: MeetingListAdapter?, loadType: Int, list: List<MeetingTaskBean>) {
        if (adapter == null) {
            return
        }
        recyclerView.isRefreshing = false
        if (loadType == 1) {
            adapter.clear()
        }
        adapter.addAll(formatProblemData(list))
        if (!hasNextPage) {
            adapter.stopMore()
        }
    }

    /**
     * Wraps each problem in a MeetListCreateBean tagged 16; a null or empty input gives an empty
     * list, so addAll adds nothing.
     */
    private fun formatProblemData(problemBeans: List<MeetingTaskBean>?): List<MeetListCreateBean> {
        val data = ArrayList<MeetListCreateBean>()
        if (problemBeans == null || problemBeans.isEmpty()) {
            return data
        }
        for (bean in problemBeans) {
            data.add(MeetListCreateBean(16, bean))
        }

        return data
    }

    @SuppressLint("CheckResult")
    fun updateTaskList(recyclerView: EasyRecyclerView, adapter: MeetingListAdapter?, loadType: Int, list: List<MeetingTaskBean>) {
        if (adapter == null) {
            return
        }
        recyclerView.isRefreshing = false
        if (loadType == 1) {
            adapter.clear()
        }
        adapter.addAll(formatMeetTaskData(list))
        if (!hasNextPage) {
            adapter.stopMore()
        }
    }

    /**
     * Wraps each task with tag 2, not the 16 used for problems; null or empty input yields an
     * empty list.
     */
    private fun formatMeetTaskData(meetingTasks: List<MeetingTaskBean>?): List<MeetListCreateBean> {
        val data = ArrayList<MeetListCreateBean>()
        if (meetingTasks == null || meetingTasks.isEmpty()) {
            return data
        }
        for (bean in meetingTasks) {
            val createBean = MeetListCreateBean(2, bean)
            data.add(createBean)
        }
        return data
    }

    /**
     * 会议邀请次数
     */
    fun meetingInviteCount() {
        // Not part of the contract overrides; only taskList calls it here, for fragmentType 7.
        mModel.meetingInviteCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally(Action { mView.stopLoading() })
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        // The body is parsed as a plain integer, like the other count requests.
                        val count = Integer.parseInt(s)
                        mView.updateMeetingInviteCount(count)
                    }
                })
    }

    /**
     * Paged request into the same meetingList field and updateMeetList path as the invitation
     * list, using the current page.
     */
    override fun getCastPannelMeeting(recyclerView: EasyRecyclerView, loadType: Int) {
        mModel.getCastPannelMeeting(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally {
                    recyclerView.isRefreshing = false
                    mView.stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(s: String) {
                        val resultObject = JSON.parseObject(s)
                        hasNextPage = resultObject.getBooleanValue("hasNextPage")
                        (mView as MeetingListFragment).meetingList = JSON.parseArray(resultObject.getString("list"), MeetingBean::class.java)
                        mView.updateMeetList(loadType)
                    }
                })
    }
}
