/*
 * Shows a paged, pull-to-refresh list of andon exception records in one of three modes, chosen by
 * the "type" argument. onCreateView inflates the layout, wires the views and listeners, then loads
 * page 1. refresh and loadMore pick one of three search requests by type, and each request's
 * callback either replaces or appends the adapter data. The filter fields are shared state: they
 * are restored from a per-type SharedPreferences entry at init and replaced by EventBus filter
 * events, which also save or clear that entry. page changes before each request and is rolled back
 * when a load-more fails.
 */
package com.almetec.jy.jycreative.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.andon.common.CommonAndonExceptionDetailActivity
import com.almetec.jy.jycreative.adapter.CommonAndonTaskAdapter
import com.almetec.jy.jycreative.api.Api
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.AndonExceptionBean
import com.almetec.jy.jycreative.bean.EventBusFilterBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.zalritra.common.base.AppManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonAndonTaskListFragment : BaseFragment() {
    /**
     * Holds a placeholder until initView overwrites it from the fragment arguments.
     */
    private var type = TYPE_WAIT_TO_DEAL
    private var startTimeLong: Long? = null
    private var endTimeLong: Long? = null
    private var reportDepartmentId: Long? = null
    private var confirmDepartmentId: Long? = null
    private var workOrderNo: String? = null
    private var andonTypeId: Long? = null
    private var status: Array<Int>? = null
    private var areaId: Long? = null

    /**
     * One-based page number sent with every search; refresh sets it to 1, loadMore raises it, and
     * a failed load-more lowers it again.
     */
    private var page = 1

    private lateinit var contentView: View
    private lateinit var recyclerView: RecyclerView
    internal lateinit var refreshLayout: SwipeRefreshLayout
    internal lateinit var adapter: CommonAndonTaskAdapter

    /**
     * These are the list modes that refresh and loadMore dispatch on; any other type value sends
     * no request at all.
     */
    companion object {
        const val TYPE_ALL = 0
        const val TYPE_WAIT_TO_DEAL = 1
        const val TYPE_PROCESSED = 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        contentView = View.inflate(
            this@CommonAndonTaskListFragment.activity,
            R.layout.fragment_common_adnon_task_list,
            null,
        )
        // initView must run first, because initListener attaches to refreshLayout and adapter,
        // which are lateinit and set there. getDate runs last because its callbacks write to the
        // adapter.
        initView()
        initListener()
        getDate()
        return contentView
    }

    override fun initView() {
        refreshLayout = contentView.findViewById(R.id.refreshLayout)
        recyclerView = contentView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        adapter = CommonAndonTaskAdapter(ArrayList<AndonExceptionBean>())
        recyclerView.adapter = adapter
        // With no arguments the mode is 1 (wait-to-deal). With arguments that lack the key,
        // Bundle.getInt yields 0, which selects TYPE_ALL.
        type = arguments?.getInt("type") ?: 1
        // Each mode keeps its own saved filter under getFilterCacheKey() plus type. If the parsed
        // bean is null, updateFilterParams leaves every filter field at null.
        updateFilterParams(
            JSON.parseObject(
                mContext.getSharedPreferences(getFilterCacheKey() + type, Context.MODE_PRIVATE).getString("filter", ""),
                EventBusFilterBean::class.java,
            ),
        )
    }

    override fun getDate() {
        refresh()
    }

    private fun initListener() {
        refreshLayout.setOnRefreshListener {
            refresh()
        }
        // loadMoreModule is nullable, so if the adapter has none, no load-more listener is
        // installed.
        adapter.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as AndonExceptionBean
            // Opens the detail screen with commentId 0 for a plain item tap.
            toCommonAndonExceptionDetailActivity(bean.id, 0)
        }
    }

    private fun refresh() {
        // Resetting to page 1 makes the success callback call setNewData, so the fetched page
        // replaces the list instead of being appended.
        page = 1
        when (type) {
            TYPE_ALL -> searchAndonTask()
            TYPE_WAIT_TO_DEAL -> searchUnfinishedAndonTask()
            TYPE_PROCESSED -> searchFinishedAndonTask()
        }
    }

    private fun searchFinishedAndonTask(isLoadMore: Boolean = false) {
        // The filter fields and page are read when this call is made, so a filter change takes
        // effect only on the next refresh or loadMore.
        Api(
            activity,
            object : OnNetRequest(activity, true, (activity as BaseActivity).handlerMain) {
                // Takes the "list" field of the response object, serializes it back to JSON and
                // parses it into AndonExceptionBean items.
                override fun onSuccess(response: String?) {
                    super.onSuccess(response)
                    val jsonObject = JSON.parseObject(response)
                    val list = JSON.parseArray(
                        jsonObject?.let { it1 -> JSON.toJSONString(it1["list"]) } ?: "",
                        AndonExceptionBean::class.java,
                    )
                    if (isLoadMore) {
                        adapter.addData(list)
                    } else {
                        adapter.setNewData(list)
                    }
                    refreshLayout.isRefreshing = false
                    // A page with fewer than 10 rows is taken as the last one. For example, 7 rows
                    // call loadMoreEnd and stop paging, while exactly 10 rows keep paging on, so a
                    // total of 20 records costs one extra request that returns no rows.
                    if (list.size < 10) {
                        adapter.loadMoreModule?.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule?.loadMoreComplete()
                    }
                }

                // A failed refresh only stops the spinner and keeps the rows already shown. A
                // failed load-more also undoes the page increment.
                override fun onFailure(strMsg: String?) {
                    super.onFailure(strMsg)
                    refreshLayout.isRefreshing = false
                    if (isLoadMore) {
                        // For example, if the request for page 3 fails, page goes back to 2, so
                        // the next loadMore asks for page 3 again.
                        page--
                        adapter.loadMoreModule?.loadMoreFail()
                    }
                }
            },
        ).searchFinishedAndonTask(
            page,
            andonTypeId,
            confirmDepartmentId,
            reportDepartmentId,
            startTimeLong,
            endTimeLong,
            status,
            workOrderNo,
            areaId,
        )
    }

    /**
     * Handles the response the same way as searchFinishedAndonTask but calls the unfinished-task
     * search.
     */
    private fun searchUnfinishedAndonTask(isLoadMore: Boolean = false) {
        Api(
            activity,
            object : OnNetRequest(activity, true, (activity as BaseActivity).handlerMain) {
                override fun onSuccess(response: String?) {
                    super.onSuccess(response)
                    val jsonObject = JSON.parseObject(response)
                    val list = JSON.parseArray(
                        jsonObject?.let { it1 -> JSON.toJSONString(it1["list"]) } ?: "",
                        AndonExceptionBean::class.java,
                    )
                    if (isLoadMore) {
                        adapter.addData(list)
                    } else {
                        adapter.setNewData(list)
                    }
                    refreshLayout.isRefreshing = false
                    if (list.size < 10) {
                        adapter.loadMoreModule?.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule?.loadMoreComplete()
                    }
                }

                override fun onFailure(strMsg: String?) {
                    super.onFailure(strMsg)
                    refreshLayout.isRefreshing = false
                    if (isLoadMore) {
                        page--
                        adapter.loadMoreModule?.loadMoreFail()
                    }
                }
            },
        ).searchUnfinishedAndonTask(
            page,
            andonTypeId,
            confirmDepartmentId,
            reportDepartmentId,
            startTimeLong,
            endTimeLong,
            status,
            workOrderNo,
            areaId,
        )
    }

    /**
     * Handles the response the same way as searchFinishedAndonTask but calls the search for all
     * tasks.
     */
    private fun searchAndonTask(isLoadMore: Boolean = false) {
        Api(
            activity,
            object : OnNetRequest(activity, true, (activity as BaseActivity).handlerMain) {
                override fun onSuccess(response: String?) {
                    super.onSuccess(response)
                    val jsonObject = JSON.parseObject(response)
                    val list = JSON.parseArray(
                        jsonObject?.let { it1 -> JSON.toJSONString(it1["list"]) } ?: "",
                        AndonExceptionBean::class.java,
                    )
                    if (isLoadMore) {
                        adapter.addData(list)
                    } else {
                        adapter.setNewData(list)
                    }
                    refreshLayout.isRefreshing = false
                    if (list.size < 10) {
                        adapter.loadMoreModule?.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule?.loadMoreComplete()
                    }
                }

                override fun onFailure(strMsg: String?) {
                    super.onFailure(strMsg)
                    refreshLayout.isRefreshing = false
                    if (isLoadMore) {
                        page--
                        adapter.loadMoreModule?.loadMoreFail()
                    }
                }
            },
        ).searchAndonTask(
            page,
            andonTypeId,
            confirmDepartmentId,
            reportDepartmentId,
            startTimeLong,
            endTimeLong,
            status,
            workOrderNo,
            areaId,
        )
    }

    private fun loadMore() {
        // The increment happens before dispatch, so the request asks for the next page, and a
        // failure callback must undo it.
        ++page
        when (type) {
            TYPE_ALL -> searchAndonTask(true)
            TYPE_WAIT_TO_DEAL -> searchUnfinishedAndonTask(true)
            TYPE_PROCESSED -> searchFinishedAndonTask(true)
        }
    }

    /**
     * 跳转到异常详情页
     */
    fun toCommonAndonExceptionDetailActivity(objectId: Long, commentId: Long) {
        // The detail activity receives both ids in the bundle under the keys objectId and
        // commentId.
        val bundle = Bundle()
        bundle.putLong("objectId", objectId)
        bundle.putLong("commentId", commentId)
        startActivity(CommonAndonExceptionDetailActivity::class.java, bundle)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        event?.eventBusFilterBean?.let { eventBusFilterBean ->
            if (eventBusFilterBean.flag == 0X30 && this@CommonAndonTaskListFragment.activity == AppManager.getAppManager().preActivity()) {
                // Saves the filter for this mode, or clears it with null so that the next initView
                // restores nothing.
                if (eventBusFilterBean.isSaveFilterData) {
                    mContext.getSharedPreferences(getFilterCacheKey() + type, Context.MODE_PRIVATE).edit()
                        .putString("filter", JSON.toJSONString(eventBusFilterBean)).apply()
                } else {
                    mContext.getSharedPreferences(getFilterCacheKey() + type, Context.MODE_PRIVATE).edit()
                        .putString("filter", null).apply()
                }
                // The fields must be updated before refresh, because refresh reads them when it
                // builds the request.
                updateFilterParams(eventBusFilterBean)
                refresh()
            }
        }
        // A bean with type 6 only reloads from page 1, using the current filters.
        event?.eventBusZcBean?.let { eventBusZcBean ->
            if (eventBusZcBean.type == 6) {
                refresh()
            }
        }
    }

    /**
     * Copies the filter bean's values into the fields and then normalizes them, so that unset
     * values are sent as null. If the bean is null or has another flag, the current filters are
     * left unchanged.
     */
    private fun updateFilterParams(eventBusFilterBean: EventBusFilterBean?) {
        eventBusFilterBean?.let { filterBean ->
            if (filterBean.flag == 0X30) {
                startTimeLong = filterBean.adviseStartDateLong
                endTimeLong = filterBean.adviseEndDateLong
                reportDepartmentId = filterBean.departmentId
                confirmDepartmentId = filterBean.responseDepartmentId
                workOrderNo = filterBean.content
                status = filterBean.status
                andonTypeId = filterBean.zcExceptionTypeId
                areaId = filterBean.areaId
                // Zero or negative times and ids count as unset. For example, a departmentId of 0
                // becomes null, while 15 is kept.
                startTimeLong = if ((startTimeLong ?: 0) > 0) startTimeLong else null
                endTimeLong = if ((endTimeLong ?: 0) > 0) endTimeLong else null
                reportDepartmentId = if ((reportDepartmentId ?: 0) > 0) reportDepartmentId else null
                confirmDepartmentId = if ((confirmDepartmentId ?: 0) > 0) confirmDepartmentId else null
                // An empty work-order text is sent as null rather than as an empty string.
                if (TextUtils.isEmpty(workOrderNo)) {
                    workOrderNo = null
                }
                andonTypeId = if ((andonTypeId ?: 0) > 0) andonTypeId else null
                // An empty status array becomes null, so no status filter is applied; a non-empty
                // array such as [1, 2] is kept.
                status = if ((status ?: emptyArray()).isNotEmpty()) status else null
            }
        }
    }
}
