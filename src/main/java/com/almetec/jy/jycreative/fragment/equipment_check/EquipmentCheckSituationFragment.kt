/*
 * Shows a paged list of equipment check records, either the user's own team's or all of them,
 * loaded from the server. onCreateView restores the saved filter, sets up the list and its
 * listeners, and then requests page 1. Swipe-refresh and filter events reset page to 1, and
 * load-more increments it; getDate then sends the current page, list type and filter. showLoading
 * and stopLoading wrap every request, and stopLoading compares page with totalPage to decide
 * whether more pages can load.
 */
package com.almetec.jy.jycreative.fragment.equipment_check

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
import com.almetec.jy.jycreative.activity.equipment_check.CheckDetailListActivity
import com.almetec.jy.jycreative.adapter.equipment_check.EquipmentCheckSituationAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituation
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EquipmentCheckSituationFragment() : BaseFragment() {
    // Kept in the arguments, so a fragment the system re-creates keeps it.
    val isMine: Boolean get() = requireArguments().getBoolean("isMine")

    /**
     * Fragments built in code use this constructor; a re-created fragment uses the no-argument one
     * and reads the flag back from the arguments.
     */
    constructor(isMine: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isMine", isMine) }
    }

    companion object {
        const val LIST_TYPE_MINE = 1
        const val LIST_TYPE_ALL = 2
    }

    private lateinit var rootView: View
    private lateinit var adapter: EquipmentCheckSituationAdapter
    private var page = 1
    /**
     * Starts above page 1, so if the first request fails before any page count arrives,
     * stopLoading (1 < 2) still leaves load-more enabled.
     */
    private var totalPage = 2
    /**
     * A null value means no filter; getDate adds a filter parameter only for fields that are set.
     */
    private var filterEvent: LpaCheckFormFilterBean? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        // Restore the last filter saved by the filter screen
        filterEvent = JSON.parseObject(mContext.getSharedPreferences(getFilterCacheKey(TPMCheckSituationFilterFragment::class.java),
            Context.MODE_PRIVATE).getString("filter",""), LpaCheckFormFilterBean::class.java)
        initView()
        initListener()
        // This runs after initView and initListener because the request and stopLoading both use
        // the adapter and its loadMoreModule.
        refresh()

        return rootView
    }

    override fun initView() {
        super.initView()
        rootView.findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)
        // The list starts empty and is filled only by the responses in getDate.
        adapter = EquipmentCheckSituationAdapter(ArrayList())
        rootView.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
    }

    private fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            CheckDetailListActivity.launch(mContext,null,null,adapter.getItem(position),isMine)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        rootView.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener { refresh() }

    }

    /**
     * Reads page as the caller left it: refresh sets it to 1 and loadMore increments it before
     * calling.
     */
    override fun getDate() {
        val params = hashMapOf<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["page"] = page
        // Type 1 asks for the user's own records and type 2 asks for all records.
        params["type"] = if (isMine) {
            LIST_TYPE_MINE
        } else {
            LIST_TYPE_ALL
        }

        // Each filter field is sent only when it is set, and both times are sent as longs.
        filterEvent?.classRun?.let {
            params["classRunId"] = it.id
        }
        filterEvent?.expectStartTime?.let {
            params["startTimeLong"] = it.toLong()
        }
        filterEvent?.expectEndTime?.let {
            params["endTimeLong"] = it.toLong()
        }
        RestClient.create()
                .url("/v2/appServer/lpaServer/equipmentCheckRecord")
                .params(params)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // A failed later page is stepped back so the next load-more requests it again.
                .doOnError { if (page > 1) page-- }
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(data: String) {
                        // An empty body leaves the list, page and totalPage unchanged.
                        if (TextUtils.isEmpty(data)) {
                            return
                        }
                        val root = JSON.parseObject(data)
                        // fastjson's getIntValue returns 0 when "pages" is missing, and
                        // stopLoading then ends load-more because 1 < 0 is false.
                        totalPage = root.getIntValue("pages")
                        // The records array is turned back into a string so it can be parsed into
                        // typed objects.
                        val list = JSON.parseArray(
                                JSON.toJSONString(root.getJSONArray("records")),
                                EquipmentCheckSituation::class.java)
                        // On page 1 the list is replaced, so a refresh or a new filter clears the
                        // old rows. Later pages are appended.
                        if (page == 1) {
                            adapter.setList(list)
                        } else {
                            adapter.addData(list)
                        }
                    }
                })
    }

    private fun refresh() {
        page = 1
        getDate()
    }

    private fun loadMore() {
        // If this request fails, the doOnError step sets page back. For example, a failed page 2
        // returns page to 1, so the next scroll asks for page 2 again.
        page++
        getDate()
    }

    override fun showLoading(title: String?) {
        super.showLoading(title)
        rootView.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = true

    }

    override fun stopLoading() {
        super.stopLoading()
        rootView.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
        // With totalPage 3, page 2 gives 2 < 3 and more can still load. Page 3 gives 3 < 3, which
        // is false, so load-more is ended.
        if (page < totalPage) {
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doFilter(event: LpaCheckFormFilterBean) {
        // Other filter screens can post the same bean type, so only events from the TPM check
        // situation filter are handled.
        if (event.classType != TPMCheckSituationFilterFragment::class.java) {
            return
        }
        showLoading("")
        filterEvent = event
        refresh()
    }
}
