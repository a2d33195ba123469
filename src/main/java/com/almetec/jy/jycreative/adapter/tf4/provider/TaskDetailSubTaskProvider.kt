/*
 * Renders the child tasks of one task as rows inside a single container of a multi-type list item,
 * and wires up the actions on each row. convert inflates one row per child and fills in its serial
 * number, content, assignee, expected time, status label, overdue text and last review. It also
 * counts which actions the logged-in user may take, and shows or hides the more button from that
 * count. Tapping the button opens one shared PopupWindow whose entries are gated again by user and
 * status checks; they lead to edit, revoke or close, or to operate screens for progress, transfer,
 * accept and reject. Endpoints and target screens are chosen by MyApplication's companyModelType,
 * and a successful close or revoke asks the current activity to reload.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity
import com.almetec.jy.jycreative.activity.task.TaskDetailActivity
import com.almetec.jy.jycreative.activity.tf4.TF4TaskBreakDownActivity
import com.almetec.jy.jycreative.activity.tf4.TF4TaskDetailActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.bean.tf4.LastReviewBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.fragment.lpa_new.LpaTaskBreakDownActivity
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
 * Registered for list items whose view type is 2; every such item must be a TaskBean, because
 * convert casts it without a check.
 */
class TaskDetailSubTaskProvider : BaseItemProvider<Item>() {

    override val layoutId: Int = R.layout.item_task_detail_sub_task

    override val itemViewType: Int = 2

