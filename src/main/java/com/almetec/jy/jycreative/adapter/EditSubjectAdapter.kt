/*
 * Binds the rows of the subject edit form: the bean's itemType picks both the layout registered in
 * init and the branch of convert that fills it, so a new type needs both. Only the name input
 * writes back into its MeetingCreateBean. Every other row just shows the title, value, hint and
 * icons read from it.
 */
package com.almetec.jy.jycreative.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 编辑专题的表单列表，每行一个 MeetingCreateBean，按 itemType 取布局：
 * 20 专题名（输入），21 主负责人、22 记录人、2 会议室、6 会议类型、23 新建时间规则（选择），
 * 24 时间规则（修改/删除），4 成员，15 议程，10 间隔。点击都交给界面处理。
 */
class EditSubjectAdapter(data: MutableList<MeetingCreateBean>) :
    BaseMultiItemQuickAdapter<MeetingCreateBean, BaseViewHolder>(data) {

    init {
        addItemType(20, R.layout.item_meeting_create2_input)
        // These five selection types share one layout and one bind method, so they differ only by
        // their bean values.
        for (type in intArrayOf(2, 6, 21, 22, 23)) {
            addItemType(type, R.layout.item_meeting_display)
        }
        addItemType(24, R.layout.item_edit_subject_rule)
        addItemType(4, R.layout.item_meeting_create2_users)
        addItemType(15, R.layout.item_meeting_create2_process)
        // The spacer (10) has no branch in convert; its layout is shown as inflated.
        addItemType(10, R.layout.item_meeting_create2_space)
    }

    override fun convert(holder: BaseViewHolder, item: MeetingCreateBean) {
        when (item.itemType) {
            20 -> bindInput(holder, item)
            2, 6, 21, 22, 23 -> bindDisplay(holder, item)
            // A rule row gets only its title and rule text, with none of the icon or colour
            // handling of the selection rows.
            24 -> {
                holder.setText(R.id.tv_title, item.getTitleValue(context))
                holder.setText(R.id.tv_value, item.value ?: "")
            }
            4 -> {
                holder.setText(R.id.tv_title, item.getTitleValue(context))
                // Both checks must pass: a flagged row with a resource id of 0 or less still hides
                // the icon. Hiding it also keeps a recycled view from showing an earlier row's
                // icon.
                if (item.isShowImageRight && item.imageRightResId > 0) {
                    holder.setGone(R.id.image_right, false)
                    holder.setImageResource(R.id.image_right, item.imageRightResId)
                } else {
                    holder.setGone(R.id.image_right, true)
                }
                holder.setText(R.id.tv_value, item.getAttendUsersName(context, false, null))
            }
            15 -> bindProcess(holder, item)
        }
    }

    /**
     * The subject name is written straight into the row's value, which submit reads. The watcher
     * of the row bound before is removed first, so a recycled view never writes into another row.
     */
    private fun bindInput(holder: BaseViewHolder, item: MeetingCreateBean) {
        holder.setText(R.id.tv_title, item.getTitleValue(context))
        val editText = holder.getView<EditText>(R.id.et_value)
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.hint = item.hintValue ?: ""
        // The text is set before the new watcher is added, so loading the stored value does not
        // write back into item.
        editText.setText(item.value ?: "")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                item.value = s?.toString() ?: ""
            }
        }
        editText.addTextChangedListener(watcher)
        editText.tag = watcher
    }

    /**
     * A selection row: title, chosen value (or hint) and, when the row can still be changed, its
     * right icon (the row's own icon, or the small arrow). The main leader row (21) only shows.
     */
    private fun bindDisplay(holder: BaseViewHolder, item: MeetingCreateBean) {
        holder.setGone(R.id.view_empty, item.isNotShowTopEmptyView)
        // These rows never show the left icon.
        holder.setGone(R.id.image_left, true)
        // Example: an editable row with the flag set and id 0 gets the small arrow, and with a
        // positive id it gets the big icon; an uneditable row gets neither.
        if (item.isShowImageRight && !item.isUneditable) {
            if (item.imageRightResId > 0) {
                holder.setGone(R.id.image_right_small, true)
                holder.setGone(R.id.image_right_big, false)
                holder.setImageResource(R.id.image_right_big, item.imageRightResId)
            } else {
                holder.setGone(R.id.image_right_small, false)
                holder.setGone(R.id.image_right_big, true)
            }
        } else {
            holder.setGone(R.id.image_right_small, true)
            holder.setGone(R.id.image_right_big, true)
        }
        val tvValue = holder.getView<TextView>(R.id.tv_value)
        // Set on every bind, since a recycled view may still carry the colour of an uneditable
        // row.
        tvValue.setTextColor(ContextCompat.getColor(context, if (item.isUneditable) R.color.grey_color3 else R.color.grey_color1))
        holder.setText(R.id.tv_title, item.getTitleValue(context))
        tvValue.text = item.value ?: ""
        tvValue.hint = item.hintValue ?: ""
    }

    private fun bindProcess(holder: BaseViewHolder, item: MeetingCreateBean) {
        holder.setText(R.id.tv_title, item.getTitleValue(context))
        // The agenda's name wins, then the row's value, then an empty string.
        holder.setText(R.id.tv_value, item.agendaBean?.name ?: item.value ?: "")
        val steps = StringBuilder()
        item.agendaBean?.agendaDetailDatas?.forEach {
            if (steps.isNotEmpty()) {
                steps.append("\n")
            }
            // Example: content "Opening" with 10 minutes gives Opening(10分), with 分 in the current
            // language. Two spaces and the start-end times follow only when planStartTime is above
            // 0.
            steps.append(it.content ?: "").append("(").append(it.minutes).append(LanguageV2Util.getText("分")).append(")")
            if (it.planStartTime > 0L) {
                steps.append("  ").append(DateUtil.changeHourMinute(it.planStartTime))
                    .append("-").append(DateUtil.changeHourMinute(it.planEndTime))
            }
        }
        holder.setText(R.id.tv_steps, steps.toString())
        // No agenda or no steps leaves the builder empty, and the steps view is hidden.
        holder.setGone(R.id.tv_steps, steps.isEmpty())
    }
}
