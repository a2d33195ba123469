/*
 * Shows a paged list of check-form records in a RecyclerView that is fed by a
 * CheckFormFragmentViewModel. Swipe-to-refresh, the first load and accepted filter events all call
 * refresh on the view model. New data reaches the adapter through checkListData, whose observer
 * also stops the loading indicators. Expanding an item uses viewModel.toExpandPosition, which is
 * shared by the click handler, the taskListDataLiveData observer and expandOrCollapse. initView
 * must run before initListener because the listeners use the adapter that initView creates.
 */
package com.almetec.jy.jycreative.fragment.equipment_check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckFormDetailActivity
import com.almetec.jy.jycreative.adapter.lap_new.LpaCheckFormListAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.fragment.lpa_new.CheckFormFilterFragment
import com.almetec.jy.jycreative.viewmodel.lpa_new.CheckFormFragmentViewModel
import com.almetec.jy.jycreative.widget.ExpandLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * LPA 检查记录 页面
 */
open class CheckFormRecordFragment(
    private val areasBean: AreasBean
) : BaseFragment() {
    private var rootView: View? = null
    protected lateinit var viewModel: CheckFormFragmentViewModel
    private lateinit var adapter: LpaCheckFormListAdapter
    protected lateinit var event: LpaCheckFormFilterBean

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the exact class creates its own view model. A subclass must set viewModel itself,
        // or the lateinit access below throws.
        if (javaClass == CheckFormRecordFragment::class.java) {
            viewModel =
                ViewModelProvider(this)[CheckFormFragmentViewModel::class.java]
        }
        // A cached view is returned as it is, so the filter, the listeners and the first load are
        // set up only once.
        if (rootView != null) return rootView

        val bean = LpaCheckFormFilterBean(CheckFormFilterFragment::class.java)
        bean.areaBean = areasBean
        viewModel.filterEvent = bean
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        viewModel.isMine = false
        // Starts with two pages so that stopLoading keeps load-more open until the view model
        // updates the count.
        viewModel.totalPage.value = 2

        initView()
        initListener()
        //加载数据
        getDate()
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            getDate()
        }
        //加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        //条目的所有区域添加监听
        adapter.run {
            //设置点击
            addChildClickViewIds(R.id.rl_expand_click, R.id.card_problem)
            //条目点击事件
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    //问题卡片
                    R.id.card_problem -> {
                        EquipmentCheckFormDetailActivity.launch(
                            mContext,
                            adapter.data[position].id
                        )

                    }
                    //展开项位置
                    R.id.rl_expand_click -> {

                        //展开改变
                        viewModel.toExpandPosition = position
                        // Tasks are fetched only once per item. If the item is already expanded or
                        // already has tasks, it toggles at once; otherwise the
                        // taskListDataLiveData observer toggles it after the fetch.
                        val lpaCheckListBean = adapter.getItem(position)
                        if (lpaCheckListBean.isAssistTaskExpand ||
                            (lpaCheckListBean.taskListData != null && lpaCheckListBean.taskListData.isNotEmpty())
                        )
                            expandOrCollapse()
                        else {
                            viewModel.getTasks(adapter.getItem(position).id)
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        viewModel.checkListData.observe(this) {
            // If the new list equals the current one, the views are only redrawn. Otherwise the
            // whole list is replaced.
            if (adapter.data != it) adapter.setList(it) else adapter.notifyDataSetChanged()
            stopLoading()
        }

        //展开动画
        viewModel.taskListDataLiveData.observe(this) {
            // Attaches the fetched tasks to the item whose position was recorded when it was
            // clicked.
            val data = adapter.data[viewModel.toExpandPosition]
            data.taskListData = it
            adapter.notifyItemChanged(viewModel.toExpandPosition)
            // Runs after a 100 ms delay so that the rebind from notifyItemChanged happens before
            // expandOrCollapse looks up the item's ExpandLayout.
            rootView!!.findViewById<RecyclerView>(R.id.recycle_view).postDelayed({
                expandOrCollapse()
            }, 100)

        }

    }

    private fun expandOrCollapse() {
        //展开第几
        val toExpandPosition = viewModel.toExpandPosition

        val findViewByPosition =
            adapter.getViewByPosition(toExpandPosition, R.id.expand) as ExpandLayout

        // The stored flag, not the view, decides the direction. The flag is then inverted so the
        // next click does the opposite.
        if (adapter.data[toExpandPosition].isAssistTaskExpand)
        //正在展开
            findViewByPosition.collapse()
        else {
            findViewByPosition.expand()
        }
        //记录状态
        adapter.data[toExpandPosition].isAssistTaskExpand =
            !adapter.data[toExpandPosition].isAssistTaskExpand

    }

    override fun initView() {

        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(mContext)
        adapter = LpaCheckFormListAdapter(arrayListOf())

        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter

        View.inflate(mContext, R.layout.view_adapter_empty, null).apply {
            findViewById<TextView>(R.id.tv_tip).text = "暂无数据"
            adapter.setEmptyView(this)
        }

        // Keeps up to 1000 item views cached so that scrolled-off items keep their bound views.
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).setItemViewCacheSize(1000)
        //不显示 notify 动画
        (rootView!!.findViewById<RecyclerView>(R.id.recycle_view).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
    }

    /**
     * Only starts the request. The spinner is cleared when checkListData emits and its observer
     * calls stopLoading.
     */
    override fun getDate() {
        showLoading("")
        viewModel.refresh()
    }

    override fun showLoading(title: String) {
        super.showLoading(title)
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = true
    }

    override fun stopLoading() {
        super.stopLoading()
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
        // If the page is 1 and the total is 2, load-more stays available. If the page is 2 and the
        // total is 2, the list is marked as ended. A null total counts as 0, which also ends the
        // list.
        if (viewModel.page < (viewModel.totalPage.value ?: 0)) {
            adapter.loadMoreModule?.loadMoreComplete()
        } else {
            adapter.loadMoreModule?.loadMoreEnd(false)
        }
    }


    /**
     * Handles only events sent by CheckFormFilterFragment or TPMCheckFormFilterFragment. The event
     * becomes the view model's filter, and the list reloads from the first page through refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doFilter(event: LpaCheckFormFilterBean) {

        //需要处理的筛选
        if (event.classType != CheckFormFilterFragment::class.java && event.classType != TPMCheckFormFilterFragment::class.java) return
        showLoading("")
        viewModel.filterEvent = event
        viewModel.refresh()
    }
}
