/*
 * Binds the first comment of a task item into a list row, showing the author, content, time, a
 * read count and a picture grid. Taps on the row or the content open the comment screen through a
 * private callback. A picture tap opens a full-screen viewer, and a tap on the read count opens a
 * tagged read-status dialog, reusing it if one already exists. A long press offers deletion only
 * to the comment's author: a DELETE request runs on an IO thread behind a loading indicator, and
 * success posts a refresh event.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.tf4.TF4TaskBreakDownActivity
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.basecallback.ICommentCallBack
import com.almetec.jy.jycreative.basecallback.LinkMovementClickMethod
import com.almetec.jy.jycreative.bean.CommentBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.dialog.CommentDialog
import com.almetec.jy.jycreative.dialog.CommentReadDialog
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.event.RefreshTaskListEvent
import com.almetec.jy.jycreative.photoShow.ShowPicActivity
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.MyGirView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalritra.common.base.AppManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class TaskDetailCommentProvider : BaseItemProvider<Item>() {
    @SuppressLint("NewApi")
    override fun convert(helper: BaseViewHolder, data: Item) {
        helper.setGone(R.id.ll_top, true)
        // Expects a TaskBean whose comments list holds at least one CommentBean; only the first
        // comment is shown.
        val task = data as TaskBean
        val commentBean = task.comments[0] as CommentBean
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvReadCount = helper.getView<TextView>(R.id.tv_read)
        val myGirView = helper.getView<MyGirView>(R.id.my_grid_view)
        val commentLayout = helper.getView<LinearLayout>(R.id.ll_comment)
        val llTop = helper.getView<LinearLayout>(R.id.ll_top)
        val layReadCount = helper.getView<LinearLayout>(R.id.ll_read)
        val eyeImage = helper.getView<ImageView>(R.id.image_eye)
        llTop.visibility = View.GONE
        // The row and the picture grid both route long presses here; returning true consumes the
        // event so no click fires after it.
        commentLayout.setOnLongClickListener {
            commentOnLongClick(commentBean, task)
            true
        }
        val iCommentCallBack = CommentClickListener()
        // The grid position is the index into picturePathList and becomes the viewer's starting
        // picture.
        myGirView.setOnItemClickListener { parent, view, position, id ->
            iCommentCallBack.onCheckPicClick(commentBean.picturePathList, position)
        }
        layReadCount.setOnClickListener {
            openReadDialog(commentBean.id, commentBean.readUsers, commentBean.unReadUsers)
        }
        myGirView.setOnItemLongClickListener { _, _, _, _ ->
            commentOnLongClick(commentBean, task)
            true
        }

        // onComment takes a non-null Employee, so a missing user is rebuilt from the flat userId
        // and userName fields.
        if (commentBean.user == null) {
            commentBean.user = Employee().apply {
                this.id = commentBean.userId.toLong()
                this.name = commentBean.userName
            }
        }
        // Comment type 9 is passed both here and in onComment, so link taps and row taps open the
        // same kind of comment screen.
        tvName.text = commentBean.getCommentName(9, this.context, commentBean.objectId, iCommentCallBack)
        tvName.movementMethod = LinkMovementClickMethod.getInstance()
        tvContent.text = commentBean.getCommentContent(9, this.context, commentBean.objectId, iCommentCallBack)
        tvContent.movementMethod = LinkMovementClickMethod.getInstance()

        // A createAt of zero or less leaves the time blank.
        tvTime.text = if (commentBean.createAt > 0) DateUtil.changeYearMonthDayHourMinute(commentBean.createAt) else ""

        if (commentBean.totalCount > 0) {
            eyeImage.visibility = View.VISIBLE
            tvReadCount.visibility = View.VISIBLE
            // Shows read/total, for example totalCount 10 and unReadCount 3 give "7/10" followed
            // by the localized read suffix.
            tvReadCount.text = String.format("${commentBean.totalCount - commentBean.unReadCount}/${commentBean.totalCount}${LanguageV2Util.getText("人已读")}")
        } else {
            eyeImage.visibility = View.GONE
            tvReadCount.visibility = View.GONE
            tvReadCount.text = ""
        }

        if (commentBean.picturePathList.size > 0) {
            myGirView.visibility = View.VISIBLE
            myGirView.adapter = SuggestionListImageAdapter(commentBean.picturePathList, this.context)

        } else {
            myGirView.visibility = View.GONE
            // An empty adapter replaces the old one so a recycled row does not keep showing the
            // previous comment's pictures.
            myGirView.adapter = SuggestionListImageAdapter(arrayListOf(), this.context)
        }

        commentLayout.setOnClickListener {
            iCommentCallBack.onComment(commentBean.objectId, commentBean.user, commentBean)
        }
        tvContent.setOnClickListener {
            iCommentCallBack.onComment(commentBean.objectId, commentBean.user, commentBean)
        }
    }

    /**
     * Shows the delete dialog, only for the comment's own author.
     */
    private fun commentOnLongClick(commentBean: CommentBean, task: TaskBean) {
        // Reads the logged-in user from local storage and compares its id with the comment's
        // author id.
        val userId = (InputUtil<Any>().readObjectFromLocal(this.context, "JYCreateL1") as LoginBean).user.id
        val isCreateSelf = userId == commentBean.userId.toLong()
        // Only the author gets a labelled first option; for other users the dialog is built but
        // never shown.
        val commetDialog = CommentDialog.of(this.context).text1(if (isCreateSelf) LanguageV2Util.getText("删除评论") else null).text2(null)
                .text1ClickListener { dialog, which ->
                    deleteComment(commentBean)
                    // The dialog closes right away; the request finishes in the background.
                    dialog.dismiss()
                }
                .text2ClickListener { dialog, which ->
                    TF4TaskBreakDownActivity.launch(this.context, task.id, task)
                    dialog.dismiss()
                }.create()
        if (isCreateSelf) {
            commetDialog.show()
        }
    }

    @SuppressLint("CheckResult")
    private fun deleteComment(commentBean: CommentBean) {
        // doOnSubscribe shows the loading indicator on the current activity, and doFinally hides
        // it after success, error or disposal.
        val observable = RestClient.create().url("appServer/comment/${commentBean.id}").build()
                .delete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    (AppManager.getAppManager().currentActivity() as BaseActivity).showLoading("")
                }

                .doFinally { (AppManager.getAppManager().currentActivity() as BaseActivity).stopLoading() }
        // Failures go to the shared error handler through ErrorHandleSubscriber; only success
        // reaches onNext.
        val errorHandler = ErrorHandlerHelper.getInstance().errorHandler
        observable
                .subscribe(object : ErrorHandleSubscriber<String>(errorHandler) {
                    override fun onNext(t: String) {
                        // Success posts the event so any subscriber can reload the task list.
                        EventBus.getDefault().post(RefreshTaskListEvent())
                    }
                })
    }

    /**
     * Shows the dialog listing who has and hasn't read the comment.
     */
    fun openReadDialog(commentId: Long, readUsers: List<Employee>, unReadUsers: List<Employee>) {
        // Looking the dialog up by tag keeps one instance per activity; an existing one is updated
        // through setters instead of arguments.
        var dialog: CommentReadDialog? = AppManager.getAppManager().currentActivity().fragmentManager.findFragmentByTag("CommentReadDialog") as CommentReadDialog?
        if (dialog == null) {
            dialog = CommentReadDialog()
            val bundler = Bundle()
            bundler.putLong("commentId", commentId)
            // These casts need the lists to be java.util.ArrayList instances of Parcelable
            // elements at runtime, or they throw.
            bundler.putParcelableArrayList("readUsers", readUsers as java.util.ArrayList<out Parcelable>)
            bundler.putParcelableArrayList("unReadUsers", unReadUsers as java.util.ArrayList<out Parcelable>)
            dialog.arguments = bundler
        } else {
            dialog.setCommentId(commentId)
            dialog.setReadUsers(readUsers)
            dialog.setUnReadUsers(unReadUsers)
        }
        // A dialog that is already added has just had its data refreshed by the setters, so it is
        // not shown again.
        if (dialog.isAdded) {
            return
        }
        dialog.show(AppManager.getAppManager().currentActivity().fragmentManager, "CommentReadDialog")
    }

    /**
     * Must match the view type the adapter assigns to comment items, or this provider is never
     * chosen.
     */
    override val itemViewType: Int
        get() = 5

    override val layoutId: Int
        get() = R.layout.item_meeting_comment

    /**
     * Stateless callback that opens screens through the current activity rather than the row's
     * context.
     */
    private class CommentClickListener : ICommentCallBack {
        override fun onClick(commentType: Int, objectId: Long, targetUserName: String, targetUserId: Long, titleValue: String) {
            ActivitySkipUtil.toECommentActivityWithTargetUser(
                    AppManager.getAppManager().currentActivity(), commentType, objectId, targetUserName, targetUserId, titleValue)
        }

        override fun onCheckFile(fileEntity: FileEntity) {
        }

        /**
         * Copies the paths into a String array under "url", with the tapped index as "position",
         * and starts the viewer with request code 2.
         */
        override fun onCheckPicClick(pathList: List<String>, index: Int) {
            val it = Intent(AppManager.getAppManager().currentActivity(), ShowPicActivity::class.java)
            it.putExtra("position", index)
            val bundle = Bundle()
            val data = arrayOfNulls<String>(pathList.size)
            for (i in data.indices) {
                data[i] = pathList[i]
            }
            bundle.putStringArray("url", data)
            it.putExtras(bundle)
            AppManager.getAppManager().currentActivity().startActivityForResult(it, 2)
        }

        override fun onCheckEmployeesOrRead(position: Int, index: Int) {
        }

        override fun onComment(objectId: Long, employee: Employee, bean: CommentBean) {
            // The employee argument is not read; the target user comes from the bean's userName
            // and userId, with type 9 and a localized title.
            ActivitySkipUtil.toECommentActivityWithTargetUser(AppManager.getAppManager().currentActivity(),
                    9, objectId, bean.userName, bean.userId.toLong(), LanguageV2Util.getText("评论"))
        }
    }
}
