/*
 * Lists the LPA tasks that belong to one lpaId taken from the launching intent. onCreate binds the
 * layout, then creates the adapter, then attaches the row click handler, then fetches the list.
 * That order is needed because the handler uses the lateinit adapter. The fetched JSON array
 * becomes TaskBean objects, each wrapped in a TF4TaskBean row, and these replace the adapter's
 * data. Tapping a row's iv_part view opens that task's detail screen.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.lap_new.LpaTaskListAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.databinding.ActivityLpaTaskListBinding
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LpaTaskListActivity: BaseActivity() {

    private lateinit var dataBinding: ActivityLpaTaskListBinding

    /**
     * Assigned in initView, so any use before that throws an uninitialized-property error.
     */
    private lateinit var adapter:LpaTaskListAdapter

    companion object {
        @JvmStatic
        fun launch(context: Context, lpaId: Long){
            val intent = Intent(context, LpaTaskListActivity::class.java)
            intent.putExtra("lpaId", lpaId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_lpa_task_list)
        initView()
        initListener()
        loadDate()
    }

    private fun initListener() {
        // Child clicks are only reported for ids registered here, so without this the listener
        // below never fires.
        adapter.addChildClickViewIds(R.id.iv_part)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.iv_part ->{
                    // The cast holds because loadDate only inserts TF4TaskBean items. Rows without
                    // a taskBean are ignored, and the detail screen is opened without a
                    // parentTask.
                    val taskBean = (adapter.data[position] as TF4TaskBean).taskBean
                    if (taskBean != null) {
                        val taskId = taskBean.id
                        LpaTaskDetailActivity.launch(mContext, taskId)
                    }
                }
            }
        }
    }

    override fun initView() {
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        adapter = LpaTaskListAdapter()
        dataBinding.recyclerView.adapter = adapter
    }

    override fun loadDate() {
        // A missing extra falls back to 0, so the request goes to
        // "/v2/appServer/lpaServer/lpaTask/list/0".
        val lpaId = intent.getLongExtra("lpaId",0)
        // The request runs on the io scheduler and results arrive on the main thread. The loading
        // indicator starts on subscribe and stops in doFinally, which runs after success, error or
        // disposal.
        RestClient.create()
            .url("/v2/appServer/lpaServer/lpaTask/list/$lpaId")
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // An empty body returns early without touching the adapter, so any rows
                    // already shown stay.
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    val itemList: MutableList<Item> = ArrayList()
                    // If parseArray returns null, itemList stays empty and setNewData clears the
                    // list.
                    val lpaTaskResp = JSON.parseArray(t, TaskBean::class.java)
                    if (lpaTaskResp != null) {
                        for (taskBean in lpaTaskResp) {
                            val itemAdapter = TF4TaskBean(5)
                            itemAdapter.taskBean = taskBean
                            itemList.add(itemAdapter)
                        }
                    }
                    // setNewData replaces the adapter's rows instead of appending, so repeated
                    // loads never duplicate tasks.
                    adapter.setNewData(itemList)
                }

            })
    }
}
