/*
 * Drives the screen where a user fills in an LPA or equipment check form, assigns follow-up tasks
 * to check items and submits the result. The activity owns no form data itself: every edit goes
 * through LpaCreateFormViewModel, whose lpaCreateFromListLiveData list is rendered by
 * LpaCreateFormAdapter, and row 0 of that list carries the header state (area, class run, plan id,
 * chosen form). Bottom sheets for descriptions, radio choices, tasks and plans edit copies or
 * view-model fields and then hand the result back to the view model. People and area picks arrive
 * as EventBus events, and the form choice arrives through onActivityResult. Drafts are saved from
 * onPause and onBackPressed, guarded by the canSave and backPressedSave flags.
 */
package com.almetec.jy.jycreative.activity.lpa_new

import android.app.AlertDialog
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckFormDetailActivity
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentRepairCreateActivity
import com.almetec.jy.jycreative.activity.equipment_repair.SelectEquipmentWithSearchActivity
import com.almetec.jy.jycreative.adapter.lap_new.LpaCreateFormAdapter
import com.almetec.jy.jycreative.adapter.lap_new.LpaCreateFormSelectionAdapter
import com.almetec.jy.jycreative.adapter.lap_new.LpaPlanSheetDialogAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormSelectBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaListColumnBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean.PlanDataListBean
import com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.databinding.ActivityLpaCreateFromBinding
import com.almetec.jy.jycreative.databinding.DialogSubmitLpaBinding
import com.almetec.jy.jycreative.databinding.FragmentBreakDownTaskDatabindingBinding
import com.almetec.jy.jycreative.databinding.PopupLpaFormStandardBinding
import com.almetec.jy.jycreative.databinding.SheetAddDescribeBinding
import com.almetec.jy.jycreative.databinding.SheetDialogLpaPlanBinding
import com.almetec.jy.jycreative.databinding.SheetLpaFromSelectBinding
import com.almetec.jy.jycreative.event.LpaCreateFormDeleteTaskEvent
import com.almetec.jy.jycreative.event.LpaCreateFormEditTaskEvent
import com.almetec.jy.jycreative.flutter.FlutterSimpleWebActivity
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.KeyBoardUtils
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.viewmodel.lpa_new.LpaCreateFormViewModel
import com.almetec.jy.jycreative.widget.common.SimpleTextPeopleWidget
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalritra.common.util.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.Calendar

/**
 * The screen runs in one of three modes, chosen by the "type" extra (TYPE_CREATE, TYPE_RESTORE or
 * TYPE_PLAN). It builds its state in a fixed order: onCreate, then initView, then initListener,
 * then loadDate.
 */
class LpaCreateFormActivity : BaseActivity() {

    private lateinit var viewModel: LpaCreateFormViewModel

    private lateinit var dataBinding: ActivityLpaCreateFromBinding

    private lateinit var adapter: LpaCreateFormAdapter

    private lateinit var loginBean: LoginBean

    /**
     * This extra row is built with type 999 in initView. While the description or task sheet is
     * showing, it is appended to the adapter, and it is removed again when that sheet is
     * cancelled, so the list has one more trailing row for the time the sheet is up.
     */
    private lateinit var listEmptyViewItem: LpaCreateFormBean

    /**
     * Fixed when the activity is created, from the app-wide companyModelType. It decides which
     * bottom buttons are shown, whether class runs are loaded and whether an area responsible user
     * is fetched.
     */
    private val isTPM = MyApplication.getMyApplication().companyModelType == 43

    /**
     * Holds the task sheet that is currently open, so that onEventMainThread can write the chosen
     * principal or checker into its bound task bean. It stays null until assignTask runs for the
     * first time.
     */
    private var bottomSheetTaskBinding: FragmentBreakDownTaskDatabindingBinding? = null

    /**
     * Holds the description sheet that is currently open. selectContent reads it when a radio
     * choice is made from inside that sheet.
     */
    private var bottomSheetDescribeBinding: SheetAddDescribeBinding? = null

    /**
     * Holds the display names in the same order as classRunLiveData, so the index the picker
     * returns can be used directly to look up the ClassRun object. A run with no name is stored as
     * an empty string.
     */
    var classRunNameList: ArrayList<String> = arrayListOf()

    //为 true 时 onPause 中需要保存
    private var canSave = false

    //按返回键之后则不走onPause的保存
    private var backPressedSave = false

    /**
     * The global restore list is cleared and backPressedSave is set before the draft is saved with
     * save(false), so the following onPause does not save the draft a second time.
     */
    override fun onBackPressed() {
        MyApplication.getMyApplication().restoreData = null
        backPressedSave = true
        super.onBackPressed()
        viewModel.save(false)
        if (backPressedSave) Log.e("exit", "backPressedSave=true")
        else Log.e("exit", "backPressedSave=false")
    }

    /**
     * The draft is saved here only after addDescribe has set canSave, only while no submit result
     * has cleared it, and only when the back key has not already done the save.
     */
    override fun onPause() {
        super.onPause()
        Log.e("modelType", "viewModelType = ${viewModel.fromModelType}")
        if (canSave && !backPressedSave) {
            viewModel.save(false)
            Log.e("exit", "onPause")
        }
    }

    /**
     * loginBean is read from local storage. The model type and models id are copied into the view
     * model here so that onResume can restore the app-wide values later. The plan id and object id
     * default to 0 when their extras are absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LpaCreateFormViewModel::class.java)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_lpa_create_from)
        dataBinding.lifecycleOwner = this
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(
            mContext,
            "JYCreateL1"
        ) as LoginBean
        viewModel.fromModelType = MyApplication.getMyApplication().companyModelType
        viewModel.fromModelsId = MyApplication.getMyApplication().companyModelsId
        viewModel.planId = intent.getLongExtra("planId", 0L)
        viewModel.objectId = intent.getLongExtra("objectId", 0L)
        Log.e("modelType", "fromModelType = ${MyApplication.getMyApplication().companyModelType}")

        // initView has to run before initListener because the listeners are attached to the
        // adapter it creates. loadDate comes last, because setting the live data fires the
        // observers registered in initListener.
        initView()
        initListener()
        loadDate()
    }

    override fun initView() {
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // This keeps up to 1000 row views alive off screen, so rows that have been laid out stay
        // bound while the user scrolls.
        dataBinding.recyclerView.setItemViewCacheSize(1000)


        // The draft list is taken from the intent extra first. If that is missing or empty, the
        // app-wide restoreData is used, but only when it has at least one item. loadDate and
        // getClassRun resolve the list in the same way.
        var list = intent.getSerializableExtra("restoreData") as ArrayList<LpaCreateFormBean>?
        if (list == null) list = ArrayList<LpaCreateFormBean>()
        if (list.isEmpty()) {
            if (MyApplication.getMyApplication().restoreData != null) {
                if (MyApplication.getMyApplication().restoreData.size > 0)
                    list = MyApplication.getMyApplication().restoreData as ArrayList<LpaCreateFormBean>
            }
        }

        val areaBean = intent.getSerializableExtra("area") as AreasBean?
        val classRun = intent.getSerializableExtra("classRun") as ClassRun?
        val isFromReportPlan = !(list.isNotEmpty() || areaBean == null || classRun == null)

        adapter = LpaCreateFormAdapter(viewModel.lpaCreateFromListLiveData.value, isFromReportPlan, viewModel.fromModelType)
        dataBinding.recyclerView.adapter = adapter

        listEmptyViewItem = LpaCreateFormBean(999)
    }

    /**
     * When another screen has changed the app-wide model type or models id, the values captured in
     * onCreate are written back, so any code that reads them after the user returns sees this
     * form's module.
     */
    override fun onResume() {
        super.onResume()
        if (MyApplication.getMyApplication().companyModelType != viewModel.fromModelType)
            MyApplication.getMyApplication().companyModelType = viewModel.fromModelType
        if (MyApplication.getMyApplication().companyModelsId != viewModel.fromModelsId)
            MyApplication.getMyApplication().companyModelsId = viewModel.fromModelsId
    }


