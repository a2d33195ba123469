/*
 * Shows a paged list of LPA plan and task rows loaded from "/v2/appServer/lpaServer/plan", and
 * sends row-button taps to detail screens, drop/revoke flows, approval screens or the check-form
 * flow. getTaskList builds the query from the cached filter and the current page. It turns each
 * record into an LpaCheckListBean or TF4TaskBean row. refresh resets to page 1 and runs on resume,
 * on EventBus events and after successful revoke calls. Form creation runs through
 * TaskFragmentViewModel LiveData: scan results, saved-data lookup and deletion each trigger the
 * next step, which ends in LpaCreateFormActivity with mode 0, 1 or 2.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_repair.OperatorActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaDropProcessActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaFormDetailActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity
import com.almetec.jy.jycreative.activity.lpa_new.NFCActivity
import com.almetec.jy.jycreative.adapter.lap_new.LpaTaskListNewAdapter
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.ScanBean
import com.almetec.jy.jycreative.bean.equipment_maintain.OperateTypeBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.CheckLpaPlanEvent
import com.almetec.jy.jycreative.event.RefreshTaskListEvent
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.fragment.task.TaskFragment
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.repository.LpaRepository
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScanHelper
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.viewmodel.lpa_new.TaskFragmentViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

/**
 * The no-argument constructor lets the system re-create the fragment; the values this class reads
 * come only from the arguments bundle.
 */
class LpaNewTaskFragment() : TaskFragment(), View.OnClickListener {
    // Kept in the arguments, so a fragment the system re-creates keeps it.
    val type: Int get() = requireArguments().getInt("type")

    /**
     * Writes both values into the arguments bundle so they survive re-creation; a fragment built
     * with the no-argument constructor needs arguments set before type is read, because
     * requireArguments throws when there are none.
     */
    constructor(isProcessed: Boolean, type: Int) : this() {
        arguments = Bundle().apply { putBoolean("isProcessed", isProcessed); putInt("type", type) }
    }
    /**
     * Kept as a field so onClick can dismiss the sheet after one of its rows is chosen.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Scoped to this fragment. It holds the state shared between observers and click handlers: the
     * current plan event, the feature flags and the position of the row being expanded.
     */
    val viewModel: TaskFragmentViewModel by lazy { ViewModelProvider(this)[TaskFragmentViewModel::class.java] }

