/*
 * Shows a paged, pull-to-refresh list of repair work orders loaded from the server and narrowed by
 * a filter. onCreateView reads a cached filter from shared preferences and inflates the view once.
 * It then wires the list listeners and calls refresh, which resets to page 1 and asks getTaskList
 * to build the query and request it. Each response replaces or extends the adapter's data, and
 * stopLoading compares the current page with the server's page count to allow or end load-more.
 * EventBus handlers reload the list, or swap in a new filter and area when a filter event matches
 * this fragment's type group; subclasses may change the endpoint through getUrl.
 */
package com.almetec.jy.jycreative.fragment.equipment_repair

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_repair.WorkOrderDetailActivity
import com.almetec.jy.jycreative.adapter.lap_new.LpaTaskListAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.RefreshWorkOrderListEvent
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.ycbjie.expandlib.ExpandLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class WorkOrderFragment() : BaseFragment() {
    // Kept in the arguments, so a fragment the system re-creates keeps them.
    val type: Int get() = requireArguments().getInt("type")
    /**
     * Stored as a Serializable in the arguments and written back by the setter, so an area picked
     * through a filter event survives re-creation; reads null when none was given.
     */
    var areaId: Long?
        get() = requireArguments().get("areaId") as Long?
        set(value) = requireArguments().putSerializable("areaId", value)

    /**
     * Fills the arguments that type and areaId read; the no-argument constructor is the one used
     * on re-creation, when the arguments come back from saved state.
     */
    constructor(type: Int, areaId: Long? = null) : this() {
        arguments = Bundle().apply { putInt("type", type); putSerializable("areaId", areaId) }
    }
    private var rootView: View? = null
    /**
     * Page number sent with each request; refresh resets it to 1 and loadMore raises it before
     * requesting.
     */
    private var page = 1
    /**
     * Replaced by the response's "pages" value; stopLoading compares page against it to decide
     * whether more can load.
     */
    private var totalPage = 2
    private lateinit var adapter: LpaTaskListAdapter
    /**
     * Null means no time, status or area filter is sent.
     */
    private var filterEvent: TF4TaskFilterEvent? = null

    companion object {
        /**
         * 任务类型：待接收、进行中
         */
        const val TYPE_WAITING_DOING = 1

        /**
         * 任务类型：已完成
         */
        const val TYPE_DONE = 2

        /**
         * 任务类型：我的发起
         */
        const val TYPE_MY_SUBMIT = 3

        /**
         * 任务类型：全部未接单
         */
        const val TYPE_NOT_RECEIVED = 4

        /**
         * 任务类型：全部已接单
         */
        const val TYPE_RECEIVED = 5
        /**
         * 任务类型：全部完成的
         */
        const val TYPE_COMPLETE = 6

        /**
         * 任务类型：全部的
         */
        const val TYPE_ALL = 7

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built only once; a later call returns it without re-inflating or
        // re-requesting.
        if (null != rootView) {
            return rootView
        }
        // Types 1 and 2 read the filter cache of the "my work order" filter screen; every other
        // type reads the work-order-pool filter cache.
        filterEvent= if (type == TYPE_WAITING_DOING || type == TYPE_DONE) {
            JSON.parseObject(
                mContext.getSharedPreferences(getFilterCacheKey(MyWorkOrderFilterFragment::class.java), Context.MODE_PRIVATE).getString("filter", ""),
                TF4TaskFilterEvent::class.java
            )
        } else {
            JSON.parseObject(
                mContext.getSharedPreferences(getFilterCacheKey(WorkOrderPoolFilterFragment::class.java), Context.MODE_PRIVATE).getString("filter", ""),
                TF4TaskFilterEvent::class.java
            )
        }
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        // initView must run before initListener, because initListener uses the lateinit adapter
        // that initView creates.
        initView()
        initListener()
        getDate()
        return rootView
    }

    override fun initView() {
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view)!!
            .setLayoutManager(LinearLayoutManager(mContext))
        adapter = LpaTaskListAdapter()
        val emptyView = View.inflate(mContext, R.layout.view_empty, null)
        emptyView.findViewById<TextView>(R.id.tv_value).text = "暂无数据"
        adapter.setEmptyView(emptyView)
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).setAdapter(adapter)
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).setItemViewCacheSize(1000)

    }

    private fun initListener() {
        rootView?.findViewById<SwipeRefreshLayout?>(R.id.refresh_layout)?.setOnRefreshListener {
            refresh()
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
        //配置子项点击事件
        adapter.addChildClickViewIds(R.id.card_sub_task, R.id.card_task, R.id.rl_expand_click,R.id.card_problem)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.rl_expand_click -> {
                    // Opens or closes the row's expand panel by the bean's stored flag, then flips
                    // the flag; e.g. false calls expand() and leaves it true.
                    val expand = adapter.getViewByPosition(position, R.id.expand) as ExpandLayout
                    val data = adapter.data[position] as TF4TaskBean
                    if (data.isAssistTaskExpand) {
                        expand.collapse()
                    } else {
                        expand.expand()
                    }
                    (adapter.data[position] as TF4TaskBean).isAssistTaskExpand =
                        !(adapter.data[position] as TF4TaskBean).isAssistTaskExpand
                }
                // Opens the detail screen only when the row carries a task, passing that task's
                // id.
                R.id.card_task,R.id.tv_task_more -> {
                    val bean = adapter.data[position] as TF4TaskBean
                    val taskBean = bean.taskBean
                    if(bean.taskBean!=null){
                        val id = taskBean!!.id
                        WorkOrderDetailActivity.launch(mContext,id)
                    }
                }

            }
        }
    }

    /**
     * Resetting page to 1 makes the response replace the list, and clearing first leaves the list
     * empty while loading; the listeners are set again before the request.
     */
    private fun refresh() {
        page = 1
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        initListener()
        getTaskList()
    }

    private fun loadMore() {
        page++
        getTaskList()
    }

    override fun getDate() {
        refresh()
    }

    /**
     * Reloads from page 1 each time the fragment resumes, such as on return from the detail
     * screen.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun getTaskList() {
        val params = HashMap<String, Any?>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        // The fragment's TYPE_* value tells the server which list to return.
        params["type"] = type
        // Filter times are sent as Long timestamps, and only when present.
        filterEvent?.createStartTime?.let {
            params["startTimeStamp"] = it.toLong()
        }

        filterEvent?.createEndTime?.let {
            params["endTimeStamp"] = it.toLong()
        }

        params["page"] = page
        areaId?.let {
            params["areaId"] = it
        }
        // && binds tighter than ||, so this reads (pool filter and TYPE_ALL) or "my work order"
        // filter; only then is a status list sent.
        if (filterEvent?.objectType == 1&&type==TYPE_ALL||filterEvent?.objectType == 2) {
            filterEvent?.workOrderStatus?.let {
                // The list's text form loses its brackets, e.g. [1, 2] is sent as "1, 2".
                params["status"] = "" + it.toString().replace("[", "").replace("]", "")
            }
        }

        filterEvent?.createStartTime?.let {
            params["startTimeStamp"] = it.toLong()
        }

        filterEvent?.createEndTime?.let {
            params["endTimeStamp"] = it.toLong()
        }

        val url = getUrl()
        // The request runs on the io thread and its result on the main thread; doOnSubscribe turns
        // the spinner on, and doFinally turns it off and updates load-more on both success and
        // error.
        RestClient.create().url(url).params(params).build()
            .get().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }.doFinally {
                stopLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(s: String) {
                    // An empty body leaves the list unchanged, though stopLoading still runs.
                    if (TextUtils.isEmpty(s)) {
                        return
                    }
                    // The response holds the page count in "pages" and the rows in "records"; each
                    // record is parsed as a TaskBean and wrapped in a TF4TaskBean(8).
                    totalPage = JSON.parseObject(s).getIntValue("pages")
                    val jsonArray = JSON.parseObject(s).getJSONArray("records")
                    val listInfo: MutableList<TF4TaskBean> = java.util.ArrayList<TF4TaskBean>()
                    for (j in jsonArray) {
                        val obj = JSON.parseObject(j.toString())
                        val taskBean = TF4TaskBean(8)
                        taskBean.taskBean = JSON.parseObject(j.toString(), TaskBean::class.java)
                        listInfo.add(taskBean)
                    }
                    // Page 1 replaces the adapter's data; later pages are appended.
                    if (page == 1) {
                        adapter.setList(listInfo)
                    } else {
                        adapter.addData(listInfo)
                    }
                }
            })

    }

    /**
     * Relative path used for the list request; subclasses override it to list from another
     * endpoint.
     */
    protected open fun getUrl(): String {
        return "/v2/appServer/repairServer/repairOrder"
    }

    override fun showLoading(title: String?) {
        super.showLoading(title)
        // Shows the pull-to-refresh spinner for every load, including load-more.
        rootView?.findViewById<SwipeRefreshLayout?>(R.id.refresh_layout)?.setRefreshing(true)

    }

    override fun stopLoading() {
        super.stopLoading()
        rootView?.findViewById<SwipeRefreshLayout?>(R.id.refresh_layout)?.setRefreshing(false)

        // E.g. page 2 of 3 pages ends this load but allows another; page 3 calls loadMoreEnd and
        // stops further loads. After a failed request the last known page count is used.
        if (page < totalPage) {
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Handled on the main thread because refresh changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshWorkOrderListEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onF4TaskFilterEvent(event: TF4TaskFilterEvent) {
        // Events with isMaintain set are ignored. objectType 2 reaches only types 1 and 2, and
        // objectType 1 reaches only the other types, so at most one branch runs. The event's
        // areaId is stored in the arguments before reloading.
        if (!event.isMaintain) {//只接受对应位置的数据处理
            if (null != event.objectType && event.objectType == 2 && (type == TYPE_WAITING_DOING || type == TYPE_DONE)) {//我的工单的过滤条件
                filterEvent = event
                areaId = event.areaId
                refresh()
            }
            if (null != event.objectType && event.objectType == 1 && type != TYPE_WAITING_DOING && type != TYPE_DONE) {//工单池的过滤条件
                filterEvent = event
                areaId = event.areaId
                refresh()
            }
        }
    }
}
