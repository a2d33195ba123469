/*
 * Shows a paged list of LPA tasks and lets the user open details, handle drop (revoke) requests
 * and start a plan check. Rows are fetched in getTaskList, turned into TF4TaskBean items and shown
 * by LpaTaskListAdapter; onResume, refresh and RefreshTaskListEvent all reload from page 1.
 * Starting a check goes checkForm, then scan, NFC or the bottom sheet, then parseScan, then
 * viewModel.getScanResultList, then the scanResultListLiveData observer, then getLpaSavedData, and
 * finally the restoreLiveData observer, which picks how LpaCreateFormActivity is launched. The
 * observers read viewModel.event and objectId, so checkForm must set them before any of these view
 * model calls.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaCreateFormActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaDropProcessActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity
import com.almetec.jy.jycreative.activity.lpa_new.NFCActivity
import com.almetec.jy.jycreative.activity.task.ProblemDetailActivity
import com.almetec.jy.jycreative.adapter.lap_new.LpaTaskListAdapter
import com.almetec.jy.jycreative.api.MeetingApi
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.ScanBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.event.CheckLpaPlanEvent
import com.almetec.jy.jycreative.event.RefreshTaskListEvent
import com.almetec.jy.jycreative.event.TF4TaskFilterEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScanHelper
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.viewmodel.lpa_new.TaskFragmentViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalritra.common.util.ToastUtil
import com.ycbjie.expandlib.ExpandLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskFragment() :
    com.almetec.jy.jycreative.fragment.task.TaskFragment(), View.OnClickListener {
    /**
     * Stores the flag in the fragment arguments rather than a field, so the system-used no-arg
     * constructor can rebuild the fragment with the same value.
     */
    constructor(isProcessed: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isProcessed", isProcessed) }
    }
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Scoped to this fragment, so the observers registered in initView and the calls from click
     * handlers share one view model instance.
     */
    private val viewModel: TaskFragmentViewModel by lazy {
        ViewModelProvider(this)[TaskFragmentViewModel::class.java]
    }
    /**
     * Read once when the fragment is constructed; when true, both form-launch observers skip plan
     * and saved-form routing and go straight to launchByRemindTask.
     */
    private val isTPM =
        MyApplication.getMyApplication().companyModelType == 43


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is cached, so the saved filter is parsed and initView/initListener run
        // only for the first view of this instance.
        if (rootView != null) {
            return rootView
        }
        // Restores the filter saved under the LpaTaskFilterFragment cache key; getTaskList reads
        // filterEvent with a null-safe apply, so a missing filter just sends no filter parameters.
        filterEvent = JSONObject.parseObject(
            mContext.getSharedPreferences(
                getFilterCacheKey(LpaTaskFilterFragment::class.java),
                Context.MODE_PRIVATE
            )
                .getString("filter", ""), TF4TaskFilterEvent::class.java
        )
        rootView = View.inflate(mContext, R.layout.fragment_tf4_task, null)
        initView()
        initListener()
        return rootView
    }

    override fun initView() {
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(
            mContext
        )
        adapter = LpaTaskListAdapter()
        rootView!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // Keeps up to 1000 off-screen item views cached instead of rebinding them.
        rootView!!.findViewById<RecyclerView>(
            R.id.recycle_view
        )
            .setItemViewCacheSize(1000)

        // Receives any unsubmitted saved form, or null when there is none. With no saved form and
        // a plan with a positive id, a positive areaId fetches the plan's check form (answered by
        // planFormLiveData, launch mode 2); otherwise the form opens in mode 0 with the plan id.
        // With no plan id, a blank mode 0 form opens.
        viewModel.restoreLiveData.observe(this) {
            if (it == null) {
                if (isTPM) {
                    // Uses event with !!, so a prior checkForm call must have set viewModel.event.
                    LpaCreateFormActivity.launchByRemindTask(mContext, viewModel.event!!.planDataListBean.area, viewModel.event!!.planDataListBean.classRun, viewModel.objectId)
                    return@observe
                }
                if (viewModel.event?.planDataListBean?.id ?: -1 > 0) {
                    if (viewModel.event?.planDataListBean?.areaId ?: -1 > 0) {
                        viewModel.getCheckFormByPlanId()
                    } else {
                        LpaCreateFormActivity.launch(
                            mContext,
                            0,
                            null,
                            null,
                            viewModel.event?.planDataListBean?.id
                        )
                    }
                } else {
                    LpaCreateFormActivity.launch(mContext, 0)
                }

            } else {
                // A saved form is resumed (mode 1) only when its first entry belongs to the plan
                // being checked; for any other plan it is deleted first, and
                // deleteCallbackLiveData then continues the launch.
                if (viewModel.event?.planDataListBean?.id ?: -1 > 0) {
                    if (viewModel.event?.planDataListBean?.id == it[0].planId) {
                        MyApplication.getMyApplication().setRestoreData(it)
                        LpaCreateFormActivity.launch(mContext, 1, null)
                    } else {
                        viewModel.deleteUnSubmitForm()
                    }
                } else {
                    // Without a plan, the user chooses between resuming the saved form and
                    // deleting it; deleting also ends in deleteCallbackLiveData.
                    DialogHelper.buildDialogConfirm(
                        mContext,
                        "有未提交的检查单，是否继续填写",
                        "确定",
                        "删除",
                        { dialog, which ->
                            MyApplication.getMyApplication().setRestoreData(it)
                            LpaCreateFormActivity.launch(mContext, 1, null)
                        },
                        { _, _ -> viewModel.deleteUnSubmitForm() }).show()
                }
            }

        }

        // Runs after deleteUnSubmitForm and routes the same way as the no-saved-form branch above,
        // except that with no plan id it also shows a toast before opening a blank mode 0 form.
        viewModel.deleteCallbackLiveData.observe(this) {
            if (isTPM) {
                LpaCreateFormActivity.launchByRemindTask(mContext, viewModel.event!!.planDataListBean.area, viewModel.event!!.planDataListBean.classRun, viewModel.objectId)
                return@observe
            }
            if (viewModel.event?.planDataListBean?.id ?: 0 > 0) {
                if (viewModel.event?.planDataListBean?.areaId ?: -1 > 0) {
                    viewModel.getCheckFormByPlanId()
                } else {
                    LpaCreateFormActivity.launch(
                        mContext,
                        0,
                        null,
                        null,
                        viewModel.event?.planDataListBean?.id
                    )
                }
            } else {
                ToastUtil.showShort(context, "删除成功")
                LpaCreateFormActivity.launch(mContext, 0)
            }
        }

        // The check form fetched by plan id is placed on the application object for
        // LpaCreateFormActivity, which is opened in mode 2.
        viewModel.planFormLiveData.observe(this) {
            MyApplication.getMyApplication().setRestoreData(it)
            LpaCreateFormActivity.launch(mContext, 2, null)
        }

        // An empty or null list shows a toast and then, because flag stays false, the mismatch
        // toast as well.
        viewModel.scanResultListLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                showShortToast(mContext, "请扫描正确的二维码")
            }
            var flag = false
            // An entry matches only when it has the app's companyModelsId and the same area id as
            // the plan in viewModel.event. getLpaSavedData runs once per matching entry, so two
            // matches load the saved data twice.
            it?.forEach { bean ->
                if (MyApplication.getMyApplication().companyModelsId == bean.companyModelsId) {
                    val area = viewModel.event?.planDataListBean?.area
                    if (area != null && bean.area.id == area.id) {
                        viewModel.getLpaSavedData()
                        flag = true
                    }
                }
            }
            if (!flag) {
                showShortToast(mContext, "该二维码所对应的区域与计划检查的区域不匹配")
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // The login read here is what the drop-pending branches compare against, and they use it
        // with !!.
        val loginBean =
            InputUtil<Any>().readObjectFromLocal(context, "JYCreateL1") as LoginBean?
        adapter!!.addChildClickViewIds(
            R.id.card_sub_task,
            R.id.card_task,
            R.id.rl_expand_click,
            R.id.card_problem_sub_task,
            R.id.card_problem,
            R.id.tv_task_more,
            R.id.tv_click_to_check_form,
            R.id.revoke,
            R.id.see_process,
            R.id.cancel_revoke
        )
        // For a drop-pending plan, the user who made the request (planData.user) may cancel it or
        // keep checking the form. The user in checkUserId may reject or agree. Any other user gets
        // no action. When the plan is not pending, cancel_revoke cancels and the check button
        // starts checkForm.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.card_task, R.id.tv_task_more -> {
                    val taskBean = (adapter.data[position] as TF4TaskBean).taskBean
                    if (taskBean != null) {
                        LpaTaskDetailActivity.launch(mContext, taskBean.id)
                    }
                }

                R.id.card_problem, R.id.card_problem_sub_task -> {
                    val problemBean = (adapter.data[position] as TF4TaskBean).problemBean
                    if (problemBean != null) {
                        ProblemDetailActivity.launch(mContext, problemBean.id)
                    }
                }

                R.id.revoke -> {
                    revoke((adapter.data[position] as TF4TaskBean).planData)
                }

                R.id.rl_expand_click -> {
                    val expandLayout = (adapter.getViewByPosition(
                        position,
                        R.id.expand
                    )) as ExpandLayout
                    // The bean's flag, not the view, holds the expanded state; it is flipped after
                    // animating so the next click reverses it.
                    if ((adapter.data[position] as TF4TaskBean).isAssistTaskExpand) {
                        expandLayout.collapse()
                    } else {
                        expandLayout.expand()
                    }
                    (adapter.data[position] as TF4TaskBean).isAssistTaskExpand =
                        !(adapter.data[position] as TF4TaskBean).isAssistTaskExpand
                }
                R.id.see_process -> {
                    seeProcess((adapter.data[position] as TF4TaskBean).planData)
                }

                R.id.cancel_revoke -> {
                    if ((adapter.data[position] as TF4TaskBean).planData?.status == Constant.STATUS_DROP_PENDING) {
                        if ((adapter.data[position] as TF4TaskBean).planData?.user != null && (adapter.data[position] as TF4TaskBean).planData?.user?.id == loginBean!!.user.id) {
                            cancelRevoke((adapter.data[position] as TF4TaskBean).planData)
                        } else if ((adapter.data[position] as TF4TaskBean).checkUserId == loginBean!!.user.id) {
                            rejectRevoke((adapter.data[position] as TF4TaskBean).planData)
                        }
                    } else {
                        if ((adapter.data[position] as TF4TaskBean).planData != null) {
                            cancelRevoke((adapter.data[position] as TF4TaskBean).planData)
                        }
                    }

                }

                R.id.tv_click_to_check_form -> {
                    if ((adapter.data[position] as TF4TaskBean).planData?.status == Constant.STATUS_DROP_PENDING) {
                        if ((adapter.data[position] as TF4TaskBean).planData?.user != null && (adapter.data[position] as TF4TaskBean).planData?.user?.id == loginBean!!.user.id) {
                            checkForm(adapter, position)
                        } else if ((adapter.data[position] as TF4TaskBean).checkUserId == loginBean!!.user.id) {
                            agreeRevoke((adapter.data[position] as TF4TaskBean).planData)
                        }
                    } else {
                        checkForm(adapter, position)
                    }
                }
            }
        }
    }

    /**
     * Builds the query from the current page and any non-null filter fields, converting them to
     * numbers; for example isOverdue = true sends overdueStatus = 1.
     */
    override fun getTaskList() {
        val map = HashMap<String, Any>()
        map["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        map["page"] = page
        filterEvent?.apply {

            objectType?.apply { map["type"] = this.toInt() }
            status?.apply { map["completeStatus"] = this.toInt() }
            createStartTime?.apply { map["startStamp"] = this.toLong() }
            createEndTime?.apply { map["endStamp"] = this.toLong() }
            expectStartTime?.apply { map["expectStartStamp"] = this.toLong() }
            expectEndTime?.apply { map["expectEndStamp"] = this.toLong() }
            isOverdue?.apply {
                map["overdueStatus"] = if (this) 1 else 0
            }
        }
        // isProcessed picks between the processed-task and to-process-task endpoints.
        val url =
            if (isProcessed) "/v2/appServer/lpaServer/lpaTask/processedTask/page" else "/v2/appServer/lpaServer/lpaTask/processTask/page"
        // If a load-more page fails, page is decremented and the adapter is told, so the next
        // load-more asks for the same page again; a failure on page 1 leaves page at 1.
        RestClient.create()
            .url(url)
            .params(map)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doOnError { if (page > 1) { page--; adapter.loadMoreModule?.loadMoreFail() } }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(
                ErrorHandlerHelper.getInstance().errorHandler
            ) {
                override fun onNext(t: String) {
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    // totalPage comes from "pages" and the rows from "records"; each record is
                    // sorted by its objectType.
                    totalPage = JSONObject.parseObject(t).getIntValue("pages")
                    val jsonArray = JSONObject.parseObject(t).getJSONArray("records")
                    val list = ArrayList<TF4TaskBean>()
                    for (i in jsonArray) {
                        val jsonObject = JSONObject.parseObject(i.toString())
                        // Type 5 records are whole tasks. Type 6 records hold a plan under
                        // "planData" plus checkUserId. Type 7 records hold an objectId and their
                        // plan under "equipmentCheckData". Records with any other type are
                        // dropped.
                        if (jsonObject["objectType"] == 5) {
                            val tf4TaskBean = TF4TaskBean(5)
                            tf4TaskBean.taskBean =
                                JSONObject.parseObject(i.toString(), TaskBean::class.java)
                            list.add(tf4TaskBean)
                        } else if (jsonObject["objectType"] == 6) {
                            val tf4TaskBean = TF4TaskBean(6)
                            tf4TaskBean.checkUserId = jsonObject.getLongValue("checkUserId")
                            tf4TaskBean.planData = JSONObject.parseObject(
                                JSONObject.toJSONString(jsonObject.getJSONObject("planData")),
                                ScanResultBean.PlanDataListBean::class.java
                            )
                            if (tf4TaskBean.problemBean?.taskDataLists.isNullOrEmpty() && !tf4TaskBean.problemBean?.childTasks.isNullOrEmpty()) {
                                tf4TaskBean.problemBean?.taskDataLists =
                                    tf4TaskBean.problemBean?.childTasks
                            }
                            list.add(tf4TaskBean)
                        } else if (jsonObject["objectType"] == 7) {
                            val tf4TaskBean = TF4TaskBean(7)
                            tf4TaskBean.objectId = jsonObject.getLongValue("objectId")
                            tf4TaskBean.planData = JSONObject.parseObject(
                                JSONObject.toJSONString(jsonObject.getJSONObject("equipmentCheckData")),
                                ScanResultBean.PlanDataListBean::class.java
                            )
                            list.add(tf4TaskBean)
                        }
                    }
                    // Page 1 replaces the list, which refresh has already cleared; later pages are
                    // appended.
                    if (page == 1) {
                        adapter?.setList(list)
                    } else {
                        adapter?.addData(list)
                    }
                }
            })
    }

    /**
     * Handles the rows of the bottom sheet from chooseWayToCreateForm; each action closes the
     * sheet once it has started.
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

    /**
     * The scanned content goes to parseScan, the same entry point the NFC reader uses.
     */
    private fun scanCode() {
        ScanHelper.getInstance().scan(
            LanguageV2Util.getText("请将二维码对准扫码框"),
            3,
            requireActivity()
        ) {
            parseScan(it.content)
        }
    }

    private fun startNfc() {
        NFCActivity.launch(mContext) {
            parseScan(it)
        }
    }

    /**
     * Two input forms are accepted. A URL is resolved on the server from its type and code query
     * parameters, and the response goes to the view model; a type of "1" is ignored. Anything else
     * is parsed as ScanBean JSON.
     */
    private fun parseScan(result: String) {
        try {
            if (result.startsWith("http://") || result.startsWith("https://")) {
                // A URL without "?" makes indexOf return -1, so substring throws and the catch
                // shows the toast; a non-numeric type fails the same way at toInt.
                val url = result.substring(0, result.indexOf("?"))
                val valueByName = Util.getValueByName(result, "type")
                val code = Util.getValueByName(result, "code")
                if ("1" == valueByName) {
                    return
                }
                val type = valueByName.toInt()
                // Casts the context to BaseActivity for its main-thread handler, so the host must
                // be a BaseActivity. Only the response data reaches the view model; the type set
                // on the bean goes no further.
                val onNetRequest = object : OnNetRequest(
                    mContext,
                    true,
                    (mContext as BaseActivity).handlerMain
                ) {
                    override fun onSuccess(response: String) {
                        super.onSuccess(response)
                        val bean = ScanBean()
                        bean.type = type
                        bean.data = response
                        viewModel.getScanResultList(bean.data)
                    }
                }
                MeetingApi(mContext, onNetRequest).getScanCode(url, valueByName, code)
            } else {
                val bean = JSONObject.parseObject(result, ScanBean::class.java)
                viewModel.getScanResultList(bean.data)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(mContext, "请扫描正确的二维码或条码")
        }
    }

    /**
     * Rebuilds the three permission flags from the config and shows a bottom sheet with only the
     * allowed rows; each row sends its click to this fragment's onClick.
     */
    private fun chooseWayToCreateForm() {
        val configBean = MyApplication.getMyApplication().lpaConfigBean
        // checkType is a bit mask: 1 or 2 allow scanning, 4 NFC, 8 creating the form directly
        with(viewModel) {
            canScan =
                LpaConfigBean.isOpenFunc(configBean.checkType, 2)
                        || LpaConfigBean.isOpenFunc(configBean.checkType, 1)
            canNfc = LpaConfigBean.isOpenFunc(configBean.checkType, 4)
            canCreate = LpaConfigBean.isOpenFunc(configBean.checkType, 8)
        }
        bottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetStyle)
        val view = View.inflate(mContext, R.layout.sheet_lpa_create_form, null)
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
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
    }

    /**
     * Clears the list and resets to page 1 before fetching. It also calls initListener again, so
     * the child click ids, the click listener and the stored login are set once more.
     */
    override fun refresh() {
        page = 1
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        initListener()
        getTaskList()
    }

    /**
     * A posted RefreshTaskListEvent reloads the list from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshTaskListEvent) {
        refresh()
    }

    /**
     * Reloading on every resume updates the list after returning from the form, detail or drop
     * screens.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }


    /**
     * Hands the drop request to the host activity with mode 1; rejectRevoke uses the same call
     * with mode 2.
     */
    private fun revoke(planBean: ScanResultBean.PlanDataListBean?) {
        if (planBean != null) {
            (requireActivity() as BaseActivity).onLpaDrop(mContext, planBean.id, 1)
        }
    }

    private fun rejectRevoke(planBean: ScanResultBean.PlanDataListBean?) {
        if (planBean != null) {
            (requireActivity() as BaseActivity).onLpaDrop(mContext, planBean.id, 2)
        }
    }

    /**
     * Sends a PUT that approves the pending drop of this plan; a non-empty response shows a toast
     * and reloads the list.
     */
    private fun agreeRevoke(planData: ScanResultBean.PlanDataListBean?) {
        RestClient.create()
            .url("/v2/appServer/lpaServer/plan/agreeDrop/${planData?.id}")
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(
                ErrorHandlerHelper.getInstance().errorHandler
            ) {
                override fun onNext(s: String) {
                    if (TextUtils.isEmpty(s)) {
                        return
                    }
                    showShortToast(mContext, "同意成功")
                    refresh()
                }
            })
    }

    /**
     * Same call shape as agreeRevoke but on the cancelDrop path; a non-empty response shows a
     * toast and reloads the list.
     */
    private fun cancelRevoke(planData: ScanResultBean.PlanDataListBean?) {
        RestClient.create()
            .url("/v2/appServer/lpaServer/plan/cancelDrop/${planData?.id}")
            .build()
            .putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(
                ErrorHandlerHelper.getInstance().errorHandler
            ) {
                override fun onNext(t: String) {
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    showShortToast(mContext, "取消成功")
                    refresh()
                }
            })
    }

    /**
     * Stores the row's plan and objectId in the view model, where the LiveData observers in
     * initView read them later. If direct creation is allowed, the saved-form check starts at once
     * and no scan is needed.
     */
    private fun checkForm(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val planData = (adapter.data[position] as TF4TaskBean).planData
        viewModel.event = CheckLpaPlanEvent(ScanResultBean(), planData)
        val configBean = MyApplication.getMyApplication().lpaConfigBean
        with(viewModel) {
            canScan =
                LpaConfigBean.isOpenFunc(configBean.checkType, 2)
                        || LpaConfigBean.isOpenFunc(configBean.checkType, 1)
            canNfc = LpaConfigBean.isOpenFunc(configBean.checkType, 4)
            canCreate = LpaConfigBean.isOpenFunc(configBean.checkType, 8)
            (adapter.data[position] as TF4TaskBean).objectId
            objectId = (adapter.data[position] as TF4TaskBean).objectId
        }
        if (viewModel.canCreate) {
            viewModel.getLpaSavedData()
            return
        }
        // Counts the remaining methods: with none a toast asks for configuration, with one it
        // starts at once, and with more the bottom sheet lets the user choose. For example,
        // checkType 6 enables scanning (2) and NFC (4) but not creation, so the count is 2 and the
        // sheet opens.
        var num = 0
        if (viewModel.canScan) num++
        if (viewModel.canNfc) num++
        if (viewModel.canCreate) num++
        when (num) {
            0 -> showShortToast(mContext, "暂时无法进行检查，请联系管理员配置检查方式")
            1 -> {
                if (viewModel.canScan) {
                    scanCode()
                } else if (viewModel.canNfc) {
                    startNfc()
                } else {
                    viewModel.getLpaSavedData()
                }
            }

            else -> chooseWayToCreateForm()
        }
    }

    /**
     * A row without plan data opens the process screen with id 0.
     */
    private fun seeProcess(planBean: ScanResultBean.PlanDataListBean?) {
        LpaDropProcessActivity.launch(mContext, planBean?.id ?: 0)
    }
}
