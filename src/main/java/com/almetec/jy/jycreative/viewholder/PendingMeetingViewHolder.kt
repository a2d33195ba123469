/*
 * Binds one MeetingBean into a pending-meeting list card: a header with avatar, name, department
 * and time, a status badge, then title, images, purpose, place, time range, attendee and CC
 * counts, plus cancel, release and modify actions. The constructor flattens the card once, and
 * bindData is then called for each item. Optional sections are shown or hidden on every call,
 * because a recycled row still holds the previous meeting's values. Cancel and release post events
 * to the default EventBus for subscribers. Modify opens MeetingCreateActivity2, and tapping the
 * card opens MeetingDetailActivity in pending mode. Both use a meeting type derived from the
 * application's company model type.
 */
package com.almetec.jy.jycreative.viewholder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2
import com.almetec.jy.jycreative.activity.emeeting.MeetingDetailActivity
import com.almetec.jy.jycreative.adapter.SuggestionListImageAdapter
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.event.CancelMeetingEvent
import com.almetec.jy.jycreative.event.ReleaseMeetingEvent
import com.almetec.jy.jycreative.utils.ActivitySkipUtil
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.MyGirView
import com.facebook.drawee.view.SimpleDraweeView
import com.jude.easyrecyclerview.adapter.BaseViewHolder

import org.greenrobot.eventbus.EventBus

