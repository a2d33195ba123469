/*
 * Shows a paged, pull-to-refresh list of online meetings for one of three list kinds, chosen by
 * the "fragmentType" argument. onCreateView reads that argument, builds the list, restores any
 * cached filter and then requests the first page. The filter fields set through
 * updateFilterElements go out with every request, and the page counter decides whether a response
 * replaces or extends the adapter data. Filter events received on the main thread update those
 * fields, write or clear the cache, and reload from page 1; some meeting events also trigger a
 * reload. Tapping a row opens MeetingDetailActivity for that meeting.
 */
package com.almetec.jy.jycreative.fragment.emeeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity
import com.almetec.jy.jycreative.adapter.OnlineMeetingAdapter
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.EventBusFilterBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.utils.LanguageV2Util

class OnlineMeetingFragment : BaseFragment() {

    private var rootView: View? = null
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: OnlineMeetingAdapter
    /**
     * One-based page number sent to the API; it is reset to 1 before every full reload and raised
     * by one for each load-more.
     */
    private var page = 1
    /**
     * Selects which list endpoint getDate calls; it stays 0 unless the argument supplies a value,
     * and while it is 0 getDate sends no request.
     */
    private var fragmentType = 0 //0默认为空

    companion object {
        /**
         * Each of these values both selects the list endpoint in getDate and passes the filter
         * event check in onEventMainThread.
         */
        val MEETING_FRAGMENT_LIST_MEETING_PARTICIPATION =
            10//fragmentType 参与会议  对应 meetingDefaultList
        val MEETING_FRAGMENT_LIST_MEETING_CC =
            11//fragmentType 抄送会议 对应 meetingCcList
        val MEETING_FRAGMENT_LIST_MEETING_LAUNCH =
            12//fragmentType 发起会议 对应 meetingCreateList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (arguments != null) {
            if (arguments?.get("fragmentType") != null) {
                // The argument must be stored as an Int; any other boxed type makes this cast
                // throw.
                fragmentType = arguments?.get("fragmentType") as Int
            }
        }

