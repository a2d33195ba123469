/*
 * Shows one maintenance work order as a list of form rows and changes which bottom action buttons
 * appear depending on the order's status and the user's role. onCreate binds the layout, wires
 * listeners and calls loadDate, which fetches maintain and task config through MaintainRepository
 * and asks the view model for the order whose id came in the launch intent. The view model's
 * mDataList drives the list adapter, and its lpaCheckListBean becomes planData, which sets the
 * bottom buttons. Row taps open bottom sheets that write descriptions, radio results or tasks back
 * through the view model. save folds the rows back into the form groups and posts them, and
 * EventBus handlers reload the order after other screens act on it.
 */
package com.almetec.jy.jycreative.activity.equipment_maintain

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentRepairCreateActivity
import com.almetec.jy.jycreative.activity.equipment_repair.FinishRepairActivity
import com.almetec.jy.jycreative.activity.equipment_repair.OperatorActivity
import com.almetec.jy.jycreative.activity.equipment_repair.SelectUserWithSearchActivity
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskListActivity
import com.almetec.jy.jycreative.adapter.equipment_maintain.EquipmentMaintainFormDetailAdapter
import com.almetec.jy.jycreative.adapter.lap_new.LpaCreateFormSelectionAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.equipment_maintain.OperateTypeBean
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean
import com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.databinding.ActivityMaintainFormDetailBinding
import com.almetec.jy.jycreative.databinding.FragmentBreakDownTaskDatabindingBinding
import com.almetec.jy.jycreative.databinding.PopupLpaFormStandardBinding
import com.almetec.jy.jycreative.databinding.SheetAddDescribeBinding
import com.almetec.jy.jycreative.databinding.SheetLpaFromSelectBinding
import com.almetec.jy.jycreative.event.ConfirmSparePartEvent
import com.almetec.jy.jycreative.event.LpaCreateFormDeleteTaskEvent
import com.almetec.jy.jycreative.event.LpaCreateFormEditTaskEvent
import com.almetec.jy.jycreative.event.RefreshWorkOrderListEvent
import com.almetec.jy.jycreative.event.SelectUserEvent
import com.almetec.jy.jycreative.flutter.FlutterSimpleWebActivity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.repository.MaintainRepository
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.KeyBoardUtils
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.viewmodel.equipment_maintain.EquipmentMaintainDetailViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 保养工单详情
 */
class EquipmentMaintainDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created in initView and filled by the mDataList observer in initListener. Its rows are
     * LpaCreateFormBean items, so adapter.data[position] is passed straight to addDescribe,
     * selectContent and showStandard.
     */
    private lateinit var adapter: EquipmentMaintainFormDetailAdapter
    /**
     * Binding of the task sheet most recently opened by assignTask. Each call replaces it.
     * onEventMainThread writes a picked user into its taskBean, so a pick only reaches the latest
     * sheet, and a pick made before any sheet exists is dropped by the safe calls.
     */
    private var bottomSheetTaskBinding: FragmentBreakDownTaskDatabindingBinding? = null
    /**
     * One shared row added to the adapter when a sheet shows and removed when it is cancelled.
     * Because the same instance is added and removed, adapter.remove finds exactly the row that
     * was added.
     */
    private lateinit var listEmptyViewItem: LpaCreateFormBean
    /**
     * Binding of the open describe sheet. selectContent also reads and updates it when it is
     * called from that sheet.
     */
    private var bottomSheetDescribeBinding: SheetAddDescribeBinding? = null
    private lateinit var dataBinding: ActivityMaintainFormDetailBinding
    /**
     * Work order id read from the "id" extra in initView. It is 0 when the extra is missing, and
     * loadDate sends it to the view model.
     */
    private var id: Long = 0
    /**
     * Copied from lpaCheckListBean.status, falling back to 0 when that is null. onBackPressed and
     * onPause only auto-save while it equals 1.
     */
    private var status = 0
    /**
     * Set in onBackPressed before the activity finishes, so the onPause that follows does not run
     * a second save.
     */
    private var backPressedSave = false

    /**
     * Scoped to this activity through ViewModelProvider. The first access, while building the
     * adapter in initView, creates it.
     */
    private val viewModel: EquipmentMaintainDetailViewModel by lazy {
        ViewModelProvider(this).get(EquipmentMaintainDetailViewModel::class.java)
    }

    /**
     * The two request codes go to choosePerson and return as eventBusEMeetingBean.flag in
     * onEventMainThread. There they decide whether the picked employee becomes the task's user or
     * its checker.
     */
    companion object {
        private const val REQUEST_CODE_PRINCIPAL_USER = 18//选择负责人的请求码
        private const val REQUEST_CODE_CHECK_USER = 19//选择验收人的请求码

        @JvmStatic
        fun launch(context: Context, id: Long) {
            val intent = Intent(context, EquipmentMaintainDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Order matters here: initView must build the lateinit adapter before initListener registers
     * child clicks on it. loadDate comes last so the LiveData observers are already in place when
     * results arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_maintain_form_detail)
        // Lets LiveData bound in the layout update the views for as long as this activity is
        // alive.
        dataBinding.lifecycleOwner = this
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        id = intent.getLongExtra("id", 0)
        dataBinding.titleBar.tvTitleCh.text = getText("工单详情")
        dataBinding.titleBar.tvRightCh.visibility = View.VISIBLE
        dataBinding.titleBar.tvRightCh.text = getText("保养记录")
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(
            mContext, LinearLayoutManager.VERTICAL, false
        )
        // The adapter starts with whatever mDataList holds at this moment. Later lists arrive
        // through the observer registered in initListener.
        adapter = EquipmentMaintainFormDetailAdapter(viewModel.mDataList.value, false, 0)
        dataBinding.recyclerView.adapter = adapter

        // Built once for the whole activity. That way the add in each sheet's show listener and
        // the remove in its cancel listener act on the same object.
        listEmptyViewItem = LpaCreateFormBean(999)

        // The safe calls skip any of these ids that the inflated layout does not contain.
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
        findViewById<TextView>(R.id.tv_check_no)?.text = getText("拒绝验收")
        findViewById<TextView>(R.id.tv_repair)?.text = getText("报修")
    }

    override fun onResume() {
        super.onResume()
        // Copies the maintain model id and type into the app-wide current values, which assignTask
        // and save read. Running this on every resume means the values in place while this screen
        // is in front are the maintain ones.
        MyApplication.getMyApplication().companyModelsId =
            MyApplication.getMyApplication().maintainCompanyModelsId
        MyApplication.getMyApplication().companyModelType =
            MyApplication.getMyApplication().maintainCompanyModelsType
    }

    /**
     * Used for the first load, for pull-to-refresh, after startRepair, claim and dispatch succeed,
     * and by the refresh event handlers. The detail result comes back through the view model's
     * LiveData rather than a return value.
     */
    override fun loadDate() {
        MaintainRepository.getMaintainConfig()
        MaintainRepository.getTaskConfig()
        viewModel.getMaintainFormDetail(id)
    }

    /**
     * Stays an empty LpaCheckListBean until the lpaCheckListBean observer fires. onClick, save,
     * setBottomView and the history link all read it, so anything that runs before the first load
     * sees empty values.
     */
    private var planData: LpaCheckListBean = LpaCheckListBean()

    private fun initListener() {
        // Each of these nine bottom buttons is routed to onClick, which branches on the view id.
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_comment).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_transfer).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_check_yes).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_check_no).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_finish_repair).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_start_repair).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_distribute).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_receive_order).setOnClickListener(this)
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_repair).setOnClickListener(this)
        // When the adapter already holds an equal list, it only refreshes. This happens, for
        // example, when the sheet cancel listener re-posts the same list. A different list is
        // swapped in with setNewData. Either way, stopLoading then ends both the loading dialog
        // and the pull-to-refresh spinner.
        viewModel.mDataList.observe(this, {
            Log.e("mDataListSize", it.size.toString())
            if (adapter.data == it) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.setNewData(it)
            }
            stopLoading()
        })
        // Opens the maintenance history for the plan's area. Before the first load, planData.area
        // comes from the empty default bean.
        dataBinding.titleBar.tvRightCh.setOnClickListener {
            EquipmentHistoryActivity.launch(mContext, planData.area.id)
        }
        // Only these child ids reach the listener below, which branches on the clicked view's id.
        adapter.addChildClickViewIds(
            R.id.iv_arrow,
            R.id.tv_look_task_detail,
            R.id.tv_standard,
            R.id.tv_assign_task,
            R.id.tv_select_content,
            R.id.tv_add_describe
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            Log.e("selectPos", position.toString())
            Log.e("adapterData", adapter.data.size.toString())
            when (view.id) {
                R.id.iv_arrow -> {
                    // Uses the first row's area whatever row was tapped, and requires mDataList to
                    // be loaded.
                    getScanResultList(viewModel.mDataList.value!![0]!!.area)
                }
                R.id.tv_add_describe -> {
                    // Passes the row's tv_content view as the scroll anchor. getViewByPosition may
                    // return null for a row without a bound view, so addDescribe accepts a
                    // nullable anchor.
                    addDescribe(
                        position,
                        this@EquipmentMaintainDetailActivity.adapter.data[position],
                        this@EquipmentMaintainDetailActivity.adapter.getViewByPosition(
                            position,
                            R.id.tv_content
                        )
                    )
                }
                R.id.tv_assign_task -> {
                    assignTask(position, view)
                }
                R.id.tv_look_task_detail -> {
                    // Opens the task list for the id of the first row, not of the tapped row.
                    LpaTaskListActivity.launch(mContext, viewModel.mDataList.value!![0].id)
                }
                R.id.tv_select_content -> {
                    selectContent(this@EquipmentMaintainDetailActivity.adapter.data[position])
                }
                R.id.tv_standard -> {
                    showStandard(this@EquipmentMaintainDetailActivity.adapter.data[position], view)
                }
            }
        }
        // Each new check list becomes planData and sets status. The bottom buttons are then
        // rebuilt for it.
        viewModel.lpaCheckListBean.observe(this, {
            planData = it
            status = it.status ?: 0
            setBottomView(it)
        })
        // Whenever the view model posts a list id, it asks for the check form list together with
        // the planData held at that moment.
        viewModel.listId.observe(this, {
            viewModel.getCheckFormList(it, planData)
        })
        dataBinding.refreshLayout.setOnRefreshListener {
            loadDate()
        }
    }

    /**
     * Sends a GET with the area id. While the request runs, the loading dialog appears on whatever
     * activity AppManager reports as current, which is cast to BaseActivity. The response, the
     * area and the shared error handler go to ScanResultSubscriber.
     */
    private fun getScanResultList(areasBean: AreasBean) {
        val baseActivity = AppManager.getAppManager().currentActivity() as BaseActivity
        val params: MutableMap<String, Any?> = HashMap()
        params["areaId"] = areasBean.id
        val observable =
            RestClient.create().url("/v2/appServer/lpaServer/plan/list").params(params).build()
                .get().subscribeOn(Schedulers.io())//指定的是上面发射事件的工作线程。
                .observeOn(AndroidSchedulers.mainThread())//指定的是下方订阅事件的工作线程。
                .doOnSubscribe { baseActivity.showLoading("") }
                .doFinally { baseActivity.stopLoading() }
        val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
        observable.subscribe(
            ScanResultSubscriber(
                baseActivity, areasBean, errorHandler
            )
        )
    }

    //选择负责人
    private fun assignTask(position: Int, clickWidgetWhenCreate: View?, clickWidgetYWhenEdit: Int=0,isEdit: Boolean = false) {
        // Opens the task sheet, either for a new task on the row at position or for editing the
        // task that editTask placed in viewModel.newTaskBean. The sheet, the user pickers and
        // onEventMainThread all write into that same newTaskBean, and confirm sends it through
        // confirmAssignTask or editTask.
        Log.e("selectPos", position.toString())
        Log.e("adapterData", adapter.data.size.toString())
        //先保存一下数据
        save(false,null)
        // Falls back to an empty TaskConfigBean when the app holds no task config. In that case
        // acceptor, forceAcceptance and acceptorEdit keep that bean's defaults.
        val assignTaskConfigBean: TaskConfigBean =
            MyApplication.getMyApplication().taskConfigBean ?: TaskConfigBean()
        // Only a new task starts from a blank TaskBean. In the edit path, editTask has already
        // stored a copy of the existing task.
        if(!isEdit){
            viewModel.newTaskBean = (TaskBean())
        }

        val bottomSheetDialog =
            BottomSheetDialog(mContext, R.style.BottomSheetStyle)
        // A fresh binding is inflated on every call and replaces the field, so user picks from
        // onEventMainThread go to this sheet only.
        bottomSheetTaskBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_break_down_task_databinding,
            null, false
        )
        bottomSheetTaskBinding?.taskConfigBean = assignTaskConfigBean
        resolvingSlidingConflict(bottomSheetTaskBinding!!.etTaskContent)
        //设置负责人和验收人
        if(!isEdit){
            val t = viewModel.mDataList.value!!
            val lpaCreateFormBean = t[0]
            when (assignTaskConfigBean.acceptor) {
                0 -> {
                    viewModel.newTaskBean.checkUser = null
                    viewModel.newTaskBean.checkUserId = 0

                }
                //区域负责人
                1 -> {
                    viewModel.newTaskBean.checkUser = lpaCreateFormBean.area?.userData
                    viewModel.newTaskBean.checkUserId =
                        lpaCreateFormBean.area?.userData?.id ?: 0
                }
                //执行人
                2 -> {
                    viewModel.newTaskBean.checkUser = lpaCreateFormBean.user
                    viewModel.newTaskBean.checkUserId = lpaCreateFormBean.user?.id ?: 0
                }
            }
            //是否强制验收
            viewModel.newTaskBean.isNeedCheckUser =
                assignTaskConfigBean.forceAcceptance != 0

        }
        // The binding holds the same TaskBean object as viewModel.newTaskBean. Values entered in
        // the sheet and users set by onEventMainThread therefore land in the bean that confirm
        // sends.
        bottomSheetTaskBinding!!.taskBean = (viewModel.newTaskBean)
        // Stamps the task with the app-wide model type and id that onResume set to the maintain
        // values.
        bottomSheetTaskBinding?.taskBean?.modelType = MyApplication.getMyApplication().companyModelType

        bottomSheetTaskBinding?.taskBean?.companyModelsId =
            MyApplication.getMyApplication().companyModelsId
        bottomSheetTaskBinding?.isTPM = MyApplication.getMyApplication().companyModelType == 43
        bottomSheetTaskBinding?.stwUser?.setLabel(getText("负责人",planData) + "：")
        bottomSheetTaskBinding?.stwUser?.setHint(getText("请选择负责人",planData))
        bottomSheetTaskBinding?.tvTaskLabel?.text = getText("任务内容",planData) + "："
        bottomSheetTaskBinding?.etTaskContent?.hint = getText("请输入任务内容",planData)
        bottomSheetTaskBinding?.stwChecker?.setLabel(getText("验收人") + "：")
        bottomSheetTaskBinding?.stwUser?.setHint(getText("请选择负责人"))
        bottomSheetTaskBinding?.tvTaskLabel?.text = getText("任务内容") + "："
        bottomSheetTaskBinding?.etTaskContent?.hint = getText("请输入任务内容")
        bottomSheetTaskBinding?.strwChecker?.setLabel(LanguageV2Util.getText("是否需要验收人")+":")
        bottomSheetTaskBinding?.strwChecker?.setLeftRadioButtonText(LanguageV2Util.getText("是"))
        bottomSheetTaskBinding?.strwChecker?.setRightRadioButtonText(LanguageV2Util.getText("否"))
        //确认按钮
        fun initConfirmClickListener() {
            // The checks run in order, and the first one that fails shows a toast and returns with
            // the sheet still open. An image that is neither the "file_add" item nor in status 3
            // blocks the confirm, as do empty content, content over 500 characters, userId 0,
            // expectTimeStamp 0, and a required checker with checkUserId 0. For example, content
            // of 500 characters passes and 501 fails.
            bottomSheetTaskBinding!!.btnConfirm
                .setOnClickListener(View.OnClickListener { view ->
                    for (file in bottomSheetTaskBinding!!.spwImage.images.orEmpty()) {
                        if (file.getFlag() != "file_add" && file.getStatus() != 3) {
                            showShortToast(getText("图片正在上传中",planData))
                            return@OnClickListener
                        }
                    }
                    if (TextUtils.isEmpty(bottomSheetTaskBinding!!.taskBean!!.content)) {
                        showShortToast(getText("任务内容不能为空",planData))
                        return@OnClickListener
                    }
                    if (bottomSheetTaskBinding!!.taskBean!!.content.length > 500) {
                        showShortToast(getText("任务内容不能超过500字",planData))
                        return@OnClickListener
                    }
                    if (bottomSheetTaskBinding!!.taskBean!!.userId == 0L) {
                        showShortToast(getText("请选择执行人",planData))
                        return@OnClickListener
                    }
                    if (bottomSheetTaskBinding!!.taskBean!!.expectTimeStamp == 0L) {
                        showShortToast(getText("请选择时间",planData))
                        return@OnClickListener
                    }
                    if (bottomSheetTaskBinding!!.taskBean!!.isNeedCheckUser && bottomSheetTaskBinding!!.taskBean!!.checkUserId == 0L) {
                        showShortToast(R.string.please_select_checker)
                        return@OnClickListener
                    }

                    //收起键盘
                    KeyBoardUtils.closeKeybord(
                        bottomSheetTaskBinding!!.etTaskContent,
                        mContext
                    )

                    // When no checker is needed, the checker object is cleared before sending.
                    if (!viewModel.newTaskBean.isNeedCheckUser) {
                        viewModel.newTaskBean.checkUser = (null)
                    }
                    // Takes the picture resources from the sheet's image widget.
                    viewModel.newTaskBean.picResources = (bottomSheetTaskBinding!!.spwImage.getPicResources())
                    // The task's object id is the row's first column's lpaListColumnId when that
                    // is set, and otherwise the column's own id. For example, a column with id 7
                    // and lpaListColumnId null gives objectId 7.
                    if (viewModel.mDataList.value!![position].lpaListColumnBeans.get(0).lpaListColumnId == null) {
                        viewModel.newTaskBean.setObjectId(viewModel.mDataList.value!![position].lpaListColumnBeans.get(0).id)
                    } else {
                        viewModel.newTaskBean.setObjectId(viewModel.mDataList.value!![position].lpaListColumnBeans.get(0).lpaListColumnId)
                    }
                    // The edit path goes to viewModel.editTask with the row. The create path goes
                    // to confirmAssignTask with the row and its position.
                    if(isEdit){
                        viewModel.editTask(viewModel.mDataList.value!![position])
                    }else{
                        //通知后台
                        viewModel.confirmAssignTask(viewModel.mDataList.value!![position],position)
                    }
                    bottomSheetTaskBinding!!.taskBean = (viewModel.newTaskBean)
                    // After 500 ms, the create path scrolls the list by the gap between the tapped
                    // widget and the confirm button plus 150 px. For example, a widget at y 1200
                    // and a button at y 900 scroll by 450. A null widget leaves y1 at 0. The edit
                    // path scrolls by clickWidgetYWhenEdit minus half the screen height plus 500,
                    // for example 1400 - 1000 + 500 = 900 on a 2000 px screen, and then cancels
                    // the sheet.
                    view.postDelayed({
                        if (!isEdit) {
                            var location = IntArray(2)
                            clickWidgetWhenCreate?.getLocationOnScreen(location)
                            val y1 = location[1]
                            location = IntArray(2)
                            view.getLocationOnScreen(location)
                            val y2 = location[1]
                            dataBinding.recyclerView.smoothScrollBy(
                                0,
                                y1 - y2 + 150
                            )
                        }else{
                            dataBinding.recyclerView.smoothScrollBy(
                                0,
                                clickWidgetYWhenEdit - ScreenUtils.getScreenHeight(mContext) / 2+500
                            )
                            bottomSheetDialog.cancel()
                        }
                    }, 500)

                })
        }
        //取消
        fun initCancelListener() {
            // Cancelling triggers the cancel listener below, which removes the extra row and
            // resets newTaskBean.
            bottomSheetTaskBinding!!.tvCancel
                .setOnClickListener(View.OnClickListener { bottomSheetDialog.cancel() })
        }
        //选择预计完成时间
        fun initChooseDataClickListener() {
            // The sheet is hidden while the date picker is up, and both picker callbacks show it
            // again. The picker starts at the stored expectTimeStamp when it is positive, and
            // otherwise at the current time. A null date stores 0, which the confirm check then
            // rejects.
            bottomSheetTaskBinding!!.stwExpectTime
                .setOnClickListener(View.OnClickListener {
                    bottomSheetDialog.hide()
                    val calendar = Calendar.getInstance()
                    if (viewModel.newTaskBean.expectTimeStamp > 0) {
                        calendar.timeInMillis = (viewModel.newTaskBean.expectTimeStamp)
                    }
                    chooseDate(
                        null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN,
                        { date ->
                            bottomSheetTaskBinding!!.stwExpectTime
                                .obj = (if (date != null) date.time else 0)
                            viewModel.newTaskBean
                                .expectTimeStamp = (if (date != null) date.time else 0)

                            bottomSheetDialog.show()
                        }, { bottomSheetDialog.show() }, calendar
                    )
                })
        }
        //选择任务负责人
        fun initChooseUserListener() {
            // The picked user comes back through onEventMainThread with flag
            // REQUEST_CODE_PRINCIPAL_USER and fills user and userId.
            bottomSheetTaskBinding!!.stwUser
                .setOnClickListener(View.OnClickListener { choosePerson(REQUEST_CODE_PRINCIPAL_USER) })
        }
        //设置是否需要验收人
        fun initSetNeedCheckUserListener() {
            // Only the rb_yes and rb_no ids change the flag. The confirm check and the clearing
            // step read it.
            bottomSheetTaskBinding!!.strwChecker
                .setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.rb_yes -> {
                            viewModel.newTaskBean.isNeedCheckUser = true
                        }
                        R.id.rb_no -> {
                            viewModel.newTaskBean.isNeedCheckUser = false
                        }
                    }
                }
        }
        //设置是否影响设备状态
        fun initSetEquipmentStatusListener() {
            // Stores 1 for yes and 0 for no on the new task. Other ids leave the value unchanged.
            bottomSheetTaskBinding!!.strwEquipmentStatus
                .setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.rb_yes -> {
                            viewModel.newTaskBean.equipmentStatus = 1
                        }
                        R.id.rb_no -> {
                            viewModel.newTaskBean.equipmentStatus = 0
                        }
                    }
                }
        }
        //选择验收人
        fun initChooseCheckUser() {
            // The checker can only be re-picked when acceptorEdit is 1. Otherwise taps do nothing,
            // and the checker derived from config stays.
            bottomSheetTaskBinding!!.stwChecker.setOnClickListener(View.OnClickListener {
                if (assignTaskConfigBean.acceptorEdit == 1) choosePerson(
                    REQUEST_CODE_CHECK_USER
                )
            })
        }
        // Every listener has to be attached before the content is set and the dialog is shown.
        initConfirmClickListener()
        initChooseUserListener()
        initChooseDataClickListener()
        initSetNeedCheckUserListener()
        initChooseCheckUser()
        initCancelListener()
        initSetEquipmentStatusListener()
        bottomSheetDialog.setContentView(bottomSheetTaskBinding!!.root)
        // Adds the extra row while the sheet is visible. The cancel listener removes it, clears
        // newTaskBean and re-posts the same list, so the mDataList observer sees an equal list and
        // refreshes the adapter.
        bottomSheetDialog.setOnShowListener {
            adapter.addData(listEmptyViewItem)
        }
        bottomSheetDialog.setOnCancelListener {
            Log.e("mDataList", "数据变动了")
            adapter.remove(listEmptyViewItem)
            viewModel.mDataList.setValue(viewModel.mDataList.value)
            viewModel.newTaskBean = (TaskBean())
            viewModel.mDataList.setValue(viewModel.mDataList.value)
        }
        bottomSheetDialog.show()
    }

    private fun resolvingSlidingConflict(editText: EditText) {
        // While the text has more lines than maxLines, the parent is asked not to intercept
        // touches until ACTION_UP, so a drag scrolls the text rather than the sheet. For example,
        // with maxLines 5 an eight-line text keeps the drag. Returning false leaves the EditText's
        // own touch handling in place.
        editText.setOnTouchListener { v, event ->
            //触摸的是EditText并且当前EditText可以滚动则将事件交给EditText处理；否则将事件交由其父类处理
            if (v.id == editText.id && editText.lineCount > editText.maxLines) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false //必须返回false，否则EditText无法选中文本
        }
    }

    //编辑任务
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editTask(event: LpaCreateFormEditTaskEvent) {
        // The fastjson round trip gives an independent copy, so sheet edits do not touch the row's
        // task until they are sent. The checker switch starts on whenever the task already has a
        // checker. assignTask then runs in edit mode, which skips the config defaults and scrolls
        // by the event's clickViewHeight.
        viewModel.newTaskBean =
            JSON.parseObject(JSON.toJSONString(event.taskBean), TaskBean::class.java)
        viewModel.newTaskBean.isNeedCheckUser = viewModel.newTaskBean.checkUser != null
        assignTask(event.position, null, event.clickViewHeight,true)
    }

    //删除任务
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteTask(event: LpaCreateFormDeleteTaskEvent) {
        // Passes the task to the view model for deletion.
        viewModel.deleteTask(event.taskBean)
    }

    private fun addDescribe(position: Int, lpaCreateFormBean: LpaCreateFormBean, anchorView: View?) {
        // Once this is set, back and pause auto-save the order while status is 1. Nothing sets it
        // back to false.
        canSave = true
        // The fastjson copy keeps sheet edits off the listed row. viewModel.addDescribe receives
        // both the original and the edited copy, along with the position.
        val clickData =
            JSON.parseObject(JSON.toJSONString(lpaCreateFormBean), LpaCreateFormBean::class.java)

        val bottomSheetDialog = BottomSheetDialog(mContext,R.style.BottomSheetStyle)
        bottomSheetDescribeBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.sheet_add_describe, null, false
            )
        resolvingSlidingConflict(bottomSheetDescribeBinding!!.etDescribe)
        // The sheet binds the copy, its first column, and that column's listColumnData, which
        // holds the rules checked on confirm.
        bottomSheetDescribeBinding!!.lpaCreateFormBean = (clickData)
        bottomSheetDescribeBinding!!.lpaListColumnBean =(
                bottomSheetDescribeBinding!!.lpaCreateFormBean!!.lpaListColumnBeans[0])
        bottomSheetDescribeBinding!!.lpaListColumnStandardBean =(bottomSheetDescribeBinding!!.lpaListColumnBean?.listColumnData)
        //选择结果
        fun initSelectResultClickListener() {
            // The describe sheet is hidden while the radio list is open. selectContent in sheet
            // mode writes the picked radio into the copy and shows the sheet again.
            bottomSheetDescribeBinding!!.tvSelectContent
                .setOnClickListener(View.OnClickListener {
                    bottomSheetDialog.hide()
                    selectContent(
                        clickData,
                        true,
                        bottomSheetDialog
                    )
                })
        }
        //确认按钮点击
        fun initConfirmClickListener() {
            bottomSheetDescribeBinding!!.btnConfirm
                .setOnClickListener(View.OnClickListener { view ->
                    //提交之前验证必填项
                    if ((bottomSheetDescribeBinding!!.lpaListColumnStandardBean?.describeStatus ?: 0) == 2){
                        if (TextUtils.isEmpty(bottomSheetDescribeBinding!!.etDescribe.text.toString())) {
                            ToastUtil.showShort(mContext, getText("请输入描述",planData))
                            return@OnClickListener
                        }
                    }
                    if ((bottomSheetDescribeBinding!!.lpaListColumnStandardBean?.picStatus ?: 0) == 2){
                        if (bottomSheetDescribeBinding!!.spwImage.images == null
                            || bottomSheetDescribeBinding!!.spwImage.images!!.isEmpty()
                        ) {
                            ToastUtil.showShort(mContext, getText("图片不能为空",planData))
                            return@OnClickListener
                        }
                    }
                    for (file in bottomSheetDescribeBinding!!.spwImage.images.orEmpty()) {
                        if (file.flag != "file_add" && file.status != 3) {
                            ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                            return@OnClickListener
                        }
                    }

                    KeyBoardUtils.closeKeybord(
                        bottomSheetDescribeBinding!!.etDescribe,
                        mContext
                    )
                    // Attaches the sheet's pictures to the copy's first column before it is handed
                    // to the view model.
                    val lpaListColumnBean = clickData.lpaListColumnBeans[0]
                    lpaListColumnBean.resources =(bottomSheetDescribeBinding!!.spwImage.getPicResources())
                    viewModel.addDescribe(
                        position, lpaCreateFormBean, clickData
                    )
                    // After 500 ms, scrolls by the anchor's screen y minus half the screen height
                    // plus 500, for example 1600 - 1000 + 500 = 1100 on a 2000 px screen. A null
                    // anchor gives y1 = 0. Cancelling then removes the extra row through the
                    // cancel listener.
                    view.postDelayed({
                        var location = IntArray(2)
                        anchorView?.getLocationOnScreen(location)
                        val y1 = location[1]
                        dataBinding.recyclerView.smoothScrollBy(
                            0,
                            y1 - ScreenUtils.getScreenHeight(mContext) / 2+500
                        )
                        bottomSheetDialog.cancel()
                    }, 500)
                })
            bottomSheetDescribeBinding!!.rlDismiss.setOnClickListener { view -> bottomSheetDialog.dismiss() }
        }
        initSelectResultClickListener()
        initConfirmClickListener()
        bottomSheetDialog.setContentView(bottomSheetDescribeBinding!!.root)
        bottomSheetDialog.setOnShowListener {
            adapter.addData(listEmptyViewItem)
        }
        bottomSheetDialog.setOnCancelListener {
            adapter.remove(listEmptyViewItem)
        }
        bottomSheetDialog.show()
    }

    /**
     * Picks arrive with the request code as the flag. Flag 18 sets the task's user and userId, and
     * flag 19 sets checkUser and checkUserId, on the bean shared with viewModel.newTaskBean. Other
     * flags are ignored here. Flag 13 is handled by onRefreshEvent.
     */
    override fun onEventMainThread(eventBean: EventFilterBean?) {
        super.onEventMainThread(eventBean)
        if (eventBean?.eventBusEMeetingBean != null) {
            when (eventBean.eventBusEMeetingBean.flag) {
                REQUEST_CODE_PRINCIPAL_USER -> {
                    bottomSheetTaskBinding?.taskBean?.user = (eventBean.eventBusEMeetingBean.employee)
                    bottomSheetTaskBinding?.taskBean?.userId = (eventBean.eventBusEMeetingBean.employee.id)
                }
                REQUEST_CODE_CHECK_USER -> {
                    bottomSheetTaskBinding?.taskBean?.checkUser =
                        (eventBean.eventBusEMeetingBean.employee)
                    bottomSheetTaskBinding?.taskBean?.checkUserId =
                        (eventBean.eventBusEMeetingBean.employee.id)
                }
            }
        }
    }

    /**
     * Shows the first column's standard in a popup above the tapped view. The content is measured
     * with UNSPECIFIED specs to learn its height before it is placed. With pictures, the y
     * position also subtracts the view's height and 24 dp. For example, a view at y 1000, a popup
     * 300 px high, a 60 px view and 72 px for 24 dp give 568. Without pictures the same numbers
     * give 700.
     */
    private fun showStandard(lpaCreateFormBean: LpaCreateFormBean, view: View) {
        val inflater =
            LayoutInflater.from(mContext)
        val popupBinding = DataBindingUtil.inflate<PopupLpaFormStandardBinding>(
            inflater,
            R.layout.popup_lpa_form_standard,
            null,
            false
        )
        popupBinding.lpaListColumnStandardBean =(lpaCreateFormBean.lpaListColumnBeans[0].listColumnData)
        if (popupBinding.lpaListColumnStandardBean?.picResources != null && (popupBinding.lpaListColumnStandardBean?.picResources?.size
                ?: 0) != 0
        ) {
            popupBinding.widgetPicture.visibility = View.VISIBLE
        } else {
            popupBinding.widgetPicture.visibility = View.GONE
        }
        val popupWindow =
            PopupWindow(
                popupBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        popupWindow.isOutsideTouchable = true
        popupBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val measuredHeight: Int = popupBinding.root.measuredHeight
        val location = IntArray(2)
        view.getLocationInWindow(location)
            if (popupBinding.lpaListColumnStandardBean?.picResources != null && (popupBinding.lpaListColumnStandardBean?.picResources?.size
                    ?: 0) != 0
            ) {
                popupWindow.showAtLocation(
                    view, Gravity.TOP or Gravity.LEFT,
                    location[0],
                    location[1] - measuredHeight - view.measuredHeight - Util.dp2px(mContext, 24F)
                )
            } else {
                popupWindow.showAtLocation(
                    view, Gravity.TOP or Gravity.LEFT,
                    location[0],
                    location[1] - measuredHeight
                )
            }
    }

    private fun selectContent(
        lpaCreateFormBean: LpaCreateFormBean?,
        needShowBottomSheetAfterSelect: Boolean = false,
        bottomSheet: BottomSheetDialog? = null
    ) {
        // Reads the radios of the row's first column. A null or empty list only shows a toast. The
        // local adapter below, and the click lambda's adapter parameter, shadow the activity's
        // adapter field inside this function.
        val lpaCreateFormSelectBeans = lpaCreateFormBean!!.lpaListColumnBeans[0].listColumnData.listColumnRadios
        if (lpaCreateFormSelectBeans != null && !lpaCreateFormSelectBeans.isEmpty()) {
            val selectionBottomSheet = BottomSheetDialog(mContext,R.style.BottomSheetStyle)
            val selectionBinding = DataBindingUtil.inflate<SheetLpaFromSelectBinding>(
                layoutInflater,
                R.layout.sheet_lpa_from_select,
                null,
                false
            )
            selectionBinding
                .recyclerView.layoutManager =LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            val adapter =
                LpaCreateFormSelectionAdapter(
                    lpaCreateFormSelectBeans
                )
            selectionBinding
                .recyclerView.adapter = (adapter)
            selectionBinding
                .recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        mContext,
                        DividerItemDecoration.VERTICAL
                    )
                )
            // In sheet mode, the picked radio id goes into the describe binding's column, and the
            // bean is re-assigned so the binding refreshes. When checkResultType is 3, a standard
            // of 0 sets checkResult 2 and any other standard sets 1. The describe sheet is then
            // shown again. Outside sheet mode, the view model applies the pick to the row. In both
            // modes the radio sheet closes.
            adapter.setOnItemClickListener { adapter, _, position ->
                if (needShowBottomSheetAfterSelect && bottomSheet != null) {
                    bottomSheetDescribeBinding?.lpaListColumnBean?.listColumnRadioId =
                        (adapter.getItem(position) as LpaCreateFormSelectBean).id
                    bottomSheetDescribeBinding?.lpaCreateFormBean = (bottomSheetDescribeBinding?.lpaCreateFormBean)
                    if (bottomSheetDescribeBinding?.lpaCreateFormBean?.lpaListColumnBeans!![0].listColumnData.checkResultType == 3) {
                        val standard: Int =
                            (adapter.getItem(position) as LpaCreateFormSelectBean).standard
                        if (standard == 0) lpaCreateFormBean.lpaListColumnBeans[0].checkResult = 2 else lpaCreateFormBean.lpaListColumnBeans[0].checkResult = 1
                    }
                    bottomSheet.show()
                } else {
                    val lpaCreateFormSelectBean = adapter.getItem(position) as LpaCreateFormSelectBean
                    viewModel.selectItem(lpaCreateFormBean, lpaCreateFormSelectBean)
                }
                selectionBottomSheet.dismiss()
            }

            selectionBottomSheet.setContentView(selectionBinding.root)
            selectionBottomSheet.show()
        } else showShortToast(getText("暂无数据",planData))
    }

    /**
     * Hides every action button except repair, then shows buttons by planData.status. Status 1
     * shows transfer to repair users, and finish only when the plan's user is the logged-in user.
     * Status 12 does the same with start in place of finish. Status 2 shows accept and reject to
     * check users. Status 11 shows dispatch and receive to repair users. Statuses 1, 2, 3, 11 and
     * 12 also show comment. Any other status leaves only repair.
     */
    private fun setBottomView(lpaCheckListBean: LpaCheckListBean) {
        //完成维修
        findViewById<TextView>(R.id.tv_finish_repair).visibility = View.GONE
        //开始维修
        findViewById<TextView>(R.id.tv_start_repair).visibility = View.GONE
        //派工
        findViewById<TextView>(R.id.tv_distribute).visibility = View.GONE
        //接单
        findViewById<TextView>(R.id.tv_receive_order).visibility = View.GONE
        //确认验收
        findViewById<TextView>(R.id.tv_check_yes).visibility = View.GONE
        //拒绝验收
        findViewById<TextView>(R.id.tv_check_no).visibility = View.GONE
        //转移
        findViewById<TextView>(R.id.tv_transfer).visibility = View.GONE
        //评论
        findViewById<TextView>(R.id.tv_comment).visibility = View.GONE
        //报修
        findViewById<TextView>(R.id.tv_repair).visibility = View.VISIBLE


        // Reads the logged-in user from local storage on every call. Its userId is compared with
        // the plan's user.
        val mLoginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1")
        when (planData.status) {
            1 -> {
                if (lpaCheckListBean.isRepairUser) {
                    if (planData.user != null && planData.user.id == mLoginBean.userId) {
                        //完成保养
                        findViewById<TextView>(R.id.tv_finish_repair).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_finish_repair).text = getText("完成保养",planData)
                    }
                    findViewById<TextView>(R.id.tv_transfer).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_transfer).text = getText("转移",planData)
                }
                findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
            }
            //确定验收,拒绝验收
            2 -> {
                if (lpaCheckListBean.isCheckUser) {
                    findViewById<TextView>(R.id.tv_check_yes).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_check_no).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
            }
            3 -> findViewById<TextView>(
                R.id.tv_comment
            ).visibility = View.VISIBLE
            12 -> {
                if (lpaCheckListBean.isRepairUser) {
                    if (planData.user != null && planData.user.id == mLoginBean.userId) {
                        findViewById<TextView>(R.id.tv_start_repair).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_start_repair).text = getText("开始保养",planData)
                    }
                    findViewById<TextView>(R.id.tv_transfer).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_transfer).text = getText("转移",planData)
                }
                findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
            }

            11 -> {
                if (lpaCheckListBean.isRepairUser) {
                    findViewById<TextView>(R.id.tv_distribute).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_receive_order).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Gates the auto-save in onBackPressed and onPause. Only addDescribe sets it.
     */
    private var canSave = false

    override fun onBackPressed() {
        // The flag is set before super finishes the activity, so the pause that follows skips its
        // own save. The save here then runs once, when canSave is set and status is 1.
        backPressedSave = true
        super.onBackPressed()
        if (canSave && status == 1) {
            save(false,null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Covers leaving the screen without the back key, for example by opening another activity,
        // while describe edits are pending and status is 1.
        if (canSave && status == 1 && !backPressedSave) {
            save(false,null)
        }
    }

    override fun onClick(v: View?) {
        // Built from planData on every click. It gives OperatorActivity and FinishRepairActivity
        // the plan id, the maintain flag and the actual start and end dates.
        val bean = TaskBean()
        bean.id = planData.planId
        bean.isMaintain = true
        bean.repairStartTime = planData.actualStartDate
        bean.repairEndTime = planData.actualEndDate
        when(v?.id){
            R.id.tv_comment -> {
                //跳转到评论
                ActivitySkipUtil.toECommentActivityWithoutTargetUser(
                    mContext,
                    12,
                    planData.planId,
                    LanguageV2Util.getText("评论")
                )
            }
            R.id.tv_transfer -> {
                //转移
                OperatorActivity.launch(
                    mContext,
                    bean,
                    2,
                    "maintain"
                )
            }

            R.id.tv_check_yes -> {
                //确定验收
                OperatorActivity.launch(
                    mContext,
                    bean,
                    3,
                    "maintain"
                )
            }
            R.id.tv_check_no -> {
                //拒绝验收
                OperatorActivity.launch(
                    mContext,
                    bean,
                    4,
                    "maintain"
                )
            }
            R.id.tv_finish_repair -> {
                //完成保养
                save(true,bean)
            }
            R.id.tv_start_repair -> {
                // Asks for confirmation first, and only the positive button starts the
                // maintenance.
                DialogHelper.buildDialogConfirm(
                    this@EquipmentMaintainDetailActivity.mContext,
                    getText("确定要开始保养吗",planData) + "?",
                    LanguageV2Util.getText("确定"),
                    LanguageV2Util.getText("取消"),
                    { dialog, id ->
                        startRepair()
                    }
                ).show()
            }
            R.id.tv_distribute -> {
                // The chosen employee comes back in a SelectUserEvent with requestCode 1 and model
                // type "maintain", which onSelectUser turns into a dispatch request.
                SelectUserWithSearchActivity.launch(
                    mContext,
                    1,
                    "maintain"
                )
            }
            R.id.tv_receive_order -> {
                DialogHelper.buildDialogConfirm(
                    this@EquipmentMaintainDetailActivity.mContext,
                    getText("确定要接单吗",planData) + "?",
                    LanguageV2Util.getText("确定"),
                    LanguageV2Util.getText("取消"),
                    { dialog, id ->
                        claim()
                    }
                ).show()
            }
            R.id.tv_repair -> {
                // Tries the Flutter page of the repair module first, passing an "add" request with
                // the plan's area. Only when jumpToWebDetailIfCan returns false does the native
                // create screen open.
                var flutterModuleId = MyApplication.getMyApplication().repairCompanyModelsId;
                var map = mapOf<String?, Any?>("type" to "add","data" to mapOf("area" to planData.area))
                if (FlutterSimpleWebActivity.jumpToWebDetailIfCan(this,  flutterModuleId,map ,EquipmentMaintainDetailActivity::class.java)) {
                    return
                }
                EquipmentRepairCreateActivity.launch(mContext, planData.area)
            }
        }
    }

    /**
     * Rebuilds the form from the list rows and posts it with viewModel.save. Spare parts come from
     * the last itemType 7 row whose list is non-empty. For each group in the first row's first
     * form, lpaListColumns is refilled with the first column of every itemType 3 row whose id
     * equals the group id, in list order. For example, rows with id 5 at positions 2 and 4 become
     * group 5's two columns. The groups are changed in place even when isFinish is false.
     */
    fun save(isFinish: Boolean,taskBean : TaskBean?) {
        var sparePartBeanList: ArrayList<SparePartBean?> = ArrayList()
        for (dataBean in viewModel.mDataList.value!!) {
            if (dataBean.itemType == 7) {
                if (dataBean.sparePartBeanList != null && dataBean.sparePartBeanList!!.size > 0) {
                    sparePartBeanList = dataBean.sparePartBeanList!!
                }
            }
        }
        var formBean = viewModel.mDataList.value!![0]
        for (listColumnGroupBean in formBean.lpaFormBeans[0].listColumnGroups) {
            if (listColumnGroupBean.lpaListColumns == null) {
                listColumnGroupBean.lpaListColumns = (ArrayList<LpaListColumnBean?>())
            }
            listColumnGroupBean.lpaListColumns!!.clear()
            val lpaCreateFormBeans = ArrayList<LpaListColumnBean>()
            for (dataBean in viewModel.mDataList.value!!) {
                if (dataBean.id == listColumnGroupBean.id && dataBean.itemType == 3) {
                    lpaCreateFormBeans.add(dataBean.lpaListColumnBeans[0])
                }
            }
            listColumnGroupBean.lpaListColumns!!.addAll(lpaCreateFormBeans)
        }
        // Only finishing checks the required items, and columns with status 2 are skipped. A
        // missing checkResult, an empty number for type 4, or a missing radio for type 5 fails
        // only when listColumnData.status is 1. A describeStatus of 2 requires describes, and a
        // picStatus of 2 requires resources. The first failure shows a toast and returns without
        // posting.
        if (isFinish) {
            for (listColumnGroupBean in formBean.lpaFormBeans[0].listColumnGroups) {
                if (listColumnGroupBean.lpaListColumns != null) {
                    for (lpaListColumnBean in listColumnGroupBean.lpaListColumns!!) {
                        //非停用项才验证必填项
                        if (lpaListColumnBean.status == null || lpaListColumnBean.status != 2) {
                            if (lpaListColumnBean.checkResult == null) {
                                //必填项
                                if (lpaListColumnBean.listColumnData.status != null && lpaListColumnBean.listColumnData.status == 1) {
                                    showShortToast(
                                        "请选择项'" + lpaListColumnBean.content + "'是否合格"
                                    )
                                    return
                                }
                            }
                            if (lpaListColumnBean.listColumnData.checkResultType != null && lpaListColumnBean.listColumnData.checkResultType == 4) {
                                if (TextUtils.isEmpty(lpaListColumnBean.number)) {
                                    //必填项
                                    if (lpaListColumnBean.listColumnData.status != null && lpaListColumnBean.listColumnData.status == 1) {
                                        showShortToast(
                                            "请输入项'" + lpaListColumnBean.content + "'的数值"
                                        )
                                        return
                                    }
                                }
                            }
                            if (lpaListColumnBean.listColumnData.checkResultType != null && lpaListColumnBean.listColumnData.checkResultType == 5) {
                                if (lpaListColumnBean.listColumnRadioId == null) {
                                    //必填项
                                    if (lpaListColumnBean.listColumnData.status != null && lpaListColumnBean.listColumnData.status == 1) {
                                        showShortToast(
                                            "请选择项'" + lpaListColumnBean.content + "'的单选内容"
                                        )
                                        return
                                    }
                                }
                            }
                            if (lpaListColumnBean.listColumnData.describeStatus != null && lpaListColumnBean.listColumnData.describeStatus == 2) {
                                if (TextUtils.isEmpty(lpaListColumnBean.describes)) {
                                    showShortToast(
                                        "项'" + lpaListColumnBean.content + "'的文字描述为必填项"
                                    )
                                    return
                                }
                            }
                            if (lpaListColumnBean.listColumnData.picStatus != null && lpaListColumnBean.listColumnData.picStatus == 2) {
                                if (lpaListColumnBean.resources == null || lpaListColumnBean.resources!!.size == 0) {
                                    showShortToast(
                                        "项'" + lpaListColumnBean.content + "'的图片为必填项"
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }

        // The post carries the area, the app-wide company model id, the list, the rebuilt groups,
        // the model type and the plan id. isSubmit is false in every call from this function.
        val params: HashMap<String, Any?> = HashMap()
        params["areaId"] = formBean.area.id
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["listId"] = planData.listId
        params["lpaListColumnGroups"] = formBean.lpaFormBeans[0].listColumnGroups
        params["modelType"] = planData.modelType
        params["planId"] = planData.planId
        // Only parts with a repairCount above 0 are sent. For example, parts with counts 0, 2 and
        // 1 send the last two. When no spare-part list was found, the key is left out.
        if (sparePartBeanList.size > 0) {
            val partBeans: MutableCollection<SparePartBean?> = ArrayList()
            for (partBean in sparePartBeanList) {
                if (partBean!!.repairCount > 0) {
                    partBeans.add(partBean)
                }
            }
            params["equipmentPieces"] = partBeans
        }
        params["isSubmit"] = false
        viewModel.save(params)
        // FinishRepairActivity opens right after viewModel.save is called, carrying the TaskBean
        // built in onClick.
        if(isFinish && taskBean != null){
            FinishRepairActivity.launch(mContext,taskBean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfirmSparePartEvent(event: ConfirmSparePartEvent) {
        // Every itemType 7 row gets the confirmed part list and is redrawn on its own row. save
        // later reads the list from these rows.
        for ((i,dataBean) in viewModel.mDataList.value!!.withIndex()) {
            if (dataBean.itemType == 7) {
                dataBean.sparePartBeanList = (event.sparePartBeanList)
                adapter.notifyItemChanged(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateEvent(operateEvent: OperateTypeBean) {
        // Reloads only for "maintain" operations that were agreed, finished, rejected or
        // transferred. Other work types and flags are ignored.
        if (!TextUtils.isEmpty(operateEvent.workType) && "maintain" == operateEvent.workType) {
            if (operateEvent.isAgree || operateEvent.isFinishMaintain || operateEvent.isReject || operateEvent.isTransfer) {
                loadDate()
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(refreshWorkOrderListEvent: RefreshWorkOrderListEvent) {
        // Any work order list refresh event reloads this order too.
        loadDate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(eventBusEMeetingBean: EventFilterBean) {
        // Shares the EventFilterBean type with onEventMainThread, but only flag 13 reloads here.
        if (eventBusEMeetingBean.eventBusEMeetingBean?.flag == 13) {
            loadDate()
        }
    }

    //开始保养
    private fun startRepair() {
        // Sends a putRow request with the plan id to the maintain start path while the loading
        // dialog shows. On success it shows a toast and reloads, which brings the new status and
        // buttons. Failures go to the shared error handler.
        val params: MutableMap<String, Any?> = HashMap()
        params["id"] = planData.planId
        val observable =
            RestClient.create().url("/v2/appServer/lpaServer/maintain/start").params(params)
                .build().putRow().subscribeOn(Schedulers.io())//指定的是上面发射事件的工作线程。
                .observeOn(AndroidSchedulers.mainThread())//指定的是下方订阅事件的工作线程。
                .doOnSubscribe { showLoading("") }.doFinally { stopLoading() }
        val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
            override fun onNext(s: String) {
                ToastUtil.showShort(mContext, getText("开始保养",planData))
                loadDate()
            }
        })
    }

    //接单
    private fun claim() {
        // Claims the order with the same request pattern as startRepair but on the claim path.
        // Success shows a toast and reloads.
        val params: MutableMap<String, Any?> = HashMap()
        params["id"] = planData.planId
        val observable =
            RestClient.create().url("/v2/appServer/lpaServer/maintain/claim").params(params).build()
                .putRow().subscribeOn(Schedulers.io())//指定的是上面发射事件的工作线程。
                .observeOn(AndroidSchedulers.mainThread())//指定的是下方订阅事件的工作线程。
                .doOnSubscribe { showLoading("") }.doFinally { stopLoading() }
        val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
            override fun onNext(s: String) {
                ToastUtil.showShort(mContext, getText("接单成功",planData))
                loadDate()
            }
        })
    }

    /**
     * 选择人员后回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectUser(selectUserEvent: SelectUserEvent){
        // Reacts only to "maintain" events with requestCode 1, the code the dispatch button
        // passed. It sends a putRow request with the plan id and the chosen employee's id, and
        // reloads on success.
        if ("maintain" == selectUserEvent.modelType) {
            when (selectUserEvent.requestCode) {
                1 -> {
                    val params: MutableMap<String, Any?> = HashMap()
                    params["id"] = planData.planId
                    params["userId"] = selectUserEvent.employee.id
                    val observable =
                        RestClient.create().url("/v2/appServer/lpaServer/maintain/dispatch")
                            .params(params).build()
                            .putRow().subscribeOn(Schedulers.io())//指定的是上面发射事件的工作线程。
                            .observeOn(AndroidSchedulers.mainThread())//指定的是下方订阅事件的工作线程。
                            .doOnSubscribe { showLoading("") }.doFinally { stopLoading() }
                    val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
                    observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
                        override fun onNext(s: String) {
                            ToastUtil.showShort(mContext, getText("派工成功",planData))
                            loadDate()
                        }
                    })
                }
            }
        }
    }

    /**
     * 终止Loading转圈并停止下拉刷新
     */
    override fun stopLoading() {
        // Besides the loading dialog, this also ends pull-to-refresh. The mDataList observer calls
        // it, so each list update clears both indicators.
        super.stopLoading()
        findViewById<SwipeRefreshLayout>(R.id.
        refresh_layout).isRefreshing = false
    }
}
