/*
 * Shows each agenda entry's content as a row and shows the arrow icon only when the entry has a
 * non-null, non-empty list of child agenda details.
 */
package com.almetec.jy.jycreative.adapter

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.AgendaDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HierarchicalMeetingProcessAdapter(data: MutableList<AgendaDetailBean>?) : BaseQuickAdapter<AgendaDetailBean, BaseViewHolder>(R.layout.item_hierarchical_meeting_process, data) {

    override fun convert(helper: BaseViewHolder, item: AgendaDetailBean) {
        helper.setText(R.id.tv_user_name,item.content)
        // setVisible(false) makes the arrow invisible rather than gone. The arrow keeps its space,
        // so the row text stays in the same place whether or not the arrow appears.
        if (item.childAgendaStoreDetails != null && item.childAgendaStoreDetails.isNotEmpty()) {
            helper.setVisible(R.id.iv_arrow, true)
        } else {
            helper.setVisible(R.id.iv_arrow, false)
        }
    }
}
