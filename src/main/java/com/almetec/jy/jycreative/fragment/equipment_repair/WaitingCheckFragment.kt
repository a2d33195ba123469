/*
 * Lists the spare-part reminders waiting for review, page by page, and lets each row be passed,
 * refused, bound, handled or opened as a work order. onCreateView builds the list and starts
 * refresh, which resets page to 1 and calls getDate. Load-more raises page first, and the answer
 * either replaces or extends the adapter's data. showLoading and stopLoading bracket every
 * request, and stopLoading compares page with the server's page count to allow or end further
 * loading. search, the two EventBus handlers and the swipe gesture all end in refresh, so they
 * keep the current searchKey and restart from the first page.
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
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_repair.BaseSparePartActivity
import com.almetec.jy.jycreative.activity.equipment_repair.EditSparePartActivity
import com.almetec.jy.jycreative.activity.equipment_repair.SelectAllSparePartActivity
import com.almetec.jy.jycreative.activity.equipment_repair.WorkOrderDetailActivity
import com.almetec.jy.jycreative.adapter.equipment_repair.WaitingCheckAdapter
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartWaitingCheckBean
import com.almetec.jy.jycreative.event.EditSparePartEvent
import com.almetec.jy.jycreative.event.RefreshTaskRemindListEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 备件管理-待审核：备件审核提醒（通过/不通过/绑定已有）和库存提醒（立即处理），可按关键字搜索
 */
class WaitingCheckFragment : BaseFragment() {
    private lateinit var rootView: View
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var adapter: WaitingCheckAdapter
    /**
     * Null or empty means no content filter; the key is kept across refreshes until search
     * replaces it.
     */
    private var searchKey: String? = null
    private var page = 1
    /**
     * Starts above page, so load-more stays open until the first answer supplies the real count
     * from "pages".
     */
    private var totalPage = 2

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
        adapter = WaitingCheckAdapter(arrayListOf())
        rootView.findViewById<RecyclerView>(R.id.rv_list).run {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
            adapter = this@WaitingCheckFragment.adapter
        }
        // Shown by the adapter in place of rows whenever its data list is empty, including after a
        // first page with no records.
        val emptyView = View.inflate(activity, R.layout.view_adapter_empty, null)
        emptyView.findViewById<TextView>(R.id.tv_tip).text = "暂无数据"
        adapter.setEmptyView(emptyView)
    }

    private fun initListener() {
        refreshLayout.setOnRefreshListener { refresh() }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The page number is raised before the request, so getDate asks for the next page and
            // its rows are appended.
            page++
            getDate()
        }
        // The same actions as the spare-part reminder in the message list.
        adapter.addChildClickViewIds(R.id.passed, R.id.not_pass, R.id.bind_spare_part, R.id.tv_deal, R.id.tv_detail)
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position]
            when (view.id) {
                // Check passed (3) and deal immediately (4) open the editor on the piece, which is
                // created empty when the reminder carries none.
                R.id.passed -> {
                    if (bean.equipmentPiece == null) {
                        bean.equipmentPiece = SparePartBean()
                    }
                    EditSparePartActivity.launch(mContext, bean.equipmentPiece, 3)
                }
                R.id.tv_deal -> {
                    if (bean.equipmentPiece == null) {
                        bean.equipmentPiece = SparePartBean()
                    }
                    EditSparePartActivity.launch(mContext, bean.equipmentPiece, 4)
                }
                R.id.not_pass -> {
                    // The refusal is sent only after the user confirms; cancelling leaves the
                    // reminder untouched.
                    DialogHelper.buildDialogConfirm(mContext, "您确定不通过该备件审核吗？", LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消")) { _, _ ->
                        refuseCheck(bean)
                    }.show()
                }
                R.id.bind_spare_part -> {
                    // The whole reminder is handed over, not just its piece.
                    SelectAllSparePartActivity.launch(mContext, bean)
                }
                // The work order opens under its own module type and id.
                R.id.tv_detail -> {
                    val repairOrder = bean.repairOrder
                    // A reminder without a work order ignores the detail click.
                    if (repairOrder != null) {
                        MyApplication.getMyApplication().companyModelType = repairOrder.modelType
                        MyApplication.getMyApplication().companyModelsId = repairOrder.companyModelsId
                        WorkOrderDetailActivity.launch(mContext, repairOrder.id, null)
                    }
                }
            }
        }
    }

    private fun refresh() {
        // requireActivity throws when the fragment is not attached, so refresh must run while it
        // is.
        val activity = requireActivity()
        if (activity is BaseSparePartActivity) {
            // Clears the search box's focus when the host is the spare-part screen; other hosts
            // are left as they are.
            activity.removeSearchViewFocus()
        }
        // Page 1 makes the next answer replace the list instead of appending to it.
        page = 1
        getDate()
    }

    override fun getDate() {
        val params = HashMap<String, Any?>()
        params["page"] = page
        // The content filter is sent only for a non-empty key, so a blank search lists everything.
        if (!TextUtils.isEmpty(searchKey)) {
            params["content"] = searchKey
        }
        RestClient.create()
            .url("/v2/appServer/repairServer/repairOrderPiece/pieceTaskData")
            .params(params)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // An empty answer leaves the list, the page and the page count as they were.
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    val json = JSON.parseObject(t)
                    // fastjson's getIntValue gives 0 when "pages" is missing, and stopLoading then
                    // ends loading.
                    totalPage = json.getIntValue("pages")
                    // The records array is written back to text and parsed as a list of reminder
                    // beans.
                    val list = JSON.parseArray(JSON.toJSONString(json.getJSONArray("records")), SparePartWaitingCheckBean::class.java)
                    if (page == 1) {
                        adapter.setList(list)
                    } else {
                        adapter.addData(list)
                    }
                }
            })
    }

    /**
     * Refuses the reminder's piece; the list reloads through RefreshTaskRemindListEvent.
     */
    private fun refuseCheck(bean: SparePartWaitingCheckBean) {
        // The reminder's piece is serialized with fastjson and sent as the raw JSON body of a PUT.
        RestClient.create().url("/v2/appServer/repairServer/repairOrderPiece/refuse")
            .raw(JSON.toJSONString(bean.equipmentPiece))
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // When this fragment is registered, the event also reaches its own
                    // onRefreshTaskRemindListEvent, which reloads from page 1.
                    EventBus.getDefault().post(RefreshTaskRemindListEvent())
                }
            })
    }

    override fun showLoading(title: String?) {
        super.showLoading(title)
        // Every request, including load-more, shows the swipe spinner.
        refreshLayout.isRefreshing = true
    }

    override fun stopLoading() {
        super.stopLoading()
        refreshLayout.isRefreshing = false
        // For example, with pages 3: after page 1 or 2 more can load, and after page 3 the footer
        // shows the end.
        if (page < totalPage) {
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    fun search(searchKey: String?) {
        this.searchKey = searchKey
        // Any key, even the same one again, reloads from page 1.
        refresh()
    }

    /**
     * Passing, handling or binding a piece in the editor changes the reminders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditSparePartEvent(event: EditSparePartEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTaskRemindListEvent(event: RefreshTaskRemindListEvent) {
        // Reloads from page 1 and keeps the current search key.
        refresh()
    }
}
