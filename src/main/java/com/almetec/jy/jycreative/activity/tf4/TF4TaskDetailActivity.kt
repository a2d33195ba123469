/*
 * Shows one task loaded from the server as a list of typed rows and shows only the bottom action
 * buttons that the logged-in user may use at the task's current status. Loading runs onResume →
 * loadDate → getTaskDetail. A successful response sets taskBean, rebuilds the adapter rows and
 * then calls updateBottomView. Pull-to-refresh, RefreshTaskListEvent, revoke and close all reload
 * through the same path. Button clicks copy fields from taskBean into a MeetingTaskBean and route
 * it to other screens, so the clicks depend on a completed load.
 */
package com.almetec.jy.jycreative.activity.tf4

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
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
import com.almetec.jy.jycreative.widget.TitleBar
import com.zalritra.common.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TF4TaskDetailActivity : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun launch(context: Context, taskId: Long, parentTask: TaskBean? = null) {
            val intent = Intent(context, TF4TaskDetailActivity::class.java)
            intent.putExtra("taskId", taskId)
            if (parentTask != null) {
                intent.putExtra("parentTask", parentTask as Serializable)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the launching intent carries no "taskId" extra; every request URL is
     * built from this value.
     */
    private var taskId = 0L
    /**
     * Handed on to the break-down screen when a child task is edited, so that screen knows the
     * parent.
     */
    private var parentTask: TaskBean? = null
    /**
     * Replaced on each successful detail load. onClick reads it with !!, and updateBottomView does
     * nothing while it is null.
     */
    private var taskBean: TaskBean? = null
    /**
     * Set when an attachment row is tapped and read later in onPermissionObtain, after the storage
     * permission check for request code 22.
     */
    private var currentAttachment: FileEntity? = null
    /**
     * Only reads the extras and wires the views; the first load happens in onResume. initView must
     * run before initListener because initListener uses the lateinit adapter that initView
     * assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tf4_task_detail)
        taskId = intent.getLongExtra("taskId", 0)
        val serializableExtra = intent.getSerializableExtra("parentTask")
        if (serializableExtra != null) {
            parentTask = serializableExtra as TaskBean?
        }
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes status and buttons after returning from the
        // operation, edit or comment screens this one opens.
        loadDate()
    }

    override fun initView() {
        // Sets the fixed title on the title bar and hides its right-hand action.
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.text = "任务详情"
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        // Assigns the lateinit adapter that initListener, getTaskDetail and the item click handler
        // all use.
        adapter = TaskDetailAdapter()
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        (findViewById<View>(R.id.tv_comment) as TextView?)?.text = getText("评论")
        (findViewById<View>(R.id.tv_update_progress) as TextView?)?.text = getText("更新进度")
        (findViewById<View>(R.id.tv_break_down) as TextView?)?.text = getText("分解任务")
        (findViewById<View>(R.id.tv_transfer) as TextView?)?.text = getText("转移任务")
        (findViewById<View>(R.id.tv_edit) as TextView?)?.text = getText("修改")
        (findViewById<View>(R.id.tv_revoke) as TextView?)?.text = getText("撤销")
        (findViewById<View>(R.id.tv_close) as TextView?)?.text = getText("关闭")
        (findViewById<View>(R.id.tv_check_yes) as TextView?)?.text = getText("确定验收")
        (findViewById<View>(R.id.tv_check_no) as TextView?)?.text = getText("拒绝验收")
    }

    private fun initListener() {
        // All action buttons and the source row share this activity's onClick, which dispatches on
        // the view id.
        findViewById<TextView>(R.id.tv_comment).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_update_progress).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_break_down).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_transfer).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_edit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_revoke).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_check_yes).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_check_no).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_source).setOnClickListener(this)

        adapter.setOnItemClickListener { _, view, position ->
            // Attachment rows open the file once storage permission is granted
            if ((adapter.data[position] as TaskBean).itemType == 4) {
                // Index 0 is always present for type-4 rows, because getTaskDetail gives each such
                // row a list holding exactly its one attachment. Null size, type and userId become
                // 0 in the FileEntity.
                val attachmentBean = (adapter.data[position] as TaskBean).attachmentResources[0]
                currentAttachment = FileEntity()
                currentAttachment?.id = attachmentBean.id
                currentAttachment?.departmentName = attachmentBean.departmentName
                currentAttachment?.fileName = attachmentBean.fileName
                currentAttachment?.name = attachmentBean.fileName
                currentAttachment?.totalSize = attachmentBean.size?:0
                currentAttachment?.fileSize = attachmentBean.size?:0
                currentAttachment?.type = attachmentBean.type?:0
                currentAttachment?.url = attachmentBean.url
                currentAttachment?.userId = attachmentBean.userId?:0
                currentAttachment?.userName = attachmentBean.userName
                currentAttachment?.status = 3
                // The request code 22 here is matched in onPermissionObtain, which opens
                // currentAttachment once the permission is granted.
                applyPermission(22, LanguageV2Util.getText("请打开存储权限"),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        // Reloads on pull-down; the spinner is cleared in stopLoading, which runs when the request
        // finishes.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            loadDate()
        }
    }

    /**
     * Always reloads the id this screen was launched with, not any id held in taskBean.
     */
    override fun loadDate() {
        getTaskDetail(taskId)
    }
    /**
     * This and onPermissionsGranted both go to onPermissionObtain, so the attachment opens whether
     * the permission was already held or has just been granted.
     */
    override fun hasPermission(context: Context?, requestCode: Int) {
        onPermissionObtain(requestCode)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        onPermissionObtain(requestCode)
    }

    /**
     * Only request code 22 triggers an action; any other code is ignored.
     */
    private fun onPermissionObtain(requestCode: Int) {
        when (requestCode) {
            22 -> {
                FileUploadUtil.getInstance().checkFile(mContext, currentAttachment)
            }
        }
    }

    /**
     * Assigned in initView; using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TaskDetailAdapter
    /**
     * Builds the MeetingTaskBean copy first, whichever view was clicked, because several branches
     * pass it to the operation screen. Null attachment fields default to size 0, type 6 and userId
     * 0. A null attachment list yields an empty resources list.
     */
    override fun onClick(v: View?) {
        val taskBeanBf = MeetingTaskBean()
        taskBeanBf.id = taskBean!!.id
        taskBeanBf.checkUser = taskBean!!.checkUser
        taskBeanBf.checkUserId = taskBean!!.checkUserId
        taskBeanBf.content = taskBean!!.content
        taskBeanBf.createUser = taskBean!!.createrUser
        taskBeanBf.createUserId = taskBean!!.createrId
        taskBeanBf.expectEndDate = taskBean!!.expectTimeStamp
        val list = ArrayList<ResourceUploadBean>()
        if (taskBean!!.attachmentResources != null) {
            for (resourceData in taskBean!!.attachmentResources) {
                val reBean = ResourceUploadBean()
                reBean.departmentName = resourceData.departmentName
                reBean.fileName = resourceData.fileName
                reBean.id = resourceData.id
                reBean.size = resourceData.size?:0
                reBean.type = resourceData.type?:6
                reBean.url = resourceData.url
                reBean.userId = resourceData.userId?:0
                reBean.userName = resourceData.userName
                list.add(reBean)
            }
        }
        taskBeanBf.resources = list
        taskBeanBf.user = taskBean!!.user
        taskBeanBf.userId = taskBean!!.userId
        taskBeanBf.sourceName = taskBean!!.sourceName
        // A null view or an unmatched id falls through without action, after the copy has already
        // been built.
        when (v?.id) {
            R.id.tv_comment -> {
                // Opens the comment screen for this task's id, not for any id held in taskBean.
                ActivitySkipUtil.toECommentActivityWithoutTargetUser(mContext, 9, taskId,
                        LanguageV2Util.getText("评论"))
            }
            R.id.tv_update_progress -> {
                // Update progress, transfer, accept and reject all open toMeetingOperateActivity
                // with the same taskBeanBf. Only the numeric code (42, 43, 44, 45) and the title
                // text differ.
                ActivitySkipUtil.toMeetingOperateActivity(mContext, 42,
                        LanguageV2Util.getText("更新进度"), taskBeanBf,null)
            }
            R.id.tv_break_down -> {
                // Passes the current task as the parent of the new subtasks.
                TF4TaskBreakDownActivity.launch(mContext, taskId, taskBean)

            }
            R.id.tv_transfer -> {
                ActivitySkipUtil.toMeetingOperateActivity(mContext, 43,
                        LanguageV2Util.getText("转移"), taskBeanBf,null)
            }
            R.id.tv_edit -> {
                //修改
                if (taskBean!!.parentId > 0) {
                    // A child task is edited on the break-down screen under its parent id.
                    // parentTask here is whatever the launching screen supplied, and may be null.
                    TF4TaskBreakDownActivity.launch(mContext, taskBean!!.parentId, parentTask, taskBean)

                } else {
                    // Top-level tasks go to the parent edit screen; parentId passed here is 0 or
                    // less by this branch's condition.
                    TF4ParentTaskEditActivity.launch(mContext, taskBean!!.parentId, taskBean!!)
                }

            }
            // The revoke request is sent only from the dialog's confirm button.
            R.id.tv_revoke -> {
                //撤销
                DialogHelper.buildDialogConfirm(mContext, "确定要撤回此任务吗", LanguageV2Util.getText("确定"),
                        LanguageV2Util.getText("取消")) { _, _ -> revokeTask() }.show()
            }
            // The close request is sent only from the dialog's confirm button; close is shown only
            // for child tasks, per updateBottomView.
            R.id.tv_close -> {
                //关闭
                DialogHelper.buildDialogConfirm(mContext, "确定要关闭此任务吗", LanguageV2Util.getText("确定"),
                        LanguageV2Util.getText("取消")) { _, _ -> closeTask() }.show()

            }
            R.id.tv_check_yes -> {
                //确定验收
                ActivitySkipUtil.toMeetingOperateActivity(mContext, 44,
                        LanguageV2Util.getText("验收"), taskBeanBf,null)
            }
            R.id.tv_check_no -> {
                //拒绝验收
                ActivitySkipUtil.toMeetingOperateActivity(mContext, 45,
                        LanguageV2Util.getText("拒绝")+LanguageV2Util.getText("验收"), taskBeanBf,null)

            }
            // The row is visible only when sourceId > 0, as set in getTaskDetail. For a child task
            // the source is another task, opened as a new instance of this activity without a
            // parentTask. Otherwise the source is opened as a report.
            R.id.rl_source -> {
                //跳转来源详情
                if(taskBean!!.parentId >0){
                    //跳转任务详情
                    launch(mContext,taskBean!!.sourceId)
                }else{
                    //汇报详情
                    ReportDetailActivity.launch(mContext,taskBean!!.sourceId)
                }
            }
        }
    }

    /**
     * Reloads on the main thread whenever another screen posts RefreshTaskListEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshTaskListEvent) {
        loadDate()
    }

    /**
     * Sends a PUT to the drop endpoint for taskId, with the loading indicator shown for the
     * request's lifetime. On success it reloads so the rows and buttons reflect the new status;
     * errors go to the shared error handler, and the screen is not reloaded.
     */
    private fun revokeTask() {
        RestClient.create().url("v2/appServer/EHSServer/ehsTask/drop/$taskId")
                .build().put()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(t: String) {
                        ToastUtil.showShort(mContext, "撤销成功")
                        loadDate()
                    }
                })
    }

    /**
     * Same flow as revokeTask but against the close endpoint. The reload after success hides
     * close, which updateBottomView shows only while status is 1.
     */
    private fun closeTask() {
        RestClient.create().url("v2/appServer/EHSServer/ehsTask/close/$taskId")
                .build().put()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("")}
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(t: String) {
                        ToastUtil.showShort(mContext, "关闭成功")
                        loadDate()
                    }
                })
    }


    /**
     * Runs the GET on the io scheduler and handles the result on the main thread. The response
     * body is parsed again for each row because rows change itemType and clear their lists.
     * Separate copies keep those changes out of taskBean and the other rows. Example: children,
     * reviews, 2 attachments and 1 comment give 9 rows: 1, 2, title, 3, title, 4, 4, title, 5.
     */
    private fun getTaskDetail(taskId: Long) {
        RestClient.create().url("v2/appServer/EHSServer/ehsTask/$taskId")
                .build().get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading("") }
                .doFinally { stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().getErrorHandler()) {
                    override fun onNext(t: String) {
                        // An empty body leaves taskBean, the rows and the buttons as they were
                        // from the last load.
                        if (TextUtils.isEmpty(t)) {
                            return
                        }
                        taskBean = JSON.parseObject(t, TaskBean::class.java)
                        // A sourceId of 0 or less hides the source row, so its click handler is
                        // only reachable for a positive sourceId.
                        if(taskBean!!.sourceId <=0){
                            findViewById<RelativeLayout>(R.id.rl_source).visibility = View.GONE
                        }else{
                            findViewById<RelativeLayout>(R.id.rl_source).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_source).text = String.format("%s", LanguageV2Util.getText("来源") + "：" + taskBean!!.sourceName)
                        }
                        val list = ArrayList<Item>()
                        // A fresh copy is used for the header row so setting itemType does not
                        // alter taskBean.
                        val taskItemBean = JSON.parseObject(t, TaskBean::class.java)
                        taskItemBean.itemType = 1
                        list.add(taskItemBean)
                        if(taskBean!!.childTasks != null && taskBean!!.childTasks.isNotEmpty()){
                            val taskItemBeanChild = JSON.parseObject(t, TaskBean::class.java)
                            taskItemBeanChild.itemType = 2
                            list.add(taskItemBeanChild)
                        }
                        val taskListBean = JSON.parseObject(t, TaskBean::class.java)
                        if(taskListBean.taskReviews != null && taskListBean.taskReviews.isNotEmpty()){
                            // Section title rows use type 6 and carry only the heading text. The
                            // reviews heading is added only when reviews exist.
                            val title = TaskBean(6, "任务处理明细")
                            list.add(title)
                            taskListBean.itemType = 3
                            list.add(taskListBean)
                        }
                        if(taskBean!!.attachmentResources != null && taskBean!!.attachmentResources.isNotEmpty()){
                            val title = TaskBean(6, "附件区")
                            list.add(title)
                        }
                        // One row per attachment
                        for (attachmentBean in taskBean!!.attachmentResources.orEmpty()) {
                            val dateBean = JSON.parseObject(t, TaskBean::class.java)
                            dateBean.itemType = 4
                            // Each attachment row keeps only its own attachment, which the item
                            // click handler reads at index 0.
                            dateBean.attachmentResources.clear()
                            dateBean.attachmentResources.add(attachmentBean)
                            list.add(dateBean)
                        }
                        if(taskBean!!.comments != null && taskBean!!.comments.isNotEmpty()){
                            val title = TaskBean(6, getText("讨论区",taskBean))
                            list.add(title)
                        }

                        // One row per comment
                        for (comment in taskBean!!.comments.orEmpty()) {
                            // Each comment row keeps only its own comment. objectId is also set on
                            // the comment inside taskBean's list, since that list's objects are
                            // the ones copied in.
                            val commentBean = JSON.parseObject(t, TaskBean::class.java)
                            commentBean.itemType = 5
                            commentBean.comments.clear()
                            comment.objectId = taskId
                            commentBean.comments.add(comment)
                            commentBean.objectId = taskId
                            list.add(commentBean)
                        }
                        // Replaces every adapter row, then refreshes the buttons from the new
                        // taskBean.
                        adapter.setNewData(list)
                        updateBottomView()
                    }
                })
    }

    /**
     * Reads the stored LoginBean under "JYCreateL1" and compares its user id with the task's
     * roles. Every branch sets all nine buttons, so visibility from a previous load never carries
     * over. For top-level tasks, break down compares against user.id, while update progress and
     * transfer compare against userId. Example: logged-in id 5, creator id 5, userId 7, status 1,
     * top-level: edit, revoke and comment show; break down, update progress and transfer stay
     * hidden.
     */
    private fun updateBottomView() {
        val loginBean = InputUtil<LoginBean>().readObjectFromLocal(mContext, "JYCreateL1") as LoginBean
        taskBean?.let {
            // Top-level tasks hide close and show comment. Child tasks reverse this and never show
            // break down.
            if(it.parentId <=0){
                // 一级任务
                // 如果该用户为当前主责人且任务状态为1，显示分解任务,其余不显示
                if (loginBean.user.id == it.user.id) {
                    if (it.status == 1) {
                        findViewById<TextView>(R.id.tv_break_down).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_break_down).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_break_down).visibility = View.GONE
                }
                //修改	①用户为创建人	②任务状态为1
                val user = loginBean.user
                if (user.id == it.createrUser.id) {
                    if (it.status == 1) {
                        findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                }
                //撤销	①用户为创建人	②任务状态为1
                if (user.id == it.createrUser.id) {
                    if (it.status == 1) {
                        findViewById<TextView>(R.id.tv_revoke).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_revoke).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_revoke).visibility = View.GONE
                }
                //一级任务不显示关闭
                findViewById<TextView>(R.id.tv_close).visibility = View.GONE
                //确定验收、拒绝验收	①任务状态为2	②用户为验收人
                if (it.status == 2) {
                    // Accept and reject always change together and need status 2 plus the
                    // logged-in user as checkUserId.
                    if (it.checkUserId == loginBean.user.id) {
                        findViewById<TextView>(R.id.tv_check_yes).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_check_no).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_check_yes).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_check_no).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_check_yes).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_check_no).visibility = View.GONE
                }
                //更新进度	①主责任用户	②任务状态为1
                if (user.id == it.userId) {
                    if (it.status == 1) {
                        findViewById<TextView>(R.id.tv_update_progress).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_update_progress).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_update_progress).visibility = View.GONE
                }
                //转移	①主责任用户	②任务状态为1
                if (user.id == it.userId) {
                    if (it.status == 1) {
                        findViewById<TextView>(R.id.tv_transfer).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_transfer).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_transfer).visibility = View.GONE
                }
                //评论
                findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
            }else{
                // Child tasks cannot be broken down further from this screen.
                findViewById<TextView>(R.id.tv_break_down).visibility = View.GONE
                //修改	①用户为创建人	②任务状态为1
                val user = loginBean.user
                if (user.id == it.createrUser.id) {
                    if (it.status == 1) {
                        findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                }
                //撤销	①用户为创建人	②任务状态为1
                if (user.id == it.createrUser.id) {
                    if (it.status == 1) {
                        findViewById<TextView>(R.id.tv_revoke).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_revoke).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_revoke).visibility = View.GONE
                }
                //关闭	①用户为创建人	②任务状态为1
                if (user.id == it.createrUser.id) {
                    if (it.status == 1) {
                        findViewById<TextView>(R.id.tv_close).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_close).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_close).visibility = View.GONE
                }
                //确定验收、拒绝验收	①任务状态为2	②用户为验收人
                if (it.status == 2) {
                    if (it.checkUserId == loginBean.user.id) {
                        findViewById<TextView>(R.id.tv_check_yes).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_check_no).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_check_yes).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_check_no).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_check_yes).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_check_no).visibility = View.GONE
                }
                //更新进度	①主责任用户	②任务状态为1
                if (user.id == it.userId) {
                    if (it.status == 1) {
                        findViewById<TextView>(R.id.tv_update_progress).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_update_progress).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_update_progress).visibility = View.GONE
                }
                //转移	①主责任用户	②任务状态为1
                if (user.id == it.userId) {
                    if (it.status == 1) {
                        findViewById<TextView>(R.id.tv_transfer).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_transfer).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_transfer).visibility = View.GONE
                }
                //评论
                findViewById<TextView>(R.id.tv_comment).visibility = View.GONE
            }
        }
    }

    /**
     * Also ends the pull-to-refresh spinner. Each request's doFinally calls this, so the spinner
     * stops after success or failure.
     */
    override fun stopLoading() {
        super.stopLoading()
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }
}
