/*
 * Lets the user review and edit a list of selected spare parts passed in the launching intent.
 * launch raises any zero repairCount to 1 before serializing the list, and loadDate puts it in the
 * adapter. Child clicks on a row change its count, delete it after a confirmation dialog, or open
 * the temporary-part editor. Results leave through EventBus: finish always posts
 * RefreshSparePartEvent with the current list, and submit posts ConfirmSparePartEvent before
 * calling finish, so a submit sends both events in that order. An edited temporary part returns as
 * ModifyTempSparePartEvent and replaces the row with the same id.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.equipment_repair.SelectSparePartAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.databinding.ActivityViewSelectBinding
import com.almetec.jy.jycreative.event.ConfirmSparePartEvent
import com.almetec.jy.jycreative.event.ModifyTempSparePartEvent
import com.almetec.jy.jycreative.event.RefreshSparePartEvent
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 查看 已选择的备件
 */
class ViewSelectActivity : BaseActivity() {
    private lateinit var dataBinding: ActivityViewSelectBinding
    private lateinit var adapter: SelectSparePartAdapter
    companion object {
        fun launch(context: Context, sparePartData: List<SparePartBean>) {
            val intent = Intent(context, ViewSelectActivity::class.java)
            sparePartData.forEach {
                // This mutates the caller's own beans in place, so counts [0, 3] become [1, 3] in
                // the caller's list as well as in the extra.
                if (it.repairCount == 0){
                    it.repairCount = 1
                }
            }
            // The cast needs the runtime list to be Serializable, such as an ArrayList; any other
            // List implementation throws ClassCastException here.
            intent.putExtra("sparePartData", sparePartData as Serializable)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_select)
        initView()
        initListener()
        loadDate()
    }

    private fun initListener() {
        // Only views whose ids are registered here deliver clicks to the child listener below.
        adapter.addChildClickViewIds(R.id.iv_minus,R.id.iv_plus,R.id.ic_delete,R.id.tv_modify)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.iv_minus -> {
                    // The count stops at 0, so a part raised to 1 by launch can still be tapped
                    // down to 0 here, and further taps do nothing.
                    if (item.repairCount > 0){
                        item.repairCount -= 1
                        adapter.notifyDataSetChanged()
                    }
                }
                R.id.iv_plus -> {
                    item.repairCount += 1
                    adapter.notifyDataSetChanged()
                }
                // The dialog's confirm callback removes the row at the position captured when the
                // delete icon was clicked.
                R.id.ic_delete -> {
                    val dialog =
                        DialogHelper.buildDialogConfirm(mContext, "您确定要删除此备件吗？",
                            LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消")) { _: DialogInterface?, _:Int ->
                            adapter.removeAt(position)
                        }
                    dialog.show()
                }
                R.id.tv_modify ->{
                    // The edited part comes back through onModifyTempSparePartEvent rather than an
                    // activity result.
                    CreateTempSparePartActivity.launch(mContext,adapter.getItem(position))
                }
            }
        }
        dataBinding.titleBar.tvRightCh.setOnClickListener {
            submit()
        }
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = LanguageV2Util.getText("查看已选")
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                mContext,
                DividerItemDecoration.VERTICAL
            )
        )
        adapter = SelectSparePartAdapter(2,ArrayList())
        val emptyView: View = View.inflate(mContext, R.layout.view_empty, null)
        (emptyView.findViewById<View>(R.id.tv_value) as TextView).text = "暂无数据"
        adapter.setEmptyView(emptyView)
        dataBinding.recyclerView.adapter = adapter
    }

    override fun loadDate() {
        val serializableExtra: Serializable? = intent.getSerializableExtra("sparePartData")
        if (serializableExtra != null) {
            // The cast is unchecked; the elements are assumed to be SparePartBean because launch
            // is the intended source.
            adapter.setList(serializableExtra as List<SparePartBean>)
        }
    }

    override fun finish() {
        // This runs on every finish, including back navigation, so listeners receive the edited
        // list even when the user never submits.
        EventBus.getDefault().post(RefreshSparePartEvent(adapter.data as ArrayList<SparePartBean>))
        super.finish()
    }

    private fun submit() {
        // The confirm event is posted first, then finish posts the refresh event with the same
        // list.
        EventBus.getDefault().post(ConfirmSparePartEvent(adapter.data as ArrayList<SparePartBean>))
        finish()
    }
    //临时备件修改的结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyTempSparePartEvent(event: ModifyTempSparePartEvent) {
        // Rows are matched by id, and only the first match is replaced; an event whose id is not
        // in the list is ignored.
        val findIndex = adapter.data.indexOfFirst { it.id == event.sparePartBean.id }
        if (findIndex >= 0) {
            adapter.setData(findIndex,event.sparePartBean)
        }
    }
}