        // The three calls below run in order: the views must exist before the listeners attach,
        // and the cached filter restored in initView must be set before getDate sends the first
        // request.
        rootView = View.inflate(activity, R.layout.fragment_online_meeting, null)
        initView()
        initListener()
        getDate()
        return rootView
    }

    override fun initView() {
        refreshLayout = rootView!!.findViewById(R.id.refreshLayout)
        recyclerView = rootView!!.findViewById(R.id.recyclerView_activity)

        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter starts with an empty list, so the empty view set below shows until the first
        // response arrives.
        adapter = OnlineMeetingAdapter(ArrayList())
        val view3 =
            View.inflate(activity, R.layout.view_adapter_empty, null)
        adapter.setEmptyView(view3)
        recyclerView.adapter = adapter

        //显示缓存的筛选数据
        val beanString =
            mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
                .getString("filter", "")

        val eventBean = JSON.parseObject(
            beanString,
            EventBusFilterBean::class.java
        )


        // Filter fields are only restored when parsing yields a bean; otherwise they keep their
        // defaults of null and 0.
        if (eventBean != null) {
            var content: String? = eventBean.content
            var emeetingOfficeId: Long = eventBean.officeId
            var emeetingTypeId: Long = eventBean.adviseTypeId
            var startTime: Long = eventBean.adviseStartDateLong
            var endTime: Long = eventBean.adviseEndDateLong
            // Only the first status is used, for example [3, 5] gives 3; a null or empty list
            // gives 0.
            var status: Int =
                if (eventBean.status != null && eventBean.status.isNotEmpty()) {
                    eventBean.status[0]
                } else {
                    0
                }

            updateFilterElements(
                content,
                emeetingOfficeId,
                emeetingTypeId,
                startTime,
                endTime,
                status
            )
        }
    }


    private fun initListener() {
        adapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The bundle always carries the launch list constant as createType and a null
            // meetingBean, whichever list this fragment shows.
            bundle.putLong("id", (adapter.getItem(position) as MeetingBean).id)
            bundle.putInt("createType", MEETING_FRAGMENT_LIST_MEETING_LAUNCH)
            bundle.putString("title", LanguageV2Util.getText("会议详情"))
            bundle.putParcelable("meetingBean", null)
            bundle.putInt(
                "meetingType",
                MeetingCreateActivity2.MEETING_ONLINE
            )
            val intent = Intent(activity, MeetingDetailActivity::class.java)
            intent.putExtras(bundle)
            activity?.startActivity(intent)
        }

        // Load-more asks for the next page; the response handler appends it because page is then
        // above 1.
        adapter.loadMoreModule?.setOnLoadMoreListener {
            page++
            getDate()
        }
        refreshLayout.setOnRefreshListener {
            // The adapter data is cleared before resetting to page 1, so old rows are gone even if
            // the request fails.
            adapter.data.clear()
            page = 1
            getDate()
        }
    }


    override fun getDate() {
        if (fragmentType == 0) {
            return
        }
        // The request is tied to the hosting activity's main handler, so mContext must be a
        // BaseActivity or this cast throws.
        val request = object : OnNetRequest(
            mContext,
            true,
            (mContext as BaseActivity).handlerMain
        ) {
            override fun onSuccess(strValue: String) {
                super.onSuccess(strValue)
                try {
                    val objValue = JSONObject.parseObject(strValue)
                    val arrayValue =
                        JSON.parseArray(
                            objValue.getString("list"),
                            MeetingBean::class.java
                        )
                    // hasNextPage decides whether load-more stays available (loadMoreComplete) or
                    // is shown as finished (loadMoreEnd).
                    if (objValue.getBooleanValue("hasNextPage")) {
                        adapter.loadMoreModule?.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule?.loadMoreEnd()
                    }

                    // Page 1 replaces the whole list, and later pages are appended, so a refresh
                    // or filter change never mixes old and new rows.
                    if (page == 1) {
                        adapter.setNewData(arrayValue)
                    } else {
                        adapter.addData(arrayValue)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The spinner is stopped outside the try block so that it stops on both a parsed
                // and a failed response.
                refreshLayout.isRefreshing = false

            }

            override fun onFailure(strMsg: String, isShow: Boolean) {
                super.onFailure(strMsg, isShow)
                onFailure("")
                // The spinner is also stopped on failure, so a failed pull-to-refresh does not
                // leave it spinning.
                refreshLayout.isRefreshing = false
            }
        }
        val meetingApi = MeetingApi(mContext, request)
        // All three endpoints take the same arguments: page, the application's companyModelsId and
        // the six current filter fields; any other fragmentType sends nothing.
        when (fragmentType) {
            MEETING_FRAGMENT_LIST_MEETING_PARTICIPATION -> {
                meetingApi.meetingDefaultList(
                    page,
                    MyApplication.getMyApplication().companyModelsId,
                    content,
                    emeetingOfficeId,
                    emeetingTypeId,
                    startTime,
                    endTime,
                    status
                )
            }

            MEETING_FRAGMENT_LIST_MEETING_CC -> {
                meetingApi.meetingCcList(
                    page,
                    MyApplication.getMyApplication().companyModelsId,
                    content,
                    emeetingOfficeId,
                    emeetingTypeId,
                    startTime,
                    endTime,
                    status
                )
            }

            MEETING_FRAGMENT_LIST_MEETING_LAUNCH -> {
                meetingApi.meetingCreateList(
                    page,
                    MyApplication.getMyApplication().companyModelsId,
                    content,
                    emeetingOfficeId,
                    emeetingTypeId,
                    startTime,
                    endTime,
                    status
                )
            }
        }


    }


    override fun onEventMainThread(eventBusFilterBean: EventFilterBean?) {
        super.onEventMainThread(eventBusFilterBean)
        if (eventBusFilterBean != null) {
            if (eventBusFilterBean.eventBusFilterBean != null) {
                // Only filter events with flag 45 change the filter, and only when this fragment
                // has one of the three list types.
                if (eventBusFilterBean.eventBusFilterBean.flag == 45) {
                    when (fragmentType) {
                        MEETING_FRAGMENT_LIST_MEETING_PARTICIPATION,
                        MEETING_FRAGMENT_LIST_MEETING_CC,
                        MEETING_FRAGMENT_LIST_MEETING_LAUNCH,
                        -> {

                            var content: String? = eventBusFilterBean.eventBusFilterBean.content
                            var emeetingOfficeId: Long =
                                eventBusFilterBean.eventBusFilterBean.officeId
                            var emeetingTypeId: Long =
                                eventBusFilterBean.eventBusFilterBean.adviseTypeId
                            var startTime: Long =
                                eventBusFilterBean.eventBusFilterBean.adviseStartDateLong
                            var endTime: Long = eventBusFilterBean.eventBusFilterBean.adviseEndDateLong
                            // Status is reduced to its first element, or to 0 when missing, in the
                            // same way as the restored cached filter.
                            var status: Int =
                                if (eventBusFilterBean.eventBusFilterBean.status != null && eventBusFilterBean.eventBusFilterBean.status.isNotEmpty()) {
                                    eventBusFilterBean.eventBusFilterBean.status[0]
                                } else {
                                    0
                                }
                            updateFilterElements(
                                content,
                                emeetingOfficeId,
                                emeetingTypeId,
                                startTime,
                                endTime,
                                status
                            )
                            //保存用户的筛选数据
                            if (eventBusFilterBean.eventBusFilterBean.isSaveFilterData) {
                                val shareUtil = mContext.getSharedPreferences(
                                    getFilterCacheKey(),
                                    Context.MODE_PRIVATE
                                )
                                shareUtil.edit().putString(
                                    "filter",
                                    JSON.toJSONString(eventBusFilterBean.eventBusFilterBean)
                                ).apply()
                            } else {
                                val shareUtil = mContext.getSharedPreferences(
                                    getFilterCacheKey(),
                                    Context.MODE_PRIVATE
                                )
                                shareUtil.edit().putString(
                                    "filter",
                                    null
                                ).apply()
                            }
                            //筛选请求网络
                            adapter.data.clear()
                            page = 1
                            getDate()
                        }
                    }

                }
            }

            if (eventBusFilterBean.eventBusEMeetingBean != null) {
                // Meeting events with flag 22 or 27 reload page 1 with the current filter, without
                // changing it.
                if (eventBusFilterBean.eventBusEMeetingBean.flag == 22 || eventBusFilterBean.eventBusEMeetingBean.flag == 27) {
                    adapter.data.clear()
                    page = 1
                    getDate()
                }
            }
        }
    }


    /**
     * Only assigns the six filter fields; it sends no request, so callers call getDate afterwards
     * when they want a reload.
     */
    private fun updateFilterElements(
        content: String?,
        emeetingOfficeId: Long,
        emeetingTypeId: Long,
        startTime: Long,
        endTime: Long,
        status: Int
    ) {
        this.content = content
        this.emeetingOfficeId = emeetingOfficeId
        this.emeetingTypeId = emeetingTypeId
        this.startTime = startTime
        this.endTime = endTime
        this.status = status
    }

    /**
     * These hold the current filter and are read by each getDate call; until a filter is restored
     * or received they stay null and 0.
     */
    private var content: String? = null
    private var emeetingOfficeId: Long = 0
    private var emeetingTypeId: Long = 0
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var status: Int = 0

}
