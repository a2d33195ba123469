/*
 * Shows a paged list of commonly used spare parts for one area and lets the user tick parts into a
 * shared selection list. Refresh resets to page 1 and load-more increments the page, and both go
 * through getDate. Its response replaces or appends the adapter data, then marks the rows found in
 * selectedList. The hosting BaseSparePartActivity reads the selection whenever it is asked to
 * refresh its cart.
 */
package com.almetec.jy.jycreative.fragment.equipment_repair

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_repair.BaseSparePartActivity
import com.almetec.jy.jycreative.activity.equipment_repair.CreateTempSparePartActivity
import com.almetec.jy.jycreative.adapter.equipment_repair.SelectSparePartAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.event.ModifyTempSparePartEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * selectedList is changed in place, so the caller that passed it sees every tick and untick.
 */
open class SelectCommonSparePartFragment(val area: AreasBean, var selectedList: ArrayList<SparePartBean>) : BaseFragment() {
    private lateinit var rootView: View
    private lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var adapter: SelectSparePartAdapter
    protected var searchKey: String? = null;
    /**
     * page is the next page to request; totalPage starts at 2 so page < totalPage holds before any
     * response and load-more stays enabled.
     */
    protected var page = 1
    protected var totalPage = 2
    protected lateinit var emptyView: View

    /**
     * initView must run before initListener, because the listeners use refreshLayout, adapter and
     * emptyView, which only initView assigns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_select_spare_part, null)
        initView()
        initListener()
        refresh()
        return rootView
    }

    override fun initView() {
        super.initView()
        refreshLayout = rootView.findViewById(R.id.refreshLayout)
        // initAdapter runs before the assignment below so the lateinit adapter exists; inside run,
        // a plain adapter means the RecyclerView's property, hence the qualified reference.
        rootView.findViewById<RecyclerView>(R.id.rv_list).run {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
            initAdapter()
            adapter = this@SelectCommonSparePartFragment.adapter
        }
        emptyView = View.inflate(activity, R.layout.view_adapter_empty, null)
        emptyView.findViewById<TextView>(R.id.tv_tip).text = "没有找到相关备件\n可去全部备件列表查询"
        adapter.setEmptyView(emptyView)
    }

    protected open fun initAdapter() {
        adapter = SelectSparePartAdapter(1, arrayListOf())
    }

    protected open fun initListener() {
        refreshLayout.setOnRefreshListener { refresh() }
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            // An already selected item is removed from selectedList by id, because the list may
            // hold a different object with the same id.
            if (bean.isSelected) {
                selectedList.removeAt(selectedList.indexOfFirst {
                    it.id == bean.id
                })
            } else {
                selectedList.add(bean)
            }
            // The flag is flipped after the list update, so both agree before the row is redrawn
            // and the host recounts its cart.
            bean.isSelected = !bean.isSelected
            adapter.notifyItemChanged(position)
            refreshCart()
        }
        emptyView.findViewById<TextView>(R.id.tv_tip).setOnClickListener {
            onClickEmptyView()
        }
        // Child clicks only fire for registered view ids, so tv_modify must be registered before
        // the listener can see it.
        adapter.addChildClickViewIds(R.id.tv_modify)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_modify) {
                CreateTempSparePartActivity.launch(mContext, adapter.getItem(position))// 修改临时备件
            }
        }
    }

    private fun loadMore() {
        page++
        getDate()
    }

    /**
     * Requests the current page for this area, adding the search text only when it is not empty;
     * loading shows on subscribe and is hidden in doFinally after success or error.
     */
    override fun getDate() {
        RestClient.create()
            .url("/v2/appServer/baseInfo/equipmentPiece/usedList")
            .params(HashMap<String, Any?>().apply {
                set("areaId", area.id)
                set("page", page)
                if (!TextUtils.isEmpty(searchKey)) {
                    set("content", searchKey)
                }
            })
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(
                ErrorHandlerHelper.getInstance().getErrorHandler()
            ) {
                override fun onNext(t: String) {
                    val json = JSON.parseObject(t)
                    totalPage = json.getIntValue("pages")
                    val parseArray = JSON.parseArray(JSON.toJSONString(json.getJSONArray("list")), SparePartBean::class.java)
                    // Page 1 replaces the list, as on a refresh or a new search; later pages are
                    // appended.
                    if (page == 1) {
                        adapter.setList(parseArray)
                    } else {
                        adapter.addData(parseArray)
                    }
                    // Runs after each page, so newly loaded rows that are already in selectedList
                    // show as selected.
                    notifyDataSetChanged()
                }
            })
    }

    /**
     * Clears focus from the host's search view when the host is a BaseSparePartActivity, then
     * restarts from page 1.
     */
    protected open fun refresh() {
        val activity = requireActivity()
        if (activity is BaseSparePartActivity) {
            activity.removeSearchViewFocus()
        }
        page = 1
        getDate()
    }

    fun notifyDataSetChanged() {// 标记列表中的已选项，并把列表里没有、但匹配搜索词的 status 为 2 的已选项插到顶部
        for (bean in adapter.data) {
            for (bean2 in selectedList) {
                if (bean2.id == bean.id) {
                    bean.isSelected = true
                }
            }
        }
        // Only selected items with status 2 are inserted, at index 0, when no loaded row has their
        // id and their name or code contains the search key.
        for (bean in selectedList) {
            if (bean.status == 2) {
                if (adapter.data.indexOfFirst {
                        it.id == bean.id
                    } == -1 && (bean.name.contains(searchKey ?: "") || bean.code.contains(searchKey ?: ""))) {
                    adapter.data.add(0, bean)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun showLoading(title: String?) {
        super.showLoading(title)
        refreshLayout.isRefreshing = true
    }

    /**
     * Runs in doFinally after onNext has set totalPage; with pages 3, page 1 or 2 gives
     * loadMoreComplete and page 3 gives loadMoreEnd, which stops further loads.
     */
    override fun stopLoading() {
        super.stopLoading()
        refreshLayout.isRefreshing = false
        if (page < totalPage) {
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * The host reads selection state from this fragment, so it is told after every toggle.
     */
    private fun refreshCart() {
        val activity = requireActivity()
        if (activity is BaseSparePartActivity) {
            activity.refreshCart(this)
        }
    }

    /**
     * Does nothing here; subclasses override it to react to taps on the empty-view tip.
     */
    open protected fun onClickEmptyView() {

    }

    /**
     * Stores the key before refresh, so page 1 is fetched with it and notifyDataSetChanged filters
     * the inserted items by it.
     */
    open fun search(searchKey: String?) {
        this.searchKey = searchKey
        refresh()
    }

    /**
     * A modified temporary part reloads the list from page 1, so the edited values appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyTempSparePartEvent(event: ModifyTempSparePartEvent) {
        refresh()
    }
}
