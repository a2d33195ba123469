/*
 * Lists meeting-location choices, each with a selected or unselected check icon and the choice's
 * title. Items of type 17 pick an existing room and hide the address field. Items of type 18 show
 * an editable address, and what the user types is written back into the item's meetRoomBean on
 * every change. So the list data itself holds the typed location for any code that reads the items
 * later.
 */
package com.almetec.jy.jycreative.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.MeetRoomBean
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MeetingRoomListAdapter(data: MutableList<MeetingCreateBean>?) : BaseQuickAdapter<MeetingCreateBean, BaseViewHolder>(R.layout.item_meeting_room, data) {

    override fun convert(helper: BaseViewHolder, item: MeetingCreateBean) {
        if (item.isChecked) {
            helper.setImageResource(R.id.iv_check,R.mipmap.icon_circle_selected_double)
        } else {
            helper.setImageResource(R.id.iv_check,R.mipmap.icon_circle_unselected_double)
        }
        helper.setText(R.id.tv_room_name,item.getTitleValue(context))
        when (item.itemType){
            // 选择已有会议室
            17 -> helper.setVisible(R.id.et_address,false)
            // 手动输入地点
            18 -> {
                helper.setVisible(R.id.et_address,true)
                val etAddress = helper.getView<EditText>(R.id.et_address)
                (etAddress.tag as? TextWatcher)?.let { etAddress.removeTextChangedListener(it) }
                // The stored name is filled in before the new watcher is attached, so this prefill
                // does not trigger a write-back.
                helper.setText(R.id.et_address,item.meetRoomBean?.name ?: "")
                val watcher = object: TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                        // The bean is created on demand. The first change to an item without one
                        // gives it a new MeetRoomBean that holds only the typed name.
                        val meetRoomBean = item.meetRoomBean ?: MeetRoomBean()
                        meetRoomBean.name = s.toString()
                        item.meetRoomBean = meetRoomBean
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                }
                etAddress.addTextChangedListener(watcher)
                // The watcher is kept in the tag so the next binding of this view can find it and
                // remove it.
                etAddress.tag = watcher
            }
        }
    }

}