class PendingMeetingViewHolder(parent: ViewGroup, private val mContext: Context) :
        BaseViewHolder<MeetingBean>(parent, R.layout.item_pending_meeting) {
    private val simpleDraweeView: SimpleDraweeView = itemView.findViewById(R.id.cim_header)
    private val nameTV: TextView = itemView.findViewById(R.id.tv_name)
    private val timeTV: TextView = itemView.findViewById(R.id.tv_time)
    private val publicTV: TextView = itemView.findViewById(R.id.tv_public)
    private val statusTV: TextView = itemView.findViewById(R.id.tv_status)
    private val themeTV: TextView = itemView.findViewById(R.id.tv_theme)
    private val myGirView: MyGirView = itemView.findViewById(R.id.gridview)
    private val targetTV: TextView = itemView.findViewById(R.id.tv_target)
    private val addressLL: LinearLayout = itemView.findViewById(R.id.ll_address)
    private val addressTV: TextView = itemView.findViewById(R.id.tv_address)
    private val meetingTimeLL: LinearLayout = itemView.findViewById(R.id.ll_meet_time)
    private val meetingTimeTV: TextView = itemView.findViewById(R.id.tv_meeting_time)
    private val attendUsersTV: TextView = itemView.findViewById(R.id.tv_attend_users)
    private val ccUsersRL: RelativeLayout = itemView.findViewById(R.id.rl_cc_users)
    private val ccUsersTV: TextView = itemView.findViewById(R.id.tv_cc_users)

    private val cancelMeetingTV: TextView = itemView.findViewById(R.id.tv_cancel_meeting)
    private val releaseMeetingTV: TextView = itemView.findViewById(R.id.tv_release_meeting)
    private val modifyMeetingTV: TextView = itemView.findViewById(R.id.tv_modify_meeting)

    private val llTop: LinearLayout = itemView.findViewById(R.id.ll_top)
    private val tvModelTypeName: TextView = itemView.findViewById(R.id.tv_model_type)
    private val tvTaskTime: TextView = itemView.findViewById(R.id.tv_task_time)

    /**
     * Appended after headUrl to build the avatar image address, so headUrl "a/b" becomes
     * "…a/b-thumbnail.jpg".
     */
    private val extension = ".jpg"
    private val style = "-thumbnail"

    /**
     * Runs once per holder, not per bind: it hides the record-management row and removes the
     * card's elevation, corner radius and margins so rows sit flush.
     */
    init {
        itemView.findViewById<View>(R.id.ll_record_management).visibility = View.GONE
        val cardView = itemView.findViewById<CardView>(R.id.card_view)
        cardView.cardElevation = 0f
        cardView.radius = 0f
        // The cast requires the card view's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        val params = cardView.layoutParams as LinearLayout.LayoutParams
        params.marginStart = 0
        params.marginEnd = 0
        params.topMargin = 0
        params.bottomMargin = 0
    }


    /**
     * Sets texts, visibility, the image adapter and all click listeners. The listeners are
     * replaced on each call so they capture the current item rather than whichever meeting this
     * recycled holder showed before.
     */
    fun bindData(item: MeetingBean, modelTypeName: String?) {
        var items = item

        llTop.visibility = View.VISIBLE
        // The model type label is hidden when the caller passes null or an empty string.
        if (TextUtils.isEmpty(modelTypeName)) {
            tvModelTypeName.visibility = View.GONE
        } else {
            tvModelTypeName.visibility = View.VISIBLE
            tvModelTypeName.text = modelTypeName
        }
        tvTaskTime.text = DateUtil.dateFormatLikeWX(context, items.createAt)
        if (!TextUtils.isEmpty(items.headUrl)) {//设置头像
            val img = "https://cdn.example/" + items.headUrl + style + extension
            val uri = Uri.parse(img)
            simpleDraweeView.setImageURI(uri)
        } else {
            // 替换为空图片
            val uri = Uri.parse("res://com.almetec.jy.jycreative/" + R.mipmap.default_head)
            simpleDraweeView.setImageURI(uri)
        }

        // 昵称
        var name: String = if (items.userName == null) "" else items.userName + "-"
        // The department is appended only when a userName exists, so "Li" with "Sales" gives
        // "Li-Sales", "Li" without a department gives "Li-", and a null name gives "".
        if (items.userName != null && !TextUtils.isEmpty(items.departmentName)) {//部门名称
            name += items.departmentName
        }
        nameTV.text = name
        // A createAt of zero or less is treated as unset and clears the time.
        if (items.createAt > 0) {//时间
            timeTV.text = DateUtil.changeMonthDateHourMinuteSecond(items.createAt)
        } else {
            timeTV.text = ""
        }
        if (items.isSecret) {//机密
            publicTV.text = LanguageV2Util.getText("私密",items)
        } else {
            publicTV.text = LanguageV2Util.getText("公开",items)
        }
        // 状态
        if (null != Constant.meetStatusName(mContext, items.status)) {
            statusTV.visibility = View.VISIBLE
            statusTV.text = (Constant.meetStatusName(mContext, items.status))
            statusTV.setTextColor(Constant.meetStatusColor(mContext, items.status))
            statusTV.background = (Constant.meetStatusBg(mContext, items.status))
        } else {
            statusTV.visibility = View.GONE
            statusTV.text = ""
            statusTV.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color3))
            statusTV.background = ContextCompat.getDrawable(mContext, R.drawable.shape_border_grey_round_conner4)
        }
        themeTV.text = items.getMeetTitle(mContext)
        // An empty adapter is set even when the grid is hidden, so it stops holding the previous
        // item's images.
        if (null == items.images || items.images.size == 0) {
            myGirView.visibility = View.GONE
            myGirView.adapter = SuggestionListImageAdapter(ArrayList(), mContext)
        } else {
            myGirView.visibility = View.VISIBLE
            val adapter = SuggestionListImageAdapter(items.getImageUrls(), mContext)
            myGirView.adapter = adapter
        }
        // A touch inside the grid but not on an image opens the meeting detail. Returning true
        // consumes that touch.
        myGirView.setOnTouchInvalidPositionListener {
            ActivitySkipUtil.toMeetDetailActivity(mContext, items.id, 12, LanguageV2Util.getText("会议详情"))
            true
        }
        // This requires mContext to be a BaseActivity. It opens the full image viewer at the
        // tapped position within the same URL list the adapter shows.
        myGirView.setOnItemClickListener { _, _, position, _ ->
            (mContext as BaseActivity).checkPictureLargeActivity(items.getImageUrls(), position)
        }
        targetTV.text = items.getMeetTarget(mContext) //会议目的

        // The place row appears only for a non-empty officeName and reads as the localized label,
        // a full-width colon, then the name.
        if (!TextUtils.isEmpty(items.officeName)) {
            addressLL.visibility = View.VISIBLE
            var address: String = LanguageV2Util.getText("地点",items) + "："
            if (null != items.officeName) {
                address += items.officeName
            }
            addressTV.text = address
        } else {
            addressLL.visibility = View.GONE
            addressTV.text = ""
        }

        // The row is shown if either end is set, and a missing end leaves its side of "~" blank.
        // For example, only startDate > 0 gives "label：<start>~".
        if (items.startDate > 0 || items.endDate > 0) {
            meetingTimeLL.visibility = View.VISIBLE
            var timeFrame: String = LanguageV2Util.getText("时间",items) + "："
            if (items.startDate > 0) {
                timeFrame += DateUtil.changeYearMonthDayHourMinute(items.startDate)
            }
            timeFrame += "~"
            if (items.endDate > 0) {
                timeFrame += DateUtil.changeYearMonthDayHourMinute(items.endDate)
            }
            meetingTimeTV.text = timeFrame
        } else {
            meetingTimeLL.visibility = View.GONE
            meetingTimeTV.text = ""
        }

        // The attendee count comes from userCount, while the CC count is the size of the ccUsers
        // list. Both are formatted with the attend_meet_no string.
        attendUsersTV.text = LanguageV2Util.getText("参会人",items)+ "："+String.format(mContext.getString(R.string.attend_meet_no), items.userCount)
        if (items.ccUsers != null && items.ccUsers.size > 0) {
            ccUsersRL.visibility = View.VISIBLE
            ccUsersTV.text = LanguageV2Util.getText("抄送人",items)+ "："+String.format(mContext.getString(R.string.attend_meet_no), items.ccUsers.size)
        } else {
            ccUsersRL.visibility = View.GONE
            ccUsersTV.text = ""
        }
        cancelMeetingTV.setOnClickListener {
            // The event carries the bound item. Whatever handles cancelling subscribes elsewhere.
            EventBus.getDefault().post(CancelMeetingEvent(items))
        }
        releaseMeetingTV.setOnClickListener {
            EventBus.getDefault().post(ReleaseMeetingEvent(items))
        }
        modifyMeetingTV.setOnClickListener {
            // MEETING_PROJECT is the fallback when the company model type matches none of the
            // listed cases.
            var meetingType = MeetingCreateActivity2.MEETING_PROJECT
            when (MyApplication.getMyApplication().getCompanyModelType()) {
                34 -> meetingType = MeetingCreateActivity2.MEETING_ONLINE
                32 -> meetingType = MeetingCreateActivity2.MEETING_PROJECT
                35 -> meetingType = MeetingCreateActivity2.MEETING_HIERARCHICAL
            }
            MeetingCreateActivity2.launch(mContext, items, meetingType)
        }
        // Opens the detail screen with the id, createType 12, a localized title, an explicit null
        // meetingBean, the same model-type-derived meetingType, and isPending true.
        itemView.setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putLong("id", items.id)
            bundle.putInt("createType", 12) //都是会议
            bundle.putString("title", LanguageV2Util.getText("会议详情",items))
            bundle.putParcelable("meetingBean", null)
            // This mapping must match the one in the modify handler so the detail and edit screens
            // agree on the meeting type.
            var meetingType = MeetingCreateActivity2.MEETING_PROJECT
            when (MyApplication.getMyApplication().getCompanyModelType()) {
                34 -> meetingType = MeetingCreateActivity2.MEETING_ONLINE
                32 -> meetingType = MeetingCreateActivity2.MEETING_PROJECT
                35 -> meetingType = MeetingCreateActivity2.MEETING_HIERARCHICAL
            }
            bundle.putInt("meetingType", meetingType)
            bundle.putBoolean("isPending", true)
            intent.putExtras(bundle)
            intent.setClass(mContext, MeetingDetailActivity::class.java)
            mContext.startActivity(intent)
        }
    }

}
