/*
 * Shows the details of one check task: a head row built from the TaskBean in the intent, then the
 * task's reports fetched from the server. Each report adds two rows, a numbered label of type 3
 * and the report itself of type 2, and tapping a report row opens ReportDetailActivity. onCreate
 * must set planTaskBean before initView builds the head row, and initView must create the lateinit
 * adapter before initListener and loadDate use it. Whether the check button area shows depends on
 * a boolean extra.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_check_task_detail.*

import java.io.Serializable

/**
 * 检查任务详情
 */
class CheckTaskDetailActivity : BaseActivity() , View.OnClickListener{
    /**
     * Assigned in initView; initListener and getReportList run after that and need it.
     */
    private lateinit var adapter: com.almetec.jy.jycreative.adapter.tf4.CheckTaskDetailAdapter
    private var planTaskBean: com.almetec.jy.jycreative.bean.tf4.TaskBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_task_detail)
        // launch always puts this extra; if the activity is started without it, this cast fails.
        val serializableExtra = intent.getSerializableExtra(FLAG_EHS_PLAN_TASK) as com.almetec.jy.jycreative.bean.tf4.TaskBean
        planTaskBean = serializableExtra

        initView()
        initListener()
        loadDate()
    }
    private fun initListener() {
        btn_check.setOnClickListener(this)
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as com.almetec.jy.jycreative.bean.tf4.CheckTaskDetailItem
            // Only type 2 rows (reports) react to taps; head and label rows ignore them, as does a
            // report with no id.
            if (item.itemType == 2) {
                val tf4Bean = item.tf4FindBean
                val reportId = tf4Bean?.id
                if (reportId != null) ReportDetailActivity.launch(
                    mContext,
                    reportId
                )
            }
        }
    }

    override fun initView() {
        title_bar.tvTitleCh.text = "检查任务详情"
        title_bar.tvRightCh.visibility = View.GONE
        // The default is true, so the button area is hidden only when the launcher passes false.
        if (intent.getBooleanExtra(FLAG_SHOW_CHECK_BUTTON, true)) {
            next_step.visibility = View.VISIBLE
        } else {
            next_step.visibility = View.GONE
        }
        val checkTaskDetailItemList = ArrayList<com.almetec.jy.jycreative.bean.Item>()
        // The task is wrapped in a TF4TaskBean built with 2 and added as the single type 1 head
        // row.
        val taskHeadBean = com.almetec.jy.jycreative.bean.tf4.TF4TaskBean(2)
        taskHeadBean.taskBean = planTaskBean
        checkTaskDetailItemList.add(com.almetec.jy.jycreative.bean.tf4.CheckTaskDetailItem(1, taskHeadBean))
        adapter = com.almetec.jy.jycreative.adapter.tf4.CheckTaskDetailAdapter()
        // The list starts with only the head row; getReportList appends its rows to this same
        // list.
        adapter.data = checkTaskDetailItemList
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        recycler_view.adapter = adapter
    }

    override fun loadDate() {
        getReportList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_check -> checkLastReportFinish()
        }
    }

    private fun getReportList() {
        // The path ends with the task's objectId; the !! relies on onCreate having set
        // planTaskBean.
        RestClient.create()
            .url("v2/appServer/EHSServer/ehs/statistics/" + planTaskBean!!.objectId)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {

                    val reportBeanList = JSON.parseArray(t, com.almetec.jy.jycreative.bean.tf4.TF4FindBean::class.java)
                    // A null result adds no rows, but the list is still refreshed below.
                    if (reportBeanList != null) {
                        // The counter starts at 1 for the first report and numbers the labels.
                        var i = 0
                        for (reportItemBean in reportBeanList) {
                            i++
                            if (i < 10) {
                                adapter.data.add(
                                    com.almetec.jy.jycreative.bean.tf4.CheckTaskDetailItem(
                                        3,
                                        null,
                                        null,
                                        "报告0$i"
                                    )
                                )
                            } else {
                                adapter.data.add(
                                    com.almetec.jy.jycreative.bean.tf4.CheckTaskDetailItem(
                                        3,
                                        null,
                                        null,
                                        "报告$i"
                                    )
                                )
                            }
                            // The bean's own itemType is set to 1 before it is wrapped in a type 2
                            // row.
                            reportItemBean.itemType = 1
                            adapter.data.add(
                                com.almetec.jy.jycreative.bean.tf4.CheckTaskDetailItem(
                                    2,
                                    null,
                                    reportItemBean,
                                    null
                                )
                            )
                        }
                    }
                    // One refresh after all rows are appended, rather than one per insert.
                    adapter.notifyDataSetChanged()
                }
            })
    }



    companion object {
        /**
         * Keys shared by launch and by onCreate and initView, which read the extras back.
         */
        const val FLAG_EHS_PLAN_TASK = "planTaskBean"
        //用来控制是否开启检查按钮
        const val FLAG_SHOW_CHECK_BUTTON = "showCheckButton"

        /**
         * Lets Java code call CheckTaskDetailActivity.launch without going through Companion.
         */
        @JvmStatic
        fun launch(context: Context, showCheckButton: Boolean, planTaskBean: com.almetec.jy.jycreative.bean.tf4.TaskBean) {
            val intent = Intent(context, CheckTaskDetailActivity::class.java)
            intent.putExtra(FLAG_SHOW_CHECK_BUTTON, showCheckButton)
            intent.putExtra(FLAG_EHS_PLAN_TASK, planTaskBean as Serializable)
            context.startActivity(intent)
        }
    }
}
