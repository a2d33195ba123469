/*
 * Shows a refreshable, paged list of check forms whose data comes from CheckFormFragmentViewModel.
 * The view is built once; before listeners are wired, the last filter saved in shared preferences
 * is put into the view model, and then the first refresh starts. Pull-to-refresh, load-more and
 * filter events all call into the view model. Its checkListData feeds the adapter and ends the
 * loading state, while taskListDataLiveData fills one item's tasks and then expands that item.
 * toExpandPosition, kept in the view model, links a tap to the later task result and to
 * expandOrCollapse.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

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
import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckFormDetailActivity
import com.almetec.jy.jycreative.adapter.equipment_check.EquipmentCheckFormListAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.fragment.equipment_check.TPMCheckFormFilterFragment
import com.almetec.jy.jycreative.viewmodel.lpa_new.CheckFormFragmentViewModel
import com.almetec.jy.jycreative.widget.ExpandLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 点检表
 */
open class CheckFormFragment() : BaseFragment() {
    // Kept in the arguments, so a fragment the system re-creates keeps it.
    val isMine: Boolean get() = requireArguments().getBoolean("isMine")

    /**
     * The flag is stored in the arguments Bundle and read back through isMine.
     */
    constructor(isMine: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isMine", isMine) }
    }

    protected lateinit var viewModel: CheckFormFragmentViewModel

    private lateinit var adapter: EquipmentCheckFormListAdapter

    private var rootView: View? = null

    protected lateinit var event: LpaCheckFormFilterBean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Only a plain CheckFormFragment creates its own view model here, so a subclass must have
        // set viewModel before the filter step below, or the lateinit access throws.
        if (javaClass == CheckFormFragment::class.java) {
            viewModel = ViewModelProvider(this).get(CheckFormFragmentViewModel::class.java)
        }

        // Returning the cached view keeps the adapter, the observers and the loaded list, and
        // skips a second first load.
        if (rootView != null) {
            return rootView
        }

        val prefs = mContext.getSharedPreferences(getFilterCacheKey(CheckFormFilterFragment::class.java), Context.MODE_PRIVATE)
        viewModel.filterEvent = JSON.parseObject(prefs.getString("filter", ""), LpaCheckFormFilterBean::class.java)

        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)

        viewModel.isMine=isMine

        // Seeding totalPage with 2 lets stopLoading keep load-more enabled while page is below 2,
        // until the view model reports a real total.
        viewModel.totalPage.value=2

        // initView must run before initListener, because initListener uses the adapter that
        // initView creates.
        initView()

        initListener()

        getDate()

        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {

        if (rootView != null) {

            val layout = rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
            if (layout != null) {
                layout.setOnRefreshListener { this.getDate() }
            }
        }

        adapter.loadMoreModule?.setOnLoadMoreListener { viewModel.loadMore() }

        // Only these child views are routed to the child click listener below.
        adapter.addChildClickViewIds(R.id.rl_expand_click,R.id.card_problem)
        adapter.setOnItemChildClickListener{ _, view, position ->
            when(view.id){
                R.id.rl_expand_click -> {

                    viewModel.toExpandPosition=position
                    // Tasks are fetched only the first time a collapsed item without loaded tasks is expanded
                    if(adapter.getItem(position).isAssistTaskExpand||(adapter.getItem(position).taskListData!=null&&adapter.getItem(position).taskListData.isNotEmpty())){
                        expandOrCollapse()
                    }else{
                        viewModel.getTasks(adapter.getItem(position).id)
                    }

                }
                R.id.card_problem -> {
                    // Opens the detail screen for the tapped form's id.
                    EquipmentCheckFormDetailActivity.launch(mContext,adapter.data[position].id)
                }

            }

        }

        // If the view model posts the same list instance the adapter already holds, setList is
        // skipped and the whole list is redrawn instead.
        viewModel.checkListData.observe(this) {
            if(adapter.data!=it){
                adapter.setList(it)
            }else{
                adapter.notifyDataSetChanged()
            }

            stopLoading()
        }

        viewModel.taskListDataLiveData.observe(this){
            // The result is stored on whatever item toExpandPosition points to now, so a second
            // tap before the result arrives changes its target.
            adapter.data[viewModel.toExpandPosition].taskListData=it
            adapter.notifyItemChanged(viewModel.toExpandPosition)
            // The 100 ms delay gives the changed item time to rebind before expandOrCollapse looks
            // up its ExpandLayout.
            rootView!!.findViewById<RecyclerView>(R.id.recycle_view)!!.postDelayed(runnable@{
                expandOrCollapse()
            },100)

        }

    }


    private fun expandOrCollapse(){
        val expandLayout=adapter.getViewByPosition(viewModel.toExpandPosition,R.id.expand) as ExpandLayout
        if (adapter.data[viewModel.toExpandPosition].isAssistTaskExpand){
            expandLayout.collapse()
        }else{
            expandLayout.expand()
        }
        // This flips the stored state after animating; for example, false runs expand() and then
        // sets the flag to true.
        adapter.data[viewModel.toExpandPosition].isAssistTaskExpand=adapter.data[viewModel.toExpandPosition].isAssistTaskExpand==false
    }


    override fun initView() {

        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)

        adapter = EquipmentCheckFormListAdapter(ArrayList())

        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).setItemViewCacheSize(1000)
        (rootView!!.findViewById<RecyclerView>(R.id.recycle_view).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }



    /**
     * Both the first load and pull-to-refresh come through here, showing the spinner before the
     * view model reloads.
     */
    override fun getDate() {

        showLoading("")
        viewModel.refresh()
    }


    override fun showLoading(title: String) {
        super.showLoading(title)

        val layout = rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        if (layout != null) {

            layout.isRefreshing = true
        }
    }

    override fun stopLoading() {
        super.stopLoading()

        val layout = rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        if (layout != null) {

            layout.isRefreshing = false
        }

        // With page 1 and totalPage 2, more pages can load; with page 2, the list reports its end;
        // a null totalPage counts as 0 and also ends it.
        if (viewModel.page < (viewModel.totalPage.value ?: 0)) {
            adapter.loadMoreModule?.loadMoreComplete()
        } else {
            adapter.loadMoreModule?.loadMoreEnd()
        }

    }

    /**
     * Runs on the main thread; only events whose classType is one of the two filter fragments lead
     * to a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun doFilter(event: LpaCheckFormFilterBean) {

        if (event.classType != CheckFormFilterFragment::class.java && event.classType != TPMCheckFormFilterFragment::class.java) {
            return
        }

        showLoading("")
        viewModel.filterEvent = event
        viewModel.refresh()

    }
}
