/*
 * Shows a paged ranking of daily health statistics, either for the whole company or for one
 * department, chosen by the boolean stored in the fragment arguments. onCreateView reads the
 * stored login, binds views and listeners, then requests page 1 through the presenter. Each
 * request calls getDailyStatistics with a null department in company mode or the current
 * department id otherwise. Results come back through getDailyStatisticsSuccess, which replaces or
 * appends rows. page, isLoadMore and hasNextPage are shared between the request methods and the
 * callbacks, and stopLoading reads them to finish the adapter's load-more state. A department
 * picked elsewhere arrives as an EventBus event handled by onChooseDept.
 */
package com.almetec.jy.jycreative.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.HealthReportDetailActivity
import com.almetec.jy.jycreative.activity.health.HealthActivity
import com.almetec.jy.jycreative.adapter.HealthRankAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.HealthRankBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.mvp.contract.HealthRankContract
import com.almetec.jy.jycreative.mvp.model.HealthRankModel
import com.almetec.jy.jycreative.mvp.presenter.HealthRankPresenter
import com.almetec.jy.jycreative.utils.InputUtil
import com.zalritra.common.base.AppManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 健康日报排名，按公司或所选部门统计
 */
class HealthRankFragment() : BaseFragment(), HealthRankContract.View {
    // Kept in the arguments, so a fragment the system re-creates keeps its mode.
    private val isCompany: Boolean get() = requireArguments().getBoolean("isCompany")

    /**
     * Creates the fragment in company or department mode by writing the flag into the arguments,
     * which the isCompany getter reads back.
     */
    constructor(isCompany: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isCompany", isCompany) }
    }

    private var rootView: View? = null
    private lateinit var presenter: HealthRankPresenter
    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: HealthRankAdapter
    /**
     * Page numbers start at 1: a refresh resets to 1 and each load-more adds one, so two
     * load-mores after a refresh request page 3.
     */
    private var page: Long = 1
    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Set before every request and read by getDailyStatisticsSuccess and stopLoading to choose
     * between appending and replacing.
     */
    private var isLoadMore = false
    /**
     * Holds the flag from the latest successful response, which stopLoading uses to decide whether
     * more pages remain.
     */
    private var hasNextPage = false
    private var deptNameTV: TextView? = null
    /**
     * Stays null in company mode; in department mode it starts as the user's own department and is
     * replaced by onChooseDept.
     */
    private var departmentBean: DepartmentBean? = null
    private lateinit var loginBean: LoginBean

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_health_rank, container, false)
        // Must run before initView, which copies the user's department from this login in
        // department mode.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1")
        initView()
        initListener()
        onRefresh()
        return rootView
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = getPresenter(
            HealthRankPresenter::class.java,
            HealthRankModel::class.java
        ) as HealthRankPresenter
    }

    override fun initView() {
        val deptRL = rootView!!.findViewById<RelativeLayout>(R.id.rl_title_department)
        recyclerView = rootView!!.findViewById(R.id.right_recycler_view)
        deptNameTV = rootView!!.findViewById(R.id.tv_dept_name)
        refreshLayout = rootView!!.findViewById(R.id.refresh_layout)
        if (isCompany) {
            deptRL.visibility = View.GONE
        } else {
            deptRL.visibility = View.VISIBLE
            // Department mode starts on the logged-in user's own department and shows its name in
            // the header.
            departmentBean = DepartmentBean()
            departmentBean!!.id = loginBean.user.departmentId
            departmentBean!!.name = loginBean.user.departmentName
            deptNameTV!!.setText(departmentBean!!.name)
        }
        val data: MutableList<HealthRankBean> = mutableListOf()
        adapter = HealthRankAdapter(data)
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = LinearLayoutManager(mContext)
        recyclerView!!.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
    }

    private fun initListener() {
        val userBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1")
        rootView!!.findViewById<TextView>(R.id.tv_choose_dept).setOnClickListener {
            (AppManager.getAppManager().currentActivity() as BaseActivity).chooseDept(userBean.department)
        }
        refreshLayout.setOnRefreshListener { onRefresh() }
        // Pulling past the end triggers onLoad; the safe call skips wiring when the adapter has no
        // load-more module.
        adapter.loadMoreModule?.setOnLoadMoreListener { onLoad() }
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as HealthRankBean
            // In company mode departmentBean is still null and is passed as null to the detail
            // screen.
            HealthReportDetailActivity.launch(mContext, item.lpaListId, item.reportDateFormat, departmentBean, item.id)
        }
    }

    private fun onRefresh() {
        page = 1
        isLoadMore = false
        getDate()
    }

    private fun onLoad() {
        page++
        isLoadMore = true
        getDate()
    }

    override fun getDate() {
        if (isCompany) {
            // A null department id asks the presenter for company-wide statistics.
            presenter.getDailyStatistics(null, page)
        } else {
            presenter.getDailyStatistics(departmentBean!!.id, page)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseDept(eventBean: EventFilterBean?) {
        if (recyclerView != null) {
            // 延迟处理，仅在健康页面且按部门统计时刷新
            recyclerView!!.postDelayed({
                if (AppManager.getAppManager().currentActivity() is HealthActivity) {
                    if (!isCompany) {
                        // Events without a department are ignored, and so are events received in
                        // company mode or outside HealthActivity.
                        val deptBean = eventBean?.deptBeanEvent?.departmentBean
                        if (deptBean != null) {
                            departmentBean = deptBean
                            if (deptNameTV != null) deptNameTV!!.setText(departmentBean!!.name)
                            // Resets paging the same way onRefresh does, but requests with the
                            // newly chosen department id.
                            page = 1
                            isLoadMore = false
                            presenter.getDailyStatistics(departmentBean!!.id, page)
                        }
                    }
                }
            }, 1000)
        }
    }

    override fun getDailyStatisticsSuccess(data: MutableList<HealthRankBean>?, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
        // On load-more the rows are appended and null data is skipped; on refresh the list is
        // replaced with whatever data was returned.
        if (isLoadMore) {
            if (data != null) {
                adapter.addData(data)
            }
        } else {
            adapter.setNewData(data)
        }
    }

    override fun showLoading(title: String?) {
        super.showLoading(title)
        // Shows the swipe spinner for every request, including load-more requests.
        refreshLayout.isRefreshing = true
    }

    override fun stopLoading() {
        super.stopLoading()
        refreshLayout.isRefreshing = false
        // Load-more state is only updated after load-more requests: loadMoreComplete allows
        // another load, and loadMoreEnd marks the list as finished.
        if (isLoadMore) {
            if (hasNextPage) {
                adapter.loadMoreModule?.loadMoreComplete()
            } else {
                adapter.loadMoreModule?.loadMoreEnd()
            }
        }
    }
}
