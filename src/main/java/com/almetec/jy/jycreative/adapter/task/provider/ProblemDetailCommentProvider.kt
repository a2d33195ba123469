/*
 * Binds a task list row that shows the first comment of a TaskBean: author, content, time, a read
 * count and a picture grid. convert fills the views and wires the taps. Tapping the content opens
 * the comment screen aimed at the author. Tapping a picture opens a full-screen viewer, and
 * tapping the read area opens a read/unread dialog. A long press builds a delete dialog that is
 * shown only when the logged-in user wrote the comment. A successful delete posts
 * RefreshTaskListEvent. Screens and dialogs are launched from AppManager's current activity rather
 * than from the provider's context.
 */
package com.almetec.jy.jycreative.adapter.task.provider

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
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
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

class ProblemDetailCommentProvider: BaseItemProvider<Item>() {

    override val layoutId: Int get() {
        return R.layout.item_meeting_comment
    }

    /**
     * The adapter sends items of view type 5 to this provider, so this value must match the type
     * given to comment rows.
     */
    override val itemViewType: Int get() {
        return 5
    }

    override fun convert(helper: BaseViewHolder, data: Item) {
        helper.setGone(R.id.ll_top,true)
        // The item must be a TaskBean with at least one comment. Any other item fails the cast,
        // and an empty comments list throws. Only the first comment is shown.
        val item = data as TaskBean
        val comment = item.comments[0] as CommentBean
        val tv_name =  helper.getView<TextView>(R.id.tv_name)
        val tv_content =  helper.getView<TextView>(R.id.tv_content)
        val tv_time =  helper.getView<TextView>(R.id.tv_time)
        val tv_read =  helper.getView<TextView>(R.id.tv_read)
        val my_grid_view = helper.getView<MyGirView>(R.id.my_grid_view)
        val ll_comment = helper.getView<LinearLayout>(R.id.ll_comment)
        val ll_top = helper.getView<LinearLayout>(R.id.ll_top)
        val ll_read = helper.getView<LinearLayout>(R.id.ll_read)
        val image_eye = helper.getView<ImageView>(R.id.image_eye)
        ll_top?.visibility = View.GONE
        ll_comment?.setOnLongClickListener {
            commentOnLongClick(comment, item)
            true
        }
        // The listener keeps no state, so a new one is made on each bind. Each of its actions
        // looks up the current activity when it runs.
        val commentListener = CommentClickListener()
        // p2 is the position of the tapped image. The viewer opens at that picture within the full
        // path list.
        my_grid_view?.setOnItemClickListener { p0, p1, p2, p3 -> commentListener.onCheckPicClick(comment.picturePathList, p2) }
        ll_read?.setOnClickListener { openReadDialog(comment.id, comment.readUsers, comment.unReadUsers) }
        my_grid_view?.setOnItemLongClickListener { adapterView, view, position, id ->
            commentOnLongClick(comment, item)
            true
        }
        // Some comments carry only userId and userName. Building an Employee here means the
        // non-null employee parameter of onComment gets a value when the row is tapped.
        if(comment.user == null) {
            comment.user = Employee().also { it.id = comment.userId.toLong();it.name = comment.userName }
        }
        // The value 10 is the same comment type that onComment passes when it opens the comment
        // screen.
        tv_name?.text = comment.getCommentName(10, context, comment.objectId,commentListener)
        // The movement method makes the clickable spans in the name respond to taps. Those spans
        // call back into commentListener.
        tv_name?.movementMethod = LinkMovementClickMethod.getInstance()
        tv_content?.text = comment.getCommentContent(10,context, comment.objectId,commentListener)
        tv_content?.movementMethod = LinkMovementClickMethod.getInstance()
        // When createAt is zero or negative, the time stays blank instead of showing a formatted
        // epoch date.
        tv_time?.text = if(comment.createAt > 0) DateUtil.changeYearMonthDayHourMinute(comment.createAt)else ""
        if (comment.totalCount > 0) {
            image_eye.visibility = View.VISIBLE
            tv_read?.visibility = View.VISIBLE
            // Example: totalCount 8 and unReadCount 3 give "5/8" followed by the localized read
            // suffix.
            tv_read?.text = String.format((comment.totalCount-comment.unReadCount).toString() + "/" + comment.totalCount + LanguageV2Util.getText("人已读"))
        } else {
            image_eye.visibility = View.GONE
            tv_read?.visibility = View.GONE
            tv_read?.text = ""
        }
        if (comment.picturePathList.size > 0) {
            my_grid_view?.visibility = View.VISIBLE
            my_grid_view?.adapter = SuggestionListImageAdapter(comment.picturePathList,context)
        } else {
            my_grid_view?.visibility = View.GONE
            // A recycled row may still hold the previous comment's adapter. Setting an empty
            // adapter clears those pictures.
            my_grid_view?.adapter = SuggestionListImageAdapter(ArrayList(),context)
        }
        ll_comment?.setOnClickListener { commentListener.onComment(comment.objectId, comment.user, comment) }
        tv_content?.setOnClickListener { commentListener.onComment(comment.objectId, comment.user, comment) }
    }


    private class CommentClickListener : ICommentCallBack {

