/*
 * Screen for filling in an EHS check report: it takes a report id from the launching intent, loads
 * the report header and its checklists from the server, and shows them as one list of typed rows.
 * On every resume the list is emptied and the two requests are started one after the other without
 * waiting; the header is inserted at position 0 and the checklist rows are appended. The answers
 * in the type-3 rows are sent back with a PUT on every pause, and again when the next button is
 * pressed, which also requires every item to be answered. checkEHSDataBean is shared state: it
 * starts holding only the id and is replaced when the header response arrives.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.CreateReportAdapter2
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.tf4.CheckEHSDataBean
import com.almetec.jy.jycreative.bean.tf4.CheckListBean
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.google.android.material.button.MaterialButton

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * 填写报告页面
 */
class CreateReportActivity2 : BaseActivity(), View.OnClickListener {
    /**
     * Holds only the id until getReportDetailInfo replaces it, so fields such as status stay unset
     * if that request has not succeeded yet.
     */
    lateinit var checkEHSDataBean: CheckEHSDataBean
    private lateinit var adapter: CreateReportAdapter2
    /**
     * Only the two load requests are added here, so clearing it never cancels a save in flight.
     */
    private val loadDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_report2)

        checkEHSDataBean = CheckEHSDataBean()
        // A missing extra leaves the id at 0L, and the URLs below are then built with 0.
        checkEHSDataBean.id = intent.getLongExtra("ehsId", 0L)

        initView()
        initListener()
    }


    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = "填写报告"
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE

        adapter = CreateReportAdapter2()
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)

        // Keeps up to 1000 off-screen rows as views instead of recycling them.
        findViewById<RecyclerView>(R.id.recycle_view).setItemViewCacheSize(1000)
    }

    private fun initListener() {
        findViewById<MaterialButton>(R.id.btn_next_step).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_last_step).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Cancels loads from an earlier resume so that their late results cannot append rows to
        // the list that was just cleared.
        loadDisposables.clear()
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        loadDate()
    }

    override fun onPause() {
        super.onPause()
        // Passing false skips the unanswered-item check, so partial answers are still sent when
        // the screen is left.
        save(false)
    }

    override fun loadDate() {
        getReportDetailInfo()
        getFromList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_last_step -> {
                lastStep()
            }
            R.id.btn_next_step -> {
                save(true)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super has already finished this screen, and status is only known once the header has
        // loaded; status 1 additionally reopens step one.
        if (checkEHSDataBean.status == 1) {
            lastStep()
        }
    }

    private fun lastStep() {
        // Step one is relaunched with the same id and this screen is finished, so it does not stay
        // on the back stack.
        CreateReportActivity1.launch(mContext, checkEHSDataBean.id)
        finish()
    }

    /**
     * 获取报告详情，作为列表头部
     */
    private fun getReportDetailInfo() {
        RestClient.create()
            .url("v2/appServer/EHSServer/ehs/" + checkEHSDataBean.id)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .doOnSubscribe { loadDisposables.add(it) }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // The whole bean is replaced by the server's copy, which is where status,
                    // userName and the other header fields come from.
                    checkEHSDataBean = JSON.parseObject(t, CheckEHSDataBean::class.java)

                    // Item type 1 is the header row. The adapter's type-2 and type-3 rows are the
                    // checklist titles and the check items.
                    val tf4ReportBean = TF4ReportBean(1, false, false)
                    tf4ReportBean.reviewer = "${checkEHSDataBean.userName}-${checkEHSDataBean.departmentName}"
                    // Throws if the server sends no checkTime.
                    tf4ReportBean.date = checkEHSDataBean.checkTime!!
                    tf4ReportBean.orderOfClasses = checkEHSDataBean.classRunName
                    tf4ReportBean.area = checkEHSDataBean.areaName
                    tf4ReportBean.job = checkEHSDataBean.ehsTypeName
                    tf4ReportBean.observedNum = checkEHSDataBean.observeNumber
                    tf4ReportBean.ccUsers = checkEHSDataBean.ccUsers
                    tf4ReportBean.ehsUsers = checkEHSDataBean.ehsUsers

                    // For this company model type only, the smart-type fields are copied, and
                    // forceListStatus is also written into the app-wide config, with 0 when it is
                    // null.
                    if (MyApplication.getMyApplication().companyModelType == 39) {
                        tf4ReportBean.smartTypeId = checkEHSDataBean.smartTypeId
                        tf4ReportBean.smartTypeName = checkEHSDataBean.smartTypeName

                        tf4ReportBean.forceListStatus = checkEHSDataBean.forceListStatus
                        MyApplication.getMyApplication().ehsConfigBean.forceListStatus = checkEHSDataBean.forceListStatus ?: 0
                    }

                    // Inserting at 0 puts the header first, whether or not the checklist rows
                    // arrived earlier.
                    adapter.addData(0, tf4ReportBean)
                }
            })
    }

    /**
     * 获取检查表及其检查项
     */
    private fun getFromList() {
        RestClient.create()
            .url("v2/appServer/EHSServer/ehsCheckListColumnResult/ehs/" + checkEHSDataBean.id)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .doOnSubscribe { loadDisposables.add(it) }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    val beans = JSON.parseArray(t, CheckListBean::class.java)

                    for (bean in beans) {
                        // Each checklist gives one type-2 title row, followed by one type-3 row
                        // for each of its columns.
                        adapter.data.add(TF4ReportBean(2, checkListBean = bean))

                        val list = bean.columnList
                        if (list != null) {
                            for ((index, bean) in list.withIndex()) {
                                // Numbers items from 1 within each checklist, for example "1、"
                                // before the first item's content. The prefix does not pile up
                                // because every resume fetches fresh objects.
                                bean.content = "${index + 1}、${bean.content}"
                                adapter.data.add(TF4ReportBean(3, true, columnBean = bean, ehsId = checkEHSDataBean.id))
                            }
                        }

                        // Clears the split flag on the last row of each group. For a checklist
                        // with a null or empty column list, that row is the title row itself.
                        adapter.data[adapter.data.size - 1].hasSplitView = false
                    }

                    // One full refresh after all rows are added. addData in the header callback is
                    // used for a single insert instead.
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * 保存检查结果，goToNextPage 为 true 时进入报告详情页
     */
    private fun save(goToNextPage: Boolean) {
        val list = ArrayList<MutableMap<String, Any?>>()
        // Only type-3 rows carry answers, so the header and title rows are never sent.
        val data = adapter.data.filter { it.itemType == 3 }

        // Before moving to the next page, the first row without a result shows a dialog and
        // returns, and nothing is sent to the server.
        if (goToNextPage) {
            for (item in data) {
                if ((item as TF4ReportBean).columnBean?.result == null) {
                        DialogHelper.buildDialogConfirm(
                            mContext,
                            "当前表单有未完成项，不可进入下一步",
                            LanguageV2Util.getText("确定"),
                            null,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    dialog?.dismiss()
                                }
                            }).show()
                    return
                }
            }
        }

        for (item in data) {
            val reportBean = item as TF4ReportBean
            val map = HashMap<String, Any?>()
            map["result"] = reportBean.columnBean?.result
            map["ehsId"] = checkEHSDataBean.id
            map["ehsCheckListId"] = reportBean.columnBean?.ehsCheckListId
            map["ehsCheckListColumnId"] = reportBean.columnBean?.ehsCheckListColumnId
            // The id key is added only when the column has a non-null, non-zero id. Rows without
            // one are sent without the key.
            if (reportBean.columnBean?.id != null) {
                if (reportBean.columnBean?.id != 0L) {
                    map["id"] = reportBean.columnBean?.id
                }
            }

            list.add(map)
        }

        // With no answer rows there is nothing to send, so the next button goes straight to the
        // detail page without a request.
        if (list.isEmpty() && goToNextPage) {
            ReportDetailActivity.launch(mContext, checkEHSDataBean.id ?: 0)
            finish()
            return
        }

        // A pause with no answer rows makes no request.
        if (list.isEmpty()) {
            return
        }

        // Sends every answer row as one JSON array in a PUT. Navigation happens only after this
        // succeeds, so a failed save keeps the user on this screen.
        RestClient.create()
                .url("v2/appServer/EHSServer/ehsCheckListColumnResult")
                .raw(JSON.toJSONString(list))
                .build()
                .putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        if (goToNextPage) {
                            ReportDetailActivity.launch(mContext, checkEHSDataBean.id ?: 0)
                            finish()
                        }

                    }
                })
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, ehsId: Long) {
            val intent = Intent(context, CreateReportActivity2::class.java)
            intent.putExtra("ehsId", ehsId)
            context.startActivity(intent)
        }
    }
}
