/*
 * Shows a paged, pull-to-refresh list of LPA check plans and sends each row's button taps to drop
 * actions, detail and process screens, approval screens, or inline task expansion. onCreateView
 * builds the view once, loads the saved filter into the view model, wires the listeners and starts
 * the first load. Results come back through the view model's LiveData (checkListData,
 * taskListDataLiveData, canSkip) and are pushed into the adapter. EventBus events for operate
 * results, refresh requests and filter changes start a new load. showLoading and stopLoading work
 * as a pair: they drive the swipe spinner and the adapter's load-more footer, and stopLoading runs
 * whenever list data arrives.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_repair.OperatorActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaDropProcessActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaFormDetailActivity
import com.almetec.jy.jycreative.adapter.lap_new.NewLpaCheckFormListAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.equipment_maintain.OperateTypeBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.event.RefreshTaskListEvent
import com.almetec.jy.jycreative.fragment.equipment_check.TPMCheckFormFilterFragment
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.repository.LpaRepository
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.viewmodel.lpa_new.LpaCheckFormFragmentViewModel
import com.almetec.jy.jycreative.widget.ExpandLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The no-argument constructor is what the system calls when it re-creates the fragment, so type
 * must come from the arguments and not from a field.
 */
open class LpaCheckFormFragment() : BaseFragment() {
    // Kept in the arguments, so a fragment the system re-creates keeps it.
    val type: Int get() = requireArguments().getInt("type")

    /**
     * Stores type in the arguments. A fragment made with the no-argument constructor and given no
     * arguments throws when type is read, because requireArguments fails.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }
    /**
     * The inflated view is cached. Later onCreateView calls return it at once and do not inflate
     * again or register the LiveData observers a second time.
     */
    private var rootView: View? = null
    private lateinit var adapter: NewLpaCheckFormListAdapter
    protected lateinit var event: LpaCheckFormFilterBean
    protected lateinit var viewModel: LpaCheckFormFragmentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (this::class.java == LpaCheckFormFragment::class.java) {
            viewModel = ViewModelProvider(this)[LpaCheckFormFragmentViewModel::class.java]
        }
        if (rootView != null) {
            return rootView
        }

