/*
 * Renders the review history of a task as a list of process rows. getReviewLayout inflates one row
 * per review record and chooses an icon, title and status suffix from the record's type and
 * status, using the highlighted icon only for index 0. It then hands the row to showBigReview,
 * which fills the expanded block and hides the compact one. showSmallReview fills the compact
 * block instead. Both methods append one score chip per point entry into a FlowLayout.
 * onChildClick adds expand and collapse on rl_more on top of the inherited click handling.
 */
package com.almetec.jy.jycreative.adapter.lap_new.provider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailProcessProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.almetec.jy.jycreative.widget.ExpandLayout

import kotlin.math.abs

/**
 * 详情-进度
 */
class TaskPlanProcessProvider : TaskDetailProcessProvider() {

    /**
     * Builds a new row for each call and fills it through showBigReview. The type picks the icon
     * pair and title, the status picks the parenthesized suffix, and reviewIndex 0 selects the
     * highlighted icon. A type that matches none of the three branches skips every fill, so the
     * row comes back as plain inflated layout. Example: an audit record with REVIEW_STATUS_REFUSE
     * at index 2 gets the unselected audit icon, the "审核" title and the refused suffix.
     */
    override fun getReviewLayout(it: MeetingTaskReviewBean, reviewIndex: Int): View {
        // The row is inflated with a null parent, so it carries no layout params until the caller
        // attaches it.
        val reviewRootView = View.inflate(context, R.layout.item_tf4_task_detail_process, null)
        when(it.type){
            Constant.TYPE_PROCESS_CHECK->{//检查
                when(it.status){
                    // Doing, done and refuse each produce a suffix wrapped in full-width
                    // parentheses around the localized status word.
                    Constant.REVIEW_STATUS_DOING->{
                       showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect,
                            LanguageV2Util.getText("待检查") ,"（${LanguageV2Util.getText("进行中")}）",it,reviewIndex)
                    }
                    Constant.REVIEW_STATUS_DONE->{
                        showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect,
                            LanguageV2Util.getText("待检查"),"（${LanguageV2Util.getText("完成")}）",it,reviewIndex)
                    }
                    Constant.REVIEW_STATUS_REFUSE->{
                        showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect,
                            LanguageV2Util.getText("待检查"),"（${LanguageV2Util.getText("拒绝")}）",it,reviewIndex)
                    }
                    else->{
                          // An unrecognised status passes a null subtitle, which showBigReview
                          // treats as leaving the subtitle view as inflated.
                          showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_check_select else R.mipmap.icon_review_check_unselect,
                            LanguageV2Util.getText("待检查"),null,it,reviewIndex)
                    }
                }
            }
            // Follows the same status mapping as the check branch with the audit icon pair, except
            // the doing status reads "审核中". The localized title is converted with toString before
            // it is passed.
            Constant.TYPE_PROCESS_AUDIT->{//审核
                when(it.status){
                    Constant.REVIEW_STATUS_DOING->{
                        showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect,
                            LanguageV2Util.getText("审核").toString() ,"（${LanguageV2Util.getText("审核中")}）",it,reviewIndex)
                    }
                    Constant.REVIEW_STATUS_DONE->{
                        showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect,
                            LanguageV2Util.getText("审核").toString(),"（${LanguageV2Util.getText("完成")}）",it,reviewIndex)
                    }
                    Constant.REVIEW_STATUS_REFUSE->{
                       showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect,
                            LanguageV2Util.getText("审核").toString(),"（${LanguageV2Util.getText("拒绝")}）",it,reviewIndex)
                    }
                    else->{
                         showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_audit_select else R.mipmap.icon_review_audit_unselect,
                            LanguageV2Util.getText("审核").toString(),null,it,reviewIndex)
                    }
                }
            }
            // Same status mapping as the check branch, but with the handle icon pair and the
            // "申请撤销" title.
            Constant.TYPE_PROCESS_DROP->{//申请撤销
                when(it.status){
                    Constant.REVIEW_STATUS_DOING->{
                        showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect,
                            LanguageV2Util.getText("申请撤销").toString() ,"（${LanguageV2Util.getText("进行中")}）",it,reviewIndex)
                    }
                    Constant.REVIEW_STATUS_DONE->{
                        showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect,
                            LanguageV2Util.getText("申请撤销").toString(),"（${LanguageV2Util.getText("完成")}）",it,reviewIndex)
                    }
                    Constant.REVIEW_STATUS_REFUSE->{
                        showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect,
                            LanguageV2Util.getText("申请撤销").toString(),"（${LanguageV2Util.getText("拒绝")}）",it,reviewIndex)
                    }
                    else->{
                        showBigReview(reviewRootView,
                            if (reviewIndex==0) R.mipmap.icon_review_handle_select else R.mipmap.icon_review_handle_unselect,
                            LanguageV2Util.getText("申请撤销").toString(),null,it,reviewIndex)
                    }
                }
            }
        }
        return reviewRootView
    }

    /**
     * Fills the compact variant of the row. The caller supplies the icon and title, and
     * reviewIndex is not read here.
     */
    override fun showSmallReview(
        rootView: View,
        icon: Int,
        title: String,
        reviewBean: MeetingTaskReviewBean,
        reviewIndex: Int
    ) {
        val statusImageView = rootView.findViewById<ImageView>(R.id.iv_status)
        val dateTv = rootView.findViewById<TextView>(R.id.tv_small_date)
        val timeTv = rootView.findViewById<TextView>(R.id.tv_small_time)
        val titleTv = rootView.findViewById<TextView>(R.id.tv_small_title)
        val deparmentTv = rootView.findViewById<TextView>(R.id.tv_small_department)
        val contentTv = rootView.findViewById<TextView>(R.id.tv_small_content)

        val smallLayout = rootView.findViewById<RelativeLayout>(R.id.rl_small)
        val bigLayout = rootView.findViewById<RelativeLayout>(R.id.rl_big)

        val flPoint = rootView.findViewById<FlowLayout>(R.id.fl_small)


        // Only one of the two blocks is shown at a time, so the compact form hides rl_big.
        smallLayout.visibility=View.VISIBLE
        bigLayout.visibility=View.GONE


        statusImageView.setImageResource(icon)
        // Date and time both come from updateAt and are formatted separately as month-day and
        // hour-minute.
        dateTv.text = DateUtil.changeTimeToStr("MM-dd", reviewBean.updateAt)
        timeTv.text = DateUtil.changeTimeToStr("HH:mm", reviewBean.updateAt)
        titleTv.text = title
        // When userData is null, the department view keeps the text it had from the layout.
        reviewBean.userData?.let {
            deparmentTv.text = "${it.name}-${it.departmentName}"
        }

        // TextUtils.isEmpty counts null and "" as empty, so either one hides the content line.
        if (TextUtils.isEmpty(reviewBean.content)){
            contentTv.visibility = View.GONE
        }else{
            contentTv.visibility = View.VISIBLE
            contentTv.text = reviewBean.content
        }


            // In the compact form these four views are always set to grey_color3, whatever the
            // index. The time view is not recolored here.
            dateTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            titleTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            deparmentTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            contentTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))


        // Chips are appended to fl_small without clearing it first, so the flow layout has to
        // start empty for the list to match taskReviewPoint.
        reviewBean.taskReviewPoint?.forEach {
            val viewPoint = View.inflate(context, R.layout.item_review_point, null)
            val tvPoint = viewPoint.findViewById<TextView>(R.id.tv_point)
            // Adds a plus sign to unsigned scores. For example, "5" becomes "+5", "-3" stays "-3",
            // and null or "" gives an empty score, producing a label like "Name-Dept（+5)".
            val pointText = if (!TextUtils.isEmpty(it.point)) {
                if (!it.point!!.startsWith("-")) "+${it.point}" else it.point!!
            } else {
                ""
            }
           tvPoint.text = "${it.userData?.name}-${it.userData?.departmentName}（${pointText})"
            // Each chip is fixed at one third of the screen width, so the FlowLayout wraps after
            // about three chips per line.
            viewPoint.layoutParams = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context)/3, LinearLayout.LayoutParams.WRAP_CONTENT)
            flPoint.addView(viewPoint)
        }

    }



    /**
     * Fills the expanded variant of the row. Unlike the compact form, it shows a subtitle and a
     * duration line, and its text colors depend on reviewIndex.
     */
    override fun showBigReview(
        rootView: View,
        icon: Int,
        title: String,
        subTitle: String?,
        reviewBean: MeetingTaskReviewBean,
        reviewIndex: Int
    ) {
        val statusImageView = rootView.findViewById<ImageView>(R.id.iv_big_status)
        val dateTv = rootView.findViewById<TextView>(R.id.tv_big_date)
        val timeTv = rootView.findViewById<TextView>(R.id.tv_big_time)
        val titleTv = rootView.findViewById<TextView>(R.id.tv_big_title)
        val subTitleTv = rootView.findViewById<TextView>(R.id.tv_big_sub_title)
        val deparmentTv = rootView.findViewById<TextView>(R.id.tv_big_department)
        val contentTv = rootView.findViewById<TextView>(R.id.tv_big_content)

        val smallLayout = rootView.findViewById<RelativeLayout>(R.id.rl_small)
        val bigLayout = rootView.findViewById<RelativeLayout>(R.id.rl_big)

        val timeConsumingTv = rootView.findViewById<TextView>(R.id.tv_big_time_consuming)
        val flPoint = rootView.findViewById<FlowLayout>(R.id.fl_big)


        smallLayout.visibility=View.GONE
        bigLayout.visibility=View.VISIBLE


        statusImageView.setImageResource(icon)
        dateTv.text = DateUtil.changeTimeToStr("MM-dd", reviewBean.updateAt)
        timeTv.text = DateUtil.changeTimeToStr("HH:mm", reviewBean.updateAt)
        titleTv.text = title
        // A null subtitle leaves subTitleTv as it was inflated instead of clearing it.
        if (subTitle != null) {
            subTitleTv.text = subTitle
        }
        // With no userData, the department line keeps its layout text.
        reviewBean.userData?.let {
            deparmentTv.text = "${it.name}-${it.departmentName}"
        }

        if (TextUtils.isEmpty(reviewBean.content)){
            contentTv.visibility = View.GONE
        }else{
            contentTv.visibility = View.VISIBLE
            contentTv.text = reviewBean.content
        }


        // An in-progress review shows the time elapsed from createAt to now, uses the highlight
        // color, and hides the date and time views. abs keeps the duration non-negative whichever
        // timestamp is larger.
        if (reviewBean.status == Constant.REVIEW_STATUS_DOING){
            timeConsumingTv.text = "${LanguageV2Util.getText("已耗时")}：${DateUtil.getReviewTimeConsuming(context,
                abs(reviewBean.createAt-System.currentTimeMillis())
            )}"
            timeConsumingTv.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
            dateTv.visibility = View.GONE
            timeTv.visibility = View.GONE
        }else{
            // A finished or other review shows the span from createAt to updateAt. For example,
            // createAt at 10:00 and updateAt at 10:45 pass 2,700,000 ms to getReviewTimeConsuming.
            // Date and time are shown again because the row may have been hidden earlier.
            timeConsumingTv.text = "${LanguageV2Util.getText("耗时")}：${DateUtil.getReviewTimeConsuming(context,
                abs(reviewBean.createAt-reviewBean.updateAt)
            )}"
            timeConsumingTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            dateTv.visibility = View.VISIBLE
            timeTv.visibility = View.VISIBLE
        }


        // Index 0 gets the darker grey_color1 text, which matches the selected icon chosen in
        // getReviewLayout. Every later entry uses grey_color3.
        if (reviewIndex==0){
            dateTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            titleTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            subTitleTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            deparmentTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
            contentTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color1))
        }else{
            dateTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            titleTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            subTitleTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            deparmentTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            contentTv.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
        }

        // Builds the same chips as the compact form, but into fl_big. They are appended without
        // clearing, so repeated calls on one row stack them.
        reviewBean.taskReviewPoint?.forEach {
            val viewPoint = View.inflate(context, R.layout.item_review_point,null)
            val tvPoint = viewPoint.findViewById<TextView>(R.id.tv_point)
            val pointText = if (!TextUtils.isEmpty(it.point)) {
                if (!it.point!!.startsWith("-")) "+${it.point}" else it.point!!
            } else {
                ""
            }
            tvPoint.text = "${it.userData?.name}-${it.userData?.departmentName}（${pointText})"
            viewPoint.layoutParams = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context)/3, LinearLayout.LayoutParams.WRAP_CONTENT)
            flPoint.addView(viewPoint)
        }
    }




    /**
     * Runs the inherited click handling first. A tap on rl_more then toggles the ExpandLayout with
     * id expand in the same holder, and other ids get only the base behavior.
     */
    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: Item,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        when(view.id){
            R.id.rl_more->{
                helper.getView<ExpandLayout>(R.id.expand).toggleExpand()
            }
        }
    }

}