    private fun initListener() {
        // The title-bar button and, in TPM mode, the finish button both go through checkForm
        // before anything is submitted.
        dataBinding.titleBar.tvRightCh.setOnClickListener {
            checkForm()
        }
        Log.e("modelType", "LpaCreateFormActivity = ${MyApplication.getMyApplication().companyModelType}")
        // In TPM mode the title button is hidden and the repair and finish buttons at the bottom
        // are shown. Otherwise the whole bottom bar is hidden.
        if (isTPM) {
            Log.e("isTpm", "${if (isTPM) "true" else "false"}")
            dataBinding.titleBar.tvRightCh.visibility = View.GONE
            dataBinding.llBottom.findViewById<TextView>(R.id.tv_repair).visibility = View.VISIBLE
            dataBinding.llBottom.findViewById<TextView>(R.id.tv_finish_repair).visibility = View.VISIBLE
            dataBinding.llBottom.findViewById<TextView>(R.id.tv_finish_repair).text = "完成点检"
        } else {
            dataBinding.titleBar.tvRightCh.visibility = View.VISIBLE
            dataBinding.llBottom.visibility = View.GONE
        }
        // Uses row 0's area and does nothing when no area is set. It first tries the Flutter web
        // page for the repair module and opens the native EquipmentRepairCreateActivity only when
        // jumpToWebDetailIfCan returns false.
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_repair).setOnClickListener {
            val bean = viewModel.lpaCreateFromListLiveData.value!![0]
            bean.area?.let {
                val jumpData = mapOf<String?, Any?>("type" to "add", "data" to mapOf("area" to bean.area))
                if (!FlutterSimpleWebActivity.jumpToWebDetailIfCan(
                        this,
                        MyApplication.getMyApplication().repairCompanyModelsId,
                        jumpData,
                        LpaCreateFormActivity::class.java
                    )
                ) {
                    EquipmentRepairCreateActivity.launch(mContext, bean.area)
                }
            }
        }
        dataBinding.llBottom.findViewById<TextView>(R.id.tv_finish_repair).setOnClickListener {
            checkForm()
        }
        // A pull-to-refresh reloads the check forms for the current area. Without an area there is
        // nothing to reload, so the spinner is stopped straight away. The list observer stops the
        // spinner in the normal case.
        dataBinding.refreshLayout.setOnRefreshListener {
            if (viewModel.lpaCreateFromListLiveData.value!![0].area != null)
                viewModel.getCheckFormList(viewModel.lpaCreateFromListLiveData.value!![0].area.id)
            else
                stopLoading()
        }
        adapter.addChildClickViewIds(
            R.id.tv_add_describe,
            R.id.tv_assign_task,
            R.id.tv_standard,
            R.id.tv_select_content,
            R.id.ll_class_run
        )
        // Every child click takes its LpaCreateFormBean from the adapter position. tv_add_describe
        // passes the re-resolved view at that position as the scroll anchor, while tv_assign_task
        // passes the clicked view itself.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_add_describe -> {
                    val lpaCreateFormBean = adapter.data[position] as LpaCreateFormBean
                    addDescribe(position, lpaCreateFormBean, adapter.getViewByPosition(position, R.id.tv_add_describe))
                }
                R.id.tv_assign_task -> {
                    val lpaCreateFormBean = adapter.data[position] as LpaCreateFormBean
                    assignTask(position, lpaCreateFormBean, view)
                }
                R.id.tv_standard -> {
                    val lpaCreateFormBean = adapter.data[position] as LpaCreateFormBean
                    showStandard(lpaCreateFormBean, view)
                }
                R.id.tv_select_content -> {
                    val lpaCreateFormBean = adapter.data[position] as LpaCreateFormBean
                    selectContent(lpaCreateFormBean)
                }
                R.id.ll_class_run -> {
                    // The picker shows classRunNameList, and the index it returns is looked up in
                    // classRunLiveData. If the class runs have not loaded, the lookup is null and
                    // nothing changes.
                    showPickView(
                        mContext, arrayListOf<Pair<Long, String>>(), classRunNameList,
                        { pos, _, _ ->
                            viewModel.classRunLiveData.value?.get(pos)?.let {
                                viewModel.setClassRun(it)
                            }
                        })
                }
            }
        }
        // When the view model posts the same list instance again (for example value = value), only
        // notifyDataSetChanged runs. A new list instance is handed over with setList instead.
        viewModel.lpaCreateFromListLiveData.observe(this, Observer {
            if (adapter.data == it) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.setList(it)
            }
            stopLoading()
        })
        // Any change of the selected form id, whether from loadDate or onActivityResult, makes the
        // view model update its check items.
        viewModel.listId.observe(this, Observer {
            viewModel.changeCheckItem()
        })
        // A successful submit turns off the onPause draft save, records the returned id as planId,
        // opens the matching detail screen (the equipment check detail in TPM mode, otherwise the
        // LPA detail) and closes this screen.
        viewModel.submitResultLiveData.observe(this, Observer {
            canSave = false
            viewModel.planId = it
            if (isTPM)
                EquipmentCheckFormDetailActivity.launch(mContext, it)
            else
                LpaFormDetailActivity.launch(mContext, it)
            finish()
        })
        viewModel.classRunLiveData.observe(this, Observer {
            // The first class run is selected automatically only when row 0 has none yet. After
            // that the picker names are rebuilt from the whole list.
            if (it.isNotEmpty() && viewModel.lpaCreateFromListLiveData.value!![0].classRun == null)
                viewModel.setClassRun(it[0])
            classRunNameList.clear()
            for (classRun in it) {
                classRunNameList.add(classRun?.name ?: "")
            }
        })
        viewModel.planListLiveData.observe(this, Observer {
            // A null or empty plan list means there is no plan to attach, so the form is submitted
            // at once with save(true).
            if (it == null || it.isEmpty()) {
                viewModel.save(true)
                return@Observer
            }
            val bottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetStyle)
            val sheetDialogLpaPlanBinding = DataBindingUtil.inflate<SheetDialogLpaPlanBinding>(
                layoutInflater,
                R.layout.sheet_dialog_lpa_plan,
                null,
                false
            )
            sheetDialogLpaPlanBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            val planAdapter = LpaPlanSheetDialogAdapter(it as ArrayList<PlanDataListBean>)
            sheetDialogLpaPlanBinding.planNumber = it.size
            sheetDialogLpaPlanBinding.recyclerView.adapter = planAdapter
            bottomSheetDialog.setContentView(sheetDialogLpaPlanBinding.root)
            bottomSheetDialog.show()
            // Selection is single-choice: every non-null plan is deselected first and then the
            // tapped one is marked.
            planAdapter.setOnItemClickListener { adapter, view, position ->
                val appointItems = adapter.data as ArrayList<PlanDataListBean?>
                for (appointItem in appointItems) {
                    if (appointItem == null) continue
                    appointItem.isSelected = false
                }
                val appoint = appointItems[position]
                appoint?.isSelected = true
                adapter.notifyDataSetChanged()
            }
            sheetDialogLpaPlanBinding.tvSubmitPlan.setOnClickListener {
                var selectedAppoint: PlanDataListBean? = null
                for (appointItem in planAdapter.data) {
                    if (appointItem != null && appointItem.isSelected) {
                        selectedAppoint = appointItem
                        break
                    }
                }
                // The first selected plan supplies the id. When no plan is selected, or its id is
                // null or 0, the result is 0L, so the toast shows and the sheet stays open.
                val planId = selectedAppoint?.id?.toLong() ?: 0L
                if (planId == 0L) {
                    showShortToast("请选择要完成的计划")
                    return@setOnClickListener
                }
                (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].planId = planId
                bottomSheetDialog.dismiss()
                viewModel.save(true)
            }
            // This path submits without writing any plan id into row 0.
            sheetDialogLpaPlanBinding.tvSubmitCommon.setOnClickListener {
                bottomSheetDialog.dismiss()
                viewModel.save(true)
            }
        })
    }

    /**
     * The draft list is resolved the same way as in initView, and then the view model is asked for
     * the class-run list. The result is handled by the classRunLiveData observer in initListener.
     */
    private fun getClassRun() {
        var list = intent.getSerializableExtra("restoreData") as ArrayList<LpaCreateFormBean>?
        if (list == null) list = ArrayList<LpaCreateFormBean>()
        if (list.isEmpty()) {
            if (MyApplication.getMyApplication().restoreData != null) {
                if (MyApplication.getMyApplication().restoreData.size > 0)
                    list = MyApplication.getMyApplication().restoreData as ArrayList<LpaCreateFormBean>
            }
        }
        val areaBean = intent.getSerializableExtra("area") as AreasBean?
        val classRun = intent.getSerializableExtra("classRun") as ClassRun?
        if (list != null || areaBean == null || classRun == null) {
            viewModel.getClassRunList()
        }
    }

    /**
     * Checks row 0 and the selected form in a fixed order. The first failure shows a toast and
     * stops. The order is: area present; a class run in model type 43; a non-zero listId; the
     * chosen form having column groups; then the rules for each column.
     */
    private fun checkForm() {
        val lpaCreateFromBean = viewModel.lpaCreateFromListLiveData.value!![0]
        if (lpaCreateFromBean.area == null) {
            showShortToast("请选择区域")
            return
        }
        if (MyApplication.getMyApplication().companyModelType == 43) {
            if (lpaCreateFromBean.classRun == null) {
                showShortToast("请选择班次")
                return
            }
        }
        if (viewModel.listId.value == null || viewModel.listId.value == 0L) {
            showShortToast("请选择表单")
            return
        }
        // The form is looked up by listId among row 0's lpaFormBeans. A missing form and a form
        // without listColumnGroups lead to the same toast.
        val lpaFormBean = lpaCreateFromBean.lpaFormBeans?.find { it.id == viewModel.listId.value }

        if (lpaFormBean?.listColumnGroups == null) {
            showShortToast("请联系管理员配置相关表单")
            return
        }


        // Columns with status 2 are skipped. The required checks (a pass/fail result, a number
        // when checkResultType is 4, a radio choice when checkResultType is 5) apply only when
        // listColumnData.status is 1. A required description or image (describeStatus or picStatus
        // equal to 2) is checked regardless of that status.
        for (lpaListColumnGroupBean in lpaFormBean.listColumnGroups) {
            val lpaListColumns = lpaListColumnGroupBean.lpaListColumns ?: continue
            for (lpaListColumn in lpaListColumns) {
                if (lpaListColumn.status == 2) continue
                val columnData = lpaListColumn.listColumnData
                if (lpaListColumn.checkResult == null && columnData.status == 1) {
                    showShortToast("请选择项'${lpaListColumn.content}'是否合格")
                    return
                }
                if (columnData.checkResultType == 4 && TextUtils.isEmpty(lpaListColumn.number) && columnData.status == 1) {
                    showShortToast("请输入项'${lpaListColumn.content}'的数值")
                    return
                }
                if (columnData.checkResultType == 5 && lpaListColumn.listColumnRadioId == null && columnData.status == 1) {
                    showShortToast("请选择项'${lpaListColumn.content}'的单选内容")
                    return
                }
                if (columnData.describeStatus == 2 && TextUtils.isEmpty(lpaListColumn.describes)) {
                    showShortToast("项'${lpaListColumn.content}'的文字描述为必填项")
                    return
                }
                if (columnData.picStatus == 2 && lpaListColumn.resources.isNullOrEmpty()) {
                    showShortToast("项'${lpaListColumn.content}'的图片为必填项")
                    return
                }
            }
        }

        var totalItem = 0
        var totalScore = 0
        var totalQualified = 0
        var totalUnqualified = 0

        // For every column whose status is not 2, this adds the score (null counts as 0) and
        // counts the item. A column counts as qualified or unqualified only when its own status is
        // 1. For example, scores 5 and 3, both with status 1 and results 1 and 2, give item 2,
        // score 8, qualified 1 and unqualified 1.
        for (lpaListColumnGroupBean in lpaFormBean.listColumnGroups) {
            val lpaListColumns = lpaListColumnGroupBean.lpaListColumns ?: continue
            for (lpaListColumn in lpaListColumns) {
                if (lpaListColumn.status == 2)
                    continue
                totalScore += lpaListColumn.score ?: 0
                totalItem++
                if (lpaListColumn.checkResult == 1 && lpaListColumn.status == 1)
                    totalQualified++
                else if (lpaListColumn.checkResult == 2 && lpaListColumn.status == 1)
                    totalUnqualified++
            }
        }

        val submitBinding = DataBindingUtil.inflate<DialogSubmitLpaBinding>(
            layoutInflater,
            R.layout.dialog_submit_lpa,
            null,
            false
        )
        submitBinding.lpaConfigBean = MyApplication.getMyApplication().lpaConfigBean
        submitBinding.totalItem = totalItem
        submitBinding.totalQualified = totalQualified
        submitBinding.totalScore = totalScore
        submitBinding.totalUnqualified = totalUnqualified
        val alertDialog = AlertDialog.Builder(mContext).setView(submitBinding.root).create()
        submitBinding.tvCancel.setOnClickListener { alertDialog.dismiss() }
        // A plan id on the view model or on row 0 means the form is submitted directly. Otherwise
        // askChoosePlanWhenSubmit is called, and the planListLiveData observer then either saves
        // at once or shows the plan sheet.
        submitBinding.tvConfirm.setOnClickListener {
            alertDialog.dismiss()
            if (viewModel.planId > 0L) {
                viewModel.save(true)
            } else {
                if (lpaCreateFromBean.planId > 0L) {
                    viewModel.save(true)
                } else {
                    viewModel.askChoosePlanWhenSubmit()
                }
            }
        }
        alertDialog.show()
    }

    /**
     * The "type" extra defaults to 0, which is TYPE_CREATE. The restore and plan modes both read
     * row 0 straight after assigning the list, so they expect the resolved draft list to hold at
     * least one row.
     */
    override fun loadDate() {
        when (intent.getIntExtra("type", 0)) {
            TYPE_RESTORE, TYPE_PLAN -> {
                var list = intent.getSerializableExtra("restoreData") as ArrayList<LpaCreateFormBean>?
                if (list == null) list = ArrayList<LpaCreateFormBean>()
                if (list.isEmpty()) {
                    if (MyApplication.getMyApplication().restoreData != null) {
                        if (MyApplication.getMyApplication().restoreData.size > 0)
                            list = MyApplication.getMyApplication().restoreData as ArrayList<LpaCreateFormBean>
                    }
                }
                viewModel.lpaCreateFromListLiveData.value = list
                if (viewModel.lpaCreateFromListLiveData.value!![0].lpaFormBeans != null &&
                    viewModel.lpaCreateFromListLiveData.value!![0].lpaFormBeans.size > 0
                ) {
                    // The first form of the restored row becomes the selected form, and the listId
                    // observer then updates the check items for it.
                    viewModel.listId.value = viewModel.lpaCreateFromListLiveData.value!![0].lpaFormBeans[0].id
                }
                // The check forms are loaded only when the row already has an area. In TPM mode
                // the class runs are requested as well.
                if (viewModel.lpaCreateFromListLiveData.value!![0].area != null) {
                    viewModel.getCheckFormList((viewModel.lpaCreateFromListLiveData.value!![0].area as AreasBean).id)
                    if (isTPM)
                        getClassRun()
                }
            }
            // A fresh header row is built with type 1, the logged-in user, and whatever classRun
            // and area extras were passed. initAreaId and areaUser are copied from that area.
            TYPE_CREATE -> {
                val restoreData = arrayListOf<LpaCreateFormBean>()
                val lpaCreateFormBean = LpaCreateFormBean(1)
                lpaCreateFormBean.user = loginBean.user
                (intent.getSerializableExtra("classRun") as ClassRun?)?.let {
                    lpaCreateFormBean.classRun = it
                }
                intent.getSerializableExtra(
                    "area"
                )?.let {
                    lpaCreateFormBean.area = it as AreasBean?
                    lpaCreateFormBean.initAreaId = lpaCreateFormBean.area.id
                    lpaCreateFormBean.areaUser = lpaCreateFormBean.area.userData
                }
                restoreData.add(lpaCreateFormBean)
                viewModel.lpaCreateFromListLiveData.value = restoreData
                if (viewModel.lpaCreateFromListLiveData.value!![0].area != null) {
                    viewModel.getCheckFormList(lpaCreateFormBean.area.id)
                    if (isTPM)
                        getClassRun()
                }
            }
        }
        // After 500 ms the first row should be laid out, so its people, area and form-name views
        // can be found. Any view that getViewByPosition cannot find yet is skipped without a
        // listener.
        dataBinding.recyclerView.postDelayed({
            adapter.getViewByPosition(0, R.id.widget_select_people)?.let {
                (it as SimpleTextPeopleWidget).rightIV.apply {
                    setOnClickListener {
                        // The current users of row 0 are passed to the picker. The result comes
                        // back in onEventMainThread under REQUEST_CODE_USER.
                        choosePeople(REQUEST_CODE_USER, (adapter.getItem(0) as LpaCreateFormBean).users)
                    }
                }
            }
            adapter.getViewByPosition(0, R.id.area)?.also {
                it.setOnClickListener {
                    var list = intent.getSerializableExtra("restoreData") as ArrayList<LpaCreateFormBean>?
                    if (list == null) list = ArrayList<LpaCreateFormBean>()
                    if (list!!.isEmpty()) {
                        if (MyApplication.getMyApplication().restoreData != null) {
                            if (MyApplication.getMyApplication().restoreData.size > 0)
                                list = MyApplication.getMyApplication().restoreData as ArrayList<LpaCreateFormBean>
                        }
                    }
                    val areaBean = intent.getSerializableExtra("area") as AreasBean?
                    val planId: Long = adapter.getItem(0).planId
                    // When row 0 already has a plan id, a click does not open the usual area
                    // choice. The only exception is model type 42 with no area extra, where the
                    // area list is requested.
                    if (planId > 0L || (list == null && areaBean != null)) {
                        if (planId > 0L && areaBean == null) {
                            if (MyApplication.getMyApplication().companyModelType == 42)
                                viewModel.getArea()
                        }
                        return@setOnClickListener
                    }
                    // For model type 42 the area list comes from the view model. For any other
                    // type the equipment search screen opens instead.
                    if (MyApplication.getMyApplication().companyModelType == 42)
                        viewModel.getArea()
                    else
                        SelectEquipmentWithSearchActivity.launch(mContext, false)
                }
            }
            adapter.getViewByPosition(0, R.id.formName)?.also {
                it.setOnClickListener {
                    // Only forms with a positive id are offered. The one whose id equals row 0's
                    // formId is pre-marked, and the choice comes back in onActivityResult under
                    // REQUEST_CODE_SELECT_FORM.
                    val selectFormList = arrayListOf<LpaCreateFormSelectBean>()
                    (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].lpaFormBeans.forEach {
                        if (it.id > 0L) {
                            val bean = LpaCreateFormSelectBean()
                            bean.id = it.id
                            bean.content = it.content
                            bean.setSelect(it.id == (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].formId)
                            selectFormList.add(bean)
                        }
                    }
                    LpaSelectFormActivity.launch(this, selectFormList, REQUEST_CODE_SELECT_FORM)
                }
            }
        }, 500)
    }

    /**
     * Clearing the app-wide restoreData both here and in finish keeps a later launch without a
     * restoreData extra from falling back to this session's list.
     */
    override fun onDestroy() {
        MyApplication.getMyApplication().restoreData = null
        super.onDestroy()
    }

    override fun finish() {
        MyApplication.getMyApplication().restoreData = null
        super.finish()
    }

    /**
     * Shows the scoring standard of the row's first column in a popup anchored to the clicked
     * view. The picture widget is shown only when picResources is non-null and non-empty.
     */
    private fun showStandard(lpaCreateFormBean: LpaCreateFormBean, view: View) {
        val binding = DataBindingUtil.inflate<PopupLpaFormStandardBinding>(
            LayoutInflater.from(mContext),
            R.layout.popup_lpa_form_standard,
            null,
            false
        )
        binding.lpaListColumnStandardBean = (lpaCreateFormBean.lpaListColumnBeans[0] as LpaListColumnBean).listColumnData
        if (binding.lpaListColumnStandardBean?.picResources != null) {
            if (binding.lpaListColumnStandardBean?.picResources?.size ?: 0 != 0) {
                binding.widgetPicture.visibility = View.VISIBLE
            } else
                binding.widgetPicture.visibility = View.GONE
        } else
            binding.widgetPicture.visibility = View.GONE
        val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
        }

        // The popup content is measured with UNSPECIFIED before it is shown, so its measuredHeight
        // is known and can be used to place it above the anchor.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        view.getLocationInWindow(location)

        //当有图片是显示在上方
        if (binding.lpaListColumnStandardBean?.picResources != null) {
            if (binding.lpaListColumnStandardBean?.picResources?.size ?: 0 != 0) {
                // With pictures, the popup is lifted by its own height plus the anchor's height
                // plus 24dp. For example, an anchor at y=800 with a 300px popup, a 40px anchor and
                // 72px of padding gives y=388. Without pictures it sits at 800-300=500.
                popup.showAtLocation(
                    view,
                    Gravity.TOP or Gravity.LEFT,
                    location[0],
                    location[1] - binding.root.measuredHeight - view.measuredHeight - Util.dp2px(mContext, 24f)
                )
            } else {
                popup.showAtLocation(
                    view,
                    Gravity.TOP or Gravity.LEFT,
                    location[0],
                    location[1] - binding.root.measuredHeight
                )
            }
        } else {
            popup.showAtLocation(
                view,
                Gravity.TOP or Gravity.LEFT,
                location[0],
                location[1] - binding.root.measuredHeight
            )
        }
    }

    /**
     * Shows the radio options of the row's first column. When it is called from the description
     * sheet, with needShowBottomSheetAfterSelect true and a sheet given, the choice goes into that
     * sheet's copy. Otherwise it goes through viewModel.selectItem. If there are no options, only
     * the no-data toast appears.
     */
    private fun selectContent(lpaCreateFormBean: LpaCreateFormBean, needShowBottomSheetAfterSelect: Boolean = false, bottomSheet: BottomSheetDialog? = null) {
        val listColumnRadios = (lpaCreateFormBean.lpaListColumnBeans[0] as LpaListColumnBean).listColumnData.listColumnRadios
        if (listColumnRadios.isNullOrEmpty()) {
            showShortToast(R.string.no_data)
            return
        }
        val bottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetStyle)
        val sheetLpaFormSelectBinding = DataBindingUtil.inflate<SheetLpaFromSelectBinding>(
            layoutInflater,
            R.layout.sheet_lpa_from_select,
            null,
            false
        )
        sheetLpaFormSelectBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val adapter = LpaCreateFormSelectionAdapter(listColumnRadios)
        sheetLpaFormSelectBinding.recyclerView.adapter = adapter
        sheetLpaFormSelectBinding.recyclerView.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        adapter.setOnItemClickListener { adapter, _, position ->
            if (needShowBottomSheetAfterSelect && bottomSheet != null) {
                // In sheet mode the radio id is written onto the sheet's column bean, and
                // lpaCreateFormBean is reassigned to itself so the binding refreshes.
                bottomSheetDescribeBinding?.lpaListColumnBean?.listColumnRadioId = (adapter.getItem(position) as LpaCreateFormSelectBean).id
                bottomSheetDescribeBinding?.lpaCreateFormBean = bottomSheetDescribeBinding?.lpaCreateFormBean
                val checkResultType = bottomSheetDescribeBinding?.lpaCreateFormBean?.lpaListColumnBeans?.get(0)?.listColumnData?.checkResultType
                // For checkResultType 3 the choice also sets the pass/fail result: an option whose
                // standard is 0 gives checkResult 2, and any other value gives 1. This is written
                // onto the bean passed in, which in sheet mode is the copy being edited.
                if (checkResultType == 3)
                    if ((adapter.getItem(position) as LpaCreateFormSelectBean).standard == 0)
                        (lpaCreateFormBean.lpaListColumnBeans[0] as LpaListColumnBean).checkResult = 2
                    else
                        (lpaCreateFormBean.lpaListColumnBeans[0] as LpaListColumnBean).checkResult = 1
                // The description sheet was hidden before this picker opened, so it is shown again
                // here. In both modes the picker then closes.
                bottomSheet.show()
            } else {
                viewModel.selectItem(lpaCreateFormBean, adapter.getItem(position) as LpaCreateFormSelectBean)
            }
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(sheetLpaFormSelectBinding.root)
        bottomSheetDialog.show()
    }

    /**
     * Edits happen on a deep copy made by a fastjson round trip, so the adapter's row is unchanged
     * until Confirm hands the original and the copy to viewModel.addDescribe. Opening this sheet
     * also enables the onPause draft save.
     */
    private fun addDescribe(position: Int, lpaCreateFormBean: LpaCreateFormBean, anchorView: View?) {
        canSave = true

        val newLpaCreateFromBean = JSON.parseObject(
            JSON.toJSONString(lpaCreateFormBean),
            LpaCreateFormBean::class.java
        )
        val dialog = BottomSheetDialog(mContext, R.style.BottomSheetStyle)
        bottomSheetDescribeBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.sheet_add_describe,
            null,
            false
        )
        resolvingSlidingConflict(bottomSheetDescribeBinding!!.etDescribe)
        bottomSheetDescribeBinding?.lpaCreateFormBean = newLpaCreateFromBean
        bottomSheetDescribeBinding?.lpaListColumnBean = bottomSheetDescribeBinding?.lpaCreateFormBean?.lpaListColumnBeans?.get(0) as
                LpaListColumnBean
        bottomSheetDescribeBinding?.lpaListColumnStandardBean = bottomSheetDescribeBinding?.lpaListColumnBean?.listColumnData
        // The description sheet is hidden, not cancelled, while the radio picker is open. This
        // keeps the spacer row in place and the copy intact, and selectContent shows the sheet
        // again afterwards.
        bottomSheetDescribeBinding?.tvSelectContent?.setOnClickListener {
            dialog.hide()
            selectContent(newLpaCreateFromBean, true, dialog)
        }
        bottomSheetDescribeBinding?.btnConfirm?.setOnClickListener { btn ->
            val describeBinding = bottomSheetDescribeBinding!!
            // A description is required when describeStatus is 2, and at least one image is
            // required when picStatus is 2. A null image list and an empty one give the same
            // toast.
            if ((describeBinding.lpaListColumnStandardBean?.describeStatus ?: 0) == 2) {
                if (TextUtils.isEmpty(describeBinding.etDescribe.text.toString())) {
                    ToastUtil.showShort(mContext, R.string.please_enter_describe)
                    return@setOnClickListener
                }
            }

            if ((describeBinding.lpaListColumnStandardBean?.picStatus ?: 0) == 2) {
                if (describeBinding.spwImage.images == null) {
                    ToastUtil.showShort(mContext, "图片不能为空")
                    return@setOnClickListener
                }
                if (describeBinding.spwImage.images?.isEmpty() == true) {
                    ToastUtil.showShort(mContext, "图片不能为空")
                    return@setOnClickListener
                }
            }

            // Every image except the "file_add" placeholder must have status 3 before the item is
            // confirmed. Any other status shows the still-uploading toast and keeps the sheet
            // open.
            describeBinding.spwImage.images?.forEach {
                if (it.flag != "file_add" && it.status != 3) {
                    ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                    return@setOnClickListener
                }
            }
            KeyBoardUtils.closeKeybord(describeBinding.etDescribe, mContext);
            (newLpaCreateFromBean.lpaListColumnBeans[0] as LpaListColumnBean).resources = describeBinding.spwImage.getPicResources()

            // After 500 ms the list scrolls so the anchor moves toward mid-screen, and then the
            // sheet is cancelled, which removes the spacer row. For example, an anchor at y=1200
            // on a 2000px screen scrolls by 1200-1000+500=700px.
            viewModel.addDescribe(position, lpaCreateFormBean, newLpaCreateFromBean)
            btn.postDelayed({
                val location = IntArray(2)
                anchorView?.getLocationOnScreen(location)
                dataBinding.recyclerView.smoothScrollBy(
                    0,
                    location[1] - ScreenUtils.getScreenHeight(mContext) / 2 + 500
                )
                dialog.cancel()
            }, 500)

        }
        bottomSheetDescribeBinding?.rlDismiss?.setOnClickListener {
            dialog.cancel()
        }
        // The spacer row is added when the sheet shows and removed when it is cancelled.
        dialog.setContentView(bottomSheetDescribeBinding!!.root)
        dialog.setOnShowListener {
            adapter.addData(listEmptyViewItem)
        }
        dialog.setOnCancelListener {

            adapter.remove(listEmptyViewItem)
        }
        dialog.show()
    }


    /**
     * Opens the task sheet for a new task or, when editTaskFlag is true, for
     * viewModel.newTaskBean, which was already filled by editTask. The draft is saved first. A
     * missing task config falls back to a default TaskConfigBean.
     */
    private fun assignTask(position: Int, lpaCreateFormBean: LpaCreateFormBean, directedView: View?, clickViewHeight: Int = 0, editTaskFlag: Boolean = false) {
        viewModel.save(false)
        val listColumnTaskConfig = MyApplication.getMyApplication().taskConfigBean ?: TaskConfigBean()
        if (!editTaskFlag)
            viewModel.newTaskBean = TaskBean()
        // When row 0 has an area responsible user, that user becomes the task's principal. This
        // also happens in edit mode and overwrites the edited task's user.
        if ((viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].areaUser != null) {
            viewModel.newTaskBean.user = (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].areaUser
            viewModel.newTaskBean.userId = (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].areaUser.id
        }
        val dialog = BottomSheetDialog(mContext, R.style.BottomSheetStyle)
        bottomSheetTaskBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_break_down_task_databinding,
            null,
            false
        )
        bottomSheetTaskBinding?.taskConfigBean = listColumnTaskConfig
        //解决bottomSheet中edittext滑动冲突
        resolvingSlidingConflict(bottomSheetTaskBinding!!.etTaskContent)

        if (!editTaskFlag) {

            //按任务配置设置默认验收人
            val createFormBean = (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0]
            // For a new task only, the default acceptor follows acceptor in the task config: 0
            // gives none, 1 gives the area's user and 2 gives the form's user. A missing id
            // becomes 0.
            when (listColumnTaskConfig.acceptor) {
                0 -> {
                    viewModel.newTaskBean.checkUser = null
                    viewModel.newTaskBean.checkUserId = 0
                }
                1 -> {
                    viewModel.newTaskBean.checkUser = createFormBean.area?.userData
                    viewModel.newTaskBean.checkUserId = createFormBean.area?.userData?.id ?: 0L
                }
                2 -> {
                    viewModel.newTaskBean.checkUser = createFormBean.user
                    viewModel.newTaskBean.checkUserId = createFormBean.user?.id ?: 0L
                }
            }
            /**
             * 是否强制验收人
             * 0-默认否
             * 1-默认是
             */
            viewModel.newTaskBean.isNeedCheckUser = (listColumnTaskConfig.forceAcceptance != 0)
        }

        // The sheet binds the view model's task bean directly, so people chosen through
        // onEventMainThread and the date set by the picker land on viewModel.newTaskBean.
        bottomSheetTaskBinding!!.taskBean = viewModel.newTaskBean
        bottomSheetTaskBinding!!.taskBean?.modelType = MyApplication.getMyApplication().companyModelType
        bottomSheetTaskBinding!!.taskBean?.companyModelsId = MyApplication.getMyApplication().companyModelsId
        bottomSheetTaskBinding!!.isTPM = MyApplication.getMyApplication().companyModelType == 43
        bottomSheetTaskBinding!!.stwUser.setLabel("${getText("负责人")}：")
        bottomSheetTaskBinding!!.stwExpectTime.setLabel("${getText("期望完成时间")}：")
        bottomSheetTaskBinding!!.stwChecker.setLabel("${getText("验收人")}：")

        bottomSheetTaskBinding!!.stwUser.setHint(getText("请选择负责人"))
        bottomSheetTaskBinding!!.tvTaskLabel.text = "${getText("任务内容")}："
        bottomSheetTaskBinding!!.etTaskContent.hint = getText("请输入任务内容")

        bottomSheetTaskBinding!!.strwChecker.setLabel(LanguageV2Util.getText("是否需要验收人") + ":")
        bottomSheetTaskBinding!!.strwChecker.setLeftRadioButtonText(LanguageV2Util.getText("是"))
        bottomSheetTaskBinding!!.strwChecker.setRightRadioButtonText(LanguageV2Util.getText("否"))

        bottomSheetTaskBinding!!.btnConfirm.setOnClickListener { btn ->
            val binding = bottomSheetTaskBinding!!
            // The checks run in this order: images still uploading, empty content, content over
            // 500 characters, no principal (userId 0), no expected time, and, when a checker is
            // required, a checkerId of 0.
            if (binding.spwImage.images?.any {
                    it.flag != "file_add" && it.status != 3
                } == true) {
                ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.taskBean!!.content)) {
                showShortToast("任务内容不能为空")
                return@setOnClickListener
            }
            val str = binding.taskBean!!.content
            if (str.isNotEmpty()) {
                val length = str.length
                if (length > 500) {
                    showShortToast(LanguageV2Util.getContextLimitText("任务内容", "500", null))
                    return@setOnClickListener
                }

            }
            if (binding.taskBean!!.userId == 0L) {
                showShortToast(R.string.please_select_executive)
                return@setOnClickListener
            }
            if (binding.taskBean!!.expectTimeStamp == 0L) {
                showShortToast(R.string.please_select_time)
                return@setOnClickListener
            }

            if (binding.taskBean!!.isNeedCheckUser) {
                if (binding.taskBean!!.checkUserId == 0L) {
                    showShortToast(R.string.please_select_checker)
                    return@setOnClickListener
                }
            }
            KeyBoardUtils.closeKeybord(binding.etTaskContent, mContext);
            // When no checker is required, only checkUser is cleared here, and checkUserId keeps
            // its value. The task is then tied to row 0's id through objectId.
            if (!viewModel.newTaskBean.isNeedCheckUser) {
                viewModel.newTaskBean.checkUser = null
            }
            viewModel.newTaskBean.picResources = binding.spwImage.getPicResources()
            viewModel.newTaskBean.objectId = (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].id
            if (editTaskFlag)
                viewModel.editTask(lpaCreateFormBean)
            else
                viewModel.confirmAssignTask(lpaCreateFormBean, position)
            binding.taskBean = viewModel.newTaskBean
            // After 500 ms a new task scrolls the list by the gap between the clicked row and the
            // Confirm button plus 150px, and the sheet is not cancelled here. An edited task
            // scrolls relative to the event's clickViewHeight and then cancels the sheet.
            btn.postDelayed({
                if (!editTaskFlag) {
                    val location = IntArray(2)
                    directedView?.getLocationOnScreen(location)
                    val locationBtn = IntArray(2)
                    btn.getLocationOnScreen(locationBtn)
                    dataBinding.recyclerView.smoothScrollBy(
                        0,
                        location[1] - locationBtn[1] + 150
                    )
                } else {
                    dataBinding.recyclerView.smoothScrollBy(
                        0,
                        clickViewHeight - ScreenUtils.getScreenHeight(mContext) / 2 + 500
                    )
                    dialog.cancel()
                }
            }, 500)

        }
        bottomSheetTaskBinding!!.stwUser.setOnClickListener {
            choosePerson(REQUEST_CODE_PRINCIPAL_USER)
        }
        // The sheet is hidden while the date picker is open and shown again both after a pick and
        // after the picker is cancelled. The picker starts at the existing expected time when one
        // is set.
        bottomSheetTaskBinding!!.stwExpectTime.setOnClickListener {
            dialog.hide()
            val calendar = Calendar.getInstance()
            if (viewModel.newTaskBean.expectTimeStamp > 0) {
                calendar.timeInMillis = viewModel.newTaskBean.expectTimeStamp
            }
            chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN,
                {
                    bottomSheetTaskBinding!!.stwExpectTime.obj = it?.time ?: 0
                    viewModel.newTaskBean.expectTimeStamp = it?.time ?: 0L

                    dialog.show()

                },
                {
                    dialog.show()
                },
                calendar
            )
        }
        bottomSheetTaskBinding!!.strwChecker.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rb_yes -> {
                    viewModel.newTaskBean.isNeedCheckUser = true
                }
                R.id.rb_no -> {
                    viewModel.newTaskBean.isNeedCheckUser = false
                }
            }
        }
        // The acceptor can be changed only when acceptorEdit in the task config is 1. With any
        // other value, tapping the field does nothing.
        bottomSheetTaskBinding!!.stwChecker.setOnClickListener {
            if (listColumnTaskConfig.acceptorEdit == 1) {
                choosePerson(REQUEST_CODE_CHECK_USER)
            }
        }
        bottomSheetTaskBinding!!.tvCancel.setOnClickListener { dialog.cancel() }
        bottomSheetTaskBinding!!.strwEquipmentStatus.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rb_yes -> {
                    viewModel.newTaskBean.equipmentStatus = 1
                }
                R.id.rb_no -> {
                    viewModel.newTaskBean.equipmentStatus = 0
                }
            }
        }
        dialog.setContentView(bottomSheetTaskBinding!!.root)
        dialog.setOnShowListener {
            adapter.addData(listEmptyViewItem)
        }
        // Cancelling removes the spacer row, refreshes the list and replaces newTaskBean with an
        // empty TaskBean, so the next sheet does not start from leftover task data.
        dialog.setOnCancelListener {
            adapter.remove(listEmptyViewItem)
            viewModel.lpaCreateFromListLiveData.value = viewModel.lpaCreateFromListLiveData.value
            viewModel.newTaskBean = TaskBean()
            viewModel.lpaCreateFromListLiveData.value = viewModel.lpaCreateFromListLiveData.value
        }
        dialog.show()
    }

    /**
     * Handles the edit request posted for a task. The task is deep-copied with fastjson so that
     * sheet edits do not touch the listed task until editTask in the view model runs. A checker is
     * marked as required exactly when the task already has a checkUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editTask(event: LpaCreateFormEditTaskEvent) {
        viewModel.newTaskBean = JSON.parseObject(
            JSON.toJSONString(event.taskBean),
            TaskBean::class.java
        )
        viewModel.newTaskBean.isNeedCheckUser = viewModel.newTaskBean.checkUser != null
        assignTask(event.position, adapter.data[event.position] as LpaCreateFormBean, null, event.clickViewHeight, true)
    }

    /**
     * Forwards the delete request straight to the view model, which changes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteTask(event: LpaCreateFormDeleteTaskEvent) {
        val taskBean = event.taskBean
        viewModel.deleteTask(taskBean)
    }

    /**
     * Used by both sheets. When the text has more lines than maxLines, the parent is told not to
     * intercept the touch, so the text field scrolls instead of the sheet. This is released on
     * ACTION_UP, and returning false lets the EditText still handle the event.
     */
    private fun resolvingSlidingConflict(editText: EditText) {
        editText.setOnTouchListener { v, event ->
            if (v.id == editText.id) {
                if (editText.lineCount > editText.maxLines) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    //手指抬起时取消当前view的事件拦截
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
    }


    /**
     * Person picks are routed by their flag. REQUEST_CODE_USER adds partners to the form. The
     * principal and checker codes write into the open task sheet's bean and do nothing if no task
     * sheet has been opened.
     */
    override fun onEventMainThread(eventFilterBean: EventFilterBean?) {
        super.onEventMainThread(eventFilterBean)
        if (eventFilterBean?.eventBusEMeetingBean != null) {
            when (eventFilterBean.eventBusEMeetingBean.flag) {
                REQUEST_CODE_USER -> {
                    viewModel.addPartner(eventFilterBean.eventBusEMeetingBean.employees)
                }
                REQUEST_CODE_PRINCIPAL_USER -> {
                    bottomSheetTaskBinding?.taskBean?.user = eventFilterBean.eventBusEMeetingBean.employee
                    bottomSheetTaskBinding?.taskBean?.userId = eventFilterBean.eventBusEMeetingBean.employee!!.id
                }
                REQUEST_CODE_CHECK_USER -> {
                    bottomSheetTaskBinding?.taskBean?.checkUser = eventFilterBean.eventBusEMeetingBean.employee
                    bottomSheetTaskBinding?.taskBean?.checkUserId = eventFilterBean.eventBusEMeetingBean.employee!!.id
                }
            }
        }
        // Only the last area of the chosen path is used for row 0, the responsible user and the
        // form list, while setArea receives the whole list. For example, a path of plant, workshop
        // and line uses line's id.
        if (eventFilterBean?.eventBusAreaBean != null && eventFilterBean.eventBusAreaBean.areas != null && eventFilterBean.eventBusAreaBean.areas.size > 0) {
            Log.e(
                "areaName",
                eventFilterBean.eventBusAreaBean.areas[eventFilterBean.eventBusAreaBean.areas.size - 1].name
            )
            viewModel.setArea(eventFilterBean.eventBusAreaBean.areas)
            //TPM不需要获取责任人
            if (isTPM.not()) {
                viewModel.getAreaUser((eventFilterBean.eventBusAreaBean.areas as ArrayList<AreasBean>)[eventFilterBean.eventBusAreaBean.areas.size - 1].id)
            }
            (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].area =
                (eventFilterBean.eventBusAreaBean.areas as ArrayList<AreasBean>)[eventFilterBean.eventBusAreaBean.areas.size - 1]
            viewModel.getCheckFormList((eventFilterBean.eventBusAreaBean.areas as ArrayList<AreasBean>)[eventFilterBean.eventBusAreaBean.areas.size - 1].id)
            if (isTPM)
                if ((viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].area != null)
                    getClassRun()
        }
    }

    /**
     * A single picked area is handled like a one-item area path. Row 0's area is set, the check
     * forms are reloaded, and in TPM mode the class runs are reloaded too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectAreaEvent(areasBean: AreasBean) {
        val list = ArrayList<AreasBean>()
        list.add(areasBean)
        viewModel.setArea(list)
        //TPM不需要获取责任人
        if (isTPM.not()) {
            viewModel.getAreaUser(areasBean.id)
        }
        (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].area =
            areasBean
        viewModel.getCheckFormList(areasBean.id)
        if (isTPM)
            if ((viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].area != null)
                getClassRun()
    }

    /**
     * Only the form picker result is handled. A missing "form" extra, including a cancelled pick
     * with null data, leaves everything unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_FORM) {
            data?.getSerializableExtra("form") ?: return
            val form = data.getSerializableExtra("form") as LpaCreateFormSelectBean
            (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].formId = form.id
            (viewModel.lpaCreateFromListLiveData.value as ArrayList<LpaCreateFormBean>)[0].formName = form.content
            // Setting listId makes its observer update the check items. The list is reassigned to
            // itself to redraw the rows, and the draft is saved.
            viewModel.listId.value = form.id
            viewModel.lpaCreateFromListLiveData.value = viewModel.lpaCreateFromListLiveData.value
            viewModel.save(false)
        }
    }

    /**
     * Keeps the pull-to-refresh spinner in step with the base class loading state.
     */
    override fun showLoading(title: String?) {
        super.showLoading(title)
        dataBinding.refreshLayout.isRefreshing = true
    }

    override fun stopLoading() {
        super.stopLoading()
        dataBinding.refreshLayout.isRefreshing = false
    }

    companion object {
        /**
         * Extras are added only for non-null arguments. A planId that is left out is read back as
         * 0 in onCreate.
         */
        @JvmStatic
        fun launch(
            context: Context,
            type: Int,
            restoreData: List<LpaCreateFormBean>? = null,
            area: AreasBean? = null,
            planId: Long? = null,
        ) {
            val intent = Intent(context, LpaCreateFormActivity::class.java).apply {
                putExtra("type", type)
                restoreData?.let { putExtra("restoreData", restoreData as Serializable) }
                area?.let { putExtra("area", area as Serializable) }
                planId?.let { putExtra("planId", planId) }
            }
            context.startActivity(intent)
        }

        /**
         * Always opens in TYPE_CREATE mode. When both area and classRun are given and no draft
         * exists, the adapter is created with isFromReportPlan set to true.
         */
        @JvmStatic
        fun launchByRemindTask(
            context: Context,
            area: AreasBean?,
            classRun: ClassRun?,
            objectId: Long?,
        ) {
            val intent = Intent(context, LpaCreateFormActivity::class.java).apply {
                putExtra("type", TYPE_CREATE)
                classRun?.let { putExtra("classRun", classRun) }
                area?.let { putExtra("area", area as Serializable) }
                objectId?.let { putExtra("objectId", objectId) }
            }
            context.startActivity(intent)
        }

        //新增缓存表
        const val TYPE_CREATE = 0

        //恢复草稿箱缓存
        const val TYPE_RESTORE = 1

        //根据计划检测
        const val TYPE_PLAN = 2

        /**
         * These codes are used both as the flag carried by the person-picker events and as the
         * request code for the form picker.
         */
        private const val REQUEST_CODE_USER = 17
        private const val REQUEST_CODE_PRINCIPAL_USER = 18
        private const val REQUEST_CODE_CHECK_USER = 19
        private const val REQUEST_CODE_SELECT_FORM = 20
    }
}
