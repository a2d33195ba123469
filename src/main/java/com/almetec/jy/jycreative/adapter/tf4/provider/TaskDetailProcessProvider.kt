/*
 * Renders one task's review history in a detail list as a vertical timeline of rows that are
 * inflated in code. The list library calls convert, which walks the task's reviews in order. It
 * keeps the first six in an always-visible container and puts the rest in a second container that
 * the rl_more button expands or collapses through the ExpandLayout. getReviewLayout picks a
 * detailed ("big") or compact ("small") row layout from each review's type and status, then
 * delegates to showBigReview or showSmallReview. Both fill in the date, author, content and point
 * chips. The running index passed through these calls is what marks the first review as the
 * highlighted one.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.widget.ExpandLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import kotlin.math.abs

/**
 * Open so that subclasses can override getReviewLayout, showBigReview and showSmallReview while
 * reusing the split into visible and expandable containers.
 */
open class TaskDetailProcessProvider : BaseItemProvider<Item>() {

    /**
     * Runs once per created holder, not once per bound item, so click registration and expand
     * setup are not repeated when a recycled holder is rebound.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Registering rl_more here is what makes the library route taps on it to onChildClick
        // below.
        addChildClickViewIds(R.id.rl_more)
        val expand = viewHolder.getView<ExpandLayout>(R.id.expand)
        // Posting defers initExpand until after the view's first layout pass; the call order
        // suggests it needs measured sizes, so calling it synchronously here could run before any
        // measurement exists.
        expand.post {
            expand.initExpand(false, 1)
            expand.setOnToggleExpandListener { expanded ->

            }
        }
    }

    /**
     * Binds a task row: it rebuilds both review containers from scratch and shows the "more"
     * control only when there are more than six reviews.
     */
    override fun convert(helper: BaseViewHolder, data: Item) {
        // The cast throws ClassCastException if this provider receives an Item that is not a
        // TaskBean, so the adapter must map only TaskBean items to this view type.
        val item = data as TaskBean
        val processLayout = helper.getView<LinearLayout>(R.id.ll_process)
        val processExpandLayout = helper.getView<LinearLayout>(R.id.ll_process_expand)
        // Recycled holders still carry the child views of the previously bound task, so both
        // containers are emptied first; without this, reviews would pile up across rebinds.
        processLayout.removeAllViews()
        processExpandLayout.removeAllViews()
        // A single counter runs across both loops, so indices stay global. For 9 reviews, the
        // visible container gets indices 0 to 5 and the expandable one gets 6 to 8, and only index
        // 0 ever receives the highlighted icon and colours.
        var index = -1
        val isExpand: Boolean
        // A null list and a list of up to six entries take the same branch, so isExpand is false.
        // A null list adds nothing, and a list of exactly 6 still fits with no "more" control.
        if (item.taskReviews == null || item.taskReviews!!.size <= 6) {
            //不超过6次流转
            isExpand = false
            item.taskReviews?.forEach {
                ++index
                val view = getReviewLayout(it, index)
                processLayout.addView(view)
            }
        } else {
            //超过6次流转
            isExpand = true
            //先添加前6条记录
            for (i in 0 until 6) {
                // Pre-increment is used so that the first review gets index 0 rather than 1.
                ++index
                val review = item.taskReviews!![i]
                val view = getReviewLayout(review, index)
                processLayout.addView(view)
            }
            //再添加其它的
            for (i in 6 until item.taskReviews!!.size) {
                // Entries from the seventh onward go into ll_process_expand, which is presumably
                // what the ExpandLayout shows or hides. The counter keeps counting from 6 here, so
                // none of these rows is treated as the first record.
                ++index
                val review = item.taskReviews!![i]
                val view = getReviewLayout(review, index)
                processExpandLayout.addView(view)
            }
        }
        // setGone with !isExpand hides rl_more when six or fewer reviews exist. The toggle is
        // therefore only reachable when the expandable container has content.
        helper.setGone(R.id.rl_more, !isExpand)
    }

