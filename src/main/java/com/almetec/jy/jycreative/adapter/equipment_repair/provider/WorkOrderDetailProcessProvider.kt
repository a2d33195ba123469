/*
 * Draws the step-by-step history of an equipment repair or maintenance work order as rows in a
 * list adapter, reusing the task-process base provider. convert finds the first review of type
 * TYPE_COMPLETE and attaches the order's spare parts to it. It also wires the expand toggle, then
 * hands off to the parent's convert. getReviewLayout inflates a fresh row per review and picks the
 * title and icon by review type, then fills it with showBigReview. Spare parts reach the
 * completion row only through that review bean, so convert must set them before super.convert
 * runs.
 */
package com.almetec.jy.jycreative.adapter.equipment_repair.provider

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailProcessProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.bindingadapter.SimplePreviewPictureWidgetBindingAdapter
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.almetec.jy.jycreative.utils.Util
import com.almetec.jy.jycreative.widget.ExpandLayout
import com.almetec.jy.jycreative.widget.common.SimplePreviewPictureWidget
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout

/**
 * Subclass that changes how each review is drawn. The TYPE_* codes are compared against
 * MeetingTaskReviewBean.type to choose a title and icon.
 */
class WorkOrderDetailProcessProvider : TaskDetailProcessProvider() {
    /**
     * Codes 8, 9 and 13 (acceptance passed, acceptance rejected, pending acceptance) also switch
     * on the child-review summary in showBigReview for maintenance orders.
     */
    companion object{
        const val TYPE_NEW = 1
        const val TYPE_RECEIVE_ORDER = 2
        const val TYPE_DISPATCH = 3
        const val TYPE_PAUSE = 4
        const val TYPE_REPAIR = 5
        const val TYPE_TRANSFER = 6
        const val TYPE_COMPLETE = 7//完成
        const val TYPE_ACCEPTANCE_PASSED = 8
        const val TYPE_ACCEPTANCE_REJECTION = 9
        const val TYPE_WAITING_RECEIVE_ORDER = 10//待接单
        const val TYPE_WAITING_REPAIR = 11//待维修
        const val TYPE_REPAIRING = 12//维修中
        const val TYPE_PENDING_ACCEPTANCE = 13//待验收
        const val TYPE_DROP = 14//申请撤销
        const val TYPE_DROP_AGREE = 15//撤销-同意
        const val TYPE_DROP_REFUSE = 16//撤销-拒绝
        const val TYPE_PENDING_DROP_CHECK = 17//待审批撤销
    }
    /**
     * Before delegating to the parent, copies the order's spare parts onto its completion review
     * and sets up the expand toggle.
     */
    override fun convert(helper: BaseViewHolder, data: Item) {
        val workOrderBean = data as TaskBean
        // Only the first review with TYPE_COMPLETE is used, because of the break below; later
        // completion reviews get no spare parts from here.
        var completeTaskReview: MeetingTaskReviewBean? = null
        workOrderBean.repairOrderReviews?.let {
            for (repairOrderReviews in it) {
                if (repairOrderReviews.type == TYPE_COMPLETE) {
                    completeTaskReview = repairOrderReviews
                    break
                }
            }
        }

        // The list is assigned by reference onto the review. This does nothing if the order has no
        // spare parts or no completion review.
        workOrderBean.equipmentPieces?.let {
            completeTaskReview?.apply {
                equipmentPieces = it
            }
        }
        // The listener is set again on every bind and replaces the previous one. It measures the
        // first child each time, so the expanded height follows the current content.
        helper.getView<RelativeLayout>(R.id.rl_more).setOnClickListener{
            val expandLayout = helper.getView<ExpandLayout>(R.id.expand)
            // A MeasureSpec of 0 means UNSPECIFIED mode, so the child reports its full natural
            // height with no parent limit. That height becomes the target size for the toggle.
            expandLayout.getChildAt(0).measure(0, 0)
            expandLayout.viewHeight = expandLayout.getChildAt(0).measuredHeight
            expandLayout.toggleExpand()

        }
        // Runs last, so the spare parts set above are already on the bean when the rows are built.
        super.convert(helper, data)
    }

