/*
 * Binds each meeting to a card in the item_online_meeting layout, with load-more paging. A card
 * shows the header image, author and department, creation time, public or private label, status,
 * title, target, an optional meeting type, optional CC users, attendee and comment counts, and an
 * image grid. convert runs once per row and hands the image list to setGridViewPic. Tapping a
 * picture in the grid calls checkPictureLargeActivity, which opens ShowPicActivity on the whole
 * list at the tapped index.
 */
package com.almetec.jy.jycreative.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.photoShow.ShowPicActivity
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.ImageUtil
import com.almetec.jy.jycreative.widget.MyGirView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OnlineMeetingAdapter(data: MutableList<MeetingBean>?) : BaseQuickAdapter<MeetingBean, BaseViewHolder>(R.layout.item_online_meeting, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MeetingBean) {
        val civ = helper.getView<ImageView>(R.id.cim_header)
        // The header path is added to a fixed CDN prefix and loaded as a circular image.
        ImageUtil.loadCircleImage("https://cdn.example/" + item.headUrl, civ)
        helper.setText(R.id.tv_user_name, item.userName + "-" + item.departmentName)
        helper.setText(R.id.tv_appoint_date, DateUtil.changeMonthDateHourMinuteSecond(item.createAt))
        if (item.isSecret) {
            helper.setText(R.id.tv_public, "私密")
        } else {
            helper.setText(R.id.tv_public, "公开")
        }
        // Status codes 1, 2, 3, 4 and 9 each get a fixed label. For any other code, this block
        // writes nothing to tv_status.
        when(item.status){
            1 -> helper.setText(R.id.tv_status, "准备中")
            2 -> helper.setText(R.id.tv_status, "进行中")
            3 -> helper.setText(R.id.tv_status, "已完成")
            4 -> helper.setText(R.id.tv_status, "已关闭")
            9 -> helper.setText(R.id.tv_status, "已删除")
        }
        helper.setText(R.id.tv_theme, item.getMeetTitle(context) )
        val gridViewPic = helper.getView<MyGirView>(R.id.gridview_pic)
        setGridViewPic(item.imageUrls, gridViewPic)
        helper.setText(R.id.tv_target, item.getMeetTarget(context))

        val llMeetingType = helper.getView<LinearLayout>(R.id.ll_meeting_type)
        // The meeting-type row is hidden when the type name is null or empty, so no bare label is
        // shown.
        if(TextUtils.isEmpty(item.emeetingTypeName)){
            llMeetingType.visibility = View.GONE
        }else{
            llMeetingType.visibility = View.VISIBLE
            helper.setText(R.id.tv_meeting_type, item.emeetingTypeName)
        }

        val llCcUser = helper.getView<LinearLayout>(R.id.ll_cc_user)

        // The CC row is shown only for a non-empty list. formatUserName turns the list of CC users
        // into the text after the label.
        if(item.ccUsers != null && item.ccUsers.size > 0){
            llCcUser.visibility = View.VISIBLE
            helper.setText(R.id.tv_cc_user, "抄送人："+item.formatUserName(item.ccUsers))
        }else{
            llCcUser.visibility = View.GONE
        }

        helper.setText(R.id.tv_user_count, item.userCount.toString() + "")
        helper.setText(R.id.tv_comment_count, item.commentCount.toString() + "")
    }

    /**
     * 设置会议图片
     *
     * @param gridViewPic
     * @param getData
     */
    private fun setGridViewPic(getData: List<String>?, gridViewPic: MyGirView) {
        // Each binding sets a new SuggestionListImageAdapter. The click listener captures this
        // item's list, so a tap opens the pictures of the meeting now bound to the row.
        if (getData != null && getData.isNotEmpty()) {
            gridViewPic.visibility = View.VISIBLE
            gridViewPic.adapter = SuggestionListImageAdapter(getData, context)
            gridViewPic.setOnItemClickListener { _, _, position, _ -> checkPictureLargeActivity(getData, position) }
        } else {
            gridViewPic.visibility = View.GONE
        }
    }

    fun checkPictureLargeActivity(list: List<String>, position: Int) {
        val pictureLook = Intent(context, ShowPicActivity::class.java)
        pictureLook.putExtra("position", position)
        val bundle = Bundle()
        // The list is copied into a String array under the url key, next to the position extra.
        // For example, tapping the third of three pictures sends position 2 with all three URLs.
        bundle.putStringArray("url", Array(list.size) { list[it] })
        pictureLook.putExtras(bundle)
        context.startActivity(pictureLook)
    }

}
