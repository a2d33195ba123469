/*
 * Shows one issue, fetched by id from the server, as sectioned rows in a RecyclerView, and offers
 * actions on it through bottom buttons whose visibility depends on the issue's status and on
 * whether the signed-in user is its assignee or its creator. Each resume, pull-to-refresh and
 * RefreshTaskListEvent runs getProblemDetail, which parses the JSON into problemBean, rebuilds the
 * rows and then calls updateBottomView. The break-down action opens a bottom-sheet form. People
 * picked on other screens come back through onEventMainThread with flags 38 and 39. breakDown
 * validates the form, sends it with PUT, resets the form and reloads with a scroll toward the task
 * rows. The application's EHS config decides how the checker field is prefilled and whether a
 * checker may be skipped.
 */
package com.almetec.jy.jycreative.activity.task

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.TimePickerView
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.task.ProblemDetailAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.RefreshTaskListEvent
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.KeyBoardUtils
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.widget.TitleBar
import com.almetec.jy.jycreative.widget.common.SimplePictureWidget
import com.almetec.jy.jycreative.widget.common.SimpleTextRadioWidget
import com.almetec.jy.jycreative.widget.common.SimpleTextWidget
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProblemDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Employee returned by getAreaUser when acceptor config is 1; its id becomes the checker
     * widget's obj.
     */
    private var areaUser: Employee? = null

    /**
     * Checker field inside the bottom sheet; its obj carries the user id that breakDown reads, set
     * by the config defaults, the area lookup or a pick with flag 39.
     */
    private lateinit var checkerWidget: SimpleTextWidget
    private lateinit var taskContentET: EditText

    /**
     * Read once when the activity object is constructed; its acceptor, acceptorEdit and
     * forceAcceptance values drive setBottomViewByConfig and the stw_checker click.
     */
    private val ehsConfigBean: EHSConfigBean = MyApplication.getMyApplication().ehsConfigBean

    /**
     * Assigned in onCreate before any load or click can use it; updateBottomView, the edit branch
     * and breakDown read its user id, name and head url.
     */
    private lateinit var loginBean: LoginBean
    /**
     * Attachment taken from an itemType 4 row and held until permission request 22 resolves, when
     * onPermissionObtain passes it to FileUploadUtil.
     */
    private var currentAttachment: FileEntity? = null
    /**
     * True until the first detail load succeeds, so the config defaults are applied once from
     * there; later they are reapplied only after a successful break-down, and plain refreshes
     * leave the user's picks alone.
     */
    private var needRefreshByConfig = true
    /**
     * Decides whether breakDown requires a checker and sends checkUserId; the yes/no radio toggles
     * it, and forceAcceptance 1 forces it true.
     */
    private var isNeedChecker = true

    /**
     * Taken from the launch intent; it is 0 when the extra is absent.
     */
    private var problemId: Long = 0
    /**
     * Latest parsed detail; it stays null until the first load returns.
     */
    private var problemBean: ProblemBean? = null

    /**
     * Row with itemType 999, appended while the bottom sheet is open; the same instance is reused,
     * so contains and remove can find it again.
     */
    private lateinit var emptyItem: ProblemBean

    private lateinit var adapter: ProblemDetailAdapter

    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var bottomView: View

    companion object {
        /**
         * Puts the id under the "problemId" extra, the key onCreate reads back.
         */
        @JvmStatic
        fun launch(context: Context, problemId: Long) {
            val intent = Intent(context, ProblemDetailActivity::class.java)
            intent.putExtra("problemId", problemId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problem_detail)
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
        problemId = intent.getLongExtra("problemId", 0L)
        // initView must come first because initListener uses bottomView, checkerWidget and
        // adapter, which are lateinit values created there.
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the detail when the user comes back from the audit, edit,
        // comment or operate screens that onClick opens.
        loadDate()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("问题详情")
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE

        emptyItem = ProblemBean()
        emptyItem.itemType = 999

        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = ProblemDetailAdapter()
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter

        // The sheet content is inflated once and reused for every break-down, so its fields keep
        // their values between openings until a successful submit clears them.
        bottomView = View.inflate(mContext, R.layout.fragment_break_down_task, null)
        bottomSheetDialog = BottomSheetDialog(mContext, R.style.BottomSheetStyle)
        bottomSheetDialog.setContentView(bottomView)

        checkerWidget = bottomView.findViewById(R.id.stw_checker)
        taskContentET = bottomView.findViewById(R.id.et_task_content)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_comment).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_complete_problem).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_break_down).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_edit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_turn_down).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_undo).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_audit).setOnClickListener(this)

        bottomView.findViewById<SimpleTextWidget>(R.id.stw_user).setOnClickListener(this)
        bottomView.findViewById<SimpleTextWidget>(R.id.stw_expect_time).setOnClickListener(this)
        bottomView.findViewById<TextView>(R.id.btn_break_down).setOnClickListener(this)
        bottomView.findViewById<TextView>(R.id.tv_dismiss).setOnClickListener(this)
        checkerWidget.setOnClickListener(this)

        // Choosing no hides the checker and stops breakDown from requiring or sending one;
        // choosing yes restores both.
        bottomView.findViewById<SimpleTextRadioWidget>(R.id.strw_checker).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_no) {
                isNeedChecker = false
                checkerWidget.visibility = View.GONE
            } else if (checkedId == R.id.rb_yes) {
                isNeedChecker = true
                checkerWidget.visibility = View.VISIBLE
            }
        }

        // Only itemType 4 rows react. The first attachment of that TaskBean is copied into
        // currentAttachment with status 3, and storage permission is requested; the file is
        // handled in onPermissionObtain once access is held.
        adapter.setOnItemClickListener { _, view, position ->
            val itemBean = adapter.data[position] as ProblemBean
            when (itemBean.itemType) {
                4 -> {
                    val taskBean = adapter.data[position] as TaskBean
                    val fileBean = taskBean.attachmentResources[0]
                    currentAttachment = FileEntity().apply {
                        id = fileBean.id
                        departmentName = fileBean.departmentName
                        fileName = fileBean.fileName
                        name = fileBean.fileName
                        // A missing size becomes 0 for both size fields, a missing type 0 and a
                        // missing user id 0.
                        totalSize = (fileBean.size ?: 0L)
                        fileSize = (fileBean.size ?: 0L)
                        type = fileBean.type ?: 0
                        url = fileBean.url
                        userId = fileBean.userId ?: 0L
                        userName = fileBean.userName
                        status = 3
                    }
                    applyPermission(
                        22,
                        LanguageV2Util.getText("请打开存储权限"),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }

            }
        }
        // A pull reloads the detail; stopLoading turns the spinner off when the request ends.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            loadDate()
        }

        // The sheet is shown again after the date picker returns, so the contains check keeps
        // emptyItem from being added twice.
        bottomSheetDialog.setOnShowListener {
            if (!adapter.data.contains(emptyItem)) {
                adapter.addData(emptyItem)
            }
        }

        // Only cancelling (a back press or outside tap) removes the row; dismiss() from tv_dismiss
        // or the date picker leaves it in place, and the show listener's check then prevents a
        // duplicate.
        bottomSheetDialog.setOnCancelListener {
            adapter.remove(emptyItem)
        }

        // This only works after setContentView in initView, because the sheet's parent container
        // exists only then.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomView.parent as View)
    }

    override fun loadDate() {
        getProblemDetail(problemId)
    }

    /**
     * Both the already-held path and the grant callback go through onPermissionObtain, so code 22
     * leads to the same file check either way.
     */
    override fun hasPermission(context: Context?, code: Int) {
        onPermissionObtain(code)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        onPermissionObtain(requestCode)
    }

    /**
     * Only request 22 does anything here; other codes are ignored.
     */
    private fun onPermissionObtain(requestCode: Int) {
        if (requestCode == 22) {
            FileUploadUtil.getInstance().checkFile(mContext, currentAttachment)
        }
    }


    override fun onClick(v: View?) {
        // Built from problemBean on every click, whatever the button.
        val makeTaskBean = MeetingTaskBean().apply {
            id = problemBean!!.id
            checkUser = problemBean!!.checkUser
            checkUserId = problemBean!!.checkUserId
            content = problemBean!!.content
            createUser = problemBean!!.createrUser
            createUserId = problemBean!!.createrUser?.id ?: 0L
            expectEndDate = problemBean!!.expectTimeStamp
            // Attachments are copied one by one; a missing size becomes 0, a missing type 6 and a
            // missing user id 0.
            resources = arrayListOf<ResourceUploadBean>().also { list ->
                problemBean!!.attachmentResources?.forEach {
                    list.add(
                        ResourceUploadBean().apply {
                            departmentName = it.departmentName
                            fileName = it.fileName
                            id = it.id
                            size = it.size ?: 0L
                            type = it.type ?: 6
                            url = it.url
                            userId = it.userId ?: 0L
                            userName = it.userName
                        }
                    )
                }
            }
            user = problemBean!!.user
            userId = problemBean!!.user?.id ?: 0L
            sourceName = problemBean!!.sourceName
        }
        when(v?.id) {
            R.id.tv_audit -> {
                //审核
                problemBean?.let {
                    ProblemAuditActivity.launch(mContext, it)
                }
            }
            R.id.tv_break_down -> {
                 //分解任务
                problemBean?.takeIf { it.expectResult != null }?.let {
                    taskContentET.setText(it.expectResult)
                    taskContentET.setSelection((it.expectResult ?: "").length)
                }

                // The issue's own pictures become FileEntity items marked status 3, so breakDown
                // treats them as already uploaded.
                val imageList = arrayListOf<FileEntity>()
                problemBean?.resourceList?.forEach {
                    imageList.add(
                        FileEntity().apply {
                            id = it.id
                            url = it.url
                            type = it.type ?: 0
                            totalSize = it.size ?: 0L
                            departmentName = it.departmentName
                            fileName = it.fileName
                            userId = it.userId ?: 0L
                            userName = it.userName
                            status = 3
                        }
                    )
                }

                val addFileWidget: SimplePictureWidget =
                    bottomView.findViewById(R.id.spw_image)
                // Pictures are added only while the widget is empty, so reopening the sheet does
                // not add the issue's images a second time.
                if (addFileWidget.images == null || addFileWidget.images.isEmpty()) {
                    addFileWidget.addImages(imageList)
                }

                bottomSheetDialog.show()
            }
            // The creator edits through NewProblemActivity; anyone else goes to
            // PrincipalUpdateProblemActivity.
            R.id.tv_edit -> {
                // 编辑
                val isCreator =
                    problemBean!!.createrUser != null &&
                    loginBean.user.id == problemBean!!.createrUser?.id
                if (isCreator) {
                    NewProblemActivity.edit(mContext, problemBean!!)
                } else {
                    PrincipalUpdateProblemActivity.edit(mContext, problemBean!!)
                }
            }
            R.id.tv_comment -> {
                // 评论
                ActivitySkipUtil.toECommentActivityWithoutTargetUser(
                    mContext,
                    10,
                    problemId,
                    LanguageV2Util.getText("评论"))
            }
            // Code 1 is passed to ProblemOperateActivity here, and code 2 for the close action
            // below, so one screen handles both.
            R.id.tv_turn_down -> {
                // 驳回
                ProblemOperateActivity.launch(mContext, problemId, 1)
            }
            R.id.tv_complete_problem -> {
                // 结案
                ProblemOperateActivity.launch(mContext, problemId, 2)
            }

            // revoke runs only after the user confirms in the dialog.
            R.id.tv_undo -> {
                // 撤销
                DialogHelper.buildDialogConfirm(mContext, getText("确定要撤销吗"), LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"), { _, _ ->
                    revoke()
                }).show()
            }
            R.id.tv_dismiss -> {
                bottomSheetDialog.dismiss()
            }
            R.id.stw_user -> {
                // Request code 38 comes back through onEventMainThread and fills the executor
                // field.
                choosePerson(38)
            }
            R.id.stw_checker -> {
                // Picking is allowed only when acceptorEdit is 1; otherwise the click does nothing
                // and the prefilled checker stays.
                if (ehsConfigBean.acceptorEdit == 1) {
                    choosePerson(39)
                }
            }
            R.id.stw_expect_time -> {
                val expectCompleteDateWidget: SimpleTextWidget = bottomView.findViewById(R.id.stw_expect_time)
                val calendar = Calendar.getInstance()
                val dateStr = expectCompleteDateWidget.content
                // The picker opens at the widget's current value, parsed with "yyyy-MM-dd HH:mm";
                // when the field is empty it opens at the current time.
                if (!TextUtils.isEmpty(dateStr)) {
                    calendar.timeInMillis = DateUtil.changeTimeToLong("yyyy-MM-dd HH:mm", dateStr)
                }


                // The sheet is hidden while picking and shown again only when a date is confirmed.
                // obj keeps the epoch millis that breakDown sends as expectTimeStamp.
                bottomSheetDialog.dismiss()
                chooseDate(null, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, {
                    expectCompleteDateWidget.content = DateUtil.changeYearMonthDayHourMinute(it.time)
                    expectCompleteDateWidget.obj = it.time
                    bottomSheetDialog.show()
                }, calendar)

            }
            R.id.btn_break_down -> {
                breakDown()
            }
        }
    }

    /**
     * Checks the form in this order, each failure showing a toast and returning before any
     * request: content, length, executor, expected time, checker (only when required), then image
     * upload state. Content of 501 characters is rejected; 500 passes.
     */
    private fun breakDown() {
        KeyBoardUtils.closeKeybord(taskContentET, mContext)
        val content = taskContentET.text.toString()
        if (TextUtils.isEmpty(content)) {
            showShortToast(R.string.please_enter_your_task_content)
            return
        }

        if (content.length > 500) {
            showShortToast(getText("任务内容不能超过500字"))
            return
        }

        val addTaskUserWidget: SimpleTextWidget = bottomView.findViewById(R.id.stw_user)
        // Holds 0 after a reset, which the check below treats the same as no selection.
        val taskUserId = addTaskUserWidget.obj as Long?
        if (taskUserId == null || taskUserId <= 0) {
            showShortToast(R.string.please_select_executive)
            return
        }

        val addTaskExpectTimeWidget: SimpleTextWidget = bottomView.findViewById(R.id.stw_expect_time)
        val expectTime = addTaskExpectTimeWidget.obj as Long?
        if (expectTime == null || expectTime <= 0) {
            showShortToast(getText("请选择期望完成时间"))
            return
        }

        // A null obj, or a numeric obj equal to 0 after a reset, counts as no checker.
        if (isNeedChecker) {
            if (checkerWidget.obj == null) {
                showShortToast(R.string.please_select_checker)
                return
            } else if (checkerWidget.obj is Number && ((checkerWidget.obj as Number).toLong() == 0L) ) {
                showShortToast(R.string.please_select_checker)
                return
            }
        }

        val checkerId = checkerWidget.obj
        val addFileWidget: SimplePictureWidget =
            bottomView.findViewById(R.id.spw_image)
        val picList = arrayListOf<Map<String, Any?>>()
        val images = addFileWidget.images
        if (images != null) {
            for (bean in images) {
                // The "file_add" entry is skipped. Any other image not in status 3 aborts the
                // whole submit, and no partial list is sent.
                if (bean.flag != "file_add") {
                    if (bean.status != 3) {
                        ToastUtil.showShort(mContext, R.string.picture_is_uploading)
                        return
                    }
                    val map = HashMap<String, Any?>()
                    // An id is sent only when it is positive, so newly uploaded files go without
                    // one.
                    if (bean.id != null && bean.id!! > 0) {
                        map["id"] = bean.id
                    }

                    map["fileName"] = bean.fileName
                    // Uploader fields always come from the signed-in user, and type is always sent
                    // as 6, whatever the image's own values.
                    map["headUrl"] = loginBean.user.headUrl
                    map["size"] = bean.totalSize
                    map["type"] = 6
                    map["url"] = bean.url
                    map["userId"] = loginBean.user.id
                    map["userName"] = loginBean.user.name

                    picList.add(map)
                }
            }

        }

        val params = hashMapOf<String, Any?>()
        params["content"] = content
        params["userId"] = taskUserId
        params["expectTimeStamp"] = expectTime
        params["objectId"] = problemId

        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        params["modelType"] = MyApplication.getMyApplication().companyModelType

        // The new task gets the next index: with no task list it is 1; with 2 existing tasks it is
        // 3.
        if (problemBean!!.taskDataLists == null) {
            params["taskIdx"] = 1
        } else {
            params["taskIdx"] = (problemBean!!.taskDataLists!!.size + 1)
        }

        // checkUserId is added only when the checker id is positive and a checker is required;
        // otherwise the key is omitted.
        if (checkerId != null && (checkerId as Long) > 0 && isNeedChecker) {
            params["checkUserId"] = checkerId
        }

        // picResources is omitted when no uploaded images remain.
        if (picList.size > 0) {
            params["picResources"] = picList
        }

        RestClient.create().url("v2/appServer/issueServer/issue/resolve")
            .params(params)
            .build().putRow()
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
                    // On success the form is cleared, with obj values set to 0 so the validation
                    // above rejects them until new picks are made.
                    taskContentET.setText("")

                    addTaskUserWidget.obj = 0L
                    addTaskUserWidget.content = ""

                    addTaskExpectTimeWidget.obj = 0L
                    addTaskExpectTimeWidget.content = ""

                    // The radio goes back to position 1, and the checker's obj is cleared before
                    // setBottomViewByConfig applies the config default again.
                    bottomView.findViewById<SimpleTextRadioWidget>(R.id.strw_checker).setWhichRadioButtonSelect(1)
                    checkerWidget.obj = 0L
                    checkerWidget.content = ""

                    // 根据配置重置底部视图
                    setBottomViewByConfig()

                    // Reloads with the flag that re-adds emptyItem and scrolls toward the task
                    // rows.
                    getProblemDetail(problemId, true)
                }
            })
    }

    // 刷新问题详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshTaskListEvent) {
        // Any RefreshTaskListEvent reloads the detail on the main thread.
        loadDate()
    }

    /**
     * Builds rows in a fixed order: the issue (type 1); the task block (type 2) when tasks exist;
     * a title (type 6) plus reviews (type 3) when reviews exist; and a discussion title plus one
     * type 5 row per comment. Each row comes from a separate parse of the same body, so changing
     * one row's itemType leaves the others alone.
     */
    private fun getProblemDetail(problemId: Long, isAfterBreakDown: Boolean = false) {
        RestClient.create().url("v2/appServer/issueServer/issue/$problemId")
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler){
                override fun onNext(t: String) {
                    // An empty body changes nothing, and doFinally still stops the spinner.
                    if (TextUtils.isEmpty(t)) {
                        return
                    }

                    problemBean = JSON.parseObject(t, ProblemBean::class.java)
                    // 根据配置调整底部显示列表
                    if (needRefreshByConfig) {
                        setBottomViewByConfig()
                        needRefreshByConfig = false
                    }

                    val data = ArrayList<Item>()


                    // 采集问题
                    val problemWrapperBean = JSON.parseObject(t, ProblemBean::class.java)
                    problemWrapperBean.itemType = 1
                    data.add(problemWrapperBean)

                    // 执行任务列表
                    val problemBaseInfo = JSON.parseObject(t, ProblemBean::class.java)
                    if (problemBaseInfo.taskDataLists != null
                        && problemBaseInfo.taskDataLists!!.isNotEmpty()) {
                        val list: ArrayList<TaskBean> = ArrayList()
                        for (taskBean in problemBaseInfo.taskDataLists!!) {
                            list.add(taskBean)
                        }
                        problemBaseInfo.itemType = 2
                        data.add(problemBaseInfo)
                    }

                    // 操作
                    val problemBaseInfo2 = JSON.parseObject(t, ProblemBean::class.java)
                    if (problemBaseInfo2.issueReviews != null
                        && problemBaseInfo2.issueReviews!!.isNotEmpty()
                    ) {
                        val wrapperTitle = ProblemBean()
                        wrapperTitle.itemType = 6
                        wrapperTitle.label = getText("问题处理明细")
                        data.add(wrapperTitle)

                        problemBaseInfo2.itemType = 3
                        data.add(problemBaseInfo2)
                    }

                    // 讨论区
                    if (problemBaseInfo2.comments != null
                        && problemBaseInfo2.comments!!.isNotEmpty()
                    ) {
                        data.add(TaskBean(6, getText("讨论区")))
                        for (taskBean in problemBaseInfo2.comments!!) {
                            // Each comment row is a fresh parse whose comment list is emptied and
                            // given just that one comment, tagged with problemId so the row knows
                            // its issue.
                            val taskWrapper = JSON.parseObject(t, TaskBean::class.java)
                            taskWrapper.itemType = 5
                            taskWrapper.comments.clear()
                            // 设置评论所属问题id
                            taskBean.objectId = problemId
                            taskWrapper.comments.add(taskBean)
                            taskWrapper.objectId = problemId
                            data.add(taskWrapper)
                        }
                    }

                    // Replacing the data also drops emptyItem; it is appended again below only
                    // after a break-down.
                    adapter.setNewData(data)

                    // 分解任务后滚动到拆解区
                    if (isAfterBreakDown) {
                        adapter.addData(emptyItem)
                        // The first call jumps to the top. The smooth scroll then moves by the
                        // heights of rows 0 and 1 minus a quarter screen: 800 + 600 - 2000/4 gives
                        // 900 px. A row with no view yet counts as 0.
                        findViewById<RecyclerView>(R.id.recycle_view).scrollBy(0, - Int.MAX_VALUE)

                        val problemWrapperHeight = adapter.getViewByPosition(0, R.id.ll_root)?.height ?: 0
                        val taskWrapperHeight = adapter.getViewByPosition(1, R.id.ll_root)?.height ?: 0
                        findViewById<RecyclerView>(R.id.recycle_view)
                            .smoothScrollBy(0, problemWrapperHeight + taskWrapperHeight - ScreenUtils.getScreenHeight(mContext) / 4)
                    }
                    // Runs after every successful parse, so the buttons always follow the latest
                    // status.
                    updateBottomView()
                }
            })
    }


    /**
     * Acceptor 1 looks up the area's user asynchronously, 2 uses the assignee and 3 the creator;
     * any other value leaves the checker as it is. acceptorEdit 0 hides the picker arrow.
     * forceAcceptance 1 hides the yes/no radio and forces a checker; otherwise the radio shows,
     * and isNeedChecker keeps its current value.
     */
    private fun setBottomViewByConfig() {
        if (ehsConfigBean.acceptor == 1) {
            // An issue without an area asks for area id 0.
            getAreaUser(problemBean?.area?.id ?: 0L)
        } else if(ehsConfigBean.acceptor == 2) {
            checkerWidget.content = problemBean?.user?.name + "-" + problemBean?.user?.departmentName
            checkerWidget.obj = problemBean?.user?.id
        } else if (ehsConfigBean.acceptor == 3) {
            checkerWidget.content = problemBean?.createrUser?.name + "-" + problemBean?.createrUser?.departmentName
            checkerWidget.obj = problemBean?.createrUser?.id
        }
        if (ehsConfigBean.acceptorEdit == 0) {
            checkerWidget.rightIV.visibility = View.GONE
        } else {
            checkerWidget.rightIV.visibility = View.VISIBLE
        }
        if (ehsConfigBean.forceAcceptance == 1) { // 必须验收人
            isNeedChecker = true

            bottomView.findViewById<SimpleTextRadioWidget>(R.id.strw_checker).visibility = View.GONE
            checkerWidget.visibility = View.VISIBLE
        } else {
            bottomView.findViewById<SimpleTextRadioWidget>(R.id.strw_checker).visibility = View.VISIBLE
        }
    }

    /**
     * Runs asynchronously, so its result overwrites whatever is in the checker field when the
     * response arrives; companyModelsId goes as a query parameter.
     */
    private fun getAreaUser(areaId: Long) {
        val params = HashMap<String, Any?>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId // 模块间的公司id

        RestClient.create().url("v2/appServer/baseInfo/area/user/${areaId}")
            .params(params)
            .build()
            .get()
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
                    areaUser = JSON.parseObject(t, Employee::class.java)
                    checkerWidget.content = areaUser?.name + "-" + areaUser?.departmentName
                    checkerWidget.obj = areaUser?.id
                }
            })

    }

    /**
     * Owner with status 4 sees audit and turn down; owner with status 1 sees break down and close.
     * A creator may edit and revoke at status 4 or 6, and a non-creator owner may edit at status
     * 4. Comment always shows. For example, someone who is both owner and creator at status 4 sees
     * audit, turn down, edit, revoke and comment.
     */
    private fun updateBottomView() {
        if (problemBean == null) return
        // Both ids are compared as they are, so an issue with no assignee makes this true only if
        // the login user id also compares equal to null.
        val isOwner = problemBean?.user?.id == loginBean.user.id
        val isCreator =
            problemBean!!.createrUser != null &&
                    loginBean.user.id == problemBean!!.createrUser!!.id

        // 审核
        findViewById<TextView>(R.id.tv_audit).visibility =
            if (isOwner && problemBean!!.status == 4)
                View.VISIBLE
                else
                View.GONE
        // 拆解任务
        findViewById<TextView>(R.id.tv_break_down).visibility =
            if (isOwner && problemBean!!.status == 1)
                View.VISIBLE
                else
                View.GONE
        // 结案
        findViewById<TextView>(R.id.tv_complete_problem).visibility =
            if (isOwner && problemBean!!.status == 1)
                View.VISIBLE
                else
                View.GONE
        // 驳回
        findViewById<TextView>(R.id.tv_turn_down).visibility =
            if (isOwner && problemBean!!.status == 4)
                View.VISIBLE
                else
                View.GONE
        // 编辑
        findViewById<TextView>(R.id.tv_edit).visibility =
            if (isCreator) {
                 if (problemBean!!.status == 4 ||
                     problemBean!!.status == 6
                )
                     View.VISIBLE
                     else
                     View.GONE
            } else {
                if (isOwner && problemBean!!.status == 4)
                    View.VISIBLE
                    else
                    View.GONE
            }
        // 撤销
        findViewById<TextView>(R.id.tv_undo).visibility =
            if (isCreator && (problemBean!!.status == 4 ||
                        problemBean!!.status == 6))
                View.VISIBLE
                else
                View.GONE
        findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
    }

    /**
     * Every request here stops loading in doFinally, so this also ends the pull-to-refresh spinner
     * whether the call succeeds or fails.
     */
    override fun stopLoading() {
        super.stopLoading()
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    override fun onEventMainThread(event: EventFilterBean?) {
        super.onEventMainThread(event)
        // Flags match the request codes used in onClick: 38 fills the executor, 39 the checker;
        // both store the employee name as text and the id as obj.
        event?.eventBusEMeetingBean?.let {
            when (it.flag) {
                38 -> {
                    bottomView.apply {
                        findViewById<SimpleTextWidget>(R.id.stw_user).run {
                            content = it.employee.name
                            obj = it.employee.id
                        }
                    }
                }
                39 -> { // 验收人
                        checkerWidget.run {
                            content = it.employee.name
                            obj = it.employee.id
                        }
                }
                else -> {}
            }
        }
    }

    /**
     * Sends a PUT with empty params; on success it shows a toast and closes the screen, and errors
     * go to the shared error handler.
     */
    private fun revoke() {
        val params = HashMap<String, Any?>()
        RestClient.create().url("v2/appServer/issueServer/issue/revokeIssue/${problemId}")
            .params(params)
            .build().put()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }
            .doFinally {
                stopLoading()
            }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    ToastUtil.showShort(mContext, getText("撤销成功"))
                    finish()
                }
            })
    }
}