    /**
     * Each call inflates a new view, so nothing from an earlier row is carried over. The icon is
     * the active version only for the row at index 0 with status 1. For example, index 0 with
     * status 2, or index 1 with status 1, gets the inactive icon. A type not listed below returns
     * the inflated layout with none of its fields filled.
     */
    override fun getReviewLayout(it: MeetingTaskReviewBean, reviewIndex: Int): View {
        val view = View.inflate(context, R.layout.item_tf4_task_detail_process, null)
        val layout = view.findViewById<LinearLayout>(R.id.spare_part)
        // The spare-part block starts hidden, and only the TYPE_COMPLETE branch can make it
        // visible.
        layout.visibility = View.GONE
        when(it.type){
            TYPE_NEW ->{
                val string = LanguageV2Util.getText("新建")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_new_active else R.mipmap.ic_review_new_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
                // Hidden after showBigReview runs, because showBigReview sets the duration text
                // but never its visibility, so hiding it earlier would have no lasting effect.
                view.findViewById<TextView>(R.id.tv_big_time_consuming).visibility = View.GONE
            }
            TYPE_RECEIVE_ORDER ->{
                val string = LanguageV2Util.getText("接单")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_receive_order_active else R.mipmap.ic_review_receive_order_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_DISPATCH ->{
                val string = LanguageV2Util.getText("指派")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_dispatch_active else R.mipmap.ic_review_dispatch_inactive
                // A non-empty subtitle only acts as a switch. showBigReview then shows the target
                // user's name and department rather than this text.
                showBigReview(view, resourceIconId, string, LanguageV2Util.getText("指派"), it, reviewIndex)
            }
            TYPE_PAUSE ->{
                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_pause_active else R.mipmap.ic_review_pause_inactive
                // The title comes from pauseType instead of a fixed label.
                showBigReview(view, resourceIconId, getPauseTypeText(it.pauseType), "", it, reviewIndex)
            }
            TYPE_REPAIR ->{
                // isMaintain switches the wording between maintenance and repair; the same pattern
                // is used for the waiting and in-progress states below.
                val string = if(it.isMaintain)LanguageV2Util.getText("开始保养") else LanguageV2Util.getText("开始维修")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_repair_active else R.mipmap.ic_review_repair_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_TRANSFER ->{
                val string = LanguageV2Util.getText("转移")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_transfer_active else R.mipmap.ic_review_transfer_inactive
                showBigReview(view, resourceIconId, string, LanguageV2Util.getText("转移"), it, reviewIndex)
            }
            TYPE_COMPLETE ->{
                val picture = view.findViewById<SimplePreviewPictureWidget>(R.id.picture)
                // The picture widget is shown only when the review carries resources.
                if (it.resources==null){
                    picture.visibility = View.GONE
                }else{
                    picture.visibility = View.VISIBLE
                    SimplePreviewPictureWidgetBindingAdapter.hideAddPictureTitle(picture,it.resources)
                }
                // Clears the block before adding parts, so the views are rebuilt from
                // equipmentPieces each time.
                layout.removeAllViews()
                // Each part adds two children: an info view and a 0.4dp divider line. The block
                // becomes visible only once at least one part is added.
                it.equipmentPieces?.forEach {equipmentPieceBean->
                    val sparePartView = View.inflate(context, R.layout.view_detail_spare_part,null)
                    val name = sparePartView.findViewById<TextView>(R.id.name)
                    val specification = sparePartView.findViewById<TextView>(R.id.specification)
                    val code = sparePartView.findViewById<TextView>(R.id.code)
                    val repairCount = sparePartView.findViewById<TextView>(R.id.repairCount)
                    name.text = LanguageV2Util.getText("更换备件") + "：${equipmentPieceBean.name?:""}"
                    specification.text = LanguageV2Util.getText("型号") + "：${equipmentPieceBean.specification?:""}"
                    code.text = LanguageV2Util.getText("编码") + "：${equipmentPieceBean.code?:""}"
                    // repairCount is placed in the text as is, with no empty fallback like the
                    // other fields.
                    repairCount.text = LanguageV2Util.getText("使用数量") + "：${equipmentPieceBean.repairCount}"
                    layout.addView(sparePartView)
                    val view1 = View(context)
                    view1.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(context,0.4f))
                    view1.setBackgroundColor(ContextCompat.getColor(context,R.color.line))
                    layout.addView(view1)
                    layout.visibility = View.VISIBLE
                }
                // Removes the trailing divider. For example, two parts give four children, and
                // index 3 is removed, leaving part, divider, part. If equipmentPieces is an empty
                // list, there are no children and nothing is removed.
                val size = layout.childCount
                if (it.equipmentPieces!=null && layout.childCount>0) {
                    layout.removeViewAt(size-1)
                }
                val string = "完成"
                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_complete_active else R.mipmap.ic_review_complete_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_ACCEPTANCE_PASSED ->{
                val string = LanguageV2Util.getText("验收通过")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_complete_active else R.mipmap.ic_review_complete_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_ACCEPTANCE_REJECTION ->{
                val string = LanguageV2Util.getText("验收拒绝")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_reject_active else R.mipmap.ic_review_reject_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_WAITING_RECEIVE_ORDER ->{
                val string = LanguageV2Util.getText("待接单")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_receive_order_active else R.mipmap.ic_review_receive_order_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_WAITING_REPAIR ->{
                val string = if(it.isMaintain)LanguageV2Util.getText("待保养") else LanguageV2Util.getText("待维修")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_repair_active else R.mipmap.ic_review_repair_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_REPAIRING ->{
                val string = if(it.isMaintain)LanguageV2Util.getText("保养中") else LanguageV2Util.getText("维修中")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_repair_active else R.mipmap.ic_review_repair_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_PENDING_ACCEPTANCE ->{
                val string = LanguageV2Util.getText("待验收")

                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_acceptance_active else R.mipmap.ic_review_acceptance_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            // The withdrawal-related types reuse the completion and rejection icons instead of
            // having their own.
            TYPE_DROP-> {
                val string = LanguageV2Util.getText("申请撤销")
                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_complete_active else R.mipmap.ic_review_complete_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_DROP_AGREE-> {
                val string = LanguageV2Util.getText("审核通过")
                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_complete_active else R.mipmap.ic_review_complete_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_DROP_REFUSE-> {
                val string = LanguageV2Util.getText("审核拒绝")
                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_reject_active else R.mipmap.ic_review_reject_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
            TYPE_PENDING_DROP_CHECK-> {
                val string = LanguageV2Util.getText("审核中")
                val resourceIconId =
                    if (reviewIndex == 0 && it.status == 1) R.mipmap.ic_review_complete_active else R.mipmap.ic_review_complete_inactive
                showBigReview(view, resourceIconId, string, "", it, reviewIndex)
            }
        }
        return view
    }

    /**
     * pauseType 1 and 2 have their own labels; any other value, including 0, falls back to the
     * other-reason label.
     */
    private fun getPauseTypeText(pauseType:Int):String{
        return when(pauseType){
            1-> LanguageV2Util.getText("暂停-待备件维修")
            2-> LanguageV2Util.getText("暂停-待停机维修")
            else->LanguageV2Util.getText("暂停-其他原因")
        }
    }

    /**
     * Fills the large row style and hides the small one. It covers the time, the actor, the
     * content, the elapsed time, the maintenance acceptance summary and any review points.
     */
    override fun showBigReview(
        rootView: View,
        @DrawableRes icon: Int,
        title: String,
        subTitle: String?,
        reviewBean: MeetingTaskReviewBean,
        reviewIndex: Int
    ) {
        //大图标样式，有副标题时显示目标负责人
        val ivStatus = rootView.findViewById<ImageView>(R.id.iv_big_status)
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
        rlSmall.visibility = View.GONE
        rlBig.visibility = View.VISIBLE
        ivStatus.setImageResource(icon)
        tvBigDate.text = DateUtil.changeTimeToStr("MM-dd", reviewBean.updateAt)
        tvBigTime.text = DateUtil.changeTimeToStr("HH:mm", reviewBean.updateAt)
        tvBigTitle.text = title
        // The subtitle is only ever made visible here and is never set back to GONE. With an empty
        // subtitle, the visibility comes from the layout.
        if (!TextUtils.isEmpty(subTitle)) {
            tvBigSubTitle.visibility = View.VISIBLE
            tvBigSubTitle.text = reviewBean.targetUser.name + "-" + reviewBean.targetUser.departmentName
        }
        // A userId of -1 shows the administrator label in place of a person. If there is no user,
        // the line is hidden; otherwise it shows name-department.
        if (reviewBean.userId == -1L) {
            tvBigDepartment.visibility = View.VISIBLE
            tvBigDepartment.text = LanguageV2Util.getText("管理员")
        } else if (reviewBean.user == null) {
            tvBigDepartment.visibility = View.GONE
        } else {
            tvBigDepartment.visibility = View.VISIBLE
            tvBigDepartment.text = reviewBean.user.name + "-" + reviewBean.user.departmentName
        }
        // When the content is empty, the content view stays visible for maintenance acceptance
        // types, because the child-review summary fills it further down.
        if (TextUtils.isEmpty(reviewBean.content)) {
            if (reviewBean.isMaintain && (reviewBean.type==TYPE_ACCEPTANCE_PASSED||reviewBean.type == TYPE_ACCEPTANCE_REJECTION||reviewBean.type==TYPE_PENDING_ACCEPTANCE)){
                tvBigContent.visibility = View.VISIBLE
            }else{
                tvBigContent.visibility = View.GONE
            }
        } else {
            tvBigContent.visibility = View.VISIBLE
            tvBigContent.text = reviewBean.content
        }

        //耗时展示
        if (reviewBean.status != Constant.REVIEW_STATUS_DOING) {
            // A review that is not in progress shows its stored duration from times, in grey, with
            // its date and time. An in-progress review shows the time since updateAt in blue and
            // hides the date and time. The absolute value keeps the figure positive even if
            // updateAt is ahead of the device clock.
            tvBigTimeConsuming.text = LanguageV2Util.getText("耗时") +"："+ DateUtil.getReviewTimeConsumingSecond(context,reviewBean.times)
            tvBigTimeConsuming.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            tvBigDate.visibility = View.VISIBLE
            tvBigTime.visibility = View.VISIBLE
        } else {
            tvBigTimeConsuming.text = LanguageV2Util.getText("已耗时") +"："+ DateUtil.getReviewTimeConsuming(context,Math.abs(reviewBean.updateAt - System.currentTimeMillis()))
            tvBigTimeConsuming.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
            tvBigDate.visibility = View.GONE
            tvBigTime.visibility = View.GONE
        }

        // The first row, the most recent step, uses the darker grey. All other rows use the
        // lighter grey.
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
        // Maintenance reviews get a tinted content background. Acceptance types also have their
        // content replaced by a summary of childReviews, one bullet per child.
        if (reviewBean.isMaintain){
            tvBigContent.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_color26))
            if (reviewBean.type == TYPE_ACCEPTANCE_PASSED || reviewBean.type == TYPE_ACCEPTANCE_REJECTION||reviewBean.type==TYPE_PENDING_ACCEPTANCE){
                var index = 0
                val buffer = StringBuffer()
                // Newlines are placed so the text has no trailing line break. Example with two
                // children, where the first has content "ok" and the second has none: index 1 is
                // not the last, so "\n" is added, then "  ok", then "\n" again. Index 2 is the
                // last and has no content, so nothing follows. The result is "●A-D (…) <time>\n
                // ok\n●B-E (…) <time>".
                reviewBean.childReviews.forEach {

                    index++
                    buffer.append("●${it.user.name}-${it.user.departmentName} (${title(it.type)}) ${DateUtil.changeTimeToStr("MM-dd HH:mm", it.updateAt)}" )
                    if (index==reviewBean.childReviews.size){
                        if (!TextUtils.isEmpty(it.content)){
                            buffer.append("\n")
                        }
                    }else{
                        buffer.append("\n")
                    }
                    if (!TextUtils.isEmpty(it.content)){
                        buffer.append("  ${it.content}")
                        if (index!=reviewBean.childReviews.size){
                            buffer.append("\n")
                        }
                    }
                }
                tvBigContent.text = buffer.toString()
            }

        }
        // Each point is added to flBig. There is no clearing step, but the root view is newly
        // inflated per row in getReviewLayout. A non-negative value gets a "+" sign, so "5"
        // becomes "+5", while "-3" stays as it is. An empty point shows empty parentheses.
        reviewBean.taskReviewPoint?.let {
            for (taskReviewPoint in it) {
                val pointView = View.inflate(context, R.layout.item_review_point, null)
                val tvPoint = pointView.findViewById<TextView>(R.id.tv_point)
                val point = if (!TextUtils.isEmpty(taskReviewPoint.point)) {
                    if (taskReviewPoint.point!!.startsWith("-")){
                        taskReviewPoint.point
                    }else{
                        "+${taskReviewPoint.point}"
                    }
                } else ""
                tvPoint.text = "${taskReviewPoint.userData?.name}-${taskReviewPoint.userData?.departmentName}（${point})"
                // Each point view is a third of the screen width wide, so the flow layout fits
                // about three per line.
                val layoutParams = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                pointView.layoutParams = layoutParams
                flBig.addView(pointView)
            }
        }
    }



    /**
     * Fills the compact row style and hides the large one. Its text is always the lighter grey,
     * whatever the row index.
     */
    override fun showSmallReview(rootView: View, @DrawableRes icon: Int, title: String, reviewBean:  MeetingTaskReviewBean, reviewIndex: Int) {
        val ivStatus = rootView.findViewById<ImageView>(R.id.iv_status)
        val tvSmallDate = rootView.findViewById<TextView>(R.id.tv_small_date)
        val tvSmallTime = rootView.findViewById<TextView>(R.id.tv_small_time)
        val tvSmallTitle = rootView.findViewById<TextView>(R.id.tv_small_title)
        val tvSmallDepartment = rootView.findViewById<TextView>(R.id.tv_small_department)
        val tvSmallContent = rootView.findViewById<TextView>(R.id.tv_small_content)
        val rlSmall = rootView.findViewById<RelativeLayout>(R.id.rl_small)
        val rlBig = rootView.findViewById<RelativeLayout>(R.id.rl_big)
        rlSmall.visibility = View.VISIBLE
        rlBig.visibility = View.GONE
        ivStatus.setImageResource(icon)
        tvSmallDate.text = DateUtil.changeTimeToStr("MM-dd", reviewBean.updateAt)
        tvSmallTime.text = DateUtil.changeTimeToStr("HH:mm", reviewBean.updateAt)
        tvSmallTitle.text = title
        //此处不显示userId == -1的情况
        reviewBean.user?.let {
            tvSmallDepartment.text = it.name + "-" + it.departmentName
        }
        if (TextUtils.isEmpty(reviewBean.content)) {
            tvSmallContent.visibility = View.GONE
        } else {
            tvSmallContent.visibility = View.VISIBLE
            tvSmallContent.text = reviewBean.content
        }
        tvSmallDate.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        tvSmallTitle.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        tvSmallDepartment.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        tvSmallContent.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
    }
    /**
     * Gives the bracketed label for child reviews in the maintenance summary. Types other than the
     * three acceptance codes give an empty string, so the summary shows "()".
     */
    private fun title(type: Int):String{
        return when(type){
            TYPE_ACCEPTANCE_PASSED->"验收通过"
            TYPE_ACCEPTANCE_REJECTION->"验收拒绝"
            TYPE_PENDING_ACCEPTANCE->"待验收"
            else->""
        }
    }



}
