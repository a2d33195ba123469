/*
 * Shows a paged, filterable list of check reports that the user can refresh or scroll to load
 * more. Saved filter values are read from shared preferences when the view is first built. A
 * filter event can replace them later. Each request turns the current filters into query
 * parameters, and `isMine` picks one of two endpoints. The shared counters `page`, `totalPage` and
 * `isRefresh` decide whether a response replaces the list or is appended to it. `stopLoading` then
 * uses those counters to tell the adapter whether more pages remain.
 */
package com.almetec.jy.jycreative.fragment.tf4

import android.content.Context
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
import com.almetec.jy.jycreative.activity.tf4.ReportDetailActivity
import com.almetec.jy.jycreative.adapter.tf4.provider.TF4FindListAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4FindBean
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TF4FindFragment(var isMine: Boolean = true) : BaseFragment() {

    private var rootView: View? = null
    /**
     * Null when nothing has been saved or parsed; every read goes through a null check, so a null
     * filter sends only the page and company parameters.
     */
    private var filterParams: TF4ReportBean? = null

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var adapter: TF4FindListAdapter
    /**
     * Page numbers start at 1. `totalPage` is updated from each response, and `isRefresh` records
     * whether the request in flight came from a refresh or from loading more.
     */
    private var page = 1
    private var totalPage = 0
    private var isRefresh = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (rootView != null) {
            return rootView
        }

        // The preferences file name comes from the filter fragment's class, so this reads whatever
        // that screen stored under the "filter" key.
        filterParams = JSON.parseObject(
            mContext.getSharedPreferences(
                getFilterCacheKey(TF4FindItemFilterFragment::class.java),
                Context.MODE_PRIVATE
            ).getString("filter", ""), TF4ReportBean::class.java
        )

        rootView = View.inflate(mContext, R.layout.fragment_tf4_find, null)
        initView()
        initListener()
        return rootView
    }

    /**
     * Reloads page 1 every time the fragment resumes, so returning from the detail screen shows
     * fresh data.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun getDate() {
        refresh()
    }

    override fun initView() {
        refreshLayout = rootView!!.findViewById(R.id.refresh_layout)
        adapter = TF4FindListAdapter()
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(mContext)
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
    }

    private fun initListener() {
        refreshLayout.setOnRefreshListener {
            refresh()
        }

        adapter.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }

        // Each row is cast to `TF4FindBean`, and its non-null id is passed to the detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            ReportDetailActivity.launch(mContext!!, (adapter.getItem(position) as TF4FindBean).id!!)
        }
    }

    private fun refresh() {
        page = 1
        isRefresh = true
        getMyReport()
    }

    private fun loadMore() {
        // Moves to the next page before the request. If that request fails, `doOnError` steps back
        // so the next load-more asks for the same page again.
        page++
        isRefresh = false
        getMyReport()
    }

    private fun getMyReport() {
        val map = HashMap<String, Any?>()
        map["page"] = page
        // Filter fields are sent under different server names, for example `jobId` as `ehsTypeId`
        // and `orderOfClassesId` as `classRunId`; unset fields are left out entirely.
        if (filterParams?.startTime != null) {
            map["startDate"] = filterParams!!.startTime!!
        }
        if (filterParams?.endTime != null) {
            map["endDate"] = filterParams!!.endTime!!
        }
        if (filterParams?.areaId != null) {
            map["areaId"] = filterParams!!.areaId!!
        }
        if (filterParams?.jobId != null) {
            map["ehsTypeId"] = filterParams!!.jobId!!
        }
        if (filterParams?.orderOfClassesId != null) {
            map["classRunId"] = filterParams!!.orderOfClassesId!!
        }
        if (filterParams?.smartTypeId != null) {
            map["smartTypeId"] = filterParams!!.smartTypeId!!
        }
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        map["modelType"] = MyApplication.getMyApplication().companyModelType
        // The same parameters go to either the user's own check list or the company-wide one.
        val url = if (isMine)
            "v2/appServer/EHSServer/ehs/check/mine"
        else
            "v2/appServer/EHSServer/ehs/check/company"
        RestClient.create()
            .url(url)
            .params(map)
            .build()
            .get().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }
            .doOnError {
                // Only a failed load-more rolls the page back; a failed refresh stays on page 1.
                if (!isRefresh) {
                    page--
                }
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<String>(
                ErrorHandlerHelper.getInstance().errorHandler
            ) {
                override fun onNext(t: String) {
                    // The response carries the total page count in "pages" and the current page's
                    // rows in "records".
                    totalPage = JSON.parseObject(t).getIntValue("pages")
                    val result = JSON.parseArray(
                        JSON.parseObject(t).getJSONArray("records").toJSONString(),
                        TF4FindBean::class.java
                    )
                    val array = arrayListOf<Item>()
                    array.addAll(result)

                    // A refresh replaces the whole list, while a load-more appends, so page 2's
                    // rows follow page 1's.
                    if (isRefresh) {
                        adapter.setNewData(array)
                    } else {
                        adapter.addData(array)
                    }
                }
            })
    }

    override fun showLoading(title: String?) {
        super.showLoading(title)
        // The swipe spinner is shown for load-more requests as well as refreshes.
        refreshLayout.isRefreshing = true
    }

    override fun stopLoading() {
        super.stopLoading()
        refreshLayout.isRefreshing = false
        // For example, with 3 total pages, page 2 leaves load-more enabled, but page 3, or a reply
        // with 0 pages, marks the end of the list.
        if (page < totalPage) {
            adapter.loadMoreModule?.loadMoreComplete()
        } else {
            adapter.loadMoreModule?.loadMoreEnd()
        }
    }

    /**
     * Runs on the main thread when a `TF4ReportBean` event is posted, replaces the filters with
     * it, and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun research(event: TF4ReportBean) {
        filterParams = event
        refresh()
    }
}
