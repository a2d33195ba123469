/*
 * Shows a paged, pull-to-refresh list of meetings awaiting confirmation and lets the user open,
 * release, modify or cancel each one. onCreate picks a meeting type from the application's company
 * model type, builds the list with initView, wires listeners with initListener and then fetches
 * page 1 through loadDate. The shared page counter drives every fetch: refresh, a successful
 * release or cancel, and a PendingMeetingUpdateEvent all reset it to 1, and load-more advances it.
 * After a release, a cancel or an update event, an EventFilterBean wrapping
 * EventBusEMeetingBean(52) is posted on the default EventBus.
 */
package com.almetec.jy.jycreative.activity.emeeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.PendingMeetingAdapter
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.event.PendingMeetingUpdateEvent
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.BaseQuickAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p>
 * Title:新建待会议确认Activity
 * </p>
 */
class PendingMeetingActivity: BaseActivity() {
    /**
     * onCreate overwrites this only for company model types 32, 34 and 35; any other type keeps
     * the project default, and item taps and modify pass the value on.
     */
    private var meetingType : Int = MeetingCreateActivity2.MEETING_PROJECT // 在线还是项目,默认项目
    lateinit var adapter: PendingMeetingAdapter
    /**
     * One-based page for the next getMeetingConfirmList call; load-more increments it before
     * requesting and loadDate's failure path steps it back.
     */
    private var page : Int = 1

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val i = Intent(context, PendingMeetingActivity::class.java)
            context.startActivity(i)
        }
    }
    /**
     * The order matters: initView must create the adapter before initListener uses the lateinit
     * field, and loadDate runs last so the first page lands in a ready adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_meeting)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.mipmap.icon_back_grey)
        when(MyApplication.getMyApplication().companyModelType) {
            32 -> {
                meetingType = MeetingCreateActivity2.MEETING_PROJECT
            }
            34 -> {
                meetingType = MeetingCreateActivity2.MEETING_ONLINE
            }
            35 -> {
                meetingType = MeetingCreateActivity2.MEETING_HIERARCHICAL
            }
        }
        initView()
        initListener()
        loadDate()
    }

    private fun initListener() {
        // A pull restarts at page 1 so loadDate replaces the list instead of appending.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            page = 1
            loadDate()
        }
        // Incrementing before the call means a failed load-more leaves page one too high until
        // onFailure rolls it back.
        adapter.loadMoreModule?.setOnLoadMoreListener {
            page++
            loadDate()
        }
        // Opens MeetingDetailActivity with createType 12, no meetingBean and isPending true, keyed
        // by the tapped item's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle().apply {
                val item = adapter.data[position] as MeetingBean
                putLong("id", item.id)
                putInt("createType", 12)
                putString("title", LanguageV2Util.getText("会议详情"))
                putParcelable("meetingBean", null)
                putInt("meetingType", meetingType)
                putBoolean("isPending", true)
            }
            val intent =  Intent().apply {
                setClass(this@PendingMeetingActivity, MeetingDetailActivity::class.java)
                putExtras(bundle)
            }
            startActivity(intent)
        }
        // Child clicks only fire for views registered here, so a new button in the item layout
        // needs its id added to this call and a branch in the when below.
        adapter.addChildClickViewIds(R.id.tv_release_meeting, R.id.tv_modify_meeting, R.id.tv_cancel_meeting)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.tv_release_meeting -> {
                    releaseMeeting(adapter, position)
                }
                R.id.tv_modify_meeting -> {
                    (adapter.data[position] as MeetingBean).let {
                        // Modify first fetches the full meeting detail by id and only then opens
                        // MeetingCreateActivity2 with the parsed bean; a parse error goes to the
                        // callback's failure path with an empty message.
                        MeetingApi(this, object : OnNetRequest(this, true, handlerMain) {
                            override fun onSuccess(response: String) {
                                super.onSuccess(response)
                                try {
                                    val meetingBean : MeetingBean = JSON.parseObject(response, MeetingBean::class.java)
                                    MeetingCreateActivity2.launch(this@PendingMeetingActivity,meetingBean,meetingType)
                                }catch (e:Exception){
                                    e.printStackTrace()
                                    onFailure("")
                                }
                            }
                        }).meetingDetail(it.id)
                    }
                }
                R.id.tv_cancel_meeting -> {
                    cancelMeeting(adapter, position)
                }
            }
        }
    }

    /**
     * 取消会议
     * @param adapter
     * @param position
     */
    private fun cancelMeeting(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Nothing is sent until the user confirms; on a successful deleteMeeting the list reloads
        // from page 1 and the meeting event is broadcast.
        DialogHelper.buildDialogConfirm(
            this,
            "您确定要取消次会议吗?",
            LanguageV2Util.getText("确定"),
            LanguageV2Util.getText("取消")
        ) { dialog, which ->
            MeetingApi(this, object : OnNetRequest(this, true, handlerMain) {
                override fun onSuccess(response: String) {
                    super.onSuccess(response)
                    try {
                        // Resetting page before loadDate makes the reload replace the list rather
                        // than append to it.
                        page = 1
                        loadDate()
                        EventBus.getDefault().post(
                            EventFilterBean(
                                EventBusEMeetingBean(
                                    52
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onFailure(LanguageV2Util.getText("Oops,出错了"))
                    }
                }
            }).deleteMeeting(adapter.data[position] as MeetingBean)
        }.show()
    }

    /**
     * Publishes the tapped meeting through confirmMeeting after confirmation, then reloads,
     * broadcasts and opens the meeting detail screen.
     */
    private fun releaseMeeting(adapter: BaseQuickAdapter<*, *>, position: Int) {
        DialogHelper.buildDialogConfirm(
            this,
            LanguageV2Util.getText("您确定要发布此会议吗"),
            LanguageV2Util.getText("确定"),
            LanguageV2Util.getText("取消")
        )
        { _, _ ->
            MeetingApi(this, object : OnNetRequest(this, true, handlerMain) {
                override fun onSuccess(response: String) {
                    super.onSuccess(response)
                    try {
                        page = 1
                        loadDate()
                        EventBus.getDefault().post(
                            EventFilterBean(
                                EventBusEMeetingBean(
                                    52
                                )
                            )
                        )
                        // Unlike onCreate, this mapping also lists 36 and adds an else branch, so
                        // any type other than 34 or 35 opens the detail as a project meeting.
                        val meetType = when(MyApplication.getMyApplication().companyModelType) {
                            32 -> {
                                MeetingCreateActivity2.MEETING_PROJECT
                            }
                            34 -> {
                                MeetingCreateActivity2.MEETING_ONLINE
                            }
                            35 -> {
                                MeetingCreateActivity2.MEETING_HIERARCHICAL
                            }
                            36 -> {
                                MeetingCreateActivity2.MEETING_PROJECT
                            }
                            else ->{
                                MeetingCreateActivity2.MEETING_PROJECT
                            }
                        }
                        ActivitySkipUtil.toMeetDetailActivity(
                            mContext,
                            (adapter.data[position] as MeetingBean).id,
                            12,
                            LanguageV2Util.getText("会议详情"),
                            null, meetType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onFailure(LanguageV2Util.getText("Oops,出错了"))
                    }
                }
            }).confirmMeeting(adapter.data[position] as MeetingBean)
        }.show()
    }

    /**
     * Returns true for every item, so any menu selection counts as handled; only home closes the
     * screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = PendingMeetingAdapter(null)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * requestedPage records which page this call asked for, so onFailure can tell whether page has
     * since been changed by another action.
     */
    override fun loadDate() {
        val requestedPage = page
        MeetingApi(this, object : OnNetRequest(this, true, handlerMain) {
            override fun onSuccess(response: String) {
                super.onSuccess(response)
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                try {
                    val jsonObject : JSONObject = JSON.parseObject(response)
                    val hasNextPage = jsonObject.getBooleanValue("hasNextPage")
                    val list  = JSON.parseArray(jsonObject.getString("list"), MeetingBean::class.java)
                    // 1.设置数据
                    if (page == 1) {
                        adapter.setNewData(list)
                    }else {
                        adapter.addData(list)
                    }
                    // 2.设置加载更多
                    if (hasNextPage) {
                        adapter.loadMoreModule?.loadMoreComplete()
                    }else {
                        adapter.loadMoreModule?.loadMoreEnd()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    // onFailure here is the override below, so a parse error also rolls page back
                    // and stops the refresh spinner.
                    onFailure(LanguageV2Util.getText("Oops,出错了"))
                    adapter.loadMoreModule?.loadMoreComplete()
                }
            }

            override fun onFailure(strMsg: String) {
                super.onFailure(strMsg)
                // Example: page is 2, load-more sets it to 3 and that request fails, so page
                // returns to 2 and the next load-more asks for 3 again; if a refresh reset page to
                // 1 meanwhile, page no longer equals requestedPage and is left alone, and a failed
                // page-1 load never changes it.
                if (requestedPage > 1 && page == requestedPage) {
                    page = requestedPage - 1
                }
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                adapter.loadMoreModule?.loadMoreComplete()
            }

            // Routes the two-argument failure through the one-argument override so both paths
            // reset the page, spinner and load-more state.
            override fun onFailure(strMsg: String, isShow: Boolean) {
                super.onFailure(strMsg, isShow)
                onFailure("")
            }
        }
        ).getMeetingConfirmList(page)
    }

    /**
     * Delivered on the main thread, where the adapter and refresh layout are updated; it reloads
     * from page 1 and posts the same meeting event as release and cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelMeetingEvent(event: PendingMeetingUpdateEvent) {
        page = 1
        loadDate()
        EventBus.getDefault().post(
            EventFilterBean(
                EventBusEMeetingBean(
                    52
                )
            )
        )
    }

}