    /**
     * Builds one timeline row for a review. Audit, handle, check and modify types get the big
     * layout with a title and, for known statuses, a bracketed status subtitle. The remaining
     * listed types get the small layout with a fixed title. reviewIndex 0 chooses the "select"
     * icon variant in every big branch.
     */
    open fun getReviewLayout(reviewBean: MeetingTaskReviewBean, reviewIndex: Int): View {
        // A new view is inflated on every call, so no state carries over between rows and the show
        // methods can leave untouched fields at their layout defaults.
        val view = View.inflate(context, R.layout.item_tf4_task_detail_process, null)
        val reviewType = reviewBean.type
        // If the type matches no branch, the row is returned as inflated, without either section
        // being configured, and so it shows whatever the layout declares by default.
        when {
            // Audit reviews distinguish DONE, REFUSE and DOING. Any other status falls to else,
            // which passes a null subtitle so that no bracketed status is written.
            reviewType == Constant.REVIEW_TYPE_AUDIT -> {
                val status = reviewBean.status
                when {
                    status == Constant.REVIEW_STATUS_DONE -> {
                        // The same select/unselect choice repeats in every big branch: for
                        // example, reviewIndex 0 gives icon_review_audit_select and reviewIndex 3
                        // gives icon_review_audit_unselect.
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect
                        // The string template around getText produces a String even when the
                        // lookup's result type is nullable; the subtitle is then wrapped in
                        // full-width brackets such as "（text）".
                        val text2 = "${LanguageV2Util.getText("通过")}"
                        showBigReview(
                            view,
                            iconResId,
                            LanguageV2Util.getText("审核"),
                            "（${text2}）",
                            reviewBean,
                            reviewIndex
                        )
                    }
                    // Same as the DONE branch except for the status text key, so the title and
                    // icon are identical and only the bracketed subtitle differs.
                    status == Constant.REVIEW_STATUS_REFUSE -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect
                        val text2 = "${LanguageV2Util.getText("驳回")}"
                        showBigReview(
                            view,
                            iconResId,
                            LanguageV2Util.getText("审核"),
                            "（${text2}）",
                            reviewBean,
                            reviewIndex
                        )
                    }
                    // DOING matters beyond the label: showBigReview also checks this status to
                    // show live elapsed time and hide the date and time fields.
                    status == Constant.REVIEW_STATUS_DOING -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect
                        val text = LanguageV2Util.getText("审核")
                        val statusText = LanguageV2Util.getText("进行中")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            "（${statusText}）",
                            reviewBean,
                            reviewIndex
                        )
                    }
                    else -> {
                        // Unrecognised audit statuses still get the audit title and icon, but no
                        // subtitle.
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect
                        showBigReview(
                            view,
                            iconResId,
                            LanguageV2Util.getText("审核"),
                            null,
                            reviewBean,
                            reviewIndex
                        )
                    }
                }
            }
            // Handle reviews recognise DOING, DONE and TRANSFER. Unlike audit, they have no REFUSE
            // branch, so a refused handle review falls to else and shows no status subtitle.
            reviewType == Constant.REVIEW_TYPE_HANDLE -> {
                val status = reviewBean.status
                when {
                    status == Constant.REVIEW_STATUS_DOING -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect
                        val text = LanguageV2Util.getText("处理")
                        val statusText = LanguageV2Util.getText("进行中")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            "（${statusText}）",
                            reviewBean,
                            reviewIndex
                        )
                    }
                    status == Constant.REVIEW_STATUS_DONE -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect
                        val text = LanguageV2Util.getText("处理")
                        val statusText = LanguageV2Util.getText("完成")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            "（${statusText}）",
                            reviewBean,
                            reviewIndex
                        )

                    }
                    // TRANSFER exists only in the handle group. In the audit, check and modify
                    // groups this status would reach their else branches.
                    status == Constant.REVIEW_STATUS_TRANSFER -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect
                        val text = LanguageV2Util.getText("处理")
                        val statusText = LanguageV2Util.getText("转移")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            "（${statusText}）",
                            reviewBean,
                            reviewIndex
                        )
                    }
                    else -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect
                        val text = LanguageV2Util.getText("处理")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            null,
                            reviewBean,
                            reviewIndex
                        )
                    }
                }
            }
            // Check reviews mirror audit's three statuses but use their own icon pair and status
            // text keys.
            reviewType == Constant.REVIEW_TYPE_CHECK -> {
                val status = reviewBean.status
                when {
                    status == Constant.REVIEW_STATUS_DONE -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect
                        val text = LanguageV2Util.getText("验收")
                        val statusText = LanguageV2Util.getText("通过")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            "（${statusText}）",
                            reviewBean,
                            reviewIndex
                        )

                    }
                    // REFUSE under check uses a different status key from REFUSE under audit, so
                    // the two types label a rejection with different wording.
                    status == Constant.REVIEW_STATUS_REFUSE -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect
                        val text = LanguageV2Util.getText("验收")
                        val statusText = LanguageV2Util.getText("拒绝")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            "（${statusText}）",
                            reviewBean,
                            reviewIndex
                        )

                    }
                    status == Constant.REVIEW_STATUS_DOING -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect
                        val text = LanguageV2Util.getText("验收")
                        val statusText = LanguageV2Util.getText("进行中")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            "（${statusText}）",
                            reviewBean,
                            reviewIndex
                        )
                    }
                    else -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect
                        val text = LanguageV2Util.getText("验收")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            null,
                            reviewBean,
                            reviewIndex
                        )
                    }
                }
            }
            // Modify reviews recognise only DONE and DOING; a REFUSE status here lands in else and
            // gets no subtitle.
            reviewType == Constant.REVIEW_TYPE_MODIFY -> {
                val status = reviewBean.status
                when {
                    status == Constant.REVIEW_STATUS_DONE -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_modify_select else R.mipmap.icon_review_modify_unselect
                        val text = LanguageV2Util.getText("重新提交")
                        val statusText = LanguageV2Util.getText("已提交")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            "（${statusText}）",
                            reviewBean,
                            reviewIndex
                        )

                    }
                    status == Constant.REVIEW_STATUS_DOING -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_modify_select else R.mipmap.icon_review_modify_unselect
                        val text = LanguageV2Util.getText("重新提交")
                        val statusText = LanguageV2Util.getText("进行中")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            "（${statusText}）",
                            reviewBean,
                            reviewIndex
                        )
                    }
                    else -> {
                        val iconResId =
                            if (reviewIndex == 0) R.mipmap.icon_review_modify_select else R.mipmap.icon_review_modify_unselect
                        val text = LanguageV2Util.getText("重新提交")
                        showBigReview(
                            view,
                            iconResId,
                            text,
                            null,
                            reviewBean,
                            reviewIndex
                        )
                    }
                }
            }
            // Every small-row type uses the same radio icon regardless of index, so unlike the big
            // rows, no small row is ever highlighted.
            reviewType == Constant.REVIEW_TYPE_NEW -> {
                // showSmallReview ignores reviewIndex for colouring and always uses grey_color3.
                val iconResId = R.mipmap.icon_radio_unselect
                val text = LanguageV2Util.getText("新建")
                showSmallReview(view, iconResId, text, reviewBean, reviewIndex)
            }
            reviewType == Constant.REVIEW_TYPE_PROCESS -> {
                val iconResId = R.mipmap.icon_radio_unselect
                val text = LanguageV2Util.getText("更新进度")
                showSmallReview(view, iconResId, text, reviewBean, reviewIndex)
            }
            reviewType == Constant.REVIEW_TYPE_INFO -> {
                val iconResId = R.mipmap.icon_radio_unselect
                val text = LanguageV2Util.getText("完成子任务")
                showSmallReview(view, iconResId, text, reviewBean, reviewIndex)
            }
            reviewType == Constant.REVIEW_TYPE_EDIT -> {
                val iconResId = R.mipmap.icon_radio_unselect
                val text = LanguageV2Util.getText("编辑任务")
                showSmallReview(view, iconResId, text, reviewBean, reviewIndex)
            }
            reviewType == Constant.REVIEW_TYPE_DECOMPOSE -> {
                val iconResId = R.mipmap.icon_radio_unselect
                val text = LanguageV2Util.getText("分解任务")
                showSmallReview(view, iconResId, text, reviewBean, reviewIndex)
            }
            reviewType == Constant.REVIEW_TYPE_CLOSE -> {
                val iconResId = R.mipmap.icon_radio_unselect
                val text = LanguageV2Util.getText("关闭")
                showSmallReview(view, iconResId, text, reviewBean, reviewIndex)
            }
            reviewType == Constant.REVIEW_TYPE_DROP -> {
                val iconResId = R.mipmap.icon_radio_unselect
                val text = LanguageV2Util.getText("撤销任务")
                showSmallReview(view, iconResId, text, reviewBean, reviewIndex)
            }
            reviewType == Constant.REVIEW_TYPE_DELETE -> {
                val iconResId = R.mipmap.icon_radio_unselect
                val text = LanguageV2Util.getText("删除任务")
                showSmallReview(view, iconResId, text, reviewBean, reviewIndex)
            }
            reviewType == Constant.REVIEW_TYPE_COMPLETE -> {
                val iconResId = R.mipmap.icon_radio_unselect
                val text = LanguageV2Util.getText("完成")
                showSmallReview(view, iconResId, text, reviewBean, reviewIndex)
            }

        }
        // The returned view has no layout params set here; the calling container applies its
        // defaults when convert adds it.
        return view
    }

    /**
     * Reached only for view IDs registered in onViewHolderCreated, which here is just rl_more.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: Item, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.rl_more -> {
                // The ExpandLayout is looked up from the holder at click time; the holder's view
                // cache returns the same instance that was set up in onViewHolderCreated.
                val expand = helper.getView<ExpandLayout>(R.id.expand)
                expand.toggleExpand()
            }
        }
    }

    /**
     * Switches the row to its big section and fills it. Elapsed-time text and colour depend on
     * whether the review is DOING, text colours depend on whether this is the first review, and
     * one point chip is added per entry in taskReviewPoint.
     */
    protected open fun showBigReview(
        rootView: View,
        icon: Int,
        title: String,
        subTitle: String?,
        reviewBean: MeetingTaskReviewBean,
        reviewIndex: Int
    ) {
        val iv_big_status = rootView.findViewById<ImageView>(R.id.iv_big_status)
        val tv_big_date = rootView.findViewById<TextView>(R.id.tv_big_date)
        val tv_big_time = rootView.findViewById<TextView>(R.id.tv_big_time)
        val tv_big_title = rootView.findViewById<TextView>(R.id.tv_big_title)
        val tv_big_sub_title = rootView.findViewById<TextView>(R.id.tv_big_sub_title)
        val tv_big_department = rootView.findViewById<TextView>(R.id.tv_big_department)
        val tv_big_content = rootView.findViewById<TextView>(R.id.tv_big_content)
        val rl_small = rootView.findViewById<RelativeLayout>(R.id.rl_small)
        val rl_big = rootView.findViewById<RelativeLayout>(R.id.rl_big)
        val tv_big_timeConsuming = rootView.findViewById<TextView>(R.id.tv_big_time_consuming)
        val fl_big = rootView.findViewById<FlowLayout>(R.id.fl_big)

        // The big and small sections share one inflated layout, so the unused section must be
        // hidden or both would show.
        rl_small.visibility = View.GONE
        rl_big.visibility = View.VISIBLE

        iv_big_status.setImageResource(icon)
        // Date and time both come from updateAt, formatted separately. For DOING reviews they are
        // filled in but then hidden further down.
        tv_big_date.text = DateUtil.changeTimeToStr("MM-dd", reviewBean.updateAt)
        tv_big_time.text = DateUtil.changeTimeToStr("HH:mm", reviewBean.updateAt)
        tv_big_title.text = title
        // A null subtitle leaves the layout's default text, which is safe only because each row is
        // freshly inflated.
        if (subTitle != null) {
            tv_big_sub_title.text = subTitle
        }
        // Without userData, the department line keeps its layout default rather than being cleared
        // or hidden.
        if (reviewBean.userData != null) {
            tv_big_department.text = "${reviewBean.userData?.name}-${reviewBean.userData?.departmentName}"
        }
        // isEmpty covers both null and "" content, and either one collapses the content line.
        if (TextUtils.isEmpty(reviewBean.content)) {
            tv_big_content.visibility = View.GONE
        } else {
            tv_big_content.visibility = View.VISIBLE
            tv_big_content.text = reviewBean.content
        }
        // DOING reviews measure time from createAt to now, so the value only changes when the row
        // is rebound. Finished reviews measure createAt to updateAt. With createAt 1000 and
        // updateAt 4600, a difference of 3600 is passed to getReviewTimeConsuming. abs keeps the
        // value non-negative if the timestamps are out of order.
        if (reviewBean.status == Constant.REVIEW_STATUS_DOING) {
            //当前进行中
            tv_big_timeConsuming.text = "已耗时：${
                DateUtil.getReviewTimeConsuming(
                    context, abs(reviewBean.createAt - System.currentTimeMillis())
                )
            }"
            // The light-blue colour sets an in-progress row apart from finished rows, which use
            // grey_color3 in the else branch.
            tv_big_timeConsuming.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))

            // The date and time describe updateAt, which the elapsed label for an ongoing review
            // does not use, so both are hidden.
            tv_big_date.visibility = View.GONE
            tv_big_time.visibility = View.GONE
        } else {
            // The finished-state text uses a different prefix from the in-progress text above, and
            // both prefixes are literals rather than getText lookups.
            tv_big_timeConsuming.text = "耗时：${
                DateUtil.getReviewTimeConsuming(
                    context, abs(reviewBean.createAt - reviewBean.updateAt)
                )
            }"
            tv_big_timeConsuming.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))

            tv_big_date.visibility = View.VISIBLE
            tv_big_time.visibility = View.VISIBLE
        }
        // Index 0 is the first review in list order, and it is drawn with the darker grey_color1.
        // The elapsed-time label is coloured separately above and is not affected here.
        if (reviewIndex == 0) {
            //第一条记录
            tv_big_date.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            tv_big_title.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            tv_big_sub_title.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            tv_big_department.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            tv_big_content.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))

        } else {
            tv_big_date.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            tv_big_title.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            tv_big_sub_title.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            tv_big_department.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            tv_big_content.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))

        }
        //积分
        reviewBean.taskReviewPoint?.forEach {
            // Point chips are appended to fl_big without clearing it first, which relies on the
            // row being freshly inflated.
            val pointView = View.inflate(context, R.layout.item_review_point, null)
            val tv_point = pointView.findViewById<TextView>(R.id.tv_point)
            // Non-empty points without a leading minus get a plus sign: "5" becomes "+5", "-3"
            // stays "-3", and null or "" becomes an empty string.
            val point: String = if (!TextUtils.isEmpty(it.point)) {
                if (!it.point!!.startsWith("-")) "+${it.point}" else it.point!!
            } else ""
            // The chip reads as name-department followed by the signed point in brackets. The
            // opening bracket is full-width and the closing one is ASCII.
            tv_point.text = "${it.userData?.name}-${it.userData?.departmentName}（${point})"
            // Each chip is given a fixed width of a third of ScreenUtils.getScreenWidth so that
            // the chips line up in even columns inside the FlowLayout.
            val params = LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(context) / 3,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            pointView.layoutParams = params
            fl_big.addView(pointView)
        }
    }

    /**
     * Compact counterpart of showBigReview. It shows no subtitle and no elapsed time, always uses
     * the grey_color3 colour, and adds point chips the same way to fl_small. reviewIndex is
     * accepted but not read.
     */
    protected open fun showSmallReview(
        rootView: View,
        icon: Int,
        title: String,
        reviewBean: MeetingTaskReviewBean,
        reviewIndex: Int
    ) {
        val iv_status = rootView.findViewById<ImageView>(R.id.iv_status)
        val tv_small_date = rootView.findViewById<TextView>(R.id.tv_small_date)
        val tv_small_time = rootView.findViewById<TextView>(R.id.tv_small_time)
        val tv_small_title = rootView.findViewById<TextView>(R.id.tv_small_title)
        val tv_small_department = rootView.findViewById<TextView>(R.id.tv_small_department)
        val tv_small_content = rootView.findViewById<TextView>(R.id.tv_small_content)
        val rl_small = rootView.findViewById<RelativeLayout>(R.id.rl_small)
        val rl_big = rootView.findViewById<RelativeLayout>(R.id.rl_big)
        val fl_small = rootView.findViewById<FlowLayout>(R.id.fl_small)

        // Mirrors the visibility swap in showBigReview so that only the small section of the
        // shared layout shows.
        rl_small.visibility = View.VISIBLE
        rl_big.visibility = View.GONE

        iv_status.setImageResource(icon)
        tv_small_date.text = DateUtil.changeTimeToStr("MM-dd", reviewBean.updateAt)
        tv_small_time.text = DateUtil.changeTimeToStr("HH:mm", reviewBean.updateAt)
        // The title has already been through getText in getReviewLayout and is passed through
        // getText again here.
        tv_small_title.text = LanguageV2Util.getText(title)
        if (reviewBean.userData != null) {
            tv_small_department.text = "${reviewBean.userData?.name}-${reviewBean.userData?.departmentName}"
        }
        if (TextUtils.isEmpty(reviewBean.content)) {
            tv_small_content.visibility = View.GONE
        } else {
            tv_small_content.visibility = View.VISIBLE
            tv_small_content.text = reviewBean.content
        }

        // The small time field is never recoloured here, so it keeps its layout colour.
        tv_small_date.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        tv_small_title.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        tv_small_department.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        tv_small_content.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        //积分
        reviewBean.taskReviewPoint?.forEach {
            // Identical to the chip logic in showBigReview, but the chips go into fl_small; a
            // change to the point format must be made in both places.
            val pointView = View.inflate(context, R.layout.item_review_point, null)
            val tv_point = pointView.findViewById<TextView>(R.id.tv_point)
            val point: String = if (!TextUtils.isEmpty(it.point)) {
                if (!it.point!!.startsWith("-")) "+${it.point}" else it.point!!
            } else ""
            tv_point.text = "${it.userData?.name}-${it.userData?.departmentName}（${point})"
            val params = LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(context) / 3,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            pointView.layoutParams = params
            fl_small.addView(pointView)
        }
    }


    /**
     * The multi-type adapter uses this value to send items whose type is 3 to this provider, so it
     * must match the type that TaskBean reports.
     */
    override val itemViewType: Int
        get() = 3
    /**
     * The row layout that the library inflates for each holder; it must contain expand, rl_more,
     * ll_process and ll_process_expand, which the code above looks up by ID.
     */
    override val layoutId: Int
        get() = R.layout.item_task_detail_process
}
