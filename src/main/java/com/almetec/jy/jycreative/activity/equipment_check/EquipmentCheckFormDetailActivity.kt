/*
 * Shows one record's detail rows as a vertical list for the id passed in the launch Intent.
 * onCreate binds the layout, then runs initView, initListener and loadDate in that order. initView
 * creates the adapter that initListener uses, so changing the order makes the lateinit adapter
 * throw. initListener watches the view model's LiveData and pushes each emitted list into the
 * adapter. loadDate asks the view model to fetch data for the id. Tapping a row's task-detail view
 * opens LpaTaskListActivity with that row's id.
 */
package com.almetec.jy.jycreative.activity.equipment_check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskListActivity
import com.almetec.jy.jycreative.adapter.lap_new.LpaFormDetailAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.databinding.ActivityEquipmentCheckFormDetailBinding
import com.almetec.jy.jycreative.viewmodel.lpa_new.EquipmentCheckFormDetailViewModel

class EquipmentCheckFormDetailActivity:BaseActivity() {
    /**
     * lazy defers ViewModelProvider until first use, after the activity exists; the view model is
     * scoped to this activity and survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(EquipmentCheckFormDetailViewModel::class.java) }
    private lateinit var dataBinding: ActivityEquipmentCheckFormDetailBinding
    private lateinit var adapter: LpaFormDetailAdapter
    companion object{
        fun launch(context: Context,id:Long){
            val intent = Intent(context,EquipmentCheckFormDetailActivity::class.java)
            // The "id" key must match the key read in loadDate.
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_equipment_check_form_detail)
        // Setting a lifecycle owner lets layout expressions observe LiveData values and stop
        // observing when the activity is destroyed.
        dataBinding.lifecycleOwner = this
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        // The safe call skips any label whose view is not found in the inflated layout.
        findViewById<TextView>(R.id.tv_finish_repair)?.text = getText("完成维修")
        findViewById<TextView>(R.id.tv_start_repair)?.text = getText("开始维修")
        findViewById<TextView>(R.id.tv_pause_repair)?.text = getText("暂停维修")
        findViewById<TextView>(R.id.tv_distribute)?.text = getText("派工")
        findViewById<TextView>(R.id.tv_receive_order)?.text = getText("接单")
        findViewById<TextView>(R.id.tv_comment)?.text = getText("评论")
        findViewById<TextView>(R.id.tv_update_progress)?.text = getText("更新进度")
        findViewById<TextView>(R.id.tv_break_down)?.text = getText("分解任务")
        findViewById<TextView>(R.id.tv_transfer)?.text = getText("转移任务")
        findViewById<TextView>(R.id.tv_edit)?.text = getText("修改")
        findViewById<TextView>(R.id.tv_revoke)?.text = getText("撤销")
        findViewById<TextView>(R.id.tv_close)?.text = getText("关闭")
        findViewById<TextView>(R.id.tv_check_yes)?.text = getText("确定验收")
        findViewById<TextView>(R.id.tv_check_no)?.text = getText("拒绝验收")
        findViewById<TextView>(R.id.tv_repair)?.text = getText("报修")

        dataBinding.titleBar.tvTitleCh.text = "点检详情"
        dataBinding.titleBar.tvRightCh.visibility = View.GONE

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // The adapter is seeded with whatever the LiveData holds right now, which may be null
        // before the first load; later lists arrive through the observer.
        adapter = LpaFormDetailAdapter(viewModel.lpaFromDetailListLiveData.value)
        dataBinding.recyclerView.adapter = adapter
    }

    override fun loadDate() {
        // A missing extra gives 0, which is passed to the view model unchanged.
        val id = intent.getLongExtra("id", 0)
        viewModel.getLpaFormDetail(id)
    }

    private fun initListener() {
        viewModel.lpaFromDetailListLiveData.observe(this, Observer {
            // != uses equals, so a list with different contents replaces the adapter data; an
            // equal list, such as the same instance mutated and posted again, only triggers a full
            // redraw.
            if (adapter.data != it){
                adapter.setNewData(it)
            }else{
                adapter.notifyDataSetChanged()
            }
        })

        // Child clicks are delivered only for view ids registered here.
        adapter.addChildClickViewIds(R.id.tv_task_detail)
        adapter.setOnItemChildClickListener { _, view, position ->
            Log.e("selectPos", position.toString())
            Log.e("adapterData", adapter.data.size.toString())
            when (view.id) {
                R.id.tv_task_detail -> {
                    // Every row is assumed to be an LpaCreateFormBean; any other item type throws
                    // ClassCastException.
                    val bean = adapter.data[position] as LpaCreateFormBean
                    LpaTaskListActivity.launch(mContext, bean.id)
                }
            }
        }
    }
}
