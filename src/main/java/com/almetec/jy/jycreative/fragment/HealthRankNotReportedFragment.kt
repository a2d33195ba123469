/*
 * Shows a paged, filterable list of employees who have not yet submitted a health report for the
 * given list and report ids. When the view is created it restores a saved department/name filter
 * from shared preferences, builds the list and requests page 1. Pull-to-refresh resets to page 1,
 * and the adapter's load-more hook advances the page. Each response's hasNextPage flag decides
 * whether load-more is marked complete or ended. A HealthNotReportedEvent replaces the filter,
 * persists or clears it, and refreshes.
 */
package com.almetec.jy.jycreative.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.HealthRankNotReportedAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.event.HealthNotReportedEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HealthRankNotReportedFragment(
    var lpaListId: Long,
    var healthyReportId: Long,
    var departmentBean: DepartmentBean? = null
) : BaseFragment() {

    /**
     * The page number starts at 1. loadMore increments it before the request, and a failed
     * load-more rolls it back.
     */
    private var page = 1
    private var departmentId:Long? =null
    private var searchName:String? =null
    private var isLoadMore: Boolean = false
    /**
     * This is overwritten by every successful response and is read only in stopLoading.
     */
    private var hasNextPage: Boolean = true
    private lateinit var adapter: HealthRankNotReportedAdapter

    private lateinit var rootView: View
    private lateinit var refreshLayout: SwipeRefreshLayout
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = View.inflate(mContext, R.layout.fragment_health_rank_not_reported, null)
        refreshLayout = rootView.findViewById(R.id.refresh_layout)
        // The bean's id is only the default, because a stored filter read next overrides it, even
        // with a null department.
        if(departmentBean !=null)
            departmentId = departmentBean!!.id
        val Spfilter = mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
        val filter = Spfilter.getString("filter", "")
        val healthNotReportedEvent = JSON.parseObject(filter, HealthNotReportedEvent::class.java)
        // The null check covers the case where no usable filter is stored.
        if (healthNotReportedEvent != null) {
            departmentId = healthNotReportedEvent.departmentId
            searchName= healthNotReportedEvent.searchName
        }
        initView()
        initListener()
        return rootView
    }

    private fun initListener() {
        refreshLayout.setOnRefreshListener {
            refresh()
        }
        adapter.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
    }

    override fun initView() {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        val data = ArrayList<Employee>()
        getDate()

        adapter = HealthRankNotReportedAdapter(data)
        recyclerView.adapter = adapter
    }

    override fun getDate() {
        val params = HashMap<String, Any?>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["lpaListId"] = lpaListId
        params["healthyReportId"] = healthyReportId
        params["page"] = page
        // Only a positive department id is sent, so null or 0 requests all departments.
        if(departmentId != null && departmentId!!>0)
            params["departmentId"] = departmentId
        // A null or empty search name omits the name parameter entirely.
        if(!TextUtils.isEmpty(searchName))
            params["name"] = searchName
        RestClient.create()
            .url("appServer/healthyReport/unCheckUsers")
            .params(params)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // This undoes loadMore's page++, so the next load-more asks for the same page
                // again. For example, a failure on page 3 returns page to 2. A failed refresh
                // leaves page at 1.
                if (isLoadMore) page--
            }
            .doOnSubscribe {
                showLoading("")
                refreshLayout.isRefreshing = true
            }.doFinally {
                stopLoading()
                refreshLayout.isRefreshing = false
            }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    hasNextPage = JSON.parseObject(t).getBoolean("hasNextPage")
                    // The "list" field is re-serialized and parsed into Employee objects. In
                    // load-more mode they are appended, and otherwise they replace the whole list.
                    val result = JSON.parseArray(JSON.toJSONString((JSON.parseObject(t)).get("list")), Employee::class.java)
                    if (isLoadMore) {
                        adapter.addData(result)
                    } else {
                        adapter.setNewData(result)
                    }
                }
            })
    }

    private fun refresh() {
        isLoadMore = false
        page= 1
        getDate()
    }

    private fun loadMore() {
        isLoadMore = true
        page++
        getDate()
    }

    override fun stopLoading() {
        super.stopLoading()
        // A refresh never touches the load-more state. After the last page, hasNextPage is false
        // and loadMoreEnd is called instead of loadMoreComplete.
        if (isLoadMore) {
            if (hasNextPage) {
                adapter.loadMoreModule?.loadMoreComplete()
            } else {
                adapter.loadMoreModule?.loadMoreEnd()
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotReportedEvent(healthNotReportedEvent: HealthNotReportedEvent){
        // Both fields are replaced together, so an event with a null name clears a previous
        // search.
        departmentId = healthNotReportedEvent.departmentId
        searchName= healthNotReportedEvent.searchName
        // When saving, the whole event is stored as JSON, which onCreateView later parses back.
        // Otherwise a null value removes the stored filter, so the next view creation falls back
        // to departmentBean.
        if(healthNotReportedEvent.isSaveFilter){
            mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
                .edit()
                .putString("filter", JSON.toJSONString(healthNotReportedEvent))
                .apply()
        }else{
            mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
                .edit()
                .putString("filter", null)
                .apply()
        }
        // The new filter applies from page 1, and the current rows are replaced.
        refresh()
    }
}
