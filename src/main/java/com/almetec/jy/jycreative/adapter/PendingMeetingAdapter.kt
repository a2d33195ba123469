/*
 * Binds each pending meeting to a card in item_pending_meeting, with load-more paging. The status
 * badge, address, meeting time, CC users and image grid are each shown or hidden per item. When a
 * section is hidden, its text, colours or grid adapter are also reset, so a recycled row does not
 * keep the previous meeting's values. Labels are localized through LanguageV2Util, keyed on each
 * item. Tapping blank space in the image grid opens the meeting detail screen, and tapping a
 * picture passes the image list to the hosting BaseActivity's viewer.
 */
package com.almetec.jy.jycreative.adapter

import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.MyGirView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class PendingMeetingAdapter(data: MutableList<MeetingBean>?) : BaseQuickAdapter<MeetingBean, BaseViewHolder>(R.layout.item_pending_meeting, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MeetingBean) {
        // The record-management area is hidden for every row of this adapter.
        helper.getView<View>(R.id.ll_record_management).visibility = View.GONE
        val headIv = helper.getView<SimpleDraweeView>(R.id.cim_header)
        if (item.headUrl != null && item.headUrl.trim { it <= ' ' }.isNotEmpty()) {
            headIv.setImageURI(Uri.parse("https://cdn.example/" + item.headUrl + "-thumbnail.jpg"))
        } else {
            headIv.setImageURI(Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head))
        }
        // A missing user name or department becomes an empty string, so a meeting with neither
        // still shows just the dash.
        helper.setText(R.id.tv_user_name, (item.userName?:"") + "-" + (item.departmentName?:""))
        // A timestamp of zero or less counts as unset and shows as blank text.
        helper.setText(R.id.tv_appoint_date, if(item.createAt > 0) DateUtil.changeMonthDateHourMinuteSecond(item.createAt) else "")
        helper.setText(R.id.tv_public, LanguageV2Util.getText(if (item.isSecret) "私密" else "公开",item))
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        // A null name from meetStatusName means this status gets no badge. The hidden view is
        // still reset to grey text and a grey border, so no colour or background from a recycled
        // row remains.
        if(Constant.meetStatusName(context, item.status) != null){
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = Constant.meetStatusName(context, item.status)
            tvStatus.setTextColor(Constant.meetStatusColor(context, item.status))
            tvStatus.background = Constant.meetStatusBg(context, item.status)
        }else{
            tvStatus.visibility = View.GONE
            tvStatus.text = ""
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color3))
            tvStatus.background = ContextCompat.getDrawable(context, R.drawable.shape_border_grey_round_conner4)
        }
        helper.setText(R.id.tv_theme, item.getMeetTitle(context) )
        val gridViewPic = helper.getView<MyGirView>(R.id.gridview_pic)

        // Whether the grid is shown depends on images, while the grid's content comes from
        // imageUrls. The empty adapter in the else branch clears pictures left over from a
        // recycled row.
        if (item.images != null && item.images.size != 0) {
            gridViewPic.visibility = View.VISIBLE
            gridViewPic.adapter = SuggestionListImageAdapter(item.imageUrls, context)
        } else {
            gridViewPic.visibility = View.GONE
            gridViewPic.adapter = SuggestionListImageAdapter(ArrayList<String>(), context)
        }
        // 点击图片空白处进入会议详情
        gridViewPic.setOnTouchInvalidPositionListener{
            // The detail screen opens with the meeting id, the value 12 and a localized title.
            // Returning true marks the touch as handled.
            ActivitySkipUtil.toMeetDetailActivity(context, item.id, 12, LanguageV2Util.getText("会议详情",item))
            true
        }
        // The adapter's context must be a BaseActivity, otherwise this cast throws a
        // ClassCastException.
        gridViewPic.setOnItemClickListener { parent, view, position, id -> (context as BaseActivity).checkPictureLargeActivity(item.imageUrls, position) }

        helper.setText(R.id.tv_target, item.getMeetTarget(context))

        if(item.officeName != null && item.officeName.trim { it <= ' ' }.isNotEmpty()){
            helper.getView<LinearLayout>(R.id.ll_address).visibility = View.VISIBLE
            helper.setText(R.id.tv_address, LanguageV2Util.getText("地点",item) + "：" +(item.officeName?:""))
        }else{
            helper.getView<LinearLayout>(R.id.ll_address).visibility = View.GONE
            helper.setText(R.id.tv_address, "")
        }

        // The time row is shown when either end of the meeting is set. A missing end stays blank
        // beside the tilde, so a meeting with only a start shows 时间：<start>~.
        if(item.startDate > 0 || item.endDate > 0){
            helper.getView<LinearLayout>(R.id.ll_meet_time).visibility = View.VISIBLE
            helper.setText(R.id.tv_meeting_time, LanguageV2Util.getText("时间",item) +"：" + (if(item.startDate > 0) DateUtil.changeYearMonthDayHourMinute(item.startDate) else "") + "~" + (if(item.endDate > 0) DateUtil.changeYearMonthDayHourMinute(item.endDate) else ""))
        }else{
            helper.getView<LinearLayout>(R.id.ll_meet_time).visibility = View.GONE
            helper.setText(R.id.tv_meeting_time, "")
        }

        // attend_meet_no is a format string filled with a number. It takes the attendee count here
        // and the CC-user count below.
        helper.setText(R.id.tv_attend_users, LanguageV2Util.getText("参会人",item) +"：" + String.format(context.getString(R.string.attend_meet_no), item.userCount))
        if (item.ccUsers != null && item.ccUsers.size > 0) {
            helper.getView<RelativeLayout>(R.id.rl_cc_users).visibility = View.VISIBLE
            helper.setText(R.id.tv_cc_users, LanguageV2Util.getText("抄送人",item) +"：" + String.format(context.getString(R.string.attend_meet_no), item.ccUsers.size))
        } else {
            helper.getView<RelativeLayout>(R.id.rl_cc_users).visibility = View.GONE
            helper.setText(R.id.tv_cc_users, "")
        }
    }
}