    /**
     * Logged-in user, set in onViewHolderCreated; convert and showPopupWindow compare its user id
     * with each child's creator, assignee and checker ids, so it must be set before either runs.
     */
    private lateinit var loginBean: LoginBean

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Read again from local storage under the key JYCreateL1 for every new view holder, so
        // each holder sees the login stored at its creation.
        loginBean = InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1")
    }


    override fun convert(helper: BaseViewHolder, data: Item) {

        // Unchecked cast: the adapter must route only TaskBean items to this provider.
        val parentTask = data as TaskBean

        val llAssistTask = helper.getView<LinearLayout>(R.id.ll_assist_task)
        // A recycled holder still holds the rows of its previous item, so the container is emptied
        // before rebuilding; when childTasks is null the method returns here and the container
        // stays empty.
        llAssistTask.removeAllViews()

        val subTaskIterator = data.childTasks?.iterator() ?: return
        while (subTaskIterator.hasNext()) {

            val subTask = subTaskIterator.next()
            // Inflated without a parent for each child on every bind, so no row view is reused
            // between binds.
            val itemView = View.inflate(context, R.layout.item_task_detail_assist_task, null)

            itemView.setOnClickListener {

                // The detail screen depends on companyModelType: 41 opens TaskDetailActivity, 42,
                // 43 and 45 open LpaTaskDetailActivity, and any other value opens
                // TF4TaskDetailActivity; each receives the child id and the parent task.
                when (MyApplication.getMyApplication().companyModelType) {
                    41 -> {
                        TaskDetailActivity.launch(context, subTask.id, parentTask)
                    }
                    42,
                    43,
                    45 -> {
                        LpaTaskDetailActivity.launch(context, subTask.id, parentTask)
                    }
                    else -> {
                        TF4TaskDetailActivity.launch(context, subTask.id, parentTask)
                    }
                }

            }

            val contentView = itemView.findViewById<TextView>(R.id.tv_content)
            val personView = itemView.findViewById<TextView>(R.id.tv_user)
            val endTimeView = itemView.findViewById<TextView>(R.id.tv_end_time)
            var statusView = itemView.findViewById<TextView>(R.id.tv_status)
            val tvDelayView = itemView.findViewById<TextView>(R.id.tv_delay)
            val tvSerialNum = itemView.findViewById<TextView>(R.id.tv_task_serial_num)

            // set content
            if (TextUtils.isEmpty(subTask.taskIdx)) {
                tvSerialNum.visibility = View.GONE

                contentView.text = subTask.content
            } else {
                tvSerialNum.visibility = View.VISIBLE
                // taskIdx must parse as an integer here; single-digit values are zero-padded, e.g.
                // "7" is shown as "07" while "12" is shown unchanged.
                if (subTask.taskIdx.toInt() < 10) {
                    tvSerialNum.text = String.format("0" + subTask.taskIdx)
                } else {
                    tvSerialNum.text = subTask.taskIdx
                }

                // The leading spaces indent the content only in the branch where the serial number
                // view is visible.
                contentView.text = "       " + subTask.content

            }

            // 设置负责人
            personView.text = LanguageV2Util.getText("执行人") + "${subTask.user.name}-${subTask.user.departmentName}"
            // 设置期望完成时间
            endTimeView.text = String.format(LanguageV2Util.getText("期望完成时间") + "：${DateUtil.changeYearMonthDayHourMinute(subTask.expectTimeStamp)}")

            // Each row is freshly inflated, so a status not listed below keeps whatever text and
            // color the layout defines.
            when (subTask.status) {
                10 -> {
                    // 未提交
                    statusView.text = "未提交"
                    statusView.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                }

                2 -> {
                    statusView.text = "待验收"
                    statusView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                3 -> {
                    statusView.text = "已完成"
                    statusView.setTextColor(ContextCompat.getColor(context, R.color.green8))

                }

                7 -> {
                    statusView.text = "已关闭"
                    statusView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))

                }
                1 -> {
                    statusView.text = "进行中"
                    statusView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))

                }
                8 -> {
                    statusView.text = "已撤销"
                    statusView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                6 -> {
                    statusView.text = "待重新提交"
                    statusView.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
            }


            // 逾期
            if (subTask.isOverdue) {
                tvDelayView.visibility = View.VISIBLE
                // The overdue span is formatted by DateUtil from the whole child task and wrapped
                // in full-width parentheses; the view is hidden when the child is not overdue.
                tvDelayView.text = "（" + DateUtil.dataFormatSmartTaskOverTime(context, subTask) + "）"
            } else {
                tvDelayView.visibility = View.GONE
            }

            // 设置更多按钮隐藏
            var menusSize = 0 // 表示还有几个按钮
            // 编辑
            if (loginBean.user.id == subTask.createrUser.id && subTask.status == 1) {
                // Only whether this count is zero matters, since it decides the more button's
                // visibility. Here the creator counts edit, revoke and close while status is 1,
                // the checker counts accept and reject while status is 2, and the assignee counts
                // progress and transfer while status is 1.
                menusSize++
            }
            // 撤销
            if (loginBean.user.id == subTask.createrUser.id && subTask.status == 1) {
                menusSize++
            }
            // 关闭
            if (loginBean.user.id == subTask.createrUser.id && subTask.status == 1) {
                menusSize++
            }
            // 验收或驳回重新提交
            if (subTask.status == 2) {
                if (subTask.checkUserId == loginBean.user.id) {
                    menusSize++
                    menusSize++
                }
            }
            // 更新进度
            if (loginBean.user.id == subTask.userId && subTask.status == 1) {
                menusSize++
            }
            // 转移
            if (loginBean.user.id == subTask.userId && subTask.status == 1) {
                menusSize++
            }

            val imageMore = itemView.findViewById<ImageView>(R.id.iv_more)
            if (menusSize == 0) {
                imageMore.visibility = View.GONE
            } else {
                imageMore.visibility = View.VISIBLE
            }

            imageMore.setOnClickListener {
                // The listener captures this row's child task, so the shared popup is set up for
                // whichever row was tapped.
                showPopupWindow(helper, it, parentTask, subTask)
            }

            // 设置最近一次记录
            val tvLastRecord = itemView.findViewById<TextView>(R.id.tv_last_record)
            val tvLastRecordTime = itemView.findViewById<TextView>(R.id.tv_last_record_time)
            // Without a last review both text views keep their layout defaults.
            if (subTask.lastReview != null) {
                tvLastRecord.text = getLastReviewContent(subTask.lastReview)

                val stringBuilder = StringBuilder()
                if (subTask.lastReview?.userData != null) {
                    // The time is wrapped in full-width parentheses by appending the closing one
                    // and then inserting the opening one at index 0; it appears only when the
                    // review has userData, otherwise the time view gets empty text.
                    stringBuilder.append(DateUtil.dateFormatLikeWX(context, subTask.lastReview.reviewTimeStamp)).append("）")
                    stringBuilder.insert(0, "（")
                }
                tvLastRecordTime.text = stringBuilder
            }


            // Rows are appended in the iteration order of childTasks.
            llAssistTask.addView(itemView)

        }

    }

    /**
     * One popup serves every row of this provider; it is created on first use, and each show
     * resets entry visibility and listeners for the tapped child.
     */
    private var popupWindow: PopupWindow? = null

    private fun showPopupWindow(helper: BaseViewHolder, v: View, parentTask: TaskBean, subTask: TaskBean) {

        if (popupWindow == null) {
            val popView = View.inflate(context, R.layout.popup_tf4_task_detail_more, null)
            // -2 is WRAP_CONTENT, so the popup sizes itself to its content in both directions.
            popupWindow = PopupWindow(popView, -2, -2)
        }

        val tvEdit = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_edit)
        val tvDrop = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_drop)
        val tvClose = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_close)
        val tvDrop2 = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_drop2)
        val tvResubmit = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_resubmit)
        val tvCheck = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_check)
        val tvReject = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_reject)

        // 编辑
        if (loginBean.user.id == subTask.createrUser.id && subTask.status == 1) {
            tvEdit.visibility = View.VISIBLE
        } else {
            tvEdit.visibility = View.GONE
        }

        // 撤销
        if (loginBean.user.id == subTask.createrUser.id && subTask.status == 1) {
            tvDrop.visibility = View.VISIBLE
        } else {
            tvDrop.visibility = View.GONE
        }

        // 关闭
        if (loginBean.user.id == subTask.createrUser.id && subTask.status == 1) {
            tvClose.visibility = View.VISIBLE
        } else {
            tvClose.visibility = View.GONE
        }

        // 验收或驳回重新提交
        if (subTask.status == 2) {
            if (subTask.checkUserId == loginBean.user.id) {
                tvResubmit.visibility = View.VISIBLE
                tvReject.visibility = View.VISIBLE
            } else {
                tvResubmit.visibility = View.GONE
                tvReject.visibility = View.GONE
            }
        } else {
            tvResubmit.visibility = View.GONE
            tvReject.visibility = View.GONE
        }

        // 更新进度
        if (loginBean.user.id == subTask.userId && subTask.status == 1) {
            tvDrop2.visibility = View.VISIBLE
        } else {
            tvDrop2.visibility = View.GONE
        }

        // 转移
        if (loginBean.user.id == subTask.userId || loginBean.user.id == subTask.createrId) {
            if (subTask.status == 1) {
                tvCheck.visibility = View.VISIBLE
            } else {
                tvCheck.visibility = View.GONE
            }
        } else {
            tvCheck.visibility = View.GONE
        }

        // Listeners are replaced on every show, so each entry acts on the child task of the latest
        // tap.
        tvEdit.setOnClickListener {
            editTask(parentTask, subTask)
        }
        tvDrop.setOnClickListener {
            revokeTask(subTask)
        }

        tvClose.setOnClickListener {
            closeTask(subTask)
        }
        tvDrop2.setOnClickListener {
            updateTask(subTask)
        }
        tvCheck.setOnClickListener {
            transferTask(subTask)
        }
        tvResubmit.setOnClickListener {
            checkTaskYes(subTask)
        }
        tvReject.setOnClickListener {
            checkTaskNo(subTask)
        }

        // 消除背景色
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Together with the transparent background set above, outside-touchable lets a touch
        // outside the window dismiss it.
        popupWindow!!.setOutsideTouchable(true)
        popupWindow!!.isTouchable = true

        // 控制pop的高度，使之刚好位于按钮的上方
        val location = IntArray(2)
        v.getLocationInWindow(location)
        val offset = 0
        // The drop-down normally sits under the anchor; the y offset lifts it by twice the anchor
        // height plus 20 px, e.g. a 48 px button gives -116, so the popup's top sits 68 px above
        // the button's top.
        popupWindow!!.showAsDropDown(v, offset, -2 * v.height - 20)

    }

    private fun checkTaskNo(subTask: TaskBean) {
        // Opens the shared operate screen with code 45, a localized title and the child converted
        // to a MeetingTaskBean; the popup is dismissed right after launching.
        ActivitySkipUtil.toMeetingOperateActivity(context, 45, LanguageV2Util.getText("拒绝") + LanguageV2Util.getText("验收"), tfTaskToMeetingTask(subTask), null)
        popupWindow!!.dismiss()
    }

    private fun checkTaskYes(subTask: TaskBean) {
        // Same operate screen with code 44 and the accept title.
        ActivitySkipUtil.toMeetingOperateActivity(context, 44, LanguageV2Util.getText("验收"), tfTaskToMeetingTask(subTask), null)
        popupWindow!!.dismiss()
    }

    private fun transferTask(subTask: TaskBean) {
        // Same operate screen with code 43 and the transfer title.
        ActivitySkipUtil.toMeetingOperateActivity(context, 43, LanguageV2Util.getText("转移"), tfTaskToMeetingTask(subTask), null)
        popupWindow!!.dismiss()
    }

    private fun updateTask(subTask: TaskBean) {
        // Same operate screen with code 42 and the progress title.
        ActivitySkipUtil.toMeetingOperateActivity(context, 42, LanguageV2Util.getText("更新进度"), tfTaskToMeetingTask(subTask), null)
        popupWindow!!.dismiss()
    }

    private fun closeTask(subTask: TaskBean) {

        // The current activity must be a BaseActivity for this cast; outside TF4TaskDetailActivity
        // or TaskDetailActivity the method returns early and the popup stays open.
        val currentActivity = AppManager.getAppManager().currentActivity() as BaseActivity

        if (currentActivity !is TF4TaskDetailActivity && currentActivity !is TaskDetailActivity) {
            return
        }

        // 关闭任务
        val requestUrl = when (MyApplication.getMyApplication().companyModelType) {
            41 -> {
                "v2/appServer/issueServer/issueTask/close/${subTask.id}"
            }
            42,
            43,
            45 -> {
                "/v2/appServer/lpaServer/lpaTask/close/${subTask.id}"
            }
            else -> {
                "v2/appServer/EHSServer/ehsTask/close/${subTask.id}"
            }
        }

        // The PUT runs only after the user confirms. Loading is shown on subscribe and hidden in
        // doFinally whether the call succeeds or fails, errors go to the shared error handler, and
        // on success the activity reloads through loadDate.
        DialogHelper.buildDialogConfirm(context, "确定要关闭此任务吗", LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"), { _, _ ->

            RestClient.create()
                    .url(requestUrl)
                    .build().put()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { currentActivity.showLoading("") }
                    .doFinally { currentActivity.stopLoading() }
                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(t: String) {
                            ToastUtil.showShort(context, "关闭成功")
                            currentActivity.loadDate()
                        }
                    })

        }).show()

        // Dismissed as soon as the dialog is shown, not when it is confirmed.
        popupWindow!!.dismiss()
    }

    private fun revokeTask(subTask: TaskBean) {

        // Follows the same pattern as closeTask, with the same activity check and early return,
        // but calls the drop endpoint.
        val currentActivity = AppManager.getAppManager().currentActivity() as BaseActivity
        if (currentActivity !is TF4TaskDetailActivity && currentActivity !is TaskDetailActivity) {
            return
        }

        // 撤回任务
        val requestUrl = when (MyApplication.getMyApplication().companyModelType) {
            41 -> {
                "v2/appServer/issueServer/issueTask/drop/${subTask.id}"
            }
            42,
            43,
            45 -> {
                "v2/appServer/lpaServer/lpaTask/drop/${subTask.id}"
            }
            else -> {
                "v2/appServer/EHSServer/ehsTask/drop/${subTask.id}"
            }
        }


        // Confirmation, loading and reload work as in closeTask; only the message, the URL and the
        // success toast differ.
        DialogHelper.buildDialogConfirm(context, "确定要撤回此任务吗", LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"), { _, _ ->

            RestClient.create()
                    .url(requestUrl)
                    .build().put()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { currentActivity.showLoading("") }
                    .doFinally { currentActivity.stopLoading() }
                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                        override fun onNext(t: String) {
                            ToastUtil.showShort(context, "撤销成功")
                            currentActivity.loadDate()
                        }
                    })

        }).show()

        popupWindow!!.dismiss()
    }

    /**
     * 编辑制定任务
     */
    private fun editTask(parentTask: TaskBean, subTask: TaskBean) {

        // 获取任务详情
        val requestUrl = when (MyApplication.getMyApplication().companyModelType) {
            41 -> {
                "v2/appServer/issueServer/issueTask/${subTask.id}"
            }
            42,
            43,
            45 -> {
                "v2/appServer/lpaServer/lpaTask/${subTask.id}"
            }
            else -> {
                "v2/appServer/EHSServer/ehsTask/${subTask.id}"
            }
        }

        // The breakdown screen opens only after this request succeeds, using the fetched record
        // rather than the row's copy.
        RestClient.create()
                .url(requestUrl)
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The current activity is looked up inside each callback rather than once, and
                    // must be a BaseActivity.
                    val currentActivity = AppManager.getAppManager().currentActivity() as BaseActivity
                    currentActivity.showLoading("")
                }
                .doFinally {
                    val currentActivity = AppManager.getAppManager().currentActivity() as BaseActivity
                    currentActivity.stopLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {

                        // fastjson maps the response body to a TaskBean, which is passed on as the
                        // task to edit.
                        val bean = JSON.parseObject<TaskBean>(t, TaskBean::class.java)

                        // Only 42 and 43 use the Lpa breakdown screen here; any other type, 45
                        // included, opens TF4TaskBreakDownActivity, in both cases with the parent
                        // id, the parent task and the fetched child.
                        if (MyApplication.getMyApplication().companyModelType == 42
                                || MyApplication.getMyApplication().companyModelType == 43) {
                            LpaTaskBreakDownActivity.launch(context, parentTask.id, parentTask, bean)
                        } else {
                            TF4TaskBreakDownActivity.launch(context, parentTask.id, parentTask, bean)
                        }
                    }

                })
        // Dismissed immediately, while the request is still pending.
        popupWindow!!.dismiss()

    }

    /**
     * Copies what the operate screen needs, mapping the creater fields to create fields and
     * expectTimeStamp to expectEndDate.
     */
    private fun tfTaskToMeetingTask(taskBean: TaskBean): MeetingTaskBean {
        val meetingTaskBean = MeetingTaskBean()
        meetingTaskBean.id = taskBean.id
        meetingTaskBean.checkUser = taskBean.checkUser
        meetingTaskBean.checkUserId = taskBean.checkUserId
        meetingTaskBean.content = taskBean.content
        meetingTaskBean.createUser = taskBean.createrUser
        meetingTaskBean.createUserId = taskBean.createrId
        meetingTaskBean.expectEndDate = taskBean.expectTimeStamp

        val images: ArrayList<ResourceUploadBean> = ArrayList()
        // Null attachments leave an empty image list; for each attachment a null size or userId
        // becomes 0 and a null type becomes 6.
        taskBean.attachmentResources?.forEach {

            val uploadBean = ResourceUploadBean()
            uploadBean.departmentName = it.departmentName
            uploadBean.fileName = it.fileName
            uploadBean.id = it.id
            uploadBean.size = it.size ?: 0L
            uploadBean.type = it.type ?: 6
            uploadBean.url = it.url
            uploadBean.userId = it.userId ?: 0L
            uploadBean.userName = it.userName

            images.add(uploadBean)

        }


        meetingTaskBean.images = images
        meetingTaskBean.user = taskBean.user
        meetingTaskBean.userId = taskBean.userId
        meetingTaskBean.sourceName = taskBean.sourceName
        return meetingTaskBean
    }

    /**
     * Explicit review content wins; otherwise a bracketed label is chosen by review type, and for
     * the handle and check types also by status. A null review, or an unmatched type or status,
     * yields an empty string.
     */
    private fun getLastReviewContent(reviewBean: LastReviewBean?): String {

        if (reviewBean == null) {
            return ""
        }

        if (!TextUtils.isEmpty(reviewBean.content)) {
            return reviewBean.content
        } else {
            val type = reviewBean.type
            return when (type) {

                Constant.REVIEW_TYPE_NEW -> {
                    "【新建任务】"
                }
                Constant.REVIEW_TYPE_PROCESS -> {
                    "【更新进度】"
                }
                Constant.REVIEW_TYPE_HANDLE -> {
                    when (reviewBean.status) {
                        Constant.REVIEW_STATUS_DONE -> {
                            "【完成任务】"
                        }
                        Constant.REVIEW_STATUS_TRANSFER -> {
                            "【转移任务】"
                        }
                        Constant.REVIEW_STATUS_DOING -> {
                            "【任务处理中】"
                        }
                        else -> {
                            ""
                        }
                    }
                }
                Constant.REVIEW_TYPE_COMPLETE -> {
                    "【完成任务】"
                }
                Constant.REVIEW_TYPE_INFO -> {
                    "【完成协助任务】"
                }
                Constant.REVIEW_TYPE_MODIFY -> {
                    "【待重新提交】"
                }
                Constant.REVIEW_TYPE_EDIT -> {
                    "【编辑】"
                }
                Constant.REVIEW_TYPE_CLOSE -> {
                    "【关闭】"
                }
                Constant.REVIEW_TYPE_DROP -> {
                    "【撤销】"
                }
                Constant.REVIEW_TYPE_CHECK -> {
                    when (reviewBean.status) {
                        Constant.REVIEW_STATUS_DONE -> {
                            "【已验收】"
                        }
                        Constant.REVIEW_STATUS_DOING -> {
                            "【等待验收】"
                        }
                        Constant.REVIEW_STATUS_REFUSE -> {
                            "【拒绝验收】"
                        }
                        else -> {
                            ""
                        }
                    }
                }
                else -> {
                    ""
                }
            }

        }
    }
}
