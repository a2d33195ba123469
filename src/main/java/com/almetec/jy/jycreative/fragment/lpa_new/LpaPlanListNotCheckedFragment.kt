/*
 * Shows a paged list of LPA plans requested with type 5, filtered by company, optional department,
 * area and time range, in a swipe-to-refresh RecyclerView. onCreateView sets up the view model,
 * views and listeners in that order, then loads page 1; getDate replaces the adapter data on page
 * 1 and appends on later pages. Row taps branch on plan status and on whether the logged-in user
 * is the requester or the auditor, then send revoke requests, open other screens or load a form
 * through the view model. Operator and filter events received through EventBus reload the list.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_repair.OperatorActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaDropProcessActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaFormDetailActivity
import com.almetec.jy.jycreative.adapter.lap_new.LpaPlanNotCheckedAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.equipment_maintain.OperateTypeBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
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
 * departmentId stays as constructed, while startTimeLong and endTimeLong are replaced by each
 * matching filter event.
 */
class LpaPlanListNotCheckedFragment(var departmentId: Long? = null, var startTimeLong: Long? = null, var endTimeLong: Long? = null) : BaseFragment() {

    private lateinit var rootView: View
    /**
     * Assigned only when the instance is exactly this class, so a subclass must assign it before
     * initListener runs or the lateinit access throws.
     */
    protected lateinit var viewModel: LpaCheckFormFragmentViewModel
    private var refreshLayout: SwipeRefreshLayout? = null
    private var adapter: LpaPlanNotCheckedAdapter? = null
    private var page = 1
    /**
     * Overwritten from the response's "pages" field on every successful load.
     */
    private var totalPage = 2

