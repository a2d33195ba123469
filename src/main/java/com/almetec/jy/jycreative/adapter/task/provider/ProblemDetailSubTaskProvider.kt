/*
 * Renders the sub-tasks of a problem item in a multi-type list, building one row for each task in
 * the item's task list. Each row shows the serial badge, content, executor, expected time, status
 * label, overdue text and latest review. A "more" icon appears when the logged-in user has an
 * action on that task. Tapping it opens one shared PopupWindow whose entries are filtered by the
 * same user and status checks. Entries either open the operate screen with a converted
 * MeetingTaskBean, call the server after a confirm dialog and reload the current
 * ProblemDetailActivity, or fetch task details and open the break-down editor. The user is read
 * from local storage in onViewHolderCreated, and that must happen before convert or the popup read
 * it.
 */
package com.almetec.jy.jycreative.adapter.task.provider

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.task.ProblemDetailActivity
import com.almetec.jy.jycreative.activity.task.TaskDetailActivity
import com.almetec.jy.jycreative.activity.tf4.TF4TaskBreakDownActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.bean.tf4.LastReviewBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 子任务
 */
class ProblemDetailSubTaskProvider : BaseItemProvider<Item>() {
    /**
     * Created lazily on the first tap and reused for every row. Each show rebinds visibility and
     * click listeners to the tapped task, replacing the previous row's bindings.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Read from local storage under "JYCreateL1" each time a holder is created. Touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var loginBean: LoginBean

    /**
     * The non-null cast below throws if the stored object is missing or is of another type.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        loginBean =
            InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1") as LoginBean
    }

    /**
     * The multi-type adapter sends items of view type 2 here, and convert then casts them to
     * ProblemBean.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_task_detail_sub_task

    /**
     * The cast fails for any type-2 item that is not a ProblemBean. All sub-task rows are rebuilt
     * on every bind instead of being recycled individually.
     */
    override fun convert(helper: BaseViewHolder, data: Item) {
        val bean = data as ProblemBean
        val ll_assist_task = helper.getView<LinearLayout>(R.id.ll_assist_task)
        // The holder is recycled, so rows from the previously bound item must be cleared before
        // new ones are added.
        ll_assist_task.removeAllViews()
        // A null task list leaves the container empty. Every row is freshly inflated, so any field
        // not set below keeps its layout default.
        bean.taskDataLists?.forEach { taskDataItemBean ->
            var view = View.inflate(context, R.layout.item_task_detail_assist_task, null)
            // Tapping a row body opens that sub-task's detail screen by id.
            view.setOnClickListener {
                TaskDetailActivity.launch(context, taskDataItemBean.id)
            }
            val tv_task_title = view.findViewById<TextView>(R.id.tv_task_title)
            val tv_user = view.findViewById<TextView>(R.id.tv_user)
            val tv_time = view.findViewById<TextView>(R.id.tv_time)
            val tv_status = view.findViewById<TextView>(R.id.tv_status)
            val tv_delay = view.findViewById<TextView>(R.id.tv_delay)
            val tv_task_serial_num = view.findViewById<TextView>(R.id.tv_task_serial_num)
            tv_task_serial_num.background = context.getDrawable(R.drawable.bg_round_blue)
            // With no index the badge is hidden and the content is shown as is. With an index the
            // badge is shown and the title gets seven leading spaces.
            if (TextUtils.isEmpty(taskDataItemBean.taskIdx)) {
                tv_task_serial_num.visibility = View.GONE
                tv_task_title.text = taskDataItemBean.content
            } else {
                tv_task_serial_num.visibility = View.VISIBLE
                //序号不足两位时补0
                if (taskDataItemBean.taskIdx?.toInt()!! < 10) {
                    tv_task_serial_num.text = String.format("0" + taskDataItemBean.taskIdx)
                } else {
                    tv_task_serial_num.text = taskDataItemBean.taskIdx
                }
                tv_task_title.text = "       " + taskDataItemBean.content
            }
            // Built by string concatenation, so a null user or department shows up as the text
            // "null".
            tv_user.text =
                LanguageV2Util.getText("执行人") + taskDataItemBean.user?.name + "-" + taskDataItemBean.user?.departmentName
            tv_time.text = String.format(
                LanguageV2Util.getText("期望完成时间") + "：" + DateUtil.changeYearMonthDayHourMinute(
                    taskDataItemBean.expectTimeStamp
                )
            )
            // Status 10 gets a grey label and 3 a green one; 1, 6, 2, 8, 7 and 4 get light blue,
            // and only 4's label is localized. Any other value leaves the layout's default text.
            when (taskDataItemBean.status) {
                10 -> {
                    tv_status.text = "未提交"
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))

                }
                1 -> {
                    tv_status.text = "进行中"
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                6 -> {
                    tv_status.text = "待重新提交"
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                2 -> {
                    tv_status.text = "待验收"
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                8 -> {
                    tv_status.text = "已撤销"
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                7 -> {
                    tv_status.text = "已关闭"
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                3 -> {
                    tv_status.text = "已完成"
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.green8))
                }
                4 -> {
                    tv_status.text = LanguageV2Util.getText("新建")
                    tv_status.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }

            }
            // The overdue duration is computed from the whole task and wrapped in full-width
            // parentheses.
            if (taskDataItemBean.isOverdue) {
                tv_delay.visibility = View.VISIBLE
                tv_delay.text =
                    "（" + DateUtil.dataFormatSmartTaskOverTime(context, taskDataItemBean) + "）"
            } else {
                tv_delay.visibility = View.GONE
            }
            //根据任务的状态与当前用户及权限显示子任务下的操作
            var showMoreCount = 0
            if (loginBean.user?.id == taskDataItemBean.createrUser?.id && taskDataItemBean.status == 1) {
                //1.当任务状态为【进行中】，只有创建人可进行【编辑】【撤销】操作
                showMoreCount++
            }
            if (loginBean.user?.id == taskDataItemBean.createrUser?.id && taskDataItemBean.status == 1) {
                showMoreCount++
            }
            if (loginBean.user?.id == taskDataItemBean.createrUser?.id && taskDataItemBean.status == 1) {
                showMoreCount++
            }
            // The designated checker gets the icon only while the task is in status 2, matching
            // the accept and refuse entries in the popup.
            if (taskDataItemBean.status == 2 && taskDataItemBean.checkUserId == loginBean.user.id) {
                //2.当任务状态为【待验收】时，只有指定的验收人拥有【验收】权限
                showMoreCount += 2
            }
            if (loginBean.user?.id == taskDataItemBean.userId && taskDataItemBean.status == 1) {
                //3.执行人在任务状态为【进行中】时，可进行【提交】操作
                showMoreCount++
            }
            if (loginBean.user?.id == taskDataItemBean.userId && taskDataItemBean.status == 1) {
                //4.执行人（或创建人）在任务为【进行中】时，可进行【转移】操作
                showMoreCount++
            }
            // Any user with none of the conditions above loses the icon, so they cannot reach the
            // popup for this row.
            val iv_more = view.findViewById<ImageView>(R.id.iv_more)
            if (showMoreCount == 0) {
                iv_more.visibility = View.GONE
            } else {
                iv_more.visibility = View.VISIBLE
            }
            // The same task is passed as both parentTask and taskBean, so an edit launched from
            // here uses the sub-task as its own parent.
            iv_more.setOnClickListener {
                showPopupWindow(helper, it, taskDataItemBean, taskDataItemBean)
            }
            //显示最新一条跟踪记录
            val tv_last_record = view.findViewById<TextView>(R.id.tv_last_record)
            val tv_last_record_time = view.findViewById<TextView>(R.id.tv_last_record_time)
            // Both record fields are filled only when a latest review exists; otherwise they keep
            // layout defaults.
            taskDataItemBean.lastReview?.let {
                tv_last_record.text = getLastReviewContent(taskDataItemBean.lastReview)
                val lastRecordCreaterInfo = StringBuilder()
                // The time is appended only when the review carries userData. Otherwise the
                // builder stays empty and the time field is set to an empty string.
                taskDataItemBean.lastReview?.userData?.let {
                    lastRecordCreaterInfo.append("（").append(
                        DateUtil.dateFormatLikeWX(
                            context, taskDataItemBean.lastReview.reviewTimeStamp
                        )
                    ).append("）")
                }
                tv_last_record_time.text = lastRecordCreaterInfo
            }
            ll_assist_task.addView(view)
        }
    }

    /**
     * Binds the shared popup to one task. It shows only the entries the current user may use in
     * the task's current status, then anchors the popup above the tapped icon.
     */
    private fun showPopupWindow(
        helper: BaseViewHolder,
        iv_more: View,
        parentTask: TaskBean,
        taskBean: TaskBean
    ) {
        // The popup view is inflated only once, and the lookups below reuse its content view on
        // every show.
        if (popupWindow == null) {
            val dropdown_layout: View =
                View.inflate(context, R.layout.popup_tf4_task_detail_more, null)
            popupWindow = PopupWindow(
                dropdown_layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val tv_edit = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_edit)
        val tv_revoke = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_revoke)
        val tv_close = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_close)
        val tv_update = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_update)
        val tv_transfer = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_transfer)
        val tv_verify_accept = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_verify_accept)
        val tv_verify_refuse = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_verify_refuse)
        //显示编辑 只有创建人在任务进行中时才显示
        if (taskBean.createrUser != null && loginBean.user.id == taskBean.createrUser!!.id && taskBean.status == 1) {
            tv_edit.visibility = View.VISIBLE
        } else {
            tv_edit.visibility = View.GONE
        }
        //显示撤销 只有进行中的任务才有撤销
        if (taskBean.createrUser != null && loginBean.user.id == taskBean.createrUser!!.id && taskBean.status == 1) {
            tv_revoke.visibility = View.VISIBLE
        } else {
            tv_revoke.visibility = View.GONE
        }
        //不显示关闭
        tv_close.visibility = View.GONE
        //显示验收 只有指定的验收人在待验收时才有此功能
        if (taskBean.status == 2 && taskBean.checkUserId == loginBean.user.id) {
            tv_verify_accept.visibility = View.VISIBLE
            tv_verify_refuse.visibility = View.VISIBLE
        } else {
            tv_verify_accept.visibility = View.GONE
            tv_verify_refuse.visibility = View.GONE
        }
        //提交/更新  只有执行人才有此功能
        if (loginBean.user.id == taskBean.userId && taskBean.status == 1) {
            tv_update.visibility = View.VISIBLE
        } else {
            tv_update.visibility = View.GONE
        }

        //显示转移 只有执行人或者创建人才有此功能
        if (loginBean.user.id != taskBean.userId && loginBean.user.id != taskBean.createrId) {
            tv_transfer.visibility = View.GONE
        } else if (taskBean.status == 1) {
            tv_transfer.visibility = View.VISIBLE
        } else {
            tv_transfer.visibility = View.GONE
        }

        //编辑任务
        tv_edit.setOnClickListener { editTask(parentTask, taskBean) }
        //撤销任务
        tv_revoke.setOnClickListener { revokeTask(taskBean) }
        //关闭任务
        tv_close.setOnClickListener { closeTask(taskBean) }
        //更新任务
        tv_update.setOnClickListener { updateTask(taskBean) }
        //转移任务
        tv_transfer.setOnClickListener { transferTask(taskBean) }
        //验收任务
        tv_verify_accept.setOnClickListener { checkTaskYes(taskBean) }
        //拒绝验收
        tv_verify_refuse.setOnClickListener { checkTaskNo(taskBean) }

        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow!!.setOutsideTouchable(true)
        // 设置PopupWindow是否能响应点击事件
        popupWindow!!.setTouchable(true)
        val location = IntArray(2)
        iv_more.getLocationInWindow(location)
        // A negative y offset lifts the popup above the icon. Example: an icon 40 px high gives 0
        // - 40*2 - 20 = -100 px.
        popupWindow!!.showAsDropDown(
            iv_more, 0, -iv_more.height * 2 - 20
        ) //向上偏移控件高度的两倍再加20
    }

    //拒绝验收
    private fun checkTaskNo(taskBean: TaskBean) {
        // Each of the four operate entries opens the same operate screen with its own numeric
        // code, a localized title and the converted task. popupWindow is non-null here because
        // these handlers are bound only after the popup has been created.
        ActivitySkipUtil.toMeetingOperateActivity(
            context,
            45,
            LanguageV2Util.getText("拒绝") + LanguageV2Util.getText("验收"),
            tfTaskToMeetingTask(taskBean),
            null
        )
        popupWindow!!.dismiss()
    }

    //通过验收
    private fun checkTaskYes(taskBean: TaskBean) {
        // Only the localized title and the numeric code differ from the refuse entry; the
        // converted task is the same.
        ActivitySkipUtil.toMeetingOperateActivity(
            context,
            44,
            LanguageV2Util.getText("验收"),
            tfTaskToMeetingTask(taskBean),
            null
        )
        popupWindow!!.dismiss()
    }

    //转移子任务
    private fun transferTask(taskBean: TaskBean) {
        // Same operate screen, with its own code and the localized transfer title.
        ActivitySkipUtil.toMeetingOperateActivity(
            context,
            43,
            LanguageV2Util.getText("转移"),
            tfTaskToMeetingTask(taskBean),
            null
        )
        popupWindow!!.dismiss()
    }

    //提交/更新 子任务
    private fun updateTask(taskBean: TaskBean) {
        // Same operate screen, with its own code and a localized update-progress title.
        ActivitySkipUtil.toMeetingOperateActivity(
            context,
            42,
            LanguageV2Util.getText("更新进度"),
            tfTaskToMeetingTask(taskBean),
            null
        )
        popupWindow!!.dismiss()
    }

    //关闭子任务
    private fun closeTask(taskBean: TaskBean) {
        // When the foreground activity is not a ProblemDetailActivity, the method returns before
        // dismissing, so nothing is sent and the popup stays open.
        val activity = AppManager.getAppManager().currentActivity()
        if (activity !is ProblemDetailActivity) {
            return
        }
        // The PUT is built and sent only after confirmation. The smart-cast activity shows loading
        // on subscribe, and doFinally hides it on success or error. On success a toast is shown
        // and loadDate reloads the screen; errors go to the shared handler.
        DialogHelper.buildDialogConfirm(
            context,
            "确定要关闭此任务吗",
            LanguageV2Util.getText("确定"),
            LanguageV2Util.getText("取消"),
            { dialog: DialogInterface?, which: Int ->
                val observable = RestClient.create()
                    .url("v2/appServer/issueServer/issueTask/close/" + taskBean.id)
                    .build()
                    .put()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { activity.showLoading("") }
                    .doFinally { activity.stopLoading() }
                val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
                observable.subscribe(object :
                    ErrorHandleSubscriber<String>(errorHandler) {
                    override fun onNext(t: String) {
                        ToastUtil.showShort(context, "关闭成功")
                        activity.loadDate()
                    }
                })
            }
        ).show()
        // The popup closes as soon as the dialog appears, whether or not the user confirms.
        popupWindow!!.dismiss()
    }

    //撤销子任务
    private fun revokeTask(taskBean: TaskBean) {
        // Same flow as closing, but against the drop endpoint and with a revoke message.
        val activity = AppManager.getAppManager().currentActivity()
        if (activity !is ProblemDetailActivity) {
            return
        }
        DialogHelper.buildDialogConfirm(
            context,
            "确定要撤回此任务吗",
            LanguageV2Util.getText("确定"),
            LanguageV2Util.getText("取消"),
            { dialog: DialogInterface?, which: Int ->
                val observable = RestClient.create()
                    .url("v2/appServer/issueServer/issueTask/drop/" + taskBean.id)
                    .build()
                    .put()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { activity.showLoading("") }
                    .doFinally { activity.stopLoading() }
                val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
                observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
                    override fun onNext(t: String) {
                        ToastUtil.showShort(context, "撤销成功")
                        activity.loadDate()
                    }
                })
            }
        ).show()
        popupWindow!!.dismiss()
    }

    //编辑子任务（获取任务详情跳转至任务编辑界面）
    private fun editTask(parentTask: TaskBean, taskBean: TaskBean) {
        // Fetches the full task first, because the editor needs more than the list row carries.
        // The foreground activity is cast to BaseActivity at subscribe time and again at finish,
        // and that cast throws if a different kind of activity is in front.
        val observable = RestClient.create()
            .url("v2/appServer/issueServer/issueTask/" + taskBean.id)
            .build()
            .get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                val activity: BaseActivity = AppManager.getAppManager().currentActivity() as BaseActivity
                activity.showLoading("")
            }
            .doFinally {
                val activity: BaseActivity = AppManager.getAppManager().currentActivity() as BaseActivity
                activity.stopLoading()
            }
        // Errors go to the shared handler. Success parses the response body with fastjson into a
        // TaskBean and opens the break-down editor with the parent's id, the parent and the
        // fetched task.
        val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
        observable.subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
            override fun onNext(t: String) {
                val bean = JSON.parseObject(t, TaskBean::class.java)
                TF4TaskBreakDownActivity.launch(context, parentTask.id, parentTask, bean)
            }
        })
        // The popup closes immediately, before the response arrives.
        popupWindow!!.dismiss()
    }

    /**
     * 转换对象
     */
    private fun tfTaskToMeetingTask(taskBean: TaskBean): MeetingTaskBean {
        // Maps TaskBean fields onto the operate screen's bean; some names differ, for example
        // createrUser becomes createUser and expectTimeStamp becomes expectEndDate.
        val meetingTaskBean = MeetingTaskBean()
        meetingTaskBean.id = taskBean.id
        meetingTaskBean.checkUser = taskBean.checkUser
        meetingTaskBean.checkUserId = taskBean.checkUserId
        meetingTaskBean.content = taskBean.content
        meetingTaskBean.createUser = taskBean.createrUser
        meetingTaskBean.createUserId = taskBean.createrId
        meetingTaskBean.expectEndDate = taskBean.expectTimeStamp
        //由于附件数据类型不一致，重新赋值转换对象
        val images: MutableList<ResourceUploadBean> = ArrayList()
        if (taskBean.attachmentResources != null) {
            taskBean.attachmentResources?.forEach { userResourceBean ->
                val entity = ResourceUploadBean()
                entity.departmentName = userResourceBean.departmentName
                entity.fileName = userResourceBean.fileName
                entity.id = userResourceBean.id
                entity.size = userResourceBean.size ?: 0
                entity.type = userResourceBean.type ?: 6
                entity.url = userResourceBean.url
                entity.userId = userResourceBean.userId ?: 0
                entity.userName = userResourceBean.userName
                images.add(entity)
            }

        }
        meetingTaskBean.images = images
        meetingTaskBean.user = taskBean.user
        meetingTaskBean.userId = taskBean.userId
        meetingTaskBean.sourceName = taskBean.sourceName
        return meetingTaskBean
    }

    /**
     * 获取最新一次跟踪内容
     */
    private fun getLastReviewContent(lastReviewBean: LastReviewBean?): String {
        // A null review gives "". Non-empty review text always wins over the type labels. Example:
        // a review with content "checked" and any type returns "checked".
        lastReviewBean ?: return ""
        if (!lastReviewBean.content.isNullOrEmpty()) {
            return lastReviewBean.content!!
        }
        // Matched against Constant review types in order, and any unmatched type yields "". The
        // handle and check types are split further by review status.
        return if (Constant.REVIEW_TYPE_NEW == lastReviewBean.type) {
            "【新建任务】"
        } else if (Constant.REVIEW_TYPE_PROCESS == lastReviewBean.type) {
            "【更新进度】"
        } else if (Constant.REVIEW_TYPE_HANDLE == lastReviewBean.type) {
            // A handle-type review with a status other than done, transfer or doing yields "".
            if (Constant.REVIEW_STATUS_DONE == lastReviewBean.status) {
                "【完成任务】"
            } else if (Constant.REVIEW_STATUS_TRANSFER == lastReviewBean.status) {
                "【转移任务】"
            } else if (Constant.REVIEW_STATUS_DOING == lastReviewBean.status) {
                "【任务处理中】"
            } else {
                ""
            }
        } else if (Constant.REVIEW_TYPE_COMPLETE == lastReviewBean.type) {
            "【完成任务】"
        } else if (Constant.REVIEW_TYPE_INFO == lastReviewBean.type) {
            "【完成协助任务】"
        } else if (Constant.REVIEW_TYPE_MODIFY == lastReviewBean.type) {
            "【待重新提交】"
        } else if (Constant.REVIEW_TYPE_EDIT == lastReviewBean.type) {
            "【编辑】"
        } else if (Constant.REVIEW_TYPE_CLOSE == lastReviewBean.type) {
            "【关闭】"
        } else if (Constant.REVIEW_TYPE_DROP == lastReviewBean.type) {
            "【撤销】"
        } else if (Constant.REVIEW_TYPE_CHECK == lastReviewBean.type) {
            // A check-type review with a status other than done, doing or refuse yields "".
            if (Constant.REVIEW_STATUS_DONE == lastReviewBean.status) {
                "【已验收】"
            } else if (Constant.REVIEW_STATUS_DOING == lastReviewBean.status) {
                "【等待验收】"
            } else if (Constant.REVIEW_STATUS_REFUSE == lastReviewBean.status) {
                "【拒绝验收】"
            } else {
                ""
            }
        } else {
            ""
        }
    }
}
