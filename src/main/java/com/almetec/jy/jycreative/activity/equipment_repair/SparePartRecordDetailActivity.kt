/*
 * Shows a paged list of records for one spare part passed in the launching intent, fetching each
 * page from the server. onCreate reads the bean, builds the list, wires pull-to-refresh and
 * load-more, then requests page 1. refreshData resets page to 1 and loadMore increments it, and
 * both call loadDate, which requests that page. The response's "pages" value updates totalPage;
 * page 1 replaces the list and later pages append. showLoading and stopLoading run at the start
 * and end of every request, driving the refresh spinner and deciding whether load-more continues.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.equipment_repair.SparePartRecordAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartReviewBean
import com.almetec.jy.jycreative.databinding.ActivitySparePartRecordDetailBinding
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SparePartRecordDetailActivity : BaseActivity() {
    companion object {
        /**
         * The bean travels under the key "sparePartBean", which onCreate reads back with
         * getSerializableExtra, so the bean has to survive serialization into the intent.
         */
        fun launch(context: Context, sparePartBean: SparePartBean) {
            val intent = Intent(context, SparePartRecordDetailActivity::class.java)
            intent.putExtra("sparePartBean", sparePartBean)
            context.startActivity(intent)
        }
    }

    private lateinit var dataBinding: ActivitySparePartRecordDetailBinding
    private lateinit var adapter: SparePartRecordAdapter
    private lateinit var sparePartBean: SparePartBean
    /**
     * page is 1-based and always names the page being requested or just loaded.
     */
    private var page = 1
    /**
     * totalPage only matters before the first response arrives; starting at 2 keeps load-more
     * enabled after page 1 if that first request fails.
     */
    private var totalPage = 2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_spare_part_record_detail
        )
        // The cast throws if the activity is started without this extra, so it must be opened
        // through launch.
        sparePartBean = intent.getSerializableExtra("sparePartBean") as SparePartBean
        // initView must run before initListener, because initListener reaches
        // adapter.loadMoreModule and the lateinit adapter is only assigned in initView.
        initView()
        initListener()
        refreshData()
    }

    private fun initListener() {
        dataBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = "备件记录详情"
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = SparePartRecordAdapter(ArrayList())
        val emptyView: View = View.inflate(mContext, R.layout.view_adapter_empty, null)
        (emptyView.findViewById<View>(R.id.tv_tip) as TextView).text = "暂无数据"
        adapter.setEmptyView(emptyView)
        dataBinding.recyclerView.adapter = adapter

    }

    override fun loadDate() {
        val params = HashMap<String, Any>()
        params["page"] = page
        // On error, doOnError rolls page back by one when it is above 1, so the next load-more
        // retries the same page instead of skipping it.
        RestClient.create()
            .url("/v2/appServer/baseInfo/equipmentPiece/record/${sparePartBean.id}")
            .params(params)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doOnError { if (page > 1) page-- }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val jsonObject = JSON.parseObject(t)
                    // fastjson's getIntValue gives 0 when "pages" is absent, which makes
                    // stopLoading end load-more.
                    totalPage = jsonObject.getIntValue("pages")
                    val parseArray = JSON.parseArray(
                        "${jsonObject["list"]}",
                        SparePartReviewBean::class.java
                    )
                    // For example, a refresh requests page 1 and replaces every row, while a
                    // load-more that reached page 3 appends its rows after the existing ones.
                    if (page == 1) {
                        adapter.setList(parseArray)
                    } else {
                        adapter.addData(parseArray)

                    }
                }
            })
    }

    private fun refreshData() {
        page = 1
        loadDate()
    }
    private fun loadMore() {
        page++
        loadDate()
    }

    override fun showLoading(title: String?) {
        super.showLoading(title)
        // This also shows the pull-to-refresh spinner during load-more requests.
        dataBinding.refreshLayout.isRefreshing = true
    }

    override fun stopLoading() {
        super.stopLoading()
        dataBinding.refreshLayout.isRefreshing = false
        // With pages = 3, finishing page 2 gives 2 < 3, so more loading stays enabled. Finishing
        // page 3 calls loadMoreEnd. This relies on doFinally running after onNext has updated
        // totalPage.
        if (page < totalPage) {
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }
}
