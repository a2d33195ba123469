/*
 * Renders a problem item's review history as one row per review in a multi-type list. convert
 * clears two containers and fills them through getReviewLayout: the first six rows go into the
 * always-visible container and the rest into an ExpandLayout, which the rl_more button toggles
 * through onChildClick. getReviewLayout uses the review type to choose a row variant. Four types
 * go to showBigReview with a subtitle chosen by status, and the others go to showSmallReview with
 * a fixed title. A running index passed through these calls gives row 0 the selected icon and
 * darker text in the big variant, and each review's points become chips in a FlowLayout.
 */
package com.almetec.jy.jycreative.adapter.task.provider

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean
import com.almetec.jy.jycreative.bean.task.ProblemBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.widget.ExpandLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout

/**
 * Item provider for a multi-provider adapter from the BaseRecyclerViewAdapterHelper library. Each
 * holder owns one ExpandLayout and two LinearLayouts that convert refills on every bind.
 */
class ProblemDetailProcessProvider : BaseItemProvider<Item>() {
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Registering rl_more here is what makes the adapter route its clicks to onChildClick.
        // Without it, the hidden rows could never be toggled open.
        addChildClickViewIds(R.id.rl_more)

        viewHolder.getView<ExpandLayout>(R.id.expand).apply {
            // initExpand runs in post, so it is deferred until the view has been attached and laid
            // out rather than running while the holder is still being created.
            post {
                initExpand(false, 1)
                setOnToggleExpandListener { expand ->

                }
            }
        }
    }

    /**
     * The adapter sends every item reporting view type 3 to this provider, so the value must not
     * be shared with another provider in the same adapter.
     */
    override val itemViewType: Int get() {
        return 3
    }

    override val layoutId: Int get() {
        return R.layout.item_task_detail_process
    }

    /**
     * Precondition: every item of view type 3 must be a ProblemBean, or the cast below throws
     * ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, data: Item) {
        val bean = data as ProblemBean
        val llProcess = helper.getView<LinearLayout>(R.id.ll_process)
        val llProcessExpand = helper.getView<LinearLayout>(R.id.ll_process_expand)
        // Holders are recycled, so both containers are emptied first. Otherwise the rows from a
        // previously bound item would stay and new ones would pile up after them.
        llProcess.removeAllViews()
        llProcessExpand.removeAllViews()

        // The first six reviews are always shown, the rest go into the expandable part
        if (bean.issueReviews == null || bean.issueReviews!!.size <= 6) {
            // The counter starts at -1 and is incremented before each add, so the first review
            // gets index 0. A null list adds nothing and still hides rl_more.
            var position = -1
            bean.issueReviews?.forEach { review ->
                position++
                llProcess.addView(getReviewLayout(review, position))
            }
            // In this library, setGone(id, true) sets the view to GONE. With six or fewer reviews
            // there is nothing to expand, so the more button is hidden.
            helper.setGone(R.id.rl_more, true)
        } else {
            // The index keeps running across both loops, so the numbering does not restart in the
            // expandable part. Example with 8 reviews: indices 0 to 5 go to llProcess and indices
            // 6 and 7 go to llProcessExpand, and only index 0 is highlighted.
            var position = -1
            for (i in 0 until 6) {
                position++
                llProcess.addView(getReviewLayout(bean.issueReviews!![i], position))
            }
            for (i in 6 until bean.issueReviews!!.size) {
                position++
                llProcessExpand.addView(getReviewLayout(bean.issueReviews!![i], position))
            }
            // The more button is only shown when at least one row was put into the expandable
            // container.
            helper.setGone(R.id.rl_more, false)
        }
    }

    private fun getReviewLayout(reviewBean: MeetingTaskReviewBean, reviewIndex: Int): View {
        // A fresh row is inflated for each review with no parent, and the caller attaches it. The
        // row layout contains both the big and the small variant, and the show method that runs
        // decides which one is visible.
        val rootView = View.inflate(context, R.layout.item_tf4_task_detail_process, null)
        // If the type matches no branch, neither show method runs, so the row is returned with
        // both variants in their inflated state.
        when (reviewBean.type) {
            Constant.REVIEW_TYPE_AUDIT -> when (reviewBean.status) {
                // In the big-variant branches, only the review at index 0 gets the select icon and
                // every later row gets the unselect icon. Each subtitle is passed wrapped in
                // full-width parentheses, and showBigReview strips and re-adds them.
                Constant.REVIEW_STATUS_REFUSE -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect,
                    "审核",
                    "（驳回）",
                    reviewBean,
                    reviewIndex
                )

                Constant.REVIEW_STATUS_DONE -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect,
                    "审核",
                    "（通过）",
                    reviewBean,
                    reviewIndex
                )

                Constant.REVIEW_STATUS_DOING -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect,
                    "审核",
                    "（进行中）",
                    reviewBean,
                    reviewIndex
                )

                else -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect,
                    "审核",
                    null,
                    reviewBean,
                    reviewIndex
                )
            }

            Constant.REVIEW_TYPE_HANDLE -> when (reviewBean.status) {
                Constant.REVIEW_STATUS_DONE -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect,
                    "处理",
                    "（完成）",
                    reviewBean,
                    reviewIndex
                )

                Constant.REVIEW_STATUS_TRANSFER -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect,
                    "处理",
                    "（转移）",
                    reviewBean,
                    reviewIndex
                )

                Constant.REVIEW_STATUS_DOING -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect,
                    "处理",
                    "（进行中）",
                    reviewBean,
                    reviewIndex
                )

                else -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect,
                    "处理",
                    null,
                    reviewBean,
                    reviewIndex
                )
            }

            Constant.REVIEW_TYPE_CHECK -> when (reviewBean.status) {
                Constant.REVIEW_STATUS_REFUSE -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect,
                    "验收",
                    "（拒绝）",
                    reviewBean,
                    reviewIndex
                )

                Constant.REVIEW_STATUS_DONE -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect,
                    "验收",
                    "（通过）",
                    reviewBean,
                    reviewIndex
                )

                Constant.REVIEW_STATUS_DOING -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect,
                    "验收",
                    "（进行中）",
                    reviewBean,
                    reviewIndex
                )

                else -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect,
                    "验收",
                    null,
                    reviewBean,
                    reviewIndex
                )
            }

            Constant.REVIEW_TYPE_MODIFY -> when (reviewBean.status) {
                Constant.REVIEW_STATUS_DONE -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_modify_select else R.mipmap.icon_review_modify_unselect,
                    "重新提交",
                    "（已提交）",
                    reviewBean,
                    reviewIndex
                )

                Constant.REVIEW_STATUS_DOING -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_modify_select else R.mipmap.icon_review_modify_unselect,
                    "重新提交",
                    "（进行中）",
                    reviewBean,
                    reviewIndex
                )

                else -> showBigReview(
                    rootView,
                    if (reviewIndex == 0) R.mipmap.icon_review_modify_select else R.mipmap.icon_review_modify_unselect,
                    "重新提交",
                    null,
                    reviewBean,
                    reviewIndex
                )
            }

            // The small-variant types all use the same unselected radio icon whatever the index,
            // so a small row at index 0 looks the same as any other.
            Constant.REVIEW_TYPE_NEW -> showSmallReview(
                rootView,
                R.mipmap.icon_radio_unselect,
                "新建",
                reviewBean,
                reviewIndex
            )

            Constant.REVIEW_TYPE_PROCESS -> showSmallReview(
                rootView,
                R.mipmap.icon_radio_unselect,
                "更新进度",
                reviewBean,
                reviewIndex
            )

            Constant.REVIEW_TYPE_INFO -> showSmallReview(
                rootView,
                R.mipmap.icon_radio_unselect,
                "完成分解的任务",
                reviewBean,
                reviewIndex
            )

            Constant.REVIEW_TYPE_EDIT -> showSmallReview(
                rootView,
                R.mipmap.icon_radio_unselect,
                "编辑问题点",
                reviewBean,
                reviewIndex
            )

            Constant.REVIEW_TYPE_DECOMPOSE -> showSmallReview(
                rootView,
                R.mipmap.icon_radio_unselect,
                "分解任务",
                reviewBean,
                reviewIndex
            )

            Constant.REVIEW_TYPE_DROP -> showSmallReview(
                rootView,
                R.mipmap.icon_radio_unselect,
                "撤销问题点",
                reviewBean,
                reviewIndex
            )

            Constant.REVIEW_TYPE_DELETE -> showSmallReview(
                rootView,
                R.mipmap.icon_radio_unselect,
                "删除问题点",
                reviewBean,
                reviewIndex
            )

            Constant.REVIEW_TYPE_CLOSE -> showSmallReview(
                rootView,
                R.mipmap.icon_radio_unselect,
                "关闭",
                reviewBean,
                reviewIndex
            )

            Constant.REVIEW_TYPE_COMPLETE -> showSmallReview(
                rootView,
                R.mipmap.icon_radio_unselect,
                "完成",
                reviewBean,
                reviewIndex
            )
        }
        return rootView
    }

    /**
     * Only rl_more is handled here. It toggles the ExpandLayout of the holder that was clicked,
     * which shows or hides the rows put into llProcessExpand.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: Item, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.rl_more -> helper.getView<ExpandLayout>(R.id.expand).toggleExpand()
        }
    }

    /**
     * Fills the big variant of a row. It sets the icon, the date and time, the title and optional
     * subtitle, the user and department, the content, the elapsed-time line, colours that depend
     * on the index, and one chip per review point.
     */
    private fun showBigReview(
        rootView: View,
        icon: Int,
        title: String,
        subTitle: String?,
        reviewBean: MeetingTaskReviewBean,
        reviewIndex: Int
    ) {
        val biStatus = rootView.findViewById<ImageView>(R.id.iv_big_status)
        val tvBigDate = rootView.findViewById<TextView>(R.id.tv_big_date)
        val tvBigTime = rootView.findViewById<TextView>(R.id.tv_big_time)
        val tvBigTitle = rootView.findViewById<TextView>(R.id.tv_big_title)
        val tvBigSubTitle = rootView.findViewById<TextView>(R.id.tv_big_sub_title)
        val tvBigDepartment = rootView.findViewById<TextView>(R.id.tv_big_department)
        val tvBigContent = rootView.findViewById<TextView>(R.id.tv_big_content)
        val rlSmall = rootView.findViewById<RelativeLayout>(R.id.rl_small)
        val rlBig = rootView.findViewById<RelativeLayout>(R.id.rl_big)
        val tvBigTimeConsuming = rootView.findViewById<TextView>(R.id.tv_big_time_consuming)
        val flBig = rootView.findViewById<FlowLayout>(R.id.fl_big)
        // Both variants share one inflated row, so the small one is hidden explicitly to leave
        // only the big layout visible.
        rlSmall.visibility = View.GONE
        rlBig.visibility = View.VISIBLE
        biStatus.setImageResource(icon)
        // Date and time both come from updateAt, formatted as "MM-dd" and "HH:mm", so they show
        // when the review was last updated.
        tvBigDate.text = DateUtil.changeTimeToStr("MM-dd", reviewBean.updateAt)
        tvBigTime.text = DateUtil.changeTimeToStr("HH:mm", reviewBean.updateAt)
        tvBigTitle.text = LanguageV2Util.getText(title)
        // Only the inner word goes to LanguageV2Util.getText, and the full-width parentheses are
        // added back around the result. Example: "（通过）" becomes "通过", is looked up, and is then
        // wrapped again.
        if (subTitle != null) tvBigSubTitle.text = "（" + LanguageV2Util.getText(subTitle.removeSurrounding("（", "）")) + "）"
        // When userData is null, the department view keeps its inflated text rather than being
        // cleared.
        if (reviewBean.userData != null) tvBigDepartment.text = reviewBean.userData!!.name + "-" + reviewBean.userData!!.departmentName
        // TextUtils.isEmpty treats null and "" alike, so a review with no content takes no
        // vertical space.
        if (TextUtils.isEmpty(reviewBean.content)) {
            tvBigContent.visibility = View.GONE
        } else {
            tvBigContent.visibility = View.VISIBLE
            tvBigContent.text = reviewBean.content
        }

        // For a finished review, the elapsed time is the gap between createAt and updateAt.
        // Example: createAt 1000 and updateAt 61000 pass 60000 to getReviewTimeConsuming. abs
        // keeps the value non-negative even when the two are in the reverse order.
        if (reviewBean.status != Constant.REVIEW_STATUS_DOING) {
            tvBigTimeConsuming.text =
                "耗时：" + DateUtil.getReviewTimeConsuming(
                    context,
                    kotlin.math.abs(reviewBean.createAt - reviewBean.updateAt)
                )
            tvBigTimeConsuming.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_color3
                )
            )
            tvBigDate.visibility = View.VISIBLE
            tvBigTime.visibility = View.VISIBLE
        } else {
            tvBigTimeConsuming.text =
                "已耗时：" + DateUtil.getReviewTimeConsuming(
                    context,
                    kotlin.math.abs(reviewBean.createAt - System.currentTimeMillis())
                )
            tvBigTimeConsuming.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.jyy_light_blue
                )
            )
            tvBigDate.visibility = View.GONE
            tvBigTime.visibility = View.GONE
        }

        // Only the row at index 0 is drawn in grey_color1, and all later rows use grey_color3. The
        // elapsed-time colour was already set above and is not affected by the index.
        if (reviewIndex == 0) {
            tvBigDate.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            tvBigTitle.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            tvBigSubTitle.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            tvBigDepartment.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            tvBigContent.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
        } else {
            tvBigDate.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            tvBigTitle.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            tvBigSubTitle.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            tvBigDepartment.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            tvBigContent.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        }

        // Each review point becomes a chip in the big FlowLayout, in list order.
        reviewBean.taskReviewPoint.forEach { point ->
            val reviewPointView = View.inflate(context, R.layout.item_review_point, null)
            val tvPoint = reviewPointView.findViewById<TextView>(R.id.tv_point)
            // The sign is normalised. A null or empty point shows nothing, a value without a
            // leading minus gets a "+" added, and a negative value is kept as is. Example: "5"
            // becomes "+5" and "-3" stays "-3".
            val strPoint =
                if (TextUtils.isEmpty(point.point)) "" else if (!point.point!!.startsWith("-")) "+${point.point}" else point.point
            tvPoint.text = "${point.userData?.name}-${point.userData?.departmentName}（$strPoint)"
            // Each chip is fixed at one third of the screen width, so its width does not depend on
            // how long its text is.
            reviewPointView.layoutParams = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
            flBig.addView(reviewPointView)
        }
    }

    /**
     * The small variant shows the same fields as showBigReview apart from the subtitle and the
     * elapsed-time line.
     */
    private fun showSmallReview(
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
        // The big variant is hidden so that only the small layout of the shared row is visible.
        rl_small.visibility = View.VISIBLE
        rl_big.visibility = View.GONE
        iv_status.setImageResource(icon)
        tv_small_date.text = DateUtil.changeTimeToStr("MM-dd", reviewBean.updateAt)
        tv_small_time.text = DateUtil.changeTimeToStr("HH:mm", reviewBean.updateAt)
        tv_small_title.text = LanguageV2Util.getText(title)
        if (reviewBean.userData != null) tv_small_department.text = reviewBean.userData!!.name + "-" + reviewBean.userData!!.departmentName
        if (TextUtils.isEmpty(reviewBean.content)) {
            tv_small_content.visibility = View.GONE
        } else {
            tv_small_content.visibility = View.VISIBLE
            tv_small_content.text = reviewBean.content
        }


        // Unlike the big variant, every small row uses grey_color3 whatever its index. The
        // reviewIndex parameter does not affect colour here.
        tv_small_date.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        tv_small_title.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        tv_small_department.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        tv_small_content.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))

        // Review points are added in the same format and at the same one-third width as in
        // showBigReview, but into the small variant's FlowLayout.
        reviewBean.taskReviewPoint.forEach { point ->
            val reviewPointView = View.inflate(context, R.layout.item_review_point, null)
            val tvPoint = reviewPointView.findViewById<TextView>(R.id.tv_point)
            val strPoint =
                if (TextUtils.isEmpty(point.point)) "" else if (!point.point!!.startsWith("-")) "+${point.point}" else point.point
            tvPoint.text = "${point.userData?.name}-${point.userData?.departmentName}（$strPoint)"
            reviewPointView.layoutParams = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
            fl_small.addView(reviewPointView)
        }
    }
}
