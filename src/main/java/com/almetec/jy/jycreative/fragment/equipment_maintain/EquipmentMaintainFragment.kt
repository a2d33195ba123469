/*
 * Shows one paged, pull-to-refresh list of equipment maintenance items, chosen by the type kept in
 * the fragment's arguments. On the first onCreateView it loads the saved filter from shared
 * preferences, inflates the layout once, binds the adapter to the view model's LiveData and starts
 * a load. A load starts on creation, on resume, on pull-down and when a maintain filter event
 * arrives; each one ends when checkListData emits and stopLoading runs. Expanding a check-list row
 * may first fetch its sub-tasks, so toExpandPosition links the click handler, the
 * taskListDataLiveData observer and expandOrCollapse.
 */
package com.almetec.jy.jycreative.fragment.equipment_maintain

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainDetailActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity
import com.almetec.jy.jycreative.adapter.equipment_maintain.EquipmentMaintainAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.viewmodel.equipment_maintain.EquipmentMaintainFragmentViewModel
import com.ycbjie.expandlib.ExpandLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class EquipmentMaintainFragment() : BaseFragment() {
    // Kept in the arguments, so a fragment the system re-creates keeps its list type.
    val type: Int get() = requireArguments().getInt("type")

    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * Cached so later onCreateView calls return the same view; initView and initListener then run
     * once per fragment instance.
     */
    private var rootView: View? = null

    private lateinit var adapter: EquipmentMaintainAdapter
    protected lateinit var viewModel: EquipmentMaintainFragmentViewModel
    protected lateinit var event: LpaCheckFormFilterBean

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (javaClass == EquipmentMaintainFragment::class.java) {
            viewModel = ViewModelProvider(this)[EquipmentMaintainFragmentViewModel::class.java]
        }
        // The early return also keeps the observers from being registered twice, since they are
        // bound to the fragment rather than to the view.
        if (rootView != null) {
            return rootView
        }
        //获取筛选条件
        val s = mContext.getSharedPreferences(getFilterCacheKey(), Context.MODE_PRIVATE)
            .getString("filter", "")
        // The filter is read from a preferences file named by getFilterCacheKey(); when nothing
        // parses to an object, a default TF4TaskFilterEvent is used.
        viewModel.filterEvent = JSON.parseObject(s, TF4TaskFilterEvent::class.java) ?: TF4TaskFilterEvent()
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        viewModel.type = type
        // Seeded before the first load so that stopLoading keeps load-more open while page is
        // below 2, until the view model sets the real count.
        viewModel.totalPage.value = 2
        initView()
        initListener()
        getDate()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows the first onCreateView, so the list is requested again here, and
        // it reloads each time the fragment comes back.
        getDate()
    }

    private fun initListener() {
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            getDate()
        }
        adapter.loadMoreModule?.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        adapter.addChildClickViewIds(
            R.id.rl_expand_click,
            R.id.card_problem,
            R.id.tv_completion,
            R.id.card_sub_task,
            R.id.be_modify_task
        )

        // position indexes adapter.data, which mixes LpaCheckListBean and TF4TaskBean rows; each
        // cast assumes the clicked id belongs to that row type.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.card_problem -> {
                    val lpaCheckListBean = adapter.data[position] as LpaCheckListBean
                    EquipmentMaintainDetailActivity
                        .launch(mContext, lpaCheckListBean.id)
                }
                R.id.card_sub_task, R.id.be_modify_task -> {
                    val item = adapter.data[position] as TF4TaskBean
				item.taskBean?.let { LpaTaskDetailActivity.launch(mContext, it.id) }
                }
                R.id.rl_expand_click -> {
                    // Saved before any fetch so the taskListDataLiveData observer and
                    // expandOrCollapse know which row to act on.
                    viewModel.toExpandPosition = position
                    if (adapter.getItem(position) is LpaCheckListBean) {
                        val item = adapter.getItem(position) as LpaCheckListBean
                        // Fetch only when the row is collapsed and has no cached tasks; otherwise
                        // toggle at once. lpaData must be non-null here.
                        if (!item.isAssistTaskExpand && (item.taskListData == null || item.taskListData.isEmpty())) {
                            viewModel.getTasks(item.lpaData!!.id)
                        } else {
                            expandOrCollapse()
                        }
                    }
                    if (adapter.getItem(position) is TF4TaskBean) {
                        // Sub-task rows toggle in place without fetching, and need the row's view
                        // to be bound for getViewByPosition to return it.
                        val ll_data_view = adapter.getViewByPosition(position, R.id.expand)!!
                        val expand_layout = ll_data_view as ExpandLayout
                        // The flag is read before it is flipped: true collapses and becomes false,
                        // false expands and becomes true.
                        if ((adapter.data[position] as TF4TaskBean).isAssistTaskExpand) {
                            expand_layout.collapse()//收缩
                        } else {
                            expand_layout.expand() //展开
                        }
                        (adapter.data[position] as TF4TaskBean).isAssistTaskExpand =
                            !(adapter.data[position] as TF4TaskBean).isAssistTaskExpand
                    }
                }
            }
        }

        viewModel.checkListData.observe(this) {
            // A new list instance replaces the adapter data; the same instance, changed in place,
            // only needs a redraw. Either way the spinner and load-more state are settled next.
            if (adapter.data != it) {
                adapter.setList(it)
            } else {
                adapter.notifyDataSetChanged()
            }
            stopLoading()
        }

        viewModel.taskListDataLiveData.observe(this) { list ->
            (adapter.data[viewModel.toExpandPosition] as LpaCheckListBean)
                .taskListData = list
            adapter.notifyItemChanged(viewModel.toExpandPosition)
            //等待列表刷新后执行展开动画
            rootView!!.findViewById<RecyclerView>(R.id.recycle_view).postDelayed({
                expandOrCollapse()
            }, 100)
        }
    }

    /**
     * Shared by both paths of a check-list row click: straight after the click when tasks are
     * cached, or after the fetch and delay in the observer.
     */
    private fun expandOrCollapse() {
        val ll_data_view = adapter.getViewByPosition(
            viewModel.toExpandPosition, R.id.expand
        )!!
        val expand_layout = ll_data_view as com.almetec.jy.jycreative.widget.ExpandLayout
        val item = adapter.getItem(
            viewModel.toExpandPosition
        ) as LpaCheckListBean
        if (item.isAssistTaskExpand) {
            expand_layout.collapse()//收缩
        } else {
            expand_layout.expand() //展开
        }
        item
            .isAssistTaskExpand = !item
            .isAssistTaskExpand
    }

    override fun initView() {

        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(mContext)
        adapter = EquipmentMaintainAdapter()
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        //缓存大量itemView
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).setItemViewCacheSize(
            1000
        )
        (rootView!!.findViewById<RecyclerView>(R.id.recycle_view)
            .itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun getDate() {
        showLoading("")
        // The spinner turned on here is cleared in stopLoading, once checkListData emits.
        viewModel.refresh()
    }


    override fun showLoading(title: String) {
        super.showLoading(title)
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = true
    }

    override fun stopLoading() {
        super.stopLoading()
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
        when {
            // A null totalPage counts as 0, which ends load-more. With page 1 and totalPage 2 more
            // pages stay loadable; with page 2 and totalPage 2 load-more ends.
            viewModel.page < viewModel.totalPage.value ?: 0 -> {
                adapter.loadMoreModule?.loadMoreComplete()
            }
            else -> {
                adapter.loadMoreModule?.loadMoreEnd()
            }
        }
    }


    /**
     * Delivered on the main thread; only events flagged isMaintain apply. The new filter replaces
     * the view model's filter but is not written back to preferences here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onF4TaskFilterEvent(filterEvent: TF4TaskFilterEvent) {
        if (filterEvent.isMaintain) {
            showLoading("")
            viewModel.filterEvent = filterEvent
            viewModel.refresh()
        }
    }
}