    /**
     * Read once when the fragment is constructed; when the company model type is 43, every
     * new-form path calls launchByRemindTask instead of the plan-id checks below.
     */
    private val isTPM = MyApplication.getMyApplication().companyModelType == 43

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reusing rootView stops initView and initListener from running again, so observers and
        // click listeners are registered only once per fragment instance.
        if (rootView != null) {
            return rootView
        }
        // The filter saved by LpaTaskFilterFragment may be absent; getTaskList reads filterEvent
        // only through safe calls, so a null filter adds no filter parameters.
        filterEvent = JSON.parseObject(mContext.getSharedPreferences(getFilterCacheKey(LpaTaskFilterFragment::class.java), 0).getString("filter", ""), TF4TaskFilterEvent::class.java)
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        initView()
        initListener()
        return rootView
    }


    override fun initView() {
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)
        adapter = LpaTaskListNewAdapter()
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // Keeps up to 1000 scrolled-off row views cached instead of rebinding them, so the expand
        // layouts found through getViewByPosition keep their state.
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).setItemViewCacheSize(1000)
        // A null value means no unsubmitted form is stored. With a plan id of 12 and areaId 3, the
        // form is fetched by plan id. With plan id 12 and no positive areaId, mode 0 opens with
        // planId 12. With no plan, mode 0 opens plain. A stored form is handed over through
        // MyApplication and opened in mode 1.
        viewModel.restoreLiveData.observe(this@LpaNewTaskFragment) {
            if (it == null) { //没有缓存数据，新建
                if (isTPM) {
                    // The !! calls require viewModel.event to be set before the saved-data lookup
                    // when isTPM is true.
                    LpaCreateFormActivity.launchByRemindTask(mContext, viewModel.event!!.planDataListBean.area, viewModel.event!!.planDataListBean.classRun, viewModel.objectId)
                    return@observe
                }
                if ((viewModel.event?.planDataListBean?.id ?: -1) > 0) {
                    if ((viewModel.event?.planDataListBean?.areaId ?: -1) > 0) {
                        viewModel.getCheckFormByPlanId()
                    } else {
                        LpaCreateFormActivity.launch(mContext, 0, planId = viewModel.event?.planDataListBean?.id)
                    }
                } else {
                    LpaCreateFormActivity.launch(mContext, 0)
                }
            } else { //有缓存数据，询问是否恢复
                if ((viewModel.event?.planDataListBean?.id ?: -1) > 0) {
                    // Only the first stored form is compared, so the list must be non-empty here.
                    // A stored form for another plan is deleted, and deleteCallbackLiveData then
                    // continues with the new-form branch.
                    if ((viewModel.event?.planDataListBean?.id ?: -1) == it[0].planId) {
                        MyApplication.getMyApplication().setRestoreData(it)
                        LpaCreateFormActivity.launch(mContext, 1)
                    } else {
                        viewModel.deleteUnSubmitForm()
                    }
                } else {
                    // With no plan selected, the user chooses between resuming the stored form and
                    // deleting it; deleting continues in the deleteCallbackLiveData observer.
                    DialogHelper.buildDialogConfirm(mContext, "有未提交的检查单，是否继续填写", "确定", "删除", DialogInterface.OnClickListener { dialogInterface, i ->
                        MyApplication.getMyApplication().setRestoreData(it)
                        LpaCreateFormActivity.launch(mContext, 1)
                    }, DialogInterface.OnClickListener { dialogInterface, i ->
                        viewModel.deleteUnSubmitForm()
                    }).show()
                }
            }
        }
        // Runs after the unsubmitted form is deleted and repeats the new-form choice from the
        // restore observer. The deletion toast appears only on the path with no plan.
        viewModel.deleteCallbackLiveData.observe(this@LpaNewTaskFragment) {
            if (isTPM) {
                LpaCreateFormActivity.launchByRemindTask(mContext, viewModel.event!!.planDataListBean.area, viewModel.event!!.planDataListBean.classRun, viewModel.objectId)
                return@observe
            }
            if ((viewModel.event?.planDataListBean?.id ?: 0) > 0) {
                if ((viewModel.event?.planDataListBean?.areaId ?: -1) > 0) {
                    viewModel.getCheckFormByPlanId()
                } else {
                    LpaCreateFormActivity.launch(mContext, 0, planId = viewModel.event?.planDataListBean?.id)
                }
            } else {
                ToastUtil.showShort(context, "删除成功")
                LpaCreateFormActivity.launch(mContext, 0)
            }
        }
        // canSkip is filled by LpaRepository.getLpaFormDetailByPlanId2 from the check-form button.
        // When it is true, the form detail loaded into newPlanFormLiveData is handed over and the
        // form opens in mode 2.
        viewModel.canSkip.observe(this@LpaNewTaskFragment) {
            if (it == true) {
                MyApplication.getMyApplication().setRestoreData(viewModel.newPlanFormLiveData.value)
                LpaCreateFormActivity.launch(mContext, 2)
            }
        }
        // f records whether any scanned result fits the plan's area; a null or empty result shows
        // both messages, because f stays false.
        viewModel.scanResultListLiveData.observe(this@LpaNewTaskFragment) {
            var f = false
            if (it == null || it.isEmpty()) {
                showShortToast(mContext, "请扫描正确的二维码")
            }
            it?.forEach {
                // A result matches only when its companyModelsId equals the application's and its
                // area id equals the plan's area id; each matching result starts a saved-data
                // lookup.
                if (MyApplication.getMyApplication().companyModelsId == it.companyModelsId) {
                    if (viewModel.event?.planDataListBean?.area != null && it.area.id == viewModel.event?.planDataListBean?.area?.id) {
                        f = true
                        viewModel.getLpaSavedData()
                    }
                }
            }
            if (!f) {
                showShortToast(mContext, "该二维码所对应的区域与计划检查的区域不匹配")
            }
        }

        // Relies on toExpandPosition being set by the expand click before getTasks was called. The
        // tasks are stored on that row and the row is rebound. Expanding waits 100 ms so the
        // rebound view exists when expandOrCollapse looks it up.
        viewModel.taskListDataLiveData.observe(this@LpaNewTaskFragment) {
            val data = adapter.data[viewModel.toExpandPosition] as LpaCheckListBean
            data.taskListData = it
            adapter.notifyItemChanged(viewModel.toExpandPosition)
            rootView!!.findViewById<RecyclerView>(R.id.recycle_view).postDelayed({
                expandOrCollapse()
            }, 100)
        }
    }

    /**
     * Animates the row at toExpandPosition according to its stored isAssistTaskExpand flag, then
     * flips the flag, so the flag always describes the state after the animation.
     */
    private fun expandOrCollapse() {
        val position = viewModel.toExpandPosition
        val expandLayout = adapter.getViewByPosition(position, R.id.expand) as com.almetec.jy.jycreative.widget.ExpandLayout
        if ((adapter.getItem(position) as LpaCheckListBean).isAssistTaskExpand) {
            expandLayout.collapse()
        } else {
            expandLayout.expand()
        }
        (adapter.getItem(position) as LpaCheckListBean).isAssistTaskExpand = !(adapter.getItem(position) as LpaCheckListBean).isAssistTaskExpand
    }

    override fun initListener() {
        // Base listener setup runs first, then this class adds its row-child handlers.
        super.initListener()
        // One TaskBean is reused for every pass or reject tap; only its id changes before
        // OperatorActivity is launched.
        val event = TaskBean()
        event.isMaintain = true

        // The logged-in user is read once; the revoke and check-form branches compare row owners
        // and auditors against loginBean.user.id.
        val loginBean = InputUtil<Any>().readObjectFromLocal(context, "JYCreateL1") as LoginBean?
        adapter.addChildClickViewIds(R.id.card_sub_task, R.id.card_details, R.id.rl_expand_click, R.id.tv_task_more, R.id.tv_click_to_check_form,
                R.id.revoke, R.id.see_process, R.id.cancel_revoke, R.id.ll_plan_task, R.id.tv_check_reject, R.id.tv_check_pass)
        // Rows can be LpaCheckListBean or TF4TaskBean, so most branches test the item type before
        // casting.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // For a row with status 14, the row's owner cancels the request, the auditor
                // rejects it, and any other user gets no action. Any other status cancels
                // directly.
                R.id.cancel_revoke -> {
                    if (adapter!!.getItem(position) is LpaCheckListBean) {
                        val itemBean = (adapter.data[position] as LpaCheckListBean)
                        if ((adapter.data[position] as LpaCheckListBean)!!.status == 14) {
                            if (itemBean.user != null && itemBean.user.id == loginBean!!.user.id) {
                                cancelRevoke(itemBean.id)
                            } else if (itemBean.auditUserId != null && itemBean.auditUserId == loginBean!!.user.id) {
                                rejectRevoke(itemBean.id)
                            }
                        } else {
                            cancelRevoke(itemBean.id)
                        }
                    }
                    // Same rule for task rows, read from planData; a row without planData does
                    // nothing.
                    if (adapter.getItem(position) is TF4TaskBean) {
                        val itemBean = (adapter.data[position] as TF4TaskBean)
                        if (itemBean.planData != null && itemBean.planData!!.status == 14) {
                            if (itemBean.planData!!.user != null && itemBean.planData!!.user.id == loginBean!!.user.id) {
                                cancelRevoke(itemBean.planData!!.id)
                            } else if (itemBean.planData!!.auditUserId != null && itemBean.planData!!.auditUserId == loginBean!!.user.id) {
                                rejectRevoke(itemBean.planData!!.id)
                            }
                        } else if ((adapter.data[position] as TF4TaskBean)!!.planData != null) {
                            cancelRevoke(itemBean.planData!!.id)
                        }
                    }
                }

                R.id.card_problem -> {
                    LpaFormDetailActivity.launch(mContext, (adapter.data[position] as LpaCheckListBean).id)
                }

                // Only task rows that carry a taskBean open the task detail.
                R.id.card_sub_task, R.id.card_details -> {
                    val taskBean = (adapter.data[position] as TF4TaskBean).taskBean
                    if (taskBean != null) {
                        LpaTaskDetailActivity.launch(mContext, taskBean.id)
                    }
                }

                // revoke ignores a null plan id, which a task row without planData yields.
                R.id.revoke -> {
                    if (adapter!!.getItem(position) is TF4TaskBean) {
                        revoke((adapter.data[position] as TF4TaskBean)!!.planData?.id)
                    }
                    if (adapter!!.getItem(position) is LpaCheckListBean) {
                        revoke((adapter.data[position] as LpaCheckListBean)!!.id)
                    }
                }

                R.id.rl_expand_click -> {
                    // Set before any request, because the taskListDataLiveData observer reads this
                    // position when the tasks arrive.
                    viewModel.toExpandPosition = position
                    if (adapter!!.getItem(position) is LpaCheckListBean) {
                        val lpaData = (adapter.getItem(position) as LpaCheckListBean)
                        // The first expand of a check-list row with no tasks loads them and
                        // expands later in the observer; otherwise the row toggles at once.
                        if (!lpaData.isAssistTaskExpand && (lpaData.taskListData == null || lpaData.taskListData?.isEmpty() == true)) {
                            viewModel.getTasks(lpaData.lpaData.id)
                        } else {
                            expandOrCollapse()
                        }
                    }
                    // Task rows hold no lazily loaded content, so their layout toggles directly
                    // and the flag flips afterwards.
                    if (adapter.getItem(position) is TF4TaskBean) {
                        val expandLayout = adapter.getViewByPosition(position, R.id.expand) as com.ycbjie.expandlib.ExpandLayout
                        if ((adapter.data[position] as TF4TaskBean).isAssistTaskExpand) {
                            expandLayout.collapse()
                        } else {
                            expandLayout.expand()
                        }
                        (adapter.data[position] as TF4TaskBean).isAssistTaskExpand = !(adapter.data[position] as TF4TaskBean).isAssistTaskExpand
                    }
                }

                R.id.see_process -> {
                    if (adapter!!.getItem(position) is TF4TaskBean) {
                        seeProcess((adapter.data[position] as TF4TaskBean)!!.planData?.id)
                    }
                    if (adapter!!.getItem(position) is LpaCheckListBean) {
                        seeProcess((adapter.data[position] as LpaCheckListBean)!!.id)
                    }
                }

                // Mode 3 and tag "lpaPlanNewTask" go to OperatorActivity; onOperateEvent matches
                // that tag to reload the list when the result comes back.
                R.id.tv_check_pass -> {
                    if (adapter!!.getItem(position) is TF4TaskBean) {
                        event.id = (adapter.data[position] as TF4TaskBean).planData?.id!!
                    }
                    if (adapter!!.getItem(position) is LpaCheckListBean) {
                        event.id = (adapter.data[position] as LpaCheckListBean)!!.id
                    }
                    OperatorActivity.launch(mContext, event, 3, "lpaPlanNewTask")
                }

                // Same as the pass button, with mode 4.
                R.id.tv_check_reject -> {
                    if (adapter!!.getItem(position) is TF4TaskBean) {
                        event.id = (adapter.data[position] as TF4TaskBean).planData?.id!!
                    }
                    if (adapter!!.getItem(position) is LpaCheckListBean) {
                        event.id = (adapter.data[position] as LpaCheckListBean)!!.id
                    }
                    OperatorActivity.launch(mContext, event, 4, "lpaPlanNewTask")
                }

                R.id.tv_click_to_check_form -> {
                    if (adapter!!.getItem(position) is LpaCheckListBean) {
                        val itemBean = (adapter.data[position] as LpaCheckListBean)
                        // For a row with status 14, the owner loads the form detail and the
                        // auditor agrees to the drop. Any other status loads the form detail,
                        // which feeds newPlanFormLiveData and canSkip.
                        if ((adapter.data[position] as LpaCheckListBean)!!.status == 14) {
                            if (itemBean.user != null && itemBean.user.id == loginBean!!.user.id) {
                                LpaRepository.getLpaFormDetailByPlanId2(viewModel.newPlanFormLiveData, itemBean.id, itemBean, viewModel.canSkip)
                            } else if (itemBean.auditUserId != null && itemBean.auditUserId == loginBean!!.user.id) {
                                agreeRevoke(itemBean.id)
                            }
                        } else {
                            LpaRepository.getLpaFormDetailByPlanId2(viewModel.newPlanFormLiveData, itemBean.id, itemBean, viewModel.canSkip)
                        }
                    }
                    if (adapter.getItem(position) is TF4TaskBean) {
                        val itemBean = (adapter.data[position] as TF4TaskBean)
                        // Build a check list item from the plan data of the task
                        val item = LpaCheckListBean()
                        // getLpaFormDetailByPlanId2 takes an LpaCheckListBean, so task rows are
                        // copied into one: area, user, list id, list content and plan id.
                        item.area = itemBean?.planData?.area
                        item.user = itemBean.planData?.user
                        item.listId = itemBean.planData?.listId
                        if (item.listData == null) item.listData = LpaCreateFormSelectBean()
                        item.listData.content = itemBean.planData?.listData?.content
                        item.id = itemBean?.planData?.id!!
                        // The same status 14 owner/auditor rule as for check-list rows; planData
                        // must be non-null by this point because of the !! on the id above.
                        if ((adapter.data[position] as TF4TaskBean)!!.planData != null && (adapter.data[position] as TF4TaskBean)!!.planData!!.status == 14) {
                            if (itemBean.planData?.user != null && itemBean.planData?.user?.id == loginBean!!.user.id) {
                                LpaRepository.getLpaFormDetailByPlanId2(viewModel.newPlanFormLiveData, itemBean?.planData?.id!!, item, viewModel.canSkip)
                            } else if (itemBean.planData?.auditUserId != null && itemBean.planData?.auditUserId == loginBean!!.user.id) {
                                agreeRevoke(itemBean?.planData?.id!!)
                            }
                        } else {
                            LpaRepository.getLpaFormDetailByPlanId2(viewModel.newPlanFormLiveData, itemBean?.planData?.id!!, item, viewModel.canSkip)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only agree or reject results tagged "lpaPlanNewTask" reload the list, and the reload starts
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateEvent(event: OperateTypeBean) {
        if (!android.text.TextUtils.isEmpty(event.workType) && "lpaPlanNewTask" == event.workType && (event.isAgree || event.isReject)) {
            refresh()
        }
    }

    /**
     * Each filter field is sent only when set and is converted to the type the server expects; for
     * example isOverdue true becomes overdueStatus 1, and false becomes 0.
     */
    override fun getTaskList() {
        val params = HashMap<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["page"] = page
        if (filterEvent?.objectType != null) params["objectType"] = filterEvent?.objectType!!.toInt()
        if (filterEvent?.status != null) params["completeStatus"] = filterEvent?.status!!.toInt()
        if (filterEvent?.createStartTime != null) params["startStamp"] = filterEvent?.createStartTime!!.toLong()
        if (filterEvent?.createEndTime != null) params["endStamp"] = filterEvent?.createEndTime!!.toLong()
        if (filterEvent?.expectStartTime != null) params["expectStartStamp"] = filterEvent?.expectStartTime!!.toLong()
        if (filterEvent?.expectEndTime != null) params["expectEndStamp"] = filterEvent?.expectEndTime!!.toLong()
        if (filterEvent?.isOverdue != null) params["overdueStatus"] = if (filterEvent?.isOverdue!!) 1 else 0
        // Read from the arguments, so it throws when the fragment has none.
        params["type"] = type

        RestClient.create().url("/v2/appServer/lpaServer/plan").params(params).build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading("")
                }
                .doOnError { if (page > 1) { page--; adapter.loadMoreModule?.loadMoreFail() } }
                .doFinally {
                    stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // An empty body changes nothing, neither totalPage nor the list.
                        if (android.text.TextUtils.isEmpty(t)) return
                        // The body is parsed separately for "pages" and for "records"; "pages" is
                        // stored in totalPage.
                        totalPage = JSON.parseObject(t).getIntValue("pages")
                        val es = JSON.parseObject(t).getJSONArray("records")
                        val list: MutableList<Item> = ArrayList()
                        for (it in es) {
                            if (it != null) {
                                val parseObject = JSON.parseObject(it.toString())
                                if (parseObject.containsKey("listObjectType")) {
                                    // Records with listObjectType 6 become check-list rows. Type 5
                                    // becomes a TF4TaskBean whose taskBean is parsed from
                                    // taskListData. Records of any other type, or without the key,
                                    // are left out.
                                    if (parseObject.get("listObjectType") == 6) {
                                        list.add(JSON.parseObject(it.toString(), LpaCheckListBean::class.java))
                                    } else if (parseObject.get("listObjectType") == 5) {
                                        val tf4TaskBean = TF4TaskBean(5)
                                        tf4TaskBean.taskBean = JSON.parseObject(JSON.toJSONString(parseObject.getJSONObject("taskListData")), TaskBean::class.java)
                                        list.add(tf4TaskBean)
                                    }
                                }
                            }
                        }
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) adapter.setList(list) else adapter.addData(list)
                    }
                })
    }

    /**
     * Handles the three rows of the create-form bottom sheet; each starts its method and then
     * closes the sheet.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.scanRL -> {
                scanCode()
                bottomSheetDialog?.dismiss()
            }

            R.id.nfcRL -> {
                startNfc()
                bottomSheetDialog?.dismiss()
            }

            R.id.createRL -> {
                viewModel.getLpaSavedData()
                bottomSheetDialog?.dismiss()
            }
        }
    }

    private fun scanCode() {
        // The scanned text goes to parseScan on return; 3 is passed to ScanHelper as given.
        ScanHelper.getInstance().scan(LanguageV2Util.getText("请将二维码对准扫码框"), 3, requireActivity() as Activity) { result -> parseScan(result.content) }
    }

    private fun startNfc() {
        NFCActivity.launch(mContext) { parseScan(it) }
    }

    /**
     * Text that is not an http(s) URL is parsed as ScanBean JSON, and its data is sent for lookup.
     * For a URL, the part before '?' plus its type and code query values go to MeetingApi. Type
     * "1" leads to no request. A URL without '?' or a non-numeric type throws, and the catch shows
     * the toast.
     */
    private fun parseScan(result: String) {
        try {
            if (!result.startsWith("http://") && !result.startsWith("https://")) {
                val scanBean = JSON.parseObject(result, ScanBean::class.java)
                viewModel.getScanResultList(scanBean.data)
            } else {
                val url = result.substring(0, result.indexOf("?"))
                val type = Util.getValueByName(result, "type")
                val code = Util.getValueByName(result, "code")
                if ("1" != type) {
                    val typeInt = type.toInt()
                    // Needs the host activity to be a BaseActivity for its handlerMain. The
                    // response is wrapped in a ScanBean, and only its data is passed on.
                    val handleRequest: OnNetRequest = object : OnNetRequest(mContext, true, (mContext as BaseActivity?)!!.handlerMain) {
                        override fun onSuccess(response: String) {
                            super.onSuccess(response)
                            val bean = ScanBean()
                            bean.type = typeInt
                            bean.data = response
                            viewModel.getScanResultList(bean.data)
                        }
                    }


                    MeetingApi(mContext, handleRequest).getScanCode(url, type, code)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(mContext, "请扫描正确的二维码或条码")
        }
    }

    /**
     * Recomputes the flags from the LPA config: check types 1 or 2 enable scanning, 4 enables NFC
     * and 8 enables direct creation. The bottom sheet then shows only the enabled rows.
     */
    private fun chooseWayToCreateForm() {
        val lpaConfigBean = MyApplication.getMyApplication().lpaConfigBean
        viewModel.apply {
            canScan = LpaConfigBean.isOpenFunc(lpaConfigBean.checkType, 2) || LpaConfigBean.isOpenFunc(lpaConfigBean.checkType, 1)
            canNfc = LpaConfigBean.isOpenFunc(lpaConfigBean.checkType, 4)
            canCreate = LpaConfigBean.isOpenFunc(lpaConfigBean.checkType, 8)
        }
        bottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetStyle)
        @SuppressLint("InflateParams") val view = View.inflate(mContext, R.layout.sheet_lpa_create_form, null)
        view.findViewById<RelativeLayout>(R.id.scanRL).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.nfcRL).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.createRL).setOnClickListener(this)
        if (viewModel.canScan) {
            view.findViewById<RelativeLayout>(R.id.scanRL).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.scanRL).visibility = View.GONE
        }
        if (viewModel.canNfc) {
            view.findViewById<RelativeLayout>(R.id.nfcRL).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.nfcRL).visibility = View.GONE
        }
        if (viewModel.canCreate) {
            view.findViewById<RelativeLayout>(R.id.createRL).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.createRL).visibility = View.GONE
        }
        bottomSheetDialog!!.setContentView(view)
        bottomSheetDialog!!.show()
    }

    override fun refresh() {
        // Resets paging, so the reload replaces the list rather than appending.
        page = 1
        getTaskList()
    }

    override fun onResume() {
        super.onResume()
        // Clears the form loaded before leaving this screen, so the canSkip observer cannot pass
        // an old form on later. Each resume also reloads the list from page 1.
        viewModel.newPlanFormLiveData.value = null
        this.refresh()
    }

    /**
     * Hands the drop to the host BaseActivity with action 1; a null plan id does nothing.
     */
    private fun revoke(planId: Long?) {
        if (planId != null) {
            (requireActivity() as BaseActivity).onLpaDrop(mContext, planId, 1)
        }
    }

    /**
     * Same hand-off with action 2, used when the auditor rejects a pending drop.
     */
    private fun rejectRevoke(planId: Long?) {
        if (planId != null) {
            (requireActivity() as BaseActivity).onLpaDrop(mContext, planId, 2)
        }
    }

    /**
     * Sends a PUT for the plan id and, on a non-empty reply, confirms and reloads the list from
     * page 1; an empty reply does neither.
     */
    private fun agreeRevoke(planId: Long?) {
        RestClient.create().url("/v2/appServer/lpaServer/plan/agreeDrop/" + planId).build().putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading("")
                }
                .doFinally {
                    stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        if (android.text.TextUtils.isEmpty(t)) return
                        showShortToast(mContext, "同意成功")
                        refresh()
                    }
                })
    }

    /**
     * Same request pattern as agreeRevoke with the cancelDrop path: a non-empty reply shows a
     * toast and reloads from page 1.
     */
    private fun cancelRevoke(planId: Long?) {
        RestClient.create().url("/v2/appServer/lpaServer/plan/cancelDrop/" + planId).build().putRow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showLoading("")
                }
                .doFinally {
                    stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        if (android.text.TextUtils.isEmpty(t)) return
                        showShortToast(mContext, "取消成功")
                        refresh()
                    }
                })
    }


    private fun checkForm(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        // Sets the plan event that the restore, delete and scan observers read, with an empty
        // ScanResultBean and the task row's planData.
        viewModel.event = CheckLpaPlanEvent(ScanResultBean(), (adapter!!.data[position] as TF4TaskBean).planData)
        val lpaConfigBean = MyApplication.getMyApplication().lpaConfigBean
        viewModel.apply {
            canScan = LpaConfigBean.isOpenFunc(lpaConfigBean.checkType, 2) || LpaConfigBean.isOpenFunc(lpaConfigBean.checkType, 1)
            canNfc = LpaConfigBean.isOpenFunc(lpaConfigBean.checkType, 4)
            canCreate = LpaConfigBean.isOpenFunc(lpaConfigBean.checkType, 8)
        }
        // With direct creation enabled, the saved-data lookup starts at once. Otherwise the
        // enabled ways are counted: only NFC gives 1 and starts NFC, while scan plus NFC gives 2
        // and opens the bottom sheet.
        if (viewModel.canCreate) {
            viewModel.getLpaSavedData()
        } else {
            // Number of enabled ways to start a check
            val num = (if (viewModel.canScan) 1 else 0) + (if (viewModel.canNfc) 1 else 0) + (if (viewModel.canCreate) 1 else 0)
            when (num) {
                0 -> {
                    // No way to start a check is enabled, so only a message is shown.
                    showShortToast(mContext, "暂时无法进行检查，请联系管理员配置检查方式")
                }

                1 -> {
                    if (viewModel.canScan) {
                        scanCode()
                    } else if (viewModel.canNfc) {
                        startNfc()
                    } else {
                        viewModel.getLpaSavedData()
                    }
                }

                else -> {
                    chooseWayToCreateForm()
                }
            }
        }
    }


    private fun seeProcess(planId: Long?) {
        // A null plan id is passed on as 0.
        LpaDropProcessActivity.launch(mContext, planId ?: 0L)
    }

    /**
     * Lets other screens post RefreshTaskListEvent to reload this list from page 1 on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshTaskListEvent) {
        refresh()
    }

}
