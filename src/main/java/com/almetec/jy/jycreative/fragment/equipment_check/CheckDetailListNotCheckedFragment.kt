/*
 * Shows the check detail records for the situation passed in, one page at a time, in a
 * RecyclerView with swipe refresh and load-more. refresh and loadMore set page and then call
 * getDate. Its response either replaces or extends the adapter data, and page and totalPage then
 * decide in stopLoading whether load-more stays open. Item taps either toggle arrangement or open
 * SelectTeamMemberActivity, whose result comes back through onActivityResult and becomes a remind
 * request for the item saved in remindPosition. Accepted filter events reload from page 1 with
 * filterParam added to the query.
 */
package com.almetec.jy.jycreative.fragment.equipment_check

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_check.SelectTeamMemberActivity
import com.almetec.jy.jycreative.adapter.equipment_check.CheckDetailListAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituation
import com.almetec.jy.jycreative.bean.equipment_check.EquipmentCheckSituationDetail
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 检查未检查
 */
class CheckDetailListNotCheckedFragment(
    var equipmentCheckSituation: EquipmentCheckSituation?,
    var isMine: Boolean,
) : BaseFragment() {
    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: CheckDetailListAdapter
    /**
     * 1-based page number sent as the "page" query parameter; refresh resets it to 1 and loadMore
     * raises it before each fetch.
     */
    private var page = 1
    /**
     * Page count taken from the last response's "pages" field; it starts at 2, so before any
     * response stopLoading keeps load-more open.
     */
    private var totalPage = 2
    /**
     * Last filter event accepted by doFilter; while it is null, getDate sends only the page.
     */
    private var filterParam: LpaCheckFormFilterBean? = null
    /**
     * Adapter position of the item whose remind icon was tapped, kept because the chosen employee
     * only arrives later in onActivityResult.
     */
    private var remindPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        // initView must run before initListener, since initListener uses the lateinit adapter
        // created there; refresh then loads the first page.
        initView()

        initListener()

        refresh()

        return rootView
    }

    override fun initView() {
        super.initView()
        recyclerView = rootView.findViewById(R.id.recycle_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // The adapter starts with an empty list and receives isMine from the constructor.
        adapter = CheckDetailListAdapter(data = arrayListOf(), isMine)
        recyclerView.adapter = adapter
    }

    private fun initListener() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
        rootView.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            refresh()
        }
        // Only these three child views report clicks to the listener below.
        adapter.addChildClickViewIds(R.id.ll_whether_to_schedule, R.id.check_box, R.id.iv_remind)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_remind -> {
                    remindPosition = position
                    SelectTeamMemberActivity.launch(this, REQUEST_CODE_PERSON)
                }
                R.id.check_box, R.id.ll_whether_to_schedule -> {
                    val data = adapter.getItem(position)
                    // arrangeStatus 1 counts as arranged, so a tap cancels it; any other value,
                    // including the 2 set by cancelArrange, arranges the item.
                    if (data.arrangeStatus == 1) {
                        cancelArrange(data, position)
                    } else {
                        arrange(data, position)
                    }
                }
            }
        }
    }


    private fun refresh() {
        page = 1
        getDate()
    }

    private fun loadMore() {
        page++
        getDate()
    }


    override fun showLoading(title: String?) {
        super.showLoading(title)
        // showLoading also turns on the swipe indicator, so every request here, not only list
        // loads, shows it.
        rootView.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = true
    }

    override fun stopLoading() {
        super.stopLoading()
        rootView.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
        // Example: with pages 3, page 1 or 2 marks the load complete so more can load, while page
        // 3 calls loadMoreEnd(false). This also runs after arrange, cancelArrange and remind
        // requests, using whatever page and totalPage hold then.
        if (page < totalPage) {
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PERSON) {
            (data?.getSerializableExtra("employee") as Employee).let {
                remind(it)
            }
        }
    }

    private fun remind(employeeBean: Employee) {
        // Builds the remind path from the id of the item at remindPosition and the employee id; on
        // success only a short toast is shown and the list is left unchanged.
        RestClient.create().url("/v2/appServer/lpaServer/equipmentCheckIndex/remind/" + adapter.getItem(remindPosition).id + "/user/" + employeeBean.id).build().putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    ToastUtil.showShort(mContext, "提醒成功")
                }
            })
    }

    override fun getDate() {
        val map = HashMap<String, Any>()
        map["page"] = page
        // Filter fields are added only when set; for example, a filter with only an area sends
        // page and areaId.
        if (filterParam?.arrangeStatus != null) {
            map["arrangeStatus"] = filterParam?.arrangeStatus!!
        }
        if (filterParam?.areaBean != null) {
            map["areaId"] = filterParam?.areaBean!!.id
        }

        // If no situation was passed in, the path uses id 0.
        RestClient.create()
            .url("/v2/appServer/lpaServer/equipmentCheckIndex/process/" + (equipmentCheckSituation?.id ?: 0))
            .params(map)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    // An empty body leaves both the list and totalPage as they were.
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    val parseObject = JSON.parseObject(t)
                    totalPage = parseObject.getIntValue("pages")
                    // The "records" array is serialized back to text and then parsed into
                    // EquipmentCheckSituationDetail objects.
                    val riskDevelopList = JSON.parseArray(
                        JSON.toJSONString(parseObject.getJSONArray("records")),
                        EquipmentCheckSituationDetail::class.java
                    )
                    // Page 1, reached through refresh or a filter, replaces the list; later pages
                    // are appended to it.
                    if (page == 1) {
                        adapter.setList(riskDevelopList)
                    } else {
                        adapter.addData(riskDevelopList)
                    }
                }
            })
    }


    private fun arrange(equipmentCheckSituationDetail: EquipmentCheckSituationDetail, index: Int) {
        RestClient.create()
            .url("/v2/appServer/lpaServer/equipmentCheckIndex/arrange/" + equipmentCheckSituationDetail.id)
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    // The status changes locally only after the server call succeeds, and only
                    // that row is redrawn, with no refetch of the page.
                    equipmentCheckSituationDetail.arrangeStatus = 1
                    adapter.notifyItemChanged(index)
                }
            })
    }

    private fun cancelArrange(equipmentCheckSituationDetail: EquipmentCheckSituationDetail, index: Int) {
        RestClient.create()
            .url("/v2/appServer/lpaServer/equipmentCheckIndex/cancelArrange/" + equipmentCheckSituationDetail.id)
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                override fun onNext(t: String) {
                    // Sets the not-arranged value that the click handler checks against 1, then
                    // redraws just this row.
                    equipmentCheckSituationDetail.arrangeStatus = 2
                    adapter.notifyItemChanged(index)

                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doFilter(event: LpaCheckFormFilterBean) {
        // Events whose classType names any other filter fragment are ignored, so only that filter
        // drives this list.
        if (event.classType != TPMCheckSituationDetailFilterFragment::class.java) {
            return
        }
        filterParam = event
        refresh()
    }

    companion object {
        /**
         * Request code passed to SelectTeamMemberActivity and matched again in onActivityResult.
         */
        const val REQUEST_CODE_PERSON = 51
    }
}