        // The saved filter is stored under a key built from CheckFormFilterFragment. If no JSON is
        // stored, fastjson returns null for the empty string, so filterEvent starts as null.
        val mPreference = mContext.getSharedPreferences(
                this.getFilterCacheKey(CheckFormFilterFragment::class.java), 0)
        val filterEvent = JSON.parseObject(
                mPreference.getString("filter", ""), LpaCheckFormFilterBean::class.java)
        viewModel.filterEvent = filterEvent
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        viewModel.type = type
        // Set before the first refresh. stopLoading compares viewModel.page with this value to
        // choose between loadMoreComplete and loadMoreEnd.
        viewModel.totalPage.value = 2
        // The order matters: initView creates the adapter that initListener uses, and getDate runs
        // last, once the observers are in place.
        initView()
        initListener()
        getDate()
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initListener() {
        // A single TaskBean is shared by the pass and reject handlers. Its id is overwritten with
        // the tapped row's id just before each launch.
        val taskBean = TaskBean()
        taskBean.isMaintain = true
        // Read once. The click branches compare loginBean.user.id with the row's user and
        // auditUserId.
        val loginBean = InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1")
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener { getDate() }
        adapter.loadMoreModule?.setOnLoadMoreListener {
            viewModel.loadMore()
        }
        // Child clicks reach the listener below only for the ids registered here.
        adapter.addChildClickViewIds(R.id.rl_expand_click, R.id.card_problem, R.id.tv_click_to_check_form, R.id.revoke,R.id.see_process, R.id.cancel_revoke, R.id.ll_plan_task, R.id.tv_check_reject, R.id.tv_check_pass)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.see_process -> {
                    seeProcess(adapter.data[position].id)
                }
                R.id.revoke -> run {
                    revoke(adapter.data[position].id)
                }
                R.id.card_problem -> run {
                    LpaFormDetailActivity.launch(mContext, adapter.data[position].id)
                }
                R.id.cancel_revoke -> run {
                    val bean = adapter.data[position]
                    // Example: when status is 14 and the row's user is the current user, the drop
                    // is cancelled. When the current user matches auditUserId instead, the drop is
                    // rejected. If neither matches, nothing happens. Any other status cancels the
                    // drop directly.
                    if (adapter.data[position].status == 14) {
                        val user = bean.user
                        if (user != null && user.id == loginBean.user.id) {
                            cancelRevoke(bean.id)
                        } else {
                            bean.auditUserId?.let {
                                if (it == loginBean.user.id) {
                                    rejectRevoke(bean.id)
                                }
                            }
                        }
                    } else {
                        cancelRevoke(bean.id)
                    }
                }
                R.id.tv_check_pass -> run {
                    taskBean.id = adapter.data[position].id
                    // Modes 3 and 4 are both sent with the tag "lpaCheckedTask", which
                    // onOperateEvent matches to reload the list once the operation is agreed or
                    // rejected.
                    OperatorActivity.launch(mContext, taskBean, 3, "lpaCheckedTask")
                }
                R.id.tv_check_reject -> run {
                    taskBean.id = adapter.data[position].id
                    OperatorActivity.launch(mContext, taskBean, 4, "lpaCheckedTask")
                }
                R.id.tv_click_to_check_form -> {
                    val bean = adapter.data[position]
                    // Uses the same status 14 split as cancel_revoke. The owner loads the form
                    // detail into planFormLiveData, and the auditor agrees to the drop instead.
                    if (adapter.data[position].status == 14) {
                        val user = bean.user
                        if (user != null && user.id == loginBean.user.id) {
                            LpaRepository.getLpaFormDetailByPlanId2(viewModel.planFormLiveData, bean.id, bean, viewModel.canSkip)
                        } else {
                            bean.auditUserId?.let {
                                if (it == loginBean.user.id) {
                                    agreeRevoke(bean.id)
                                }
                            }
                        }
                    } else {
                        LpaRepository.getLpaFormDetailByPlanId2(viewModel.planFormLiveData, bean.id, bean, viewModel.canSkip)
                    }

                }
                R.id.rl_expand_click -> {
                    // Records the row for the taskListData observer and for expandOrCollapse,
                    // which both read this position.
                    viewModel.toExpandPosition = position
                    val item = adapter.getItem(position)
                    // Tasks are fetched only when the row is collapsed and has no cached tasks.
                    // Otherwise the row toggles right away with the data it already has.
                    if (!item.isAssistTaskExpand && (item.taskListData == null || item.taskListData.isEmpty())) {
                        viewModel.getTasks(adapter.getItem(position).lpaData.id)
                    } else {
                        expandOrCollapse()
                    }

                }
            }
        }

        viewModel.checkListData.observe(this) {
            // A new list instance replaces the adapter data. The same instance, changed in place,
            // only needs a redraw. In both cases the spinner and footer are then settled.
            if (adapter.data != it) {
                adapter.setList(it)
            } else {
                adapter.notifyDataSetChanged()
            }
            stopLoading()
        }

        viewModel.taskListDataLiveData.observe(this){
            // Stores the fetched tasks on the recorded row and rebinds it. The 100 ms delay gives
            // the rebind time to happen before expandOrCollapse looks up the row's expand view.
            adapter.data[viewModel.toExpandPosition].taskListData = it
            adapter.notifyItemChanged(viewModel.toExpandPosition)
            rootView!!.findViewById<RecyclerView>(R.id.recycle_view).postDelayed({
                expandOrCollapse()
            },100)
        }

        viewModel.canSkip.observe(this){
            if (it == true) {
                // The loaded plan form is held in the application-wide restoreData slot, and the
                // create-form screen is launched with mode 2 and no extra argument.
                MyApplication.getMyApplication().restoreData = viewModel.planFormLiveData.value
                LpaCreateFormActivity.launch(mContext, 2, null)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateEvent(event: OperateTypeBean) {
        // Only results tagged "lpaCheckedTask" that were agreed or rejected reload the list. Other
        // operate events are ignored.
        if (!TextUtils.isEmpty(event.workType) && "lpaCheckedTask" == event.workType && (event.isAgree || event.isReject)) {
            getDate()
        }
    }
    private fun revoke(planId: Long?) {
        // Needs the host activity to be a BaseActivity. A null id does nothing; mode 1 starts a
        // drop, while rejectRevoke below uses mode 2.
        planId?.let { (requireActivity() as BaseActivity).onLpaDrop(mContext, it,1) }
    }
    private fun rejectRevoke(planId: Long?) {
        planId?.let { (requireActivity() as BaseActivity).onLpaDrop(mContext, it,2) }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun refreshTask(event: RefreshTaskListEvent) {
        getDate()
    }
    private fun agreeRevoke(l: Long?) {
            // Sends a PUT request. doOnSubscribe shows the spinner and doFinally hides it after
            // success, error or disposal. An empty response body is ignored, and any other body
            // shows a toast and reloads the list.
            RestClient.create().url("/v2/appServer/lpaServer/plan/agreeDrop/${l}")
                    .build().putRow().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading("") }
                    .doFinally { stopLoading()

                    }
                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(t: String) {
                            if (TextUtils.isEmpty(t)) {
                                return
                            }
                            showShortToast(mContext, "同意成功")
                            getDate()
                        }
                    })

    }

    private fun cancelRevoke(l: Long?) {
        // Same flow as agreeRevoke but against the cancelDrop endpoint, with its own toast text.
        RestClient.create().url("/v2/appServer/lpaServer/plan/cancelDrop/${l}")
                .build().putRow().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading()}
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        if (TextUtils.isEmpty(t)) {
                            return
                        }
                        showShortToast(mContext, "取消成功")
                        getDate()
                    }
                })

    }

    private fun seeProcess(planId: Long?) {
        // A null plan id is passed on as 0.
        LpaDropProcessActivity.launch(mContext, planId ?: 0)
    }

    private fun expandOrCollapse() {
        val position = viewModel.toExpandPosition
        // The row at toExpandPosition must currently be laid out, and its R.id.expand view is cast
        // to ExpandLayout.
        var view = adapter.getViewByPosition(position, R.id.expand)
        val expandLayout = view as ExpandLayout
        if (adapter.data[position].isAssistTaskExpand) {
            expandLayout.collapse()
        } else {
            expandLayout.expand()
        }
        // The flag is flipped after the animation is chosen, so it holds the new state for the
        // next tap and for the fetch check in the click handler.
        adapter.data[position].isAssistTaskExpand = (!adapter.data[position].isAssistTaskExpand)
    }


    override fun initView() {
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)
        // Starts with an empty list. Rows arrive later through the checkListData observer.
        adapter = NewLpaCheckFormListAdapter(java.util.ArrayList())
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // Keeps up to 1000 off-screen row views cached instead of recycling them. Turning off
        // change animations stops notifyItemChanged from cross-fading the row.
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).setItemViewCacheSize(1000)
        (rootView!!.findViewById<RecyclerView>(R.id.recycle_view).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    /**
     * Results return through checkListData, whose observer calls stopLoading to clear the spinner.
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
        // Example: with page 1 and totalPage 2, loadMoreComplete keeps paging open. With page 2
        // and totalPage 2, loadMoreEnd closes it. A null totalPage counts as 0 and ends paging.
        if (viewModel.page < (viewModel.totalPage.value ?: 0)) {
            adapter.loadMoreModule?.loadMoreComplete()
        } else {
            adapter.loadMoreModule?.loadMoreEnd()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun doFilter(event: LpaCheckFormFilterBean) {
        // Only filter events from CheckFormFilterFragment or TPMCheckFormFilterFragment are
        // accepted. The new filter replaces the stored one, and the list reloads from the first
        // refresh.
        if (event.classType != CheckFormFilterFragment::class.java && event.classType != TPMCheckFormFilterFragment::class.java) {
            return
        }
        showLoading("")
        viewModel.filterEvent = event
        viewModel.refresh()
    }
}
