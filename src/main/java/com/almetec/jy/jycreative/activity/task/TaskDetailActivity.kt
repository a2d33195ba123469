/*
 * Shows one task's details and, depending on the signed-in user and the task's state, the actions
 * they can take on it. The task is fetched on every resume, on pull-to-refresh, on a
 * RefreshTaskListEvent and after a successful revoke or close. formatDetailInfo parses the JSON,
 * fills the source row and builds a flat list of typed rows for TaskDetailAdapter, then
 * updateBottomView shows or hides the action buttons. Button clicks copy the loaded taskBean into
 * a MeetingTaskBean and either open another screen or send a PUT request. Tapping an attachment
 * first asks for storage permission; the file is checked once permission code 22 is granted.
 */
package com.almetec.jy.jycreative.activity.task

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.tf4.TF4ParentTaskEditActivity
import com.almetec.jy.jycreative.activity.tf4.TF4TaskBreakDownActivity
import com.almetec.jy.jycreative.adapter.tf4.TaskDetailAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.event.RefreshTaskListEvent
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_tf4_task_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通用的任务详情
 */

open class TaskDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "taskId" extra, defaulting to 0 when absent, and used in every request path
     * and when launching child screens.
     */
    protected var taskId = 0L
    /**
     * Holds the most recent parsed detail response; it stays null until the first successful load,
     * and onClick and updateBottomView depend on it.
     */
    protected var taskBean: TaskBean? = null
    /**
     * The optional "parentTask" extra, passed on to TF4TaskBreakDownActivity when a child task is
     * edited.
     */
    protected var parentTask: TaskBean? = null
    protected lateinit var adapter: TaskDetailAdapter
    /**
     * Rebuilt from taskBean on every click so the operate screens receive the current task data.
     */
    protected lateinit var meetingTaskBean: MeetingTaskBean
    /**
     * Holds the tapped attachment between the permission request and its callback, which reads it
     * in onPermissionObtain.
     */
    protected var currentAttachment: FileEntity? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tf4_task_detail)
        // Missing extras give taskId 0, so getUrl then requests ".../issueTask/0".
        taskId = intent.getLongExtra("taskId", 0)
        // Stored by launch as a Serializable, so it is cast straight back to TaskBean here.
        val parent = intent.getSerializableExtra("parentTask")
        if (parent != null) {
            parentTask = parent as TaskBean
        }

        // initView must run before initListener, because initListener registers a click listener
        // on the adapter that initView creates.
        initView()
        initListener()

    }

    override fun onResume() {
        super.onResume()
        // The detail is reloaded whenever the screen returns to the foreground, which picks up
        // changes made on the screens this one opens.
        loadDate()
    }

    override fun initView() {
        title_bar.tvTitleCh.text = getText("任务详情")
        title_bar.tvRightCh.visibility = View.GONE
        recycle_view.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // One adapter instance is kept for the activity's lifetime; each load replaces its data
        // through setNewData.
        adapter = TaskDetailAdapter()
        recycle_view.adapter = adapter

        // The safe calls leave a label unchanged if a view is missing from the inflated layout,
        // but initListener dereferences the same views without a null check.
        tv_finish_repair?.text = getText("完成维修")
        tv_start_repair?.text = getText("开始维修")
        tv_pause_repair?.text = getText("暂停维修")
        tv_distribute?.text = getText("派工")
        tv_receive_order?.text = getText("接单")
        tv_comment?.text = getText("评论")
        tv_update_progress?.text = getText("更新进度")
        tv_break_down?.text = getText("分解任务")
        tv_transfer?.text = getText("转移任务")
        tv_edit?.text = getText("修改")
        tv_revoke?.text = getText("撤销")
        tv_close?.text = getText("关闭")
        tv_check_yes?.text = getText("确定验收")
        tv_check_no?.text = getText("拒绝验收")
        tv_repair?.text = getText("报修")
    }

    protected open fun initListener() {
        tv_finish_repair.setOnClickListener(this)
        tv_start_repair.setOnClickListener(this)
        tv_pause_repair.setOnClickListener(this)
        tv_distribute.setOnClickListener(this)
        tv_receive_order.setOnClickListener(this)
        tv_comment.setOnClickListener(this)
        tv_update_progress.setOnClickListener(this)
        tv_break_down.setOnClickListener(this)
        tv_transfer.setOnClickListener(this)
        tv_edit.setOnClickListener(this)
        tv_revoke.setOnClickListener(this)
        tv_close.setOnClickListener(this)
        tv_check_yes.setOnClickListener(this)
        tv_check_no.setOnClickListener(this)
        rl_source.setOnClickListener(this)
        // Only rows of itemType 4 react to a tap; formatDetailInfo gives each such row exactly one
        // resource, so index 0 is the tapped attachment.
        adapter.setOnItemClickListener { _, _, position ->

            // 点击附件项：先申请存储权限，再查看附件
            if ((adapter.data[position] as TaskBean).itemType == 4) {
                val taskBean = (adapter.data[position] as TaskBean).attachmentResources[0]
                // Copies the resource into a FileEntity, turning null size, type and userId into
                // 0, because FileUploadUtil.checkFile takes that type.
                currentAttachment = FileEntity().apply {
                    id = taskBean.id
                    departmentName = taskBean.departmentName
                    fileName = taskBean.fileName
                    name = taskBean.fileName
                    totalSize = taskBean.size ?: 0
                    fileSize = taskBean.size ?: 0
                    type = taskBean.type ?: 0
                    url = taskBean.url
                    userId = taskBean.userId ?: 0
                    userName = taskBean.userName
                    status = 3
                }
                // Request code 22 is the only code onPermissionObtain handles, so the two values
                // must stay in step.
                applyPermission(22, LanguageV2Util.getText("请打开存储权限"),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        refresh_layout.setOnRefreshListener {
            loadDate()
        }
    }

    override fun loadDate() {
        getTaskDetail(taskId)
    }

    /**
     * Whether the permission was already held or has just been granted, both paths end in
     * onPermissionObtain.
     */
    override fun hasPermission(context: Context, requestCode: Int) {
        onPermissionObtain(requestCode)

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        onPermissionObtain(requestCode)
    }

    private fun onPermissionObtain(requestCode: Int) {

        if (requestCode == 22) {

            // Uses the attachment stored by the most recent tap on an attachment row.
            FileUploadUtil.getInstance().checkFile(mContext, currentAttachment)
        }
    }


    override fun onClick(v: View?) {
        // Every click starts here and dereferences taskBean with !!, so the buttons assume a
        // detail response has already been parsed.
        meetingTaskBean = MeetingTaskBean()
        meetingTaskBean.id = taskBean!!.id
        meetingTaskBean.checkUser = taskBean!!.checkUser
        meetingTaskBean.checkUserId = taskBean!!.checkUserId
        meetingTaskBean.content = taskBean!!.content
        meetingTaskBean.createUser = taskBean!!.createrUser
        meetingTaskBean.createUserId = taskBean!!.createrId
        meetingTaskBean.expectEndDate = taskBean!!.expectTimeStamp
        var resourcBeans: MutableList<ResourceUploadBean?> = ArrayList()
        if (taskBean!!.attachmentResources != null) {
            for (resourcData in taskBean!!.attachmentResources) {
                val resourceUploadBean = ResourceUploadBean()
                resourceUploadBean.departmentName = resourcData.departmentName
                resourceUploadBean.fileName = resourcData.fileName
                resourceUploadBean.id = resourcData.id
                // Null size becomes 0 and null type becomes 6 when copying attachments for the
                // operate screens; a null attachment list gives an empty resources list.
                resourceUploadBean.size = resourcData.size ?: 0
                resourceUploadBean.type = resourcData.type ?: 6
                resourceUploadBean.url = resourcData.url
                resourceUploadBean.userId = resourcData.userId ?: 0
                resourceUploadBean.userName = resourcData.userName
                resourcBeans.add(resourceUploadBean)
            }
        }
        meetingTaskBean.resources = resourcBeans
        meetingTaskBean.user = taskBean!!.user
        meetingTaskBean.userId = taskBean!!.userId
        meetingTaskBean.sourceName = taskBean!!.sourceName
        when (v?.id) {
            R.id.rl_source -> {//查看来源
                // A task with a parentId greater than 0 opens its source in another instance of
                // this screen; otherwise the source opens in ProblemDetailActivity. Both pass
                // sourceId.
                if (taskBean!!.parentId > 0L) {
                    launch(mContext, taskBean!!.sourceId)
                } else {
                    ProblemDetailActivity.launch(mContext, taskBean!!.sourceId)
                }

            }
            R.id.tv_break_down -> {//分解任务
                TF4TaskBreakDownActivity.launch(mContext, taskId, taskBean)
            }
            R.id.tv_comment -> {//评论
                // The number 9 and the numbers 42, 43 and 45 below are operation codes passed to
                // ActivitySkipUtil together with the shared meetingTaskBean.
                ActivitySkipUtil.toECommentActivityWithoutTargetUser(
                    this.mContext, 9, taskId, LanguageV2Util.getText("评论"))

            }
            R.id.tv_update_progress -> {//更新进度
                ActivitySkipUtil.toMeetingOperateActivity(
                    this.mContext, 42, LanguageV2Util.getText("更新进度"), meetingTaskBean, null)
            }
            R.id.tv_transfer -> {//转移
                ActivitySkipUtil.toMeetingOperateActivity(this.mContext,
                    43,
                    LanguageV2Util.getText("转移"),
                    meetingTaskBean,
                    null)
            }
            R.id.tv_edit -> { //修改
                // Top-level tasks (parentId 0 or less) open the parent edit screen. A child task
                // opens the breakdown screen with its parent id and the parentTask extra, which is
                // null if the caller gave none.
                if (taskBean!!.parentId <= 0L) {
                    TF4ParentTaskEditActivity.launch(mContext, taskBean!!.parentId, taskBean!!)
                } else {
                    TF4TaskBreakDownActivity.launch(mContext,
                        taskBean!!.parentId,
                        parentTask,
                        taskBean)
                }
            }

            R.id.tv_revoke -> { //撤销
                // The revoke request is sent only when the user confirms the dialog.
                DialogHelper.buildDialogConfirm(
                    this.mContext,
                    getText("确定要撤回此任务吗"),
                    LanguageV2Util.getText("确定"),
                    LanguageV2Util.getText("取消"),
                    { _, _ -> revokeTask() }).show()

            }
            R.id.tv_close -> {  //关闭
                DialogHelper.buildDialogConfirm(this.mContext,
                    "确定要关闭此任务吗",
                    LanguageV2Util.getText("确定"),
                    LanguageV2Util.getText("取消"),
                    { _, _ -> closeTask() }).show()
            }
            R.id.tv_check_yes -> {//确认验收
                // This branch is the one that reads taskBean with a null-safe let instead of the
                // meetingTaskBean built above.
                taskBean?.let {
                    ConfirmCheckActivity.launch(mContext, it)
                }

            }
            R.id.tv_check_no -> { // 拒绝验收
                ActivitySkipUtil.toMeetingOperateActivity(
                    this.mContext,
                    45,
                    LanguageV2Util.getText("拒绝") + LanguageV2Util.getText("验收"),
                    meetingTaskBean,
                    null)
            }
        }
    }

    /**
     * Runs on the main thread, so loadDate and its UI updates can be called directly when any
     * screen posts RefreshTaskListEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshTaskListEvent) {
        loadDate()
    }

    /**
     * Being open, this path, the close path and the detail path in getUrl can be replaced by
     * subclasses while the request flow stays the same.
     */
    protected open fun getRevokeTaskUrl(): String {
        return "v2/appServer/issueServer/issueTask/drop/$taskId"
    }

    /**
     * 撤销当前任务
     */

    protected open fun revokeTask() {

        // Sends a PUT on the io scheduler and handles the result on the main thread. A loading
        // indicator is shown on subscribe and cleared in doFinally whether the call succeeds or
        // fails, and errors go to the shared error handler.
        RestClient.create().url(getRevokeTaskUrl()).build().put().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                showLoading("")
            }.doFinally { stopLoading() }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    ToastUtil.showShort(mContext, "撤销成功")
                    // Reloading after success refreshes both the list and the button visibility
                    // for the task's new state.
                    loadDate()
                }

            })
    }

    protected open fun getCloseTaskUrl(): String {
        return "v2/appServer/issueServer/issueTask/close/$taskId"
    }

    /**
     * 关闭当前任务
     */

    protected open fun closeTask() {

        // Follows the same request flow as revokeTask: PUT on io, result on main, loading shown on
        // subscribe and cleared in doFinally.
        RestClient.create().url(getCloseTaskUrl()).build().put().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                showLoading("")
            }.doFinally { stopLoading() }.subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    ToastUtil.showShort(mContext, "关闭成功")
                    loadDate()
                }

            })
    }

    protected open fun getUrl(taskId: Long): String {
        return "v2/appServer/issueServer/issueTask/$taskId"
    }

    /**
     * Fetches the detail with GET and passes the raw response string to formatDetailInfo on the
     * main thread; failures reach only the error handler, so the previous list stays on screen.
     */
    private fun getTaskDetail(taskId: Long) {
        val url = getUrl(taskId)
        RestClient.create()
            .url(url)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoading("")
            }


            .doFinally { stopLoading() }
            .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {
                    formatDetailInfo(t)
                }

            })
    }

    protected open fun formatDetailInfo(t: String) {
        // An empty response returns early, keeping the earlier taskBean, list and buttons.
        if (TextUtils.isEmpty(t)) {
            return
        }
        taskBean = JSON.parseObject(t,
            TaskBean::class.java)
        // The source row is shown only for a positive sourceId, labelled with the localized "来源"
        // text followed by the sourceName.
        if (taskBean!!.sourceId <= 0L) {
            rl_source.visibility = View.GONE
        } else {
            rl_source.visibility = View.VISIBLE

            var text = LanguageV2Util.getText("来源")
            tv_source.text = text + "：" + taskBean!!.sourceName
        }

        val list = mutableListOf<Item>()

        // Each row is a fresh parse of the same JSON, so setting itemType or clearing lists on one
        // row does not change taskBean or any other row.
        var jsonBean: TaskBean = JSON.parseObject(t,
            TaskBean::class.java)

        // Row order: the header (type 1), then child tasks (type 2) if any, then a title and the
        // reviews (type 3), then a title and one row per attachment (type 4), then a title and one
        // row per comment (type 5). For example, two attachments and one comment, with no children
        // or reviews, give types 1, 6, 4, 4, 6, 5.
        jsonBean.itemType = 1
        list.add(jsonBean)
        if (taskBean!!.childTasks != null && taskBean!!.childTasks.isNotEmpty()) {
            jsonBean = JSON.parseObject(t,
                TaskBean::class.java)
            jsonBean.itemType = 2
            list.add(jsonBean)
        }
        jsonBean = JSON.parseObject(t,
            TaskBean::class.java)
        if (jsonBean.taskReviews != null && jsonBean.taskReviews.isNotEmpty()) {
            // TaskBean(6, text) makes a section-title row; every section header uses itemType 6.
            val title = TaskBean(6, getText("任务处理明细"))
            list.add(title)
            jsonBean.itemType = 3
            list.add(jsonBean)

        }
        if (taskBean!!.attachmentResources != null && taskBean!!.attachmentResources.isNotEmpty()) {
            val title = TaskBean(6, getText("附件区"))
            list.add(title)

        }
        if (taskBean!!.attachmentResources != null) {
            for (resourceData in taskBean!!.attachmentResources) {
                jsonBean = JSON.parseObject(t,
                    TaskBean::class.java)
                jsonBean.itemType = 4
                jsonBean.attachmentResources.clear()
                // The resource object comes from taskBean's own list, so the row and taskBean
                // share it.
                jsonBean.attachmentResources.add(resourceData)
                list.add(jsonBean)
            }
        }

        if (taskBean!!.comments != null && taskBean!!.comments.isNotEmpty()) {
            val title = TaskBean(6, getText(getText("讨论区"), taskBean))
            list.add(title)

        }
        if (taskBean!!.comments != null) {
            for (comment in taskBean!!.comments) {
                jsonBean = JSON.parseObject(t,
                    TaskBean::class.java)
                jsonBean.itemType = 5
                jsonBean.comments.clear()
                // Sets objectId on the shared comment object and on the row to this screen's
                // taskId, so each comment row carries the id of the task it belongs to.
                comment.objectId = taskId
                jsonBean.comments.add(comment)
                jsonBean.objectId = taskId
                list.add(jsonBean)
            }
        }

        adapter.setNewData(list)
        // Runs after the list update, once taskBean holds the new response.
        updateBottomView()
    }

    protected open fun updateBottomView() {
        // Reads the stored login from local storage; every permission check below compares its
        // user.id with ids on the task.
        var commLoginBean: LoginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext,
            "JYCreateL1")
        if (this.taskBean == null) {
            return
        }
        // Top-level tasks (parentId 0 or less) and child tasks share most rules. Only top-level
        // tasks can be broken down or commented on, and only child tasks can be closed. Status 1
        // enables the handler and creator actions, and status 2 enables acceptance.
        if (this.taskBean!!.parentId <= 0L) {
            // The break-down check compares the handler's user.id, while the update-progress and
            // transfer checks below compare taskBean.userId.
            if (this.taskBean!!.user.id == commLoginBean.user.id) { //当前用户是处理人
                if (this.taskBean!!.status == 1) {
                    tv_break_down.visibility = View.VISIBLE
                } else {
                    tv_break_down.visibility = View.GONE
                }
            } else {
                tv_break_down.visibility = View.GONE
            }
            // Edit and revoke need the current user to be the creator (createrUser.id) and the
            // status to be 1; a null createrUser hides both.
            if (this.taskBean!!.createrUser != null && commLoginBean.user.id == this.taskBean!!.createrUser.id) { //当前用户是创建者
                if (this.taskBean!!.status == 1) {
                    tv_edit.visibility = View.VISIBLE
                } else {
                    tv_edit.visibility = View.GONE
                }

            } else {
                tv_edit.visibility = View.GONE
            }
            if (this.taskBean!!.createrUser != null && commLoginBean.user.id == this.taskBean!!.createrUser.id) { //当前用户是创建者
                if (this.taskBean!!.status == 1) {
                    tv_revoke.visibility = View.VISIBLE
                } else {
                    tv_revoke.visibility = View.GONE
                }
            } else {
                tv_revoke.visibility = View.GONE
            }

            // Closing is never offered on a top-level task.
            tv_close.visibility = View.GONE
            if (this.taskBean!!.status == 2) {
                // Both acceptance buttons show only when the status is 2 and the current user is
                // checkUserId. For example, a top-level task with status 2, viewed by its checker
                // who is neither creator nor handler, shows only the two acceptance buttons and
                // the comment button.
                if (this.taskBean!!.checkUserId == commLoginBean.user.id) { //当前用户是验收用户
                    tv_check_yes.visibility = View.VISIBLE
                    tv_check_no.visibility = View.VISIBLE
                } else {
                    tv_check_yes.visibility = View.GONE
                    tv_check_no.visibility = View.GONE
                }
            } else {
                tv_check_yes.visibility = View.GONE
                tv_check_no.visibility = View.GONE
            }

            if (commLoginBean.user.id == this.taskBean!!.userId) { //当前用户是处理人
                if (this.taskBean!!.status == 1) {
                    tv_update_progress.visibility = View.VISIBLE
                } else {
                    tv_update_progress.visibility = View.GONE
                }
            } else {
                tv_update_progress.visibility = View.GONE
            }
            // Transfer uses createrId instead of createrUser.id, so it does not depend on
            // createrUser being present.
            if (commLoginBean.user.id == this.taskBean!!.userId || commLoginBean.user.id == this.taskBean!!.createrId) { //当前用户是处理人或创建者

                if (this.taskBean!!.status == 1) {
                    tv_transfer.visibility = View.VISIBLE
                } else {
                    tv_transfer.visibility = View.GONE
                }
            } else {
                tv_transfer.visibility = View.GONE
            }

            tv_comment.visibility = View.VISIBLE
        } else {

            // Child tasks cannot be broken down further.
            tv_break_down.visibility = View.GONE
            if (this.taskBean!!.createrUser != null && commLoginBean.user.id == this.taskBean!!.createrUser.id) { //当前用户是创建者
                if (this.taskBean!!.status == 1) {
                    tv_edit.visibility = View.VISIBLE 
                } else {
                    tv_edit.visibility = View.GONE
                }

            } else {
                tv_edit.visibility = View.GONE
            }
            if (this.taskBean!!.createrUser != null && commLoginBean.user.id == this.taskBean!!.createrUser.id) { //当前用户是创建者
                if (this.taskBean!!.status == 1) {
                    tv_revoke.visibility = View.VISIBLE
                } else {
                    tv_revoke.visibility = View.GONE
                }
            } else {
                tv_revoke.visibility = View.GONE
            }
            // For a child task, close is offered to the creator while the status is 1, under the
            // same condition as edit and revoke.
            if (this.taskBean!!.createrUser != null && commLoginBean.user.id == this.taskBean!!.createrUser.id) { //当前用户是创建者
                if (this.taskBean!!.status == 1) {
                    tv_close.visibility = View.VISIBLE
                } else {
                    tv_close.visibility = View.GONE
                }

            } else {
                tv_close.visibility = View.GONE
            }
            if (this.taskBean!!.status == 2) {
                if (this.taskBean!!.checkUserId == commLoginBean.user.id) { //当前用户是验收用户
                    tv_check_yes.visibility = View.VISIBLE
                    tv_check_no.visibility = View.VISIBLE
                } else {
                    tv_check_yes.visibility = View.GONE
                    tv_check_no.visibility = View.GONE
                }
            } else {
                tv_check_yes.visibility = View.GONE
                tv_check_no.visibility = View.GONE
            }
            if (commLoginBean.user.id == this.taskBean!!.userId) { //当前用户是处理人
                if (this.taskBean!!.status == 1) {
                    tv_update_progress.visibility = View.VISIBLE
                } else {
                    tv_update_progress.visibility = View.GONE
                }
            } else {
                tv_update_progress.visibility = View.GONE
            }
            if (commLoginBean.user.id == this.taskBean!!.userId || commLoginBean.user.id == this.taskBean!!.createrId) { //当前用户是处理人或创建者

                if (this.taskBean!!.status == 1) {
                    tv_transfer.visibility = View.VISIBLE
                } else {
                    tv_transfer.visibility = View.GONE
                }
            } else {
                tv_transfer.visibility = View.GONE
            }

            // Child tasks hide the comment button.
            tv_comment.visibility = View.GONE
        }
    }

    override fun stopLoading() {
        super.stopLoading()
        // Also ends the pull-to-refresh spinner, so every request's doFinally clears both
        // indicators.
        refresh_layout.isRefreshing = false
    }


    companion object {
        @JvmStatic
        fun launch(context: Context, taskId: Long, parentTask: TaskBean? = null) {
            // Always starts this exact class, not a subclass, even when called from a subclass.
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("taskId", taskId)
            if (parentTask != null) {
                // The extra is written only when a parent is given, matching the null check in
                // onCreate.
                intent.putExtra("parentTask", parentTask as Serializable)
            }
            context.startActivity(intent)
        }
    }

}
