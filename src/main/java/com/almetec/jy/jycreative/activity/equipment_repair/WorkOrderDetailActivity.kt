/*
 * Shows one repair work order and the actions the signed-in user may take on it, built on the
 * shared task-detail screen it extends. The loaded order's JSON goes through formatDetailInfo,
 * which stores it in taskBean, turns it into typed list rows for the adapter and then calls
 * updateBottomView to pick the action buttons from the order status and the user's role. onClick
 * reads the same taskBean, so clicks do nothing until a detail has arrived. Claim, start and
 * dispatch send a PUT and then call loadDate to request the order again, while revoke sends a
 * DELETE and closes the screen.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.CommentBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.SelectUserEvent
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.TitleBar
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkOrderDetailActivity : LpaTaskDetailActivity() {

    /**
     * Runs after the base initView so the inherited views exist. Each action button gets its label
     * through getText, and the title bar's right-hand text is made visible for the repair-records
     * entry.
     */
    override fun initView() {
        super.initView()
        // The ?. calls mean a button id missing from the inflated layout is skipped instead of
        // throwing.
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

        // These title bar lookups have no ?., so the layout must contain R.id.title_bar.
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = LanguageV2Util.getText("详情")
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.VISIBLE
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.text = LanguageV2Util.getText("维修记录")
    }

    /**
     * Routes the title bar's right-hand text to this activity's onClick and listens for taps on
     * the equipment-name view inside list rows.
     */
    override fun initListener() {
        super.initListener()
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener(this)

        adapter.addChildClickViewIds(R.id.rl_equipment_name)
        adapter.setOnItemChildClickListener { _, itemView, _ ->
            when (itemView.id) {
                R.id.rl_equipment_name -> {
                    // formatDetailInfo assigns taskBean before it fills the adapter, so a row
                    // shown by this screen can only be tapped after taskBean is set.
                    getScanResultList(taskBean!!.area)
                }
            }
        }
    }

    /**
     * Lists the plans for one area and opens the equipment screen with them. The loading indicator
     * and the launch use whatever activity AppManager reports as current, cast to BaseActivity,
     * rather than this instance.
     */
    fun getScanResultList(area: AreasBean) {
        val activity = AppManager.getAppManager().currentActivity() as BaseActivity
        val params = hashMapOf<String, Any>()
        params["areaId"] = area.id
        val url = RestClient.create().url("/v2/appServer/lpaServer/plan/list")
            .params(params)
            .build()
        // The request runs on the io scheduler and delivers on the main thread. The loading
        // indicator appears on subscribe, and doFinally hides it after success, error or disposal.
        val observable = url.get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { activity.showLoading("") }
            .doFinally { activity.stopLoading() }
        val errorHandler = ErrorHandlerHelper.getInstance().getErrorHandler()
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
            override fun onNext(t: String) {
                // The body is parsed as a JSON array, so each element becomes one ScanResultBean
                // handed to EquipmentDetailActivity together with the area.
                val scanResultList = JSON.parseArray(t, ScanResultBean::class.java)
                EquipmentDetailActivity.launch(activity, area, scanResultList)
            }
        })
    }

    /**
     * Points the inherited detail request at the repair-order path, e.g. taskId 42 gives
     * /v2/appServer/repairServer/repairOrder/42.
     */
    override fun getUrl(taskId: Long): String{
       return "/v2/appServer/repairServer/repairOrder/${taskId}"
    }

    /**
     * An empty body returns early and leaves the list and buttons as they were. Every row is a
     * separate TaskBean parsed again from the same JSON, so changing one row's itemType or lists
     * does not affect another row or taskBean. Row types: 1 the order, 2 child tasks, 3 processing
     * reviews, 4 one attachment, 5 one comment, 6 a section header. Example: no child tasks, no
     * reviews, two attachments and one comment give 1, 6, 4, 4, 6, 5.
     */
    override fun formatDetailInfo(t: String) {
        if (TextUtils.isEmpty(t)) return

        taskBean = JSON.parseObject(t, TaskBean::class.java)
        // The source row of the inherited layout stays hidden for work orders.
        findViewById<RelativeLayout>(R.id.rl_source).visibility = View.GONE
        val taskBeans = mutableListOf<TaskBean>()
        val parentTask = JSON.parseObject(t, TaskBean::class.java)
        parentTask.itemType = 1
        taskBeans.add(parentTask)
        val childTasksCheck: List<TaskBean>? = taskBean!!.childTasks
        // A child-task row is added only when the list is non-null and non-empty. A null list and
        // an empty one are treated alike.
        if (childTasksCheck != null && childTasksCheck.isNotEmpty()) {
            val childTask = JSON.parseObject(t, TaskBean::class.java)
            childTask.itemType = 2
            taskBeans.add(childTask)
        }

        val processItem = JSON.parseObject(t, TaskBean::class.java)
        val reviewsCheck: List<MeetingTaskReviewBean>? = processItem.repairOrderReviews
        if (reviewsCheck != null && reviewsCheck.isNotEmpty()) {
            // The reviews arrive in repairOrderReviews and are copied into taskReviews for the row
            // of type 3.
            processItem.taskReviews = processItem.repairOrderReviews
            // The header is added before the reviews row, so it appears above it in the list.
            taskBeans.add(TaskBean(6, getText("处理明细", taskBean)))
            processItem.itemType = 3
            taskBeans.add(processItem)
        }
        val attachmentResourcesCheck: List<ResourceDataBean>? = taskBean!!.attachmentResources
        if (attachmentResourcesCheck != null && attachmentResourcesCheck.isNotEmpty()) {
            taskBeans.add(TaskBean(6, getText("附件区", taskBean)))
        }
        // forEach on a null list does nothing, so no attachment rows and no header are produced.
        taskBean!!.attachmentResources?.forEach {
            val attachmentItem = JSON.parseObject(t, TaskBean::class.java)
            attachmentItem.itemType = 4
            // Clearing and then adding one resource leaves exactly one attachment in each row. The
            // list is present here because it is parsed from the same JSON whose attachment list
            // was just iterated.
            attachmentItem.attachmentResources.clear()
            attachmentItem.attachmentResources.add(it)
            taskBeans.add(attachmentItem)
        }
        val commentsCheck: List<CommentBean>? = taskBean!!.comments
        if (commentsCheck != null && commentsCheck.isNotEmpty()) {
            taskBeans.add(TaskBean(6, getText("讨论区", taskBean)))
        }
        taskBean!!.comments?.forEach {
            val commentItem = JSON.parseObject(t, TaskBean::class.java)
            commentItem.itemType = 5
            commentItem.comments.clear()
            // it belongs to taskBean's own comments list, so setting objectId here also changes
            // the comments held in taskBean, not only this row's copy.
            it.objectId = taskId
            commentItem.comments.add(it)
            commentItem.objectId = taskId
            taskBeans.add(commentItem)
        }
        // The buttons are refreshed only after the new list is set, so they match the status just
        // parsed.
        adapter.setList(taskBeans)
        updateBottomView()
    }

    /**
     * Every button is first hidden and given its default label, because an earlier call may have
     * shown it or relabeled it. The comment button is then shown for every status. The stored
     * login decides the role: creator means login user id equals createUserId, and assignee means
     * taskBean.user id equals the login user id. Example: status 1 with a login that is assignee,
     * repair user and creator shows finish, pause, transfer, revoke and comment.
     */
    override fun updateBottomView() {
        if (taskBean == null) return
        findViewById<TextView>(R.id.tv_finish_repair).visibility = View.GONE
        findViewById<TextView>(R.id.tv_finish_repair).text = getText("完成维修")
        findViewById<TextView>(R.id.tv_start_repair).visibility = View.GONE
        findViewById<TextView>(R.id.tv_start_repair).text = getText("开始维修")
        findViewById<TextView>(R.id.tv_pause_repair).visibility = View.GONE
        findViewById<TextView>(R.id.tv_pause_repair).text = getText("暂停维修")
        findViewById<TextView>(R.id.tv_distribute).visibility = View.GONE
        findViewById<TextView>(R.id.tv_distribute).text = getText("派工")
        findViewById<TextView>(R.id.tv_receive_order).visibility = View.GONE
        findViewById<TextView>(R.id.tv_receive_order).text = getText("接单")
        findViewById<TextView>(R.id.tv_break_down).visibility = View.GONE
        findViewById<TextView>(R.id.tv_break_down).text = getText("分解任务")
        findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
        findViewById<TextView>(R.id.tv_edit).text = getText("修改")
        findViewById<TextView>(R.id.tv_revoke).visibility = View.GONE
        findViewById<TextView>(R.id.tv_revoke).text = getText("撤销")
        findViewById<TextView>(R.id.tv_close).visibility = View.GONE
        findViewById<TextView>(R.id.tv_close).text = getText("关闭")
        findViewById<TextView>(R.id.tv_check_yes).visibility = View.GONE
        findViewById<TextView>(R.id.tv_check_yes).text = getText("确认验收")
        findViewById<TextView>(R.id.tv_check_no).visibility = View.GONE
        findViewById<TextView>(R.id.tv_check_no).text = getText("拒绝验收")
        findViewById<TextView>(R.id.tv_update_progress).visibility = View.GONE
        findViewById<TextView>(R.id.tv_update_progress).text = getText("更新进度")
        findViewById<TextView>(R.id.tv_transfer).visibility = View.GONE
        findViewById<TextView>(R.id.tv_transfer).text = getText("转移任务")
        findViewById<TextView>(R.id.tv_comment).visibility = View.GONE
        findViewById<TextView>(R.id.tv_comment).text = getText("评论")
        // The login is read from local storage under a fixed key on every refresh, not cached.
        val login = InputUtil<Any>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
        findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
        // A status with no branch here leaves only the comment button visible.
        when(taskBean!!.status){
            11 -> {//待接单
                // Any repair user may dispatch or claim an order waiting to be taken, whether or
                // not they are its assignee.
                if(taskBean!!.isRepairUser()){
                    findViewById<TextView>(R.id.tv_distribute).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_receive_order).visibility = View.VISIBLE
                }
                if(login!!.user.id == taskBean!!.createUserId){
                    findViewById<TextView>(R.id.tv_revoke).visibility = View.VISIBLE
                }
            }
            12 -> {
                if(taskBean!!.isRepairUser()){
                    // Start and defer are only for the assignee. Transfer below is open to any
                    // repair user.
                    if(taskBean!!.user.id == login!!.user.id){
                        findViewById<TextView>(R.id.tv_start_repair).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_pause_repair).visibility = View.VISIBLE
                        // The same pause button is relabeled and given a different icon here than
                        // in status 1. The pause branch in onClick serves both.
                        findViewById<TextView>(R.id.tv_pause_repair).text = getText("暂缓维修")
                        // setCompoundDrawables uses the drawable's bounds as they are, and a fresh
                        // drawable's bounds are empty. Setting them to the minimum size makes the
                        // icon draw. Passing it as the second argument puts it above the text.
                        val pendingDraw: Drawable = resources.getDrawable(R.mipmap.pending)
                        pendingDraw.setBounds(
                            0, 0, pendingDraw.minimumWidth,
                            pendingDraw.minimumHeight
                        )
                        findViewById<TextView>(R.id.tv_pause_repair).setCompoundDrawables(null, pendingDraw, null, null)
                    }
                    findViewById<TextView>(R.id.tv_transfer).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_transfer).text = getText("转移")
                }
                if(login!!.user.id == taskBean!!.createUserId) {
                    findViewById<TextView>(R.id.tv_revoke).visibility = View.VISIBLE
                }
            }
            1 -> {//维修中
                if(taskBean!!.isRepairUser()){
                    // While a repair is running, the assignee gets finish and pause instead of
                    // start.
                    if(taskBean!!.user.id == login!!.user.id){
                        findViewById<TextView>(R.id.tv_finish_repair).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_pause_repair).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_pause_repair).text = getText("暂停维修")
                        val courseDraw: Drawable = resources.getDrawable(R.mipmap.ic_pause_repair)
                        courseDraw.setBounds(
                            0, 0, courseDraw.minimumWidth,
                            courseDraw.minimumHeight
                        )
                        findViewById<TextView>(R.id.tv_pause_repair).setCompoundDrawables(null, courseDraw, null, null)
                    }
                    findViewById<TextView>(R.id.tv_transfer).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_transfer).text = getText("转移")
                }
                if(login!!.user.id == taskBean!!.createUserId) {
                    findViewById<TextView>(R.id.tv_revoke).visibility = View.VISIBLE
                }
            }
            13 -> {//暂停中
                if(taskBean!!.isRepairUser()){
                    if(taskBean!!.user.id == login!!.user.id) {
                        findViewById<TextView>(R.id.tv_start_repair).visibility = View.VISIBLE
                        // The reset at the top already hid this button, so a paused order offers
                        // its assignee only start.
                        findViewById<TextView>(R.id.tv_pause_repair).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tv_transfer).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_transfer).text = getText("转移")
                }
                if(login!!.user.id == taskBean!!.createUserId){
                    findViewById<TextView>(R.id.tv_revoke).visibility = View.VISIBLE
                }
            }
            2 -> {//待验收
                // Only the creator can accept or reject an order waiting for acceptance. Repair
                // users get no extra buttons in this status.
                if(login!!.user.id == taskBean!!.createUserId){
                    findViewById<TextView>(R.id.tv_check_yes).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_check_no).visibility = View.VISIBLE
                }
            }
            3 -> {
                findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The MeetingTaskBean is rebuilt from taskBean on every click, before the view is checked. Any
     * click before the detail has loaded is ignored.
     */
    override fun onClick(v: View?) {
        if (taskBean == null) return
        // Only the update-progress branch below passes the rebuilt MeetingTaskBean on. Every other
        // action uses taskBean or taskId directly.
        meetingTaskBean = MeetingTaskBean()
        meetingTaskBean!!.id = taskBean!!.id
        meetingTaskBean!!.checkUser = taskBean!!.checkUser
        meetingTaskBean!!.checkUserId = taskBean!!.checkUserId
        meetingTaskBean!!.content = taskBean!!.content
        meetingTaskBean!!.createUser = taskBean!!.createrUser
        meetingTaskBean!!.createUserId = taskBean!!.createrId
        meetingTaskBean!!.expectEndDate = taskBean!!.expectTimeStamp
        val attachmentResources = mutableListOf<ResourceUploadBean>()
        // Each attachment is copied field by field into an upload bean. A null size or userId
        // becomes 0 and a null type becomes 6. A null attachment list leaves resources empty.
        taskBean!!.attachmentResources?.forEach {
            val attachmentResource = ResourceUploadBean()
            attachmentResource.departmentName = it.departmentName
            attachmentResource.fileName = it.fileName
            attachmentResource.id = it.id
            attachmentResource.size = it.size ?: 0
            attachmentResource.type = it.type ?: 6
            attachmentResource.url = it.url
            attachmentResource.userId = it.userId ?: 0
            attachmentResource.userName = it.userName
            attachmentResources.add(attachmentResource)
        }
        meetingTaskBean!!.resources = attachmentResources
        meetingTaskBean!!.user = taskBean!!.user
        meetingTaskBean!!.userId = taskBean!!.userId
        meetingTaskBean!!.sourceName = taskBean!!.sourceName
        // The four OperatorActivity branches share the "workOrder" tag and differ in their mode
        // number: 1 pause, 2 transfer, 3 accept, 4 reject.
        when(v?.id){
            // Close, revoke, claim and start act only after the confirm dialog's positive button.
            // Dismissing the dialog changes nothing.
            R.id.tv_close -> {//关闭
                DialogHelper.buildDialogConfirm(mContext, "确定要关闭此任务吗？", LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"), { dialog, which -> closeTask() }).show()
            }
            R.id.tv_check_yes -> {//确认验收
                taskBean?.let {
                    OperatorActivity.launch(mContext, it, 3, "workOrder")
                }
            }
            R.id.tv_check_no -> {//拒绝验收
                taskBean?.let {
                    OperatorActivity.launch(mContext, it, 4, "workOrder")
                }
            }
            R.id.tv_revoke -> {//撤销
                DialogHelper.buildDialogConfirm(mContext, "确定要撤销吗？", LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"), { dialog, which -> revokeTask() }).show()
            }
            R.id.tv_comment -> {//评论
                // The comment screen gets 11 and this order's taskId.
                ActivitySkipUtil.toECommentActivityWithoutTargetUser(mContext, 11, taskId, LanguageV2Util.getText("评论"))
            }
            R.id.tv_update_progress -> {//更新进度
                ActivitySkipUtil.toMeetingOperateActivity(mContext, 42, LanguageV2Util.getText("更新进度"), meetingTaskBean, null)
            }

            R.id.tv_distribute -> {//派工
                // The picker returns its choice as a SelectUserEvent, which onSelectUser handles
                // when the code 1 and the "workOrder" tag match.
                SelectUserWithSearchActivity.launch(mContext, 1, "workOrder")
            }
            R.id.tv_receive_order -> {//接单
                DialogHelper.buildDialogConfirm(mContext, "确定要接单吗？", LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"), { dialog, which -> claim() }).show()
            }
            R.id.tv_start_repair -> {//开始维修
                DialogHelper.buildDialogConfirm(mContext, "确定要开始维修吗？", LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"), { dialog, which -> startRepair() }).show()
            }
            R.id.tv_finish_repair -> {//完成维修
                taskBean?.let {
                    FinishRepairActivity.launch(mContext, it)
                }
            }
            R.id.tv_pause_repair -> {//暂停维修、暂缓维修
                taskBean?.let {
                    OperatorActivity.launch(mContext, it, 1, "workOrder")
                }
            }

            R.id.tv_transfer -> {//转移
                OperatorActivity.launch(mContext, taskBean!!, 2, "workOrder")
            }

            // Repair records open only when the order has an area with a non-null id. Otherwise
            // the tap does nothing.
            R.id.tv_right_title -> {//维修记录
                taskBean?.area?.id?.let {
                    RepairRecordActivity.launch(mContext, it)
                }
            }
        }
    }

    /**
     * Lets a reused instance switch to another order. A missing taskId extra becomes 0. parentTask
     * is replaced only when the new intent carries one, so an earlier parent stays otherwise.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        taskId = intent?.getLongExtra("taskId", 0L) ?: 0L
        intent?.let {
            if(intent.getSerializableExtra("parentTask") != null){
                parentTask = intent.getSerializableExtra("parentTask") as TaskBean?
            }
        }
    }

    /**
     * Deletes the order at its own path. On success the screen shows a toast and finishes. On
     * error the shared handler reports it and the screen stays open.
     */
    override fun revokeTask() {
        val url = RestClient.create().url("/v2/appServer/repairServer/repairOrder/${taskId}")
            .build()
        val observable = url.delete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
        val errorHandler = ErrorHandlerHelper.getInstance().getErrorHandler()
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
            override fun onNext(t: String) {
                ToastUtil.showShort(mContext, "撤销成功")
                finish()
            }
        })
    }

    /**
     * 开始维修
     */
    private fun startRepair(){
        // Sends the order id as a parameter to the start endpoint. On success it calls loadDate to
        // request the order again.
        val params = hashMapOf<String, Any>()
        params["id"] = taskId
        val url = RestClient.create().url("/v2/appServer/repairServer/repairOrder/start")
            .params(params)
            .build()
        val observable = url.putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
        val errorHandler = ErrorHandlerHelper.getInstance().getErrorHandler()
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
            override fun onNext(t: String) {
                ToastUtil.showShort(mContext, "开始维修")
                loadDate()
            }
        })
    }

    /**
     * Same request flow as startRepair, sent to the claim endpoint.
     */
    private fun claim(){
        val params = hashMapOf<String, Any>()
        params["id"] = taskId
        val url = RestClient.create().url("/v2/appServer/repairServer/repairOrder/claim")
            .params(params)
            .build()
        val observable = url.putRow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading("") }
            .doFinally { stopLoading() }
        val errorHandler = ErrorHandlerHelper.getInstance().getErrorHandler()
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
            override fun onNext(t: String) {
                ToastUtil.showShort(mContext, "接单成功")
                loadDate()
            }
        })
    }

    /**
     * Delivered on the main thread. Events with another modelType or request code are ignored, so
     * a picker opened elsewhere does not dispatch this order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectUser(selectUserEvent: SelectUserEvent) {
        if ("workOrder" == selectUserEvent.modelType) {
            when (selectUserEvent.requestCode) {
                REQUEST_CODE_SELECT_USER -> {
                    val params = hashMapOf<String, Any>()
                    params["id"] = taskId
                    // The dispatch request carries the order id and the chosen employee's id, and
                    // loadDate runs again after success.
                    params["userId"] = selectUserEvent.employee.id
                    val url = RestClient.create().url("/v2/appServer/repairServer/repairOrder/dispatch")
                        .params(params)
                        .build()
                    val observable = url.putRow()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoading("") }
                        .doFinally { stopLoading() }
                    val errorHandler = ErrorHandlerHelper.getInstance().getErrorHandler()
                    observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
                        override fun onNext(t: String) {
                            ToastUtil.showShort(mContext, "派工成功")
                            loadDate()
                        }
                    })
                }
            }
        }
    }

    companion object{
        /**
         * Must equal the literal 1 passed to SelectUserWithSearchActivity in onClick, or dispatch
         * results will be ignored.
         */
        const val REQUEST_CODE_SELECT_USER = 1
        @JvmStatic
        fun launch(context: Context, taskId: Long, parentTask: TaskBean? = null) {
            val intent = Intent(context, WorkOrderDetailActivity::class.java)
            intent.putExtra("taskId", taskId)
            parentTask?.let {
                intent.putExtra("parentTask", it as Serializable)
            }
            context.startActivity(intent)
        }
    }
}
