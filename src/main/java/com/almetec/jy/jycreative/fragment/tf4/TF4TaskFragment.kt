/*
 * Loads a paged list of tasks from one of two server endpoints, chosen by isProcessed, and shows
 * it in a RecyclerView with pull-to-refresh and load-more. A filter is read from shared
 * preferences when the view is first built and can later be replaced through a TF4TaskFilterEvent.
 * Each refresh starts again at page 1. getTaskList turns the filter into query parameters, wraps
 * each returned task in a TF4TaskBean, and either replaces or appends the adapter's data.
 * showLoading and stopLoading drive the refresh spinner, and stopLoading also sets the load-more
 * footer from page and totalPage.
 */
package com.almetec.jy.jycreative.fragment.tf4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.TF4TaskListAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TF4TaskFragment() : BaseFragment() {
    // Kept in the arguments, so a fragment the system re-creates keeps it.
    val isProcessed: Boolean get() = requireArguments().getBoolean("isProcessed")

    constructor(isProcessed: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isProcessed", isProcessed) }
    }


    private var rootView: View? = null
    private lateinit var adapter: TF4TaskListAdapter
    /**
     * Page last requested; reset to 1 by every refresh and moved back by one when a later page
     * fails.
     */
    private var page = 1
    /**
     * Replaced by the response's pages count on each successful load; stopLoading compares page
     * against it.
     */
    private var totalPage = 2
    /**
     * While null, getTaskList sends only the company and page parameters.
     */
    private var filterEvent: TF4TaskFilterEvent? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView != null) {
            return rootView
        }
        // The preference file is named from TF4TaskFilterFragment's class through
        // getFilterCacheKey, and the saved JSON sits under the key filter.
        val filterJson =
            mContext.getSharedPreferences(
                getFilterCacheKey(TF4TaskFilterFragment::class.java),
                0
            )
                .getString(
                    "filter",
                    ""
                )
        filterEvent = com.alibaba.fastjson.JSON.parseObject(
            filterJson,
            TF4TaskFilterEvent::class.java
        )
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        initView()
        initListener()
        return rootView
    }

    /**
     * Every time this fragment resumes, the list is fetched again from page 1.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun initListener() {
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            refresh()
        }
        // Fired by the adapter's load-more footer; loadMore only advances page and fetches.
        adapter.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }


    }

    override fun initView() {
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).apply {
            layoutManager = LinearLayoutManager(mContext)

        }


        adapter = TF4TaskListAdapter()
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).apply {
            adapter = this@TF4TaskFragment.adapter
        }
        // Keeps up to 1000 off-screen item views cached instead of rebinding them while scrolling.
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).setItemViewCacheSize(1000)

    }

    private fun refresh() {
        page = 1
        // Clearing first makes the new page 1 replace the old rows rather than extend them.
        adapter.data.clear()
        initListener()
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).apply {
            adapter = this@TF4TaskFragment.adapter
        }
        getTaskList()
    }

    private fun loadMore() {
        // If this request fails, doOnError steps page back so a retry asks for the same page; for
        // example, page 2 failing returns page to 1, and the next loadMore asks for page 2 again.
        page++
        getTaskList()
    }

    override fun getDate() {
        refresh()
    }


    private fun getTaskList() {
        val map: HashMap<String, Any> = HashMap()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        map["page"] = page
        // Only filter fields that are set become parameters; the rest are left out of the query.
        filterEvent?.objectType?.let {
            map["type"] = it
        }
        filterEvent?.status?.let {
            map["completeStatus"] = it
        }
        filterEvent?.isOverdue?.let {
            // The server receives the overdue flag as 1 or 0 rather than as a boolean.
            map["overdueStatus"] = if (it) 1 else 0
        }
        filterEvent?.createStartTime?.let {
            map["startDate"] = it
        }
        filterEvent?.createEndTime?.let {
            map["endDate"] = it
        }
        filterEvent?.expectStartTime?.let {
            map["expectStartDate"] = it
        }
        filterEvent?.expectEndTime?.let {
            map["expectEndDate"] = it
        }
        // Processed tasks and pending tasks come from separate endpoints, and the fragment's
        // argument fixes which one is used.
        val url = if (isProcessed) {
            "v2/appServer/EHSServer/ehsTask/processedTask"
        } else {
            "v2/appServer/EHSServer/ehsTask/processTask"
        }
        // The request runs on the io scheduler and its results arrive on the main thread. The
        // spinner shows on subscribe, a failed later page rolls page back and marks the footer
        // failed, and stopLoading runs once the request ends either way.
        RestClient.create()
            .url(
                url
            )
            .params(map)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }.doOnError { if (page > 1) { page--; adapter.loadMoreModule?.loadMoreFail() } }.doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // pages is the total page count that stopLoading uses to decide when load-more
                    // ends.
                    totalPage = JSON.parseObject(t).getIntValue("pages")
                    // records is turned back into JSON text and parsed again as TaskBean objects;
                    // a null list adds no rows.
                    val beanList: List<TaskBean>? =
                        JSON.parseArray(JSON.toJSONString(JSON.parseObject(t).get("records")), TaskBean::class.java)
                    val items = ArrayList<Item>()

                    if (beanList != null) {
                        for (taskBean in beanList) {
                            // Object type 2 gets its own item type, everything else is shown as type 1
                            val taskItem: TF4TaskBean = if (taskBean.objectType == 2) {
                                TF4TaskBean(2)
                            } else {
                                TF4TaskBean(1)
                            }
                            taskItem.taskBean = taskBean
                            items.add(taskItem)
                        }
                    }

                    // Page 1 replaces the whole list; later pages append to it.
                    if (page == 1) {
                        adapter.setNewData(items)
                    } else {
                        adapter.addData(items)
                    }
                }
            })


    }


    override fun showLoading(title: String?) {
        super.showLoading(title)
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = true
    }

    override fun stopLoading() {
        super.stopLoading()
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
        // This runs after onNext, so totalPage is current. For example, page 2 of 3 allows more
        // loading, while page 3 of 3 ends it.
        // A failed load-more keeps its failed footer, which asks for that page again when tapped.
        if (adapter.loadMoreModule?.loadMoreStatus == LoadMoreStatus.Fail) return
        if (page < totalPage) {
            adapter.loadMoreModule?.loadMoreComplete()
        } else {
            adapter.loadMoreModule?.loadMoreEnd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun research(event: TF4TaskFilterEvent) {
        // Replaces the current filter and reloads from page 1 on the main thread.
        filterEvent = event
        refresh()
    }
}
