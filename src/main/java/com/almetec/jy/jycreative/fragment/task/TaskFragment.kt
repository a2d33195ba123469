/*
 * Shows a paged list of tasks and problems that the server returns, either those still to be
 * processed or those already processed. When the view is first created, a saved filter is read
 * from shared preferences. Each refresh, load-more or filter event builds query parameters from
 * that filter and requests one page. Each record is turned into a TF4TaskBean according to its
 * objectType. `showLoading` and `stopLoading` keep the swipe spinner and the load-more footer in
 * step with each request.
 */
package com.almetec.jy.jycreative.fragment.task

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
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.task.ProblemDetailActivity
import com.almetec.jy.jycreative.activity.task.TaskDetailActivity
import com.almetec.jy.jycreative.adapter.tf4.TF4TaskListAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.ycbjie.expandlib.ExpandLayout

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 任务列表fragment
 */
open class TaskFragment():BaseFragment() {
    // Kept in the arguments, so a fragment the system re-creates keeps it.
    val isProcessed: Boolean get() = requireArguments().getBoolean("isProcessed")

    /**
     * The flag goes into the arguments instead of a field, because the system re-creates fragments
     * through the no-argument constructor.
     */
    constructor(isProcessed: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isProcessed", isProcessed) }
    }

    /**
     * Kept across calls to onCreateView, so a second call returns the same view and adapter
     * without reading the filter again.
     */
    protected var rootView: View? = null
    protected lateinit var adapter: TF4TaskListAdapter
    /**
     * Pages start at 1. `loadMore` advances the page before its request, and a failed load-more
     * steps it back.
     */
    protected var page = 1
    /**
     * Replaced by "pages" from each response; `stopLoading` compares `page` against it to choose
     * loadMoreComplete or loadMoreEnd.
     */
    protected var totalPage = 2
    /**
     * When null, the request carries only companyModelsId and page, with no type or other filter
     * keys.
     */
    protected var filterEvent: TF4TaskFilterEvent? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView != null) return rootView
        val sharedPreferences =
            mContext!!.getSharedPreferences(getFilterCacheKey(TaskFilterFragment::class.java), Context.MODE_PRIVATE)
        // The "filter" entry saved under this preferences file is read back, so the list opens
        // with the last stored filter.
        filterEvent =  JSON.parseObject(sharedPreferences.getString("filter",""), TF4TaskFilterEvent::class.java)
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        initView()
        initListener()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, so changes made in the task or problem detail screens
        // show when the user returns.
        refresh()
    }

    /**
     * Runs from onCreateView and again from every refresh; each set-listener call replaces the
     * listener it set the last time.
     */
    protected open fun initListener() {
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener { refresh() }
        adapter.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter.addChildClickViewIds(R.id.card_sub_task, R.id.tv_sub_task_title,R.id.rl_expand_click,R.id.card_problem_sub_task,R.id.card_problem)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                //跳转到任务详情
                R.id.card_sub_task,R.id.tv_sub_task_title->{
                    // A row whose TF4TaskBean has no taskBean or no id does not open a screen.
                    val taskId = (adapter.data[position] as TF4TaskBean).taskBean?.id
                    if (taskId != null) TaskDetailActivity.launch(mContext!!,taskId)
                }
                R.id.card_problem_sub_task,R.id.card_problem->{
                    val taskId = (adapter.data[position] as TF4TaskBean).problemBean?.id
                    if (taskId != null) ProblemDetailActivity.launch(mContext!!,taskId)
                }
                R.id.rl_expand_click->{
                    // Finds the ExpandLayout of the row that was tapped; its open or closed state
                    // is kept in the bean's isAssistTaskExpand flag.
                    val expandLayout = (adapter.getViewByPosition(
                        position,
                        R.id.expand
                    ) as ExpandLayout)
                    // For example, the flag is false, so the layout expands and the line below
                    // sets the flag to true; the next tap collapses it again.
                    if ((adapter.data[position] as TF4TaskBean).isAssistTaskExpand) {
                        expandLayout.collapse()
                    } else {
                        expandLayout.expand()
                    }
                  (adapter.data[position] as TF4TaskBean).isAssistTaskExpand = !(adapter.data[position] as TF4TaskBean).isAssistTaskExpand
                }
            }
        }

    }

    override fun initView() {
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(mContext)
        adapter = TF4TaskListAdapter()
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // Keeps up to 1000 rows that have scrolled out of view without recycling them, so a row's
        // views are not reused for other rows.
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).setItemViewCacheSize(1000)
    }

    open fun refresh() {
        // Sets up page 1 and an empty list. Listeners and the adapter are attached again before
        // the request.
        page = 1
        adapter.data.clear()
        initListener()
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        getTaskList()
    }

    private fun loadMore() {
        page++
        getTaskList()
    }

    /**
     * The BaseFragment data hook just does a full reload.
     */
    override fun getDate() {
        refresh()
    }

    protected open fun getTaskList() {
        val hashMap = HashMap<String, Any>()
        hashMap["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        hashMap["page"] = page
        // The type key goes in whenever a type is set; the other keys depend on it: 4 adds task
        // filters, 3 adds problem filters.
        if (filterEvent?.objectType!=null) {
            hashMap["type"] = filterEvent!!.objectType!!
        }
        if (filterEvent?.objectType==4){
            if (filterEvent?.status!=null) {
                hashMap["completeStatus"] = filterEvent!!.status!!
            }
            if (filterEvent?.isOverdue!=null) {
                // The server takes 1 or 0 here, not a boolean; for example, isOverdue true becomes
                // overdueStatus 1.
                hashMap["overdueStatus"] = if(filterEvent!!.isOverdue!!)1 else 0
            }
            if (filterEvent?.createStartTime!=null) {
                hashMap["startDate"] = filterEvent!!.createStartTime!!
            }
            if (filterEvent?.createEndTime!=null) {
                hashMap["endDate"] = filterEvent!!.createEndTime!!
            }
            if (filterEvent?.expectStartTime!=null) {
                hashMap["expectStartDate"] = filterEvent!!.expectStartTime!!
            }
            if (filterEvent?.expectEndTime!=null) {
                hashMap["expectEndDate"] = filterEvent!!.expectEndTime!!
            }
        }else if (filterEvent?.objectType==3){
            // Problem filters send the creation start as "beginDate", while task filters send it
            // as "startDate".
            if (filterEvent?.areaId!=null) {
                hashMap["areaId"] = filterEvent!!.areaId!!
            }
            if (filterEvent?.issueTypeId!=null) {
                hashMap["issueTypeId"] = filterEvent!!.issueTypeId!!
            }
            if (filterEvent?.firstIssueTypeId!=null) {
                hashMap["firstIssueTypeId"] = filterEvent!!.firstIssueTypeId!!
            }
            if (filterEvent?.secondIssueTypeId!=null) {
                hashMap["secondIssueTypeId"] = filterEvent!!.secondIssueTypeId!!
            }
            if (filterEvent?.thirdIssueTypeId!=null) {
                hashMap["thirdIssueTypeId"] = filterEvent!!.thirdIssueTypeId!!
            }
            if (filterEvent?.issueStatus!=null) {
                hashMap["status"] = filterEvent!!.issueStatus!!
            }
            if (filterEvent?.createStartTime!=null) {
                hashMap["beginDate"] = filterEvent!!.createStartTime!!
            }
            if (filterEvent?.createEndTime!=null) {
                hashMap["endDate"] = filterEvent!!.createEndTime!!
            }

        }
        val params = hashMap

        // isProcessed picks between the processedTask and processTask endpoints; all other
        // parameters stay the same.
        val url=if (isProcessed)"v2/appServer/issueServer/issueTask/processedTask" else  "v2/appServer/issueServer/issueTask/processTask"
        RestClient.create()
            .url(url)
            .params(params)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            // A failed load-more steps the page back and sets the list's footer to failed, so a tap
            // on it asks for that page again.
            .doOnError { if (page > 1) { page--; adapter.loadMoreModule?.loadMoreFail() } }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(string: String) {
                    // An empty body leaves both the list and totalPage as they were.
                    if (TextUtils.isEmpty(string)) {
                        return
                    }
                    // fastjson's getIntValue gives 0 when "pages" is missing. Page 1 is then not
                    // below 0, so the footer is set to end.
                    totalPage = JSON.parseObject(string).getIntValue("pages")
                    val parseArray = JSON.parseObject(string).getJSONArray("records")
                    val list = ArrayList<Item>()
                    // Records with objectType 4 become TF4TaskBean(1) holding a TaskBean, and
                    // records with 3 become TF4TaskBean(3) holding a ProblemBean. Records with any
                    // other objectType are dropped.
                    parseArray.forEach {
                        if (JSON.parseObject(it.toString()).get("objectType")==4) {
                            val tf4TaskBean = TF4TaskBean(1)
                            tf4TaskBean.taskBean = JSON.parseObject(it.toString(), TaskBean::class.java)
                            list.add(tf4TaskBean)
                        }else if (JSON.parseObject(it.toString()).get("objectType")==3) {
                            val tf4TaskBean = TF4TaskBean(3)
                            tf4TaskBean.problemBean =
                                JSON.parseObject(JSON.toJSONString(JSON.parseObject(it.toString())), ProblemBean::class.java)
                            // A problem with no taskDataLists but with child tasks shows those
                            // child tasks in their place.
                            if ((tf4TaskBean.problemBean?.taskDataLists == null ||tf4TaskBean.problemBean?.taskDataLists!!.isEmpty())&& tf4TaskBean.problemBean?.childTasks?.isNotEmpty() == true) {
                                tf4TaskBean.problemBean?.taskDataLists =  tf4TaskBean.problemBean?.childTasks
                            }
                            list.add(tf4TaskBean)
                        }
                    }
                  // Page 1 replaces whatever the adapter holds; later pages add to the end.
                  if (page==1){
                      adapter.setNewData(list)
                    }else{
                      adapter.addData(list)
                    }
                }
            })
    }

    override fun showLoading(title: String) {
        super.showLoading(title)
        // Sets the spinner directly as well, so it shows even when the request was not started by
        // a pull.
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing=true
    }

    override fun stopLoading() {
        super.stopLoading()
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing=false
        // With 3 pages, loading pages 1 and 2 ends with loadMoreComplete, and page 3 ends with
        // loadMoreEnd, which stops further load-more calls.
        // A failed load-more keeps its failed footer, which asks for that page again when tapped.
        if (adapter.loadMoreModule?.loadMoreStatus == LoadMoreStatus.Fail) return
        if (page < totalPage) {
            adapter.loadMoreModule?.loadMoreComplete()
        } else {
            adapter.loadMoreModule?.loadMoreEnd()
        }
    }
    /**
     * A filter event replaces the current filter and reloads from page 1. It is not written back
     * to shared preferences here.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun research(event: TF4TaskFilterEvent) {
        filterEvent = event
        refresh()
    }
}
