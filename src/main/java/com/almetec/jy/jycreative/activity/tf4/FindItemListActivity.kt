/*
 * Shows the find items recorded under one check-list column of one EHS record. launch passes the
 * two ids as extras, and onCreate reads them and builds the title bar and a vertical list. Every
 * onResume calls loadDate, which requests the items, wraps each one in a TF4ReportBean and
 * replaces the adapter's contents, so the list is refetched whenever the screen returns to the
 * foreground.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.CreateReportDetailAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.tf4.CreateFindItem
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FindItemListActivity : BaseActivity() {

    private lateinit var adapter: CreateReportDetailAdapter
    private var ehsCheckListColumnId: Long? = null
    private var ehsId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_item_list)
        // A missing or null extra yields the default 0, which getFindItemList treats as absent and
        // so makes no request.
        ehsCheckListColumnId = intent.getLongExtra("ehsCheckListColumnId", 0)
        ehsId = intent.getLongExtra("ehsId", 0)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refetches on every resume, including the first one
        // right after onCreate.
        loadDate()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("发现项列表")
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
        adapter = CreateReportDetailAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun loadDate() {
        getFindItemList()
    }

    private fun getFindItemList() {
        // Both ids are required to query the find items
        if ((ehsCheckListColumnId ?: 0) <= 0) return
        if ((ehsId ?: 0) <= 0) return
        // subscribeOn keeps the network call on an IO thread, and observeOn delivers the body to
        // onNext on the main thread, where the adapter may be touched.
        RestClient.create()
            .url("v2/appServer/EHSServer/ehsCheck/column/${ehsCheckListColumnId}/ehs/${ehsId}")
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doFinally takes this indicator down after success, error or disposal alike.
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                @SuppressLint("NotifyDataSetChanged")
                override fun onNext(t: String) {
                    // Clearing first makes each reload replace rows instead of appending, so
                    // repeated resumes never duplicate items.
                    adapter.data.clear()
                    val items = JSON.parseArray(t, CreateFindItem::class.java)
                    items.forEach {
                        adapter.data.add(
                            TF4ReportBean(5, true).apply {
                                createFindBean = it
                            }
                        )
                    }
                    // The whole list is rebuilt, so one full refresh follows all the adds; this is
                    // why the lint warning is suppressed.
                    adapter.notifyDataSetChanged()
                }
            })
    }

    companion object {
        fun launch(context: Context, ehsCheckListColumnId: Long?, ehsId: Long?) {
            val intent = Intent(context, FindItemListActivity::class.java)
            intent.putExtra("ehsCheckListColumnId", ehsCheckListColumnId)
            intent.putExtra("ehsId", ehsId)
            context.startActivity(intent)
        }
    }
}
