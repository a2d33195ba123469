/*
 * Shows a paged list of problem records fetched from one of two server endpoints, chosen by the
 * isMine argument and narrowed by optional filter fields. onCreateView builds the view once, after
 * reading the last filter from shared preferences and wiring the adapter. A resume, a swipe, a
 * filter event and getDate all go through refresh, which resets page to 1, while load-more
 * advances page; both then call getTaskList. Each response sets totalPage and is wrapped into list
 * items, and stopLoading then compares page with totalPage to keep the load-more footer armed or
 * end it. page, totalPage and filterEvent are the shared state these steps read and change.
 */
package com.almetec.jy.jycreative.fragment.task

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
import com.almetec.jy.jycreative.activity.task.ProblemDetailActivity
import com.almetec.jy.jycreative.adapter.tf4.TF4TaskListAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.ycbjie.expandlib.ExpandLayout
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProblemFragment(): BaseFragment() {
    // Kept in the arguments, so a fragment the system re-creates keeps it.
    val isMine: Boolean get() = requireArguments().getBoolean("isMine")

    /**
     * The flag goes into a Bundle because the system re-creates the fragment through the
     * no-argument constructor, and isMine reads the flag back from there.
     */
    constructor(isMine: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isMine", isMine) }
    }

    private var rootView: View? = null

    /**
     * This 1-based page number is sent as the "page" parameter; refresh resets it, loadMore raises
     * it, and a failed load-more steps it back.
     */
    private var page = 1

    /**
     * This holds the "pages" value from the last response, and stopLoading compares page against
     * it.
     */
    private var totalPage = 2

    private lateinit var adapter: TF4TaskListAdapter

    /**
     * A null filter sends no filter fields; it is loaded from the cache in onCreateView and
     * replaced by each filter event.
     */
    private var filterEvent: TF4TaskFilterEvent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning the kept view keeps the adapter and its rows when the view is re-created, so
        // the cache read and the setup below run only once per instance.
        if (null != rootView) {
            return rootView
        }
        // The cache key is built from ProblemFilterFragment's class, and an unset entry falls back
        // to the empty default given here.
        val filterStr = mContext.getSharedPreferences(getFilterCacheKey(ProblemFilterFragment ::class.java), Context.MODE_PRIVATE).getString("filter", "")
        filterEvent = JSON.parseObject(filterStr, TF4TaskFilterEvent::class.java)
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        initView()
        initListener()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun initListener() {
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
            ?.setOnRefreshListener { refresh() }

        // Because loadMoreModule is nullable, no listener is set when the adapter has no load-more
        // module.
        adapter.loadMoreModule?.setOnLoadMoreListener { loadMore() }

        // Only taps on these child view ids reach the listener below.
        adapter.addChildClickViewIds(R.id.card_sub_task, R.id.circle_user_avatar, R.id.rl_expand_click, R.id.card_problem_sub_task, R.id.card_problem)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.rl_expand_click -> {
                    val expandLayout = adapter.getViewByPosition(position, R.id.expand) as ExpandLayout
                    // The bean's isAssistTaskExpand flag drives the toggle: when it is false the
                    // layout expands and the flag becomes true, so the next tap collapses it.
                    if ((adapter.data[position] as TF4TaskBean).isAssistTaskExpand) {
                        expandLayout.collapse()
                    } else {
                        expandLayout.expand()
                    }
                    (adapter.data[position] as TF4TaskBean).isAssistTaskExpand = !(adapter.data[position] as TF4TaskBean).isAssistTaskExpand
                }
                // The detail screen opens only when the item carries a taskBean, and it is given
                // that task's id.
                R.id.card_sub_task,R.id.circle_user_avatar -> {
                    (adapter.data[position] as TF4TaskBean).taskBean?.let {

                        val taskId=(adapter.data[position] as TF4TaskBean).taskBean!!.id
                        ProblemDetailActivity.launch(mContext,taskId)
                    }

                }
                // Both problem cards open the detail screen with the problem's id; the tap does
                // nothing when problemBean is null.
                R.id.card_problem,R.id.card_problem_sub_task->{
                    ((adapter.data[position] as TF4TaskBean).problemBean)?.let {
                        val id= ((adapter.data[position] as TF4TaskBean).problemBean)!!.id
                        ProblemDetailActivity.launch(mContext,id)
                    }

                }

            }
        }

    }

    override fun initView() {
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)
        adapter = TF4TaskListAdapter()
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // Up to 1000 off-screen rows stay bound instead of going to the recycled pool.
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).setItemViewCacheSize(1000)
    }

    /**
     * refresh clears the rows, sets the listeners and the adapter again, and then requests page 1,
     * whose response replaces the data.
     */
    private fun refresh() {
        page = 1
        adapter.data.clear()
        initListener()
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        getTaskList()
    }

    private fun loadMore() {
        // The page is raised before the request, and doOnError lowers it again if the request
        // fails.
        page++
        getTaskList()
    }

    override fun getDate() {
        refresh()
    }

    /**
     * getTaskList always sends companyModelsId and page, and adds each filter field only when it
     * is non-null, so a cleared field drops out of the query.
     */
    private fun getTaskList(){
        val paramsMap: MutableMap<String, Any?> = HashMap()
        paramsMap["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        paramsMap["page"] = page
        filterEvent?.let {
            if( it.areaId != null) {
                paramsMap["areaId"] = it.areaId
            }

            if(it.issueTypeId != null) {
                paramsMap["issueTypeId"] = it.issueTypeId
            }

            if(it.firstIssueTypeId != null) {
                paramsMap["firstIssueTypeId"] = it.firstIssueTypeId
            }

            if( it.secondIssueTypeId != null) {
                paramsMap["secondIssueTypeId"] = it.secondIssueTypeId
            }

            if(it.thirdIssueTypeId != null) {
                paramsMap["thirdIssueTypeId"] = it.thirdIssueTypeId
            }

            if(it.issueStatus != null) {
                // Three fields go out under other names: issueStatus is sent as "status",
                // createStartTime as "beginDate" and createEndTime as "endDate".
                paramsMap["status"] = it.issueStatus
            }

            if(it.createStartTime != null) {
                paramsMap["beginDate"] = it.createStartTime
            }

            if(it.createEndTime != null) {
                paramsMap["endDate"] = it.createEndTime
            }
        }

        // Both endpoints get the same paging and filter parameters; only the path depends on
        // isMine.
        val url = if (isMine)  "v2/appServer/issueServer/issue/mine" else  "v2/appServer/issueServer/issue/company"

        // The request runs on the io scheduler and its result is handled on the main thread;
        // showLoading runs on subscribe and stopLoading in doFinally, after success or error.
        RestClient.create()
            .url(url)
            .params(paramsMap)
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
                override fun onNext(result: String) {
                    // totalPage comes from "pages", and the "records" value is written back to
                    // JSON text and then parsed as a list of ProblemBean.
                    totalPage = JSON.parseObject(result).getIntValue("pages")
                    val problemBeanList = JSON.parseArray(JSON.toJSONString(JSON.parseObject(result).get("records")), ProblemBean::class.java)

                    val taskBeans = ArrayList<Item>()

                    // Each record becomes a TF4TaskBean of type 3 with its problemBean set, and a
                    // null list leaves taskBeans empty.
                    problemBeanList?.run { forEach { taskBeans.add(TF4TaskBean(3).apply {
                        problemBean = it
                    })}}

                    // Page 1 replaces the data and later pages append to it: with 3 pages, a
                    // refresh sets page 1 and two load-mores add pages 2 and 3.
                    if (page == 1) {
                        adapter.setNewData(taskBeans)
                    } else {
                        adapter.addData(taskBeans)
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
        // Before the first response, totalPage is 2, so page 1 keeps load-more armed.
        // A failed load-more keeps its failed footer, which asks for that page again when tapped.
        if (adapter.loadMoreModule?.loadMoreStatus == LoadMoreStatus.Fail) return
        // With pages=3, page 2 completes the load and leaves more to fetch, while page 3 ends it;
        // if "pages" is 0, page 1 also ends it.
        if (page < totalPage) {
            adapter.loadMoreModule?.loadMoreComplete()
        } else {
            adapter.loadMoreModule?.loadMoreEnd()
        }
    }

    /**
     * A filter event, delivered on the main thread, replaces the current filter and reloads the
     * list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun research(event: TF4TaskFilterEvent) {
        filterEvent = event
        refresh()
    }

}