        /**
         * The employee argument is not used. The target user comes from the bean's userName and
         * userId, with comment type 10.
         */
        override fun onComment(objectId: Long, employee: Employee, bean: CommentBean) {
            ActivitySkipUtil.toECommentActivityWithTargetUser(
                AppManager.getAppManager().currentActivity(),
                10,
                objectId,
                bean.userName,
                bean.userId.toLong(),
                LanguageV2Util.getText("评论")
            )
        }

        /**
         * Span clicks from the name and content are passed on to the comment screen unchanged.
         */
        override fun onClick(
            commentType: Int,
            objectId: Long,
            targetUserName: String,
            targetUserId: Long,
            titleValue: String
        ) {
            ActivitySkipUtil.toECommentActivityWithTargetUser(
                AppManager.getAppManager().currentActivity(),
                commentType,
                objectId,
                targetUserName,
                targetUserId,
                titleValue
            )
        }

        /**
         * ShowPicActivity reads the "position" and "url" extras. The activity starts with request
         * code 2 from the current activity, so any result goes back to that activity.
         */
        override fun onCheckPicClick(pathList: MutableList<String>, index: Int) {
            val intent = Intent(AppManager.getAppManager().currentActivity(), ShowPicActivity::class.java)
            intent.putExtra("position", index)
            val bundle = Bundle()
            bundle.putStringArray("url", pathList.toTypedArray())
            intent.putExtras(bundle)
            AppManager.getAppManager().currentActivity().startActivityForResult(intent, 2)
        }

        override fun onCheckFile(fileEntity: FileEntity) {
        }

        override fun onCheckEmployeesOrRead(position: Int, index: Int) {
        }
    }

    private fun commentOnLongClick(
        commentBean: CommentBean,
        data: TaskBean
    ) {
        // The comment author is compared with the user in the LoginBean stored locally under
        // "JYCreateL1". A match is what allows deletion.
        val needAuthority = ((InputUtil<Any>().readObjectFromLocal(
            context,
            "JYCreateL1"
        ) as LoginBean).user.id == commentBean.userId.toLong())
        // Only the first option gets a label, and only for the author. The second option's
        // listener opens the task breakdown, but its label is null.
        val dialog = CommentDialog.of(context)
            .text1(if (needAuthority) LanguageV2Util.getText("删除评论") else null)
            .text2(null)
            .text1ClickListener { dialog2, `object` ->
                deleteComment(
                    commentBean
                )
                dialog2.dismiss()
            }
            .text2ClickListener { dialog2, `object` ->
                TF4TaskBreakDownActivity.launch(
                    context,
                    data.id,
                    data
                )
                dialog2.dismiss()
            }
            .create()
        // For anyone but the author, the dialog is built and never shown, so a long press shows
        // nothing.
        if (needAuthority) {
            dialog.show()
        }
    }


    private fun deleteComment(commentBean: CommentBean) {
        // Sends a DELETE for this comment's id on the io scheduler and handles the result on the
        // main thread. The loading indicator starts on subscribe. doFinally stops it on success,
        // on error and on disposal. The current activity must be a BaseActivity, or the casts
        // throw. Errors go to the shared error handler.
        RestClient.create()
            .url("appServer/comment/" + commentBean.id)
            .build()
            .delete()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (AppManager.getAppManager().currentActivity() as BaseActivity).showLoading(
                    ""
                )
            }
            .doFinally { (AppManager.getAppManager().currentActivity() as BaseActivity).stopLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(t: String) {

                    // The response body is ignored. The event lets subscribed screens reload their
                    // task lists, which removes the deleted comment.
                    EventBus.getDefault().post(RefreshTaskListEvent())
                }

            })
    }

    /**
     * Looks up the read dialog by tag in the current activity. If it already exists, it is reused
     * and given the new data. Otherwise a new one is created with its data in an arguments bundle.
     */
    fun openReadDialog(
        commentId: Long,
        readUsers: List<Employee>,
        unReadUsers: List<Employee>
    ) {
        val tag = "CommentReadDialog"
        var dialog: CommentReadDialog? = null
        val fragment = AppManager.getAppManager().currentActivity().fragmentManager.findFragmentByTag(
            tag
        )
        if (fragment == null) {
            dialog = CommentReadDialog()
            val bundle = Bundle()
            bundle.putLong("commentId", commentId)
            // The casts need ArrayList instances whose elements are Parcelable. Any other List
            // implementation throws a ClassCastException here.
            bundle.putParcelableArrayList(
                "readUsers",
                readUsers as ArrayList<out Parcelable?>?
            )
            bundle.putParcelableArrayList(
                "unReadUsers",
                unReadUsers as ArrayList<out Parcelable?>?
            )
            dialog.arguments = bundle
        } else {
            dialog = fragment as CommentReadDialog
            dialog.setCommentId(commentId)
            dialog.readUsers = readUsers
            dialog.unReadUsers = unReadUsers
        }
        // A dialog that is already added is not shown again. Showing an added fragment a second
        // time would throw.
        if (dialog!!.isAdded) {
            return
        } else {
            dialog.show(AppManager.getAppManager().currentActivity().fragmentManager, tag)
        }
    }
}
