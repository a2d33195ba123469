/*
 * Shows a pull-to-refresh, paged list of maintenance records for one area, whose id comes from the
 * launching intent. onCreate builds the views, wires the listeners, then starts the first load.
 * Lists posted to the view model's checkListData fill the adapter, and stopLoading then decides
 * whether another page may load. Expanding a checklist row fetches its sub-tasks once;
 * taskListDataLiveData stores them on the row saved in toExpandPosition and then animates it open.
 */
package com.almetec.jy.jycreative.activity.equipment_maintain

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity
import com.almetec.jy.jycreative.adapter.equipment_maintain.EquipmentMaintainAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.viewmodel.equipment_maintain.EquipmentMaintainFragmentViewModel
import com.ycbjie.expandlib.ExpandLayout
import kotlinx.android.synthetic.main.activity_maintain_history.*

class EquipmentHistoryActivity : BaseActivity() {

    private lateinit var viewModel: EquipmentMaintainFragmentViewModel
    private lateinit var adapter: EquipmentMaintainAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintain_history)
        initView()
        initListener()
        loadDate()
    }

    // Also used by pull-to-refresh; the spinner turned on here is turned off by stopLoading in the
    // checkListData observer.
    override fun loadDate() {
        showLoading("")
        viewModel.refresh()
    }

    override fun initView() {
        viewModel =
            ViewModelProvider(this@EquipmentHistoryActivity).get(EquipmentMaintainFragmentViewModel::class.java)
        title_bar.tvRightCh.visibility = View.GONE
        title_bar.tvTitleCh.text = getText("保养记录")
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        adapter = EquipmentMaintainAdapter()
        recycle_view.adapter = adapter
        // Keeps up to 1000 off-screen rows cached rather than recycled.
        recycle_view.setItemViewCacheSize(1000)
        (recycle_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        viewModel.filterEvent = TF4TaskFilterEvent()
        // Falls back to 0 when the activity is started without the "areaId" extra.
        viewModel.filterEvent!!.areaId = intent.getLongExtra("areaId", 0)
        viewModel.type = 7
        // Preset so stopLoading allows more pages while the page counter is below 2.
        viewModel.totalPage.value = 2
    }

    private fun initListener() {

        refresh_layout?.setOnRefreshListener {
            loadDate()
        }
        adapter.loadMoreModule?.setOnLoadMoreListener {
            viewModel.loadMore()
        }
        adapter.loadMoreModule?.setOnLoadMoreListener {
            viewModel.loadMore()
        }
        adapter.addChildClickViewIds(
            R.id.rl_expand_click,
            R.id.card_problem,
            R.id.tv_completion
        )

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rl_expand_click -> {
                    // Saved in the view model because the sub-task observer and expandOrCollapse
                    // read it later, after the asynchronous fetch returns.
                    viewModel.toExpandPosition = position
                    if(adapter.getItem(position) is LpaCheckListBean){
                        val bean = adapter.getItem(position) as LpaCheckListBean
                        // Sub-tasks are fetched on the first expand; afterwards only toggle
                        if (!bean.isAssistTaskExpand && (bean.taskListData == null || bean.taskListData.isEmpty()))
                            viewModel.getTasks(bean.lpaData!!.id)
                        else
                            expandOrCollapse()
                    }

                    if(adapter.getItem(position) is TF4TaskBean){
                        val layout = adapter.getViewByPosition(position, R.id.expand) as ExpandLayout
                        // These rows already hold their content, so they toggle at once; the flag
                        // is flipped after the animation so it records the new state.
                        if (( adapter.data[position] as TF4TaskBean).isAssistTaskExpand) {
                            layout.collapse()
                        } else {
                            layout.expand()
                        }
                        ( adapter.data[position] as TF4TaskBean).isAssistTaskExpand = !( adapter.data[position] as TF4TaskBean).isAssistTaskExpand
                    }
                }
                R.id.card_problem -> {
                    // Casts without a check, so this expects the clicked row to be an
                    // LpaCheckListBean.
                    EquipmentMaintainDetailActivity.launch(mContext,((adapter.data[position] as LpaCheckListBean).id))
                }
                R.id.tv_completion,R.id.card_sub_task -> {
                    (adapter.data[position] as TF4TaskBean).taskBean?.let {
                        LpaTaskDetailActivity.launch(
                            mContext,
                            it.id
                        )
                    }
                }
            }


        }




        val checkListData = viewModel.checkListData!!
        checkListData.observe(this) { checkListBeans: ArrayList<Item> ->
            if (adapter.data != checkListBeans) {
                adapter.setList(checkListBeans)
            } else {
                adapter.notifyDataSetChanged()
            }
            stopLoading()
        }

        viewModel.taskListDataLiveData?.observe(
            this@EquipmentHistoryActivity
        ) { taskBeans ->
            (adapter.data.get(viewModel.toExpandPosition) as LpaCheckListBean).taskListData =
                taskBeans
            // The row is rebound with its new sub-tasks first; the expand runs 100 ms later so it
            // acts on the refreshed view.
            adapter.notifyItemChanged(viewModel.toExpandPosition)
            recycle_view.postDelayed(Runnable {
                expandOrCollapse()
            }, 100)
        }
    }

    // Toggles the row at toExpandPosition and inverts its flag afterwards; a collapsed row (false)
    // is expanded and becomes true.
    private fun expandOrCollapse() {
        val position = viewModel.toExpandPosition
        val layout =
            adapter.getViewByPosition(position, R.id.expand) as com.almetec.jy.jycreative.widget.ExpandLayout
        val bean = adapter.getItem(position) as LpaCheckListBean
        if (bean.isAssistTaskExpand) {
            layout.collapse()
        } else {
            layout.expand()
        }
        bean.isAssistTaskExpand = !bean.isAssistTaskExpand
    }

    override fun showLoading(str: String?) {
        super.showLoading(str)
        refresh_layout?.isRefreshing = true
    }

    override fun stopLoading() {
        super.stopLoading()
        refresh_layout?.isRefreshing = false
        // With page 1 and total 2, loading more stays enabled; with page 2, the list is marked
        // finished. A null total counts as 0, which ends paging.
        if (viewModel.page < (viewModel.totalPage.value ?: 0)) {
            adapter.loadMoreModule?.loadMoreComplete()
        } else {
            adapter.loadMoreModule?.loadMoreEnd()
        }
    }

    companion object{
        @JvmStatic
        fun launch(context: Context,areaId:Long){
            val intent = Intent(context,EquipmentHistoryActivity::class.java)
            intent.putExtra("areaId",areaId)
            context.startActivity(intent)
        }
    }

}
