/*
 * Shows one check list's column results for an EHS record and, when ehsStatus is 1, lets the user
 * edit and save them. Each onResume clears the adapter and reloads from the server through
 * getFromList. That fills the list with one header row (type 2) followed by one row per column
 * (type 3). save turns the type-3 rows into a JSON array and PUTs it. onPause calls save(true)
 * quietly, while the button calls save(false), which finishes the screen on success.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.CreateReportAdapter2
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.tf4.CheckListBean
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_create_report2.*

class UnSubmittedFormDetailActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * The three extras are read back in onCreate under the same keys.
         */
        fun launch(context: Context, ehsId: Long?, checkListId: Long?, ehsStatus: Int) {
            context.startActivity(Intent(context, UnSubmittedFormDetailActivity::class.java).apply {
                putExtra("ehsId", ehsId)
                putExtra("checkListId", checkListId)
                putExtra("ehsStatus", ehsStatus)
            })
        }
    }

    private lateinit var adapter: CreateReportAdapter2

    private var ehsId: Long? = null
    private var checkListId: Long? = null
    // 1 is the only value that shows the bottom bar and enables the auto-save in onPause. Any
    // other value, including the default 2, is read-only.
    private var ehsStatus = 2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_report2)
        // getLongExtra falls back to 0 when the extra is absent, so getFromList's check then skips
        // loading.
        ehsId = intent.getLongExtra("ehsId", 0)
        checkListId = intent.getLongExtra("checkListId", 0)
        ehsStatus = intent.getIntExtra("ehsStatus", 2)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt from scratch, so edits kept only in memory are lost unless onPause
        // saved them first.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        loadDate()
    }

    override fun onPause() {
        super.onPause()
        // Auto-save runs before onResume reloads, so the reload fetches what was just PUT.
        if (ehsStatus == 1) {
            save(true)
        }
    }

    override fun initView() {
        title_bar.tvTitleCh.text = LanguageV2Util.getText("表单详情")
        title_bar.tvRightCh.visibility = View.GONE
        btn_last_step.visibility = View.GONE
        btn_next_step.text = LanguageV2Util.getText("保存")
        if (ehsStatus == 1) {
            ll_bottom.visibility = View.VISIBLE
        } else {
            ll_bottom.visibility = View.GONE
        }
        adapter = CreateReportAdapter2()
        recycle_view.adapter = adapter
        recycle_view.layoutManager = LinearLayoutManager(mContext)
    }

    private fun initListener() {
        btn_next_step.setOnClickListener(this)
    }

    override fun loadDate() {
        getFromList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next_step -> {
                save(false)
            }

        }
    }

    private fun getFromList() {
        // Both ids must be positive, or nothing is requested and the list stays empty.
        if ((ehsId ?: 0L) > 0 && (checkListId ?: 0L) > 0) {
            RestClient.create().url("v2/appServer/EHSServer/ehsCheckListColumnResult/ehs/" + ehsId + "/eshCheckList/" + checkListId)
                .build().get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        val checkListBean = JSON.parseObject(t, CheckListBean::class.java)
                        // Header row carrying the whole check list; its columnBean and ehsId are
                        // null.
                        adapter.data.add(TF4ReportBean(2, false, false, false, checkListBean, null, null))
                        // Numbering comes from the column order, e.g. a second column "Exits
                        // clear" is shown as "2、Exits clear".
                        checkListBean.columnList?.forEachIndexed { index, checkListColumnBean ->
                            checkListColumnBean.content = "${index + 1}、${checkListColumnBean.content}"
                            adapter.data.add(TF4ReportBean(3, true, false, false, null, checkListColumnBean,ehsId).apply {
                                this.ehsStatus = this@UnSubmittedFormDetailActivity.ehsStatus
                            })
                        }
                        // The last row drops its divider. The header added above keeps the list
                        // from being empty here.
                        adapter.data[adapter.data.size-1].hasSplitView = false
                        adapter.notifyDataSetChanged()
                    }
                })
        }
    }

    private fun save(onlySave: Boolean) {
        val checkList = arrayListOf<HashMap<String, Any?>>()
        adapter.data.filter { it.itemType == 3 }.forEach {
            val colum = it as TF4ReportBean
            // The id key is only added for an existing result (non-null, non-zero), so rows
            // without one are sent without an id.
            checkList.add(hashMapOf<String, Any?>("ehsId" to ehsId, "ehsCheckListId" to colum.columnBean?.ehsCheckListId, "ehsCheckListColumnId" to colum.columnBean?.ehsCheckListColumnId, "result" to colum.columnBean?.result).apply {
                if (colum.columnBean?.id != null && colum.columnBean?.id != 0L) {
                    put("id", colum.columnBean?.id)
                }
            })
        }
        // With no columns, the button opens the report detail instead, while the pause-time save
        // does nothing.
        if (checkList.isEmpty() && !onlySave) {
            // 没有检查项时直接打开报告详情
            ReportDetailActivity.launch(mContext, ehsId ?: 0)
            return
        } else if (checkList.isEmpty()) {
            return
        }
        RestClient.create().url("v2/appServer/EHSServer/ehsCheckListColumnResult").raw(JSON.toJSONString(checkList))
            .build().putRow().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // Only the button's save closes the screen; the onPause save stays silent.
                    if (!onlySave) {
                        finish()
                    }
                }
            })
    }

}
