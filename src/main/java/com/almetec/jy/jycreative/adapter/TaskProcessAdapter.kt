/*
 * Lists the progress history of a meeting task as a timeline and folds long histories to three
 * entries plus a footer row that toggles between expanded and collapsed. The constructor copies
 * every entry into cacheList and then calls packUp. When there are more than three entries, packUp
 * replaces the shown data with the first three entries and a blank type-2 footer. convert sends
 * type-1 rows to bindTaskProcess and draws the footer according to its position. At position 3 the
 * footer offers expansion, which refills data from cacheList and appends a new footer; anywhere
 * else it offers collapse by calling packUp again. bindTaskProcess highlights only the row at
 * position 0 and greys the rest.
 */
package com.almetec.jy.jycreative.adapter

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Date

class TaskProcessAdapter(data: MutableList<MeetingTaskReviewBean>) :
    BaseMultiItemQuickAdapter<MeetingTaskReviewBean, BaseViewHolder>(data) {

    /**
     * Holds the full list of entries as passed to the constructor. It is filled only in init, so
     * expanding and collapsing always work from that snapshot rather than from what is currently
     * shown.
     */
    private val cacheList = mutableListOf<MeetingTaskReviewBean>()

    /**
     * Item type 1 is an ordinary progress row and type 2 is the expand/collapse footer; both are
     * registered here before packUp adds a footer row.
     */
    init {
        addItemType(1, R.layout.item_task_process)
        addItemType(2, R.layout.item_task_process_more)
        cacheList.clear()
        cacheList.addAll(data)
        packUp(data)
    }

    // Shows only the first three entries followed by a "load more" item
    private fun packUp(data: List<MeetingTaskReviewBean>) {
        // Lists of three or fewer entries are left as given, with no footer. Example: with five
        // entries the shown list becomes entries 0, 1 and 2 at positions 0 to 2 and a footer at
        // position 3.
        if (data.size > 3) {
            // subList is a view of the source list, so it is copied into a new ArrayList before
            // the footer is appended; this leaves the source, which is cacheList when collapsing,
            // unchanged.
            val subList = ArrayList(data.subList(0, 3))
            // The footer is an otherwise unset bean that is marked with item type 2.
            val taskReviewBean = MeetingTaskReviewBean()
            taskReviewBean.setItemType(2)
            subList.add(taskReviewBean)
            setNewData(subList)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MeetingTaskReviewBean) {
        when (helper.itemViewType) {
            1 -> bindTaskProcess(item, helper)
            2 -> {
                val textView: TextView = helper.getView(R.id.tv_tip)
                // Position 3 is where packUp places the footer, so a footer there means the list
                // is collapsed. After expansion the footer sits after all cached entries, for
                // example at position 5 for five entries, and takes the collapse branch instead.
                if (helper.adapterPosition == 3) {
                    textView.text = LanguageV2Util.getText("点击加载更多")
                    val drawable = ContextCompat.getDrawable(context, R.mipmap.icon_action_down)
                    if (drawable != null) {
                        // setCompoundDrawables draws nothing for a drawable without bounds, so its
                        // intrinsic size is applied first; a null drawable leaves the right side
                        // empty.
                        drawable.setBounds(
                            0,
                            0,
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                    }
                    textView.setCompoundDrawables(null, null, drawable, null)
                    helper.itemView.setOnClickListener {
                        // data here is the adapter's own list, not the constructor argument. It is
                        // cleared and refilled with every cached entry, and a fresh footer is
                        // appended so that the collapse control stays reachable.
                        data.clear()
                        data.addAll(cacheList)
                        val taskReviewBean = MeetingTaskReviewBean()
                        taskReviewBean.setItemType(2)
                        data.add(taskReviewBean)
                        notifyDataSetChanged()
                    }
                } else {
                    textView.text = LanguageV2Util.getText("收起")
                    val drawable = ContextCompat.getDrawable(context, R.mipmap.icon_action_up)
                    if (drawable != null) {
                        drawable.setBounds(
                            0,
                            0,
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                    }
                    textView.setCompoundDrawables(null, null, drawable, null)
                    helper.itemView.setOnClickListener {
                        // Collapsing rebuilds the three-entries-plus-footer list from the cached
                        // snapshot through setNewData.
                        packUp(cacheList)
                    }
                }
            }
        }
    }

    /**
     * Fills one timeline row with the creation time (shown as month-day over hour:minute from the
     * createAt millisecond value), the author, the content and a bracketed action label. The label
     * is chosen by type, refined by status for type 5 and by author for type 6. Colours and the
     * status icon are then chosen by adapter position, so reordering the list changes which row is
     * highlighted.
     */
    private fun bindTaskProcess(item: MeetingTaskReviewBean, helper: BaseViewHolder) {
        helper.setText(
            R.id.tv_create_time,
            DateUtil.changeByDateFormat("MM-dd\nHH:mm", Date(item.createAt))
        )
        // A userId of -1 takes the administrator label. Other authors show as name-department when
        // the user has a department name, or as the external-person label when it does not.
        if (item.userId == -1L) {
            helper.setText(R.id.tv_user_name, LanguageV2Util.getText("管理员"))
        } else {
            if (item.user?.departmentName != null) {
                helper.setText(R.id.tv_user_name, "${item.user?.name}-${item.user?.departmentName}")
            } else {
                helper.setText(R.id.tv_user_name, LanguageV2Util.getText("外部人员"))
            }
        }
        helper.setText(R.id.tv_update_content, item.content)
        // Types outside 1 to 7, and type 5 with a status outside 1 to 3, set no label, so a
        // recycled row keeps the label text it showed before.
        when (item.type) {
            1 -> helper.setText(R.id.tv_task_status, "【${LanguageV2Util.getText("新建任务")}】")
            2 -> helper.setText(R.id.tv_task_status, "【更新了进展】")
            3 -> helper.setText(
                R.id.tv_task_status,
                "【${LanguageV2Util.getText("转移任务")}】"
            )
            4 -> helper.setText(
                R.id.tv_task_status,
                "【${LanguageV2Util.getText("完成任务")}】"
            )
            5 -> {
                when (item.status) {
                    1 -> helper.setText(
                        R.id.tv_task_status,
                        "【${LanguageV2Util.getText("验收完成")}】"
                    )
                    2 -> helper.setText(
                        R.id.tv_task_status,
                        "【${LanguageV2Util.getText("等待验收")}】"
                    )
                    3 -> helper.setText(
                        R.id.tv_task_status,
                        "【${LanguageV2Util.getText("拒绝验收")}】"
                    )
                }
            }
            6 -> {
                if (item.userId == -1L) helper.setText(
                    R.id.tv_task_status,
                    "【${LanguageV2Util.getText("管理员升级")}】"
                )
                else helper.setText(
                    R.id.tv_task_status,
                    "【${LanguageV2Util.getText("任务升级")}】"
                )
            }
            7 -> helper.setText(
                R.id.tv_task_status,
                "【${LanguageV2Util.getText("修改时间")}】"
            )
        }
        // Only the row at position 0 is coloured by its type. Types 1, 2, 3, 6 and 7 get blue with
        // a selected radio icon, while type 4 and accepted type 5 get green with a tick. Type 5
        // statuses 2 and 3 get orange tones with warning or cross icons.
        if (helper.adapterPosition == 0) {
            helper.setTextColor(
                R.id.tv_user_name,
                ContextCompat.getColor(context, R.color.grey_color1)
            )
            helper.setTextColor(
                R.id.tv_update_content,
                ContextCompat.getColor(context, R.color.grey_color1)
            )
            when (item.type) {
                1, 2, 3, 6, 7 -> {
                    helper.setTextColor(
                        R.id.tv_task_status,
                        ContextCompat.getColor(context, R.color.jyy_light_blue)
                    )
                    helper.setImageResource(R.id.iv_status, R.mipmap.icon_radio_select)
                }
                4 -> {
                    helper.setTextColor(
                        R.id.tv_task_status,
                        ContextCompat.getColor(context, R.color.green6)
                    )
                    helper.setImageResource(R.id.iv_status, R.mipmap.icon_yes_select)
                }
                5 -> {
                    when (item.status) {
                        1 -> {
                            helper.setTextColor(
                                R.id.tv_task_status,
                                ContextCompat.getColor(context, R.color.green6)
                            )
                            helper.setImageResource(R.id.iv_status, R.mipmap.icon_yes_select)
                        }
                        2 -> {
                            helper.setTextColor(
                                R.id.tv_task_status,
                                ContextCompat.getColor(context, R.color.orange7)
                            )
                            helper.setImageResource(R.id.iv_status, R.mipmap.icon_warn_select)
                        }
                        3 -> {
                            helper.setTextColor(
                                R.id.tv_task_status,
                                ContextCompat.getColor(context, R.color.orange)
                            )
                            helper.setImageResource(R.id.iv_status, R.mipmap.icon_no_select)
                        }
                    }
                }
            }
        } else {
            // Every other row draws the name, content and label in the same grey and uses the
            // unselected icon that matches its type and status.
            helper.setTextColor(
                R.id.tv_user_name,
                ContextCompat.getColor(context, R.color.grey_color3)
            )
            helper.setTextColor(
                R.id.tv_update_content,
                ContextCompat.getColor(context, R.color.grey_color3)
            )
            helper.setTextColor(
                R.id.tv_task_status,
                ContextCompat.getColor(context, R.color.grey_color3)
            )
            when (item.type) {
                1, 3, 6, 7 -> helper.setImageResource(R.id.iv_status, R.mipmap.icon_radio_unselect)
                2 -> {
                    // For type 2 the label is written again as a plain spannable with the same
                    // text that was set above.
                    val span = SpannableStringBuilder()
                    span.append("【更新了进展】")
                    helper.setText(R.id.tv_task_status, span)
                    helper.setImageResource(R.id.iv_status, R.mipmap.icon_radio_unselect)
                }
                4 -> helper.setImageResource(R.id.iv_status, R.mipmap.icon_yes_unselect)
                5 -> {
                    when (item.status) {
                        1 -> helper.setImageResource(R.id.iv_status, R.mipmap.icon_yes_unselect)
                        2 -> helper.setImageResource(R.id.iv_status, R.mipmap.icon_warn_unselect)
                        3 -> helper.setImageResource(R.id.iv_status, R.mipmap.icon_no_unselect)
                    }
                }
            }
        }
    }
}
