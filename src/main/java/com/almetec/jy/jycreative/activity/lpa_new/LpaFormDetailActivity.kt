/*
 * Shows one LPA checklist's detail: the form list from LpaFormDetailViewModel and a bottom bar of
 * actions that depends on the plan's status and the logged-in user. onCreate binds the layout,
 * builds the adapter, wires the observers and then asks the view model to load by the id passed to
 * launch. The list observer fills the adapter, and the lpaCheckListBean observer stores planData
 * and rebuilds the bottom bar. planData is the state that every button handler reads. Server
 * actions and EventBus events lead back to loadDate, so the screen reloads after each change.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_repair.OperatorActivity
import com.almetec.jy.jycreative.adapter.lap_new.LpaFormDetailAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.equipment_maintain.OperateTypeBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.databinding.ActivityLpaFormDetailBinding
import com.almetec.jy.jycreative.event.RefreshTaskListEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.repository.LpaRepository
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.viewmodel.lpa_new.LpaFormDetailViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LpaFormDetailActivity : BaseActivity(), View.OnClickListener {


    companion object {
        @JvmStatic
        fun launch(context: Context, id: Long) {
            val intent = Intent(context, LpaFormDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: LpaFormDetailAdapter
    private val viewModel: LpaFormDetailViewModel by lazy {
        ViewModelProvider(this).get(LpaFormDetailViewModel::class.java)
    }

    private lateinit var dataBinding: ActivityLpaFormDetailBinding

    /**
     * Starts as an empty bean and is replaced on each lpaCheckListBean emission; onClick and
     * setBottomView read its planId, status and user.
     */
    private var planData = LpaCheckListBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initView, initListener and loadDate all use dataBinding, and initListener uses the
        // adapter built in initView, so this order has to stay.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_lpa_form_detail)

        dataBinding.lifecycleOwner = this

        initView()
        initListener()
        loadDate()

    }


    override fun initView() {
      // Safe calls leave any label whose id is not in the inflated layout unset instead of
      // failing.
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
      dataBinding.titleBar.tvTitleCh.text = "检查单详情"
      dataBinding.titleBar.tvRightCh.visibility = View.GONE
      dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

      // The adapter gets whatever list the view model holds now, which may be empty before
      // loading; the list observer fills it later.
      adapter = LpaFormDetailAdapter(viewModel.lpaFromDetailListLiveData.value)

      dataBinding.recyclerView.adapter = adapter



    }

    override fun loadDate() {
        // A launch without the extra asks the view model for id 0.
        val longExtra = intent.getLongExtra("id", 0)
        viewModel.getLpaFormDetail(longExtra)
    }


    private fun initListener() {
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_comment).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_check_yes).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_check_no).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_receive_order).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_start_repair).setOnClickListener(this)
        viewModel.lpaFromDetailListLiveData.observe(this, Observer {
            // If the same list instance comes back, only a redraw is needed; a new instance
            // replaces the adapter's data. stopLoading also ends pull-to-refresh.
            if (adapter.data == it) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.setNewData(it)
            }

            stopLoading()
        })
        adapter.addChildClickViewIds(R.id.tv_task_detail)
        adapter.setOnItemChildClickListener { _, view, position ->

            Log.e("selectPos", position.toString())
            Log.e("adapterData", adapter.data.size.toString())

            when (view.id) {
                R.id.tv_task_detail -> {
                    //跳转检查项
                    val bean = adapter.data[position] as LpaCreateFormBean

                    // The row at position is cast to LpaCreateFormBean, so every adapter item has
                    // to be of that type.
                    LpaTaskListActivity.launch(mContext, bean.id)

                }
            }

        }
        viewModel.lpaCheckListBean.observe(this, Observer {
            planData = it
            // The bottom bar is rebuilt only for a plan id above 0, so a null or zero planId
            // leaves the buttons as they were.
            if (planData.planId != null && planData.planId!! > 0) setBottomView(it)

        })
        dataBinding.refreshLayout.setOnRefreshListener {
            loadDate()
        }
        viewModel.canSkip.observe(this, Observer {

            if (it == true) {
                // The form is stored on the application object before launching the create screen
                // with mode 2, so that screen can read it back.
                MyApplication.getMyApplication().restoreData = viewModel.planFormLiveData.value
                LpaCreateFormActivity.launch(mContext, 2, null)
            }
        })
    }

    override fun onClick(v: View?) {
        val bean = TaskBean()
        // Every branch works from the same TaskBean carrying the plan id, so planId must be set
        // before any button handler runs.
        bean.id = planData.planId!!
        bean.isMaintain = true
        when (v?.id) {
            R.id.tv_check_no -> {
                if (planData.status == 2) {
                    // The "lpaDetail" tag is the workType that onOperateEvent matches to reload
                    // this screen after the operator screen finishes.
                    OperatorActivity.launch(mContext, bean, 4, "lpaDetail")
                } else if (planData.status == 14) {
                    //拒绝撤销
                    rejectRevoke(planData.planId)

                }
            }
            R.id.tv_check_yes -> {
                if (planData.status == 2) {
                    OperatorActivity.launch(mContext, bean, 3, "lpaDetail")
                } else if (planData.status == 14) {
                    //同意撤销
                    agreeRevoke(planData.planId)
                }
            }
            // tv_receive_order serves two actions: at status 1 it starts a revoke, and at status
            // 14 it cancels one, matching the labels setBottomView sets.
            R.id.tv_receive_order -> {
                if (planData.status == 1) {
                    revoke(planData.planId)
                } else if (planData.status == 14) {
                    cancelRevoke(planData.planId)
                }
            }
            R.id.tv_start_repair -> {
                val planFormLiveData = viewModel.planFormLiveData
                // The repository gets the view model's planFormLiveData and canSkip, so the
                // canSkip observer in initListener opens the create form once the repository sets
                // it to true.
                LpaRepository.getLpaFormDetailByPlanId2(
                    planFormLiveData,
                    planData.planId!!,
                    planData,
                    viewModel.canSkip
                )
            }
            R.id.tv_comment -> {

                // Opens the comment screen for the plan id, with 12 passed as the first numeric
                // argument.
                ActivitySkipUtil.toECommentActivityWithoutTargetUser(mContext,12,planData.planId!!,getText("评论"))
                Log.e("objectId",planData.planId.toString())
            }
        }
    }

    /**
     * 撤销
     */
    private fun revoke(planId: Long?) {
        // A null id does nothing; otherwise onLpaDrop is called with mode 1, and rejectRevoke
        // below uses mode 2.
        if (planId == null) return
        onLpaDrop(mContext, planId, 1)
    }

    /**
     * 拒绝撤销
     */
    private fun rejectRevoke(planId: Long?) {
        if (planId == null) return
        onLpaDrop(mContext, planId, 2)
    }


    /**
     * 同意撤销
     */
    @SuppressLint("CheckResult")
    private fun agreeRevoke(l: Long?) {
        // The plan id is put into the URL path and sent with putRow. showLoading runs on subscribe
        // and doFinally always calls stopLoading, on success or on error.
        RestClient.create().url("/v2/appServer/lpaServer/plan/agreeDrop/$l")
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // An empty response body produces no toast and no refresh.
                    if (TextUtils.isEmpty(t)) {
                        return
                    }

                    showShortToast(getText("同意成功"))
                    refresh()
                }
            })
    }

    /**
     * 取消撤销
     */
    @SuppressLint("CheckResult")
    private fun cancelRevoke(l: Long?) {
        // Same request flow as agreeRevoke, but sent to the cancelDrop path.
        RestClient.create().url("/v2/appServer/lpaServer/plan/cancelDrop/$l")
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    // As in agreeRevoke, an empty body is ignored.
                    if (TextUtils.isEmpty(t)) {
                        return
                    }

                    showShortToast(getText("取消成功"))
                    refresh()
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateEvent(event: OperateTypeBean) {
        // Only events tagged "lpaDetail" that carry an agree or reject result reload the detail;
        // other events are ignored.
        if (TextUtils.isEmpty(event.workType)) return
        if (("lpaDetail" == event.workType)) {
            if (event.isAgree || event.isReject) {
                loadDate()
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event:EventFilterBean){
        // Reloads only when the nested meeting bean's flag equals 13.
        if (event.eventBusEMeetingBean.flag==13){
           loadDate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshTaskListEvent) {
        loadDate()
    }


    private fun setBottomView(lpaCheckListBean: LpaCheckListBean) {
        // The bar is reset first: every action button is hidden and only comment is shown, so a
        // status not matched below leaves only the comment button.
        findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
        findViewById<TextView>(R.id.tv_check_yes).visibility = View.GONE
        findViewById<TextView>(R.id.tv_check_no).visibility = View.GONE
        findViewById<TextView>(R.id.tv_receive_order).visibility = View.GONE
        findViewById<TextView>(R.id.tv_start_repair).visibility = View.GONE
        findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
        // The logged-in user is read from local storage under the "JYCreateL1" key to compare with
        // the plan's user.
        val bean: LoginBean? = InputUtil<Any>().readObjectFromLocal(
            mContext,
            "JYCreateL1"
        ) as LoginBean?
        when (planData.status) {
            // Status 1 shows the check and revoke buttons only to the plan's own user; anyone else
            // keeps just the comment button.
            1 -> {
                if (planData.user == null) return
                if (planData.user!!.id != bean!!.userId) return
                findViewById<TextView>(R.id.tv_start_repair).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_receive_order).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_start_repair).text = getText("立即检查")
                findViewById<TextView>(R.id.tv_receive_order).text = getText("申请撤销")
            }
            2 -> {
                // Status 2 shows the accept and reject buttons only when the bean marks the
                // current user as check user.
                if (!lpaCheckListBean.isCheckUser) return
                findViewById<TextView>(R.id.tv_check_yes).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_check_no).visibility = View.VISIBLE

            }
            // Status 14 can show both groups: the check user gets agree and reject, and if that
            // user is also the plan's user they get the cancel button too. The early returns only
            // stop the second group.
            14 -> {
//申请撤销
                if (lpaCheckListBean.isCheckUser) {
                    findViewById<TextView>(R.id.tv_check_yes).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_check_no).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_check_yes).text = getText("同意撤销")
                    findViewById<TextView>(R.id.tv_check_no).text = getText("拒绝撤销")
                }

                if (planData.user == null) return
                if (planData.user!!.id != bean!!.userId) return
                findViewById<TextView>(R.id.tv_receive_order).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_receive_order).text = getText("取消撤销")

            }
        }
    }

    /**
     * stopLoading is called after the list loads and after each request, so ending pull-to-refresh
     * here covers both paths.
     */
    override fun stopLoading() {
        super.stopLoading()
        dataBinding.refreshLayout.isRefreshing=false
    }

}