    private var areaId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (this.javaClass == LpaPlanListNotCheckedFragment::class.java) {
            viewModel = ViewModelProvider(this).get(LpaCheckFormFragmentViewModel::class.java)
        }
        this.rootView = inflater.inflate(R.layout.fragment_lpa_plan_list_not_checked, null)
        initView()
        initListener()
        // initView must run before initListener, since the listeners attach to the adapter and
        // refreshLayout it creates; refresh then shows the spinner on that layout.
        refresh()
        return rootView
    }


    private fun initListener() {


        refreshLayout?.setOnRefreshListener {
            refresh()
        }

        // One TaskBean is shared by the pass and reject taps; only its id is changed before each
        // launch.
        val taskBean = TaskBean()
        taskBean.isMaintain = true
        // The stored login is read once when listeners attach, so each tap compares against that
        // snapshot of the user.
        val loginBean = InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1")

        // Only these child ids reach the click listener below.
        adapter?.addChildClickViewIds(
            R.id.rl_expand_click,
            R.id.card_problem,
            R.id.tv_click_to_check_form,
            R.id.revoke,
            R.id.see_process,
            R.id.cancel_revoke,
            R.id.tv_check_reject,
            R.id.tv_check_pass
        )
        adapter?.setOnItemChildClickListener { _, view, position ->
            var bean: LpaCheckListBean
            when (view.id) {
                R.id.cancel_revoke -> {
                    bean = adapter!!.data[position]
                    // For status 14 the requester cancels the revocation and the auditor rejects
                    // it, while any other user gets no action; every other status cancels
                    // directly.
                    if (adapter!!.data[position].status == 14) {
                        //已申请撤销
                        if (bean.user != null && bean.user.id == loginBean.user.id) {
                            //申请人只能取消撤销
                            cancelRevoke(bean.id)
                        } else {
                            if (bean.auditUserId != null && bean.auditUserId == loginBean.user.id) {
                                rejectRevoke(bean.id)
                            }
                        }
                    } else {
                        cancelRevoke(bean.id)
                    }
                }
                R.id.card_problem -> {
                    LpaFormDetailActivity.launch(mContext, adapter!!.data[position].id)
                }
                R.id.revoke -> {
                    bean = adapter!!.data[position]
                    revoke(bean.id)
                }
                R.id.rl_expand_click -> {
                    // The position is stored first because the task-list observer and
                    // expandOrCollapse both read it rather than taking a parameter.
                    viewModel.toExpandPosition = position
                    val item = adapter!!.getItem(position)
                    if (item.isAssistTaskExpand) {
                        expandOrCollapse()
                    } else {
                        // Tasks are fetched only when the row has none cached; otherwise the
                        // cached list is toggled at once.
                        if (item.taskListData == null || item.taskListData.isEmpty()) {
                            viewModel.getTasks(adapter!!.getItem(position).lpaData.id)
                        } else {
                            expandOrCollapse()
                        }
                    }
                }
                R.id.see_process -> {
                    bean = adapter!!.data[position]
                    seeProcess(bean.id)
                }
                R.id.tv_check_pass -> {
                    bean = adapter!!.data[position]
                    taskBean.id = bean.id
                    // Mode 3 opens the operator screen for pass and mode 4 for reject; the
                    // "lpaNotCheckedTask" work type is what onOperateEvent matches to reload.
                    OperatorActivity.launch(mContext, taskBean, 3, "lpaNotCheckedTask")

                }
                R.id.tv_check_reject -> {
                    bean = adapter!!.data[position]
                    taskBean.id = bean.id
                    OperatorActivity.launch(mContext, taskBean, 4, "lpaNotCheckedTask")
                }
                R.id.tv_click_to_check_form -> {
                    bean = adapter!!.data[position]
                    // For status 14 the requester opens the form and the auditor agrees to the
                    // revocation, while others get no action; any other status opens the form.
                    if (adapter!!.data[position].status == 14) {
                        //已申请撤销
                        if (bean.user != null && bean.user.id == loginBean.user.id) {
                            LpaRepository.getLpaFormDetailByPlanId2(viewModel.planFormLiveData, bean.id, bean, viewModel.canSkip)
                        } else {
                            if (bean.auditUserId != null && bean.auditUserId == loginBean.user.id) {
                                agreeRevoke(bean.id)
                            }
                        }
                    } else {
                        LpaRepository.getLpaFormDetailByPlanId2(viewModel.planFormLiveData, bean.id, bean, viewModel.canSkip)
                    }
                }
            }
        }

        // The fetched tasks go to the tapped row, which then expands, as in LpaCheckFormFragment.
        viewModel.taskListDataLiveData.observe(this) {
            adapter!!.data[viewModel.toExpandPosition].taskListData = it
            adapter!!.notifyItemChanged(viewModel.toExpandPosition)
            // The 100 ms delay lets the item-change notification be processed before
            // expandOrCollapse looks up the row's expand view.
            rootView.findViewById<RecyclerView>(R.id.mRecyclerview).postDelayed({
                expandOrCollapse()
            }, 100)
        }
        // The form asked for by the check-form tap opens once it is loaded, as in
        // LpaCheckFormFragment.
        viewModel.canSkip.observe(this) {
            if (it == true) {
                // The loaded form is handed to LpaCreateFormActivity through the application
                // object, since the launch passes null.
                MyApplication.getMyApplication().restoreData = viewModel.planFormLiveData.value
                LpaCreateFormActivity.launch(mContext, 2, null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateEvent(event: OperateTypeBean) {
        if (!TextUtils.isEmpty(event.workType)) {
            if ("lpaNotCheckedTask" == event.workType) {
                // Only operator results tagged with this fragment's work type that were agreed or
                // rejected reload the list, starting again from page 1.
                if (event.isAgree || event.isReject) {
                    refresh()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        refreshLayout = rootView.findViewById(R.id.mRefreshview)
        // Starts with an empty list; getDate fills it.
        adapter = LpaPlanNotCheckedAdapter(ArrayList())
        val mRecyclerView = rootView.findViewById<RecyclerView>(R.id.mRecyclerview)
        mRecyclerView.layoutManager = LinearLayoutManager(
            mContext,
            RecyclerView.VERTICAL,
            false
        )
        mRecyclerView.adapter = adapter
    }

    private fun refresh() {
        page = 1
        getDate()
    }

    override fun getDate() {
        val params: MutableMap<String, Any?> = HashMap()
        // The company id is always sent, while department and area are sent only when set.
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        if (departmentId != null) {
            params["departmentId"] = departmentId
        }
        if (areaId != null) {
            params["areaId"] = areaId
        }
        // A null or non-positive time sends no bound, so a filter with expectStartTime 0 removes
        // the start limit.
        if (null != endTimeLong && endTimeLong!! > 0) {
            params["endTimeLong"] = endTimeLong!!
        }
        if (null != startTimeLong && startTimeLong!! > 0) {
            params["startTimeLong"] = startTimeLong!!
        }
        //type 5.不检查
        params["type"] = 5
        params["page"] = page

        RestClient.create()
                .url("/v2/appServer/lpaServer/plan")
                .params(params)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(s: String) {
                        // An empty body leaves the current list and totalPage as they were.
                        if (TextUtils.isEmpty(s)) return
                        var jsonObject = JSON.parseObject(s)
                        totalPage = jsonObject.getIntValue("pages")
                        var jsonArray = jsonObject.getJSONArray("records")
                        // The records array is serialized back to text and parsed again to get
                        // typed beans.
                        val listData = JSON.parseArray(JSON.toJSONString(jsonArray), LpaCheckListBean::class.java)
                        if (page == 1) {
                            //如果刷新有数据源，新数据直接替换，会刷新界面
                            adapter?.setNewData(listData)
                        } else {
                            //其他情况直接在数据源末尾新增
                            adapter?.data?.addAll(listData)
                        }
                    }
                })

    }


    override fun showLoading(title: String) {
        // The title is ignored; the swipe-refresh spinner stands in for a loading dialog.
        refreshLayout?.isRefreshing = true
    }

    override fun stopLoading() {
        refreshLayout?.isRefreshing = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doFilter(event: LpaCheckFormFilterBean) {
        // Filter events from other screens share this event type, so only those from
        // PlanListDetailFilterFragment apply here.
        if (event.classType != PlanListDetailFilterFragment::class.java) return
        // Both times are taken as sent, even when null, and a missing area clears the area filter;
        // departmentId is kept.
        areaId = if (event.areaBean != null) event.areaBean?.id else null
        startTimeLong = event.expectStartTime
        endTimeLong = event.expectEndTime
        refresh()
    }

    private fun seeProcess(planId: Long?) {
        // A null plan id is passed on as 0.
        LpaDropProcessActivity.launch(mContext, planId ?: 0)
    }

    private fun expandOrCollapse() {
        val position = viewModel.toExpandPosition
        val expandLayout = adapter!!.getViewByPosition(position, R.id.expand) as ExpandLayout?
        if (adapter!!.data[position].isAssistTaskExpand) {
            expandLayout!!.collapse()
        } else {
            expandLayout!!.expand()
        }
        adapter!!.data[position].isAssistTaskExpand = !adapter!!.data[position].isAssistTaskExpand
    }


    /**
     * 申请lpa任务撤销
     * @param planId Long?
     */
    private fun revoke(planId: Long?) {
        // A null id does nothing; otherwise the host activity, which must be a BaseActivity,
        // handles the drop with type 1 for a revocation request.
        if (planId != null) {
            (requireActivity() as BaseActivity).onLpaDrop(mContext, planId, 1)
        }
    }

    /**
     * 拒绝lpa任务撤销
     * @param planId Long?
     */
    private fun rejectRevoke(planId: Long?) {
        // Same path as revoke, with type 2 for rejecting a revocation.
        if (planId != null) {
            (requireActivity() as BaseActivity).onLpaDrop(mContext, planId, 2)
        }
    }

    /**
     * 同意lpa任务撤销
     * @param id Long?
     */
    private fun agreeRevoke(id: Long?) {
        // The plan id is appended to the path and sent as a PUT with no body parameters.
        RestClient.create()
            .url("/v2/appServer/lpaServer/plan/agreeDrop/" + id)
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(s: String) {
                    if (TextUtils.isEmpty(s)) {
                        return
                    }
                    showShortToast(mContext, "同意成功")
                    // getDate reloads the current page value rather than resetting it, then
                    // replaces or appends as in a normal load.
                    getDate()
                }
            })
    }

    /**
     * 取消lpa任务撤销
     * @param id Long?
     */
    private fun cancelRevoke(id: Long?) {
        RestClient.create()
            .url("/v2/appServer/lpaServer/plan/cancelDrop/" + id)
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    showShortToast(mContext, "取消成功")
                    // Reloads the list through getDate in the same way as agreeRevoke.
                    getDate()
                }
            })
    }

}
