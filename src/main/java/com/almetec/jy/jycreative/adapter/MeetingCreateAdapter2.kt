/*
 * Binds every row of the meeting create and edit form: the bean's itemType picks the layout
 * registered in init and the bind method chosen in convert, which fills that view from the row's
 * MeetingCreateBean. Input rows write typed text back into value, and the public row writes
 * isSecrect; the other rows only display. Pictures and attachments route their actions through two
 * lazily built callbacks. Each callback is given this adapter and the context cast to
 * BaseActivity, and neither exists before its first use.
 */
package com.almetec.jy.jycreative.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.basecallback.MyAttachmentClickListener
import com.almetec.jy.jycreative.basecallback.MyPictureClickListener
import com.almetec.jy.jycreative.bean.MeetingCreateBean
import com.almetec.jy.jycreative.filepicker.util.FileUtils
import com.almetec.jy.jycreative.utils.DateUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.MeetingUploadPicComponent
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 新建/编辑会议的表单列表，每行一个 MeetingCreateBean，按 itemType 取布局：
 * 1 主题、3 目标（输入），2 会议室、5 关联、6 类型、8 附件标题、12 会前准备标题、16 流程（选择），
 * 14/19 时间，15 议程，4 参会人，7 图片，9 附件，13 会前准备，11 公开，10 间隔。
 * 点击交给界面（cl_root、rl_header、image_right、时间）；图片和附件的增删查看用下面两个回调。
 */
class MeetingCreateAdapter2(data: MutableList<MeetingCreateBean>) :
    BaseMultiItemQuickAdapter<MeetingCreateBean, BaseViewHolder>(data) {

    /**
     * Built on first use, when the list is attached and its context is the create screen.
     */
    val attachmentCallBack: MyAttachmentClickListener by lazy {
        // The cast throws if the list's context is not a BaseActivity.
        MyAttachmentClickListener(context as BaseActivity, this)
    }

    /**
     * Private: only bindPictures uses it, handing it to each upload component it creates.
     */
    private val pictureCallBack: MyPictureClickListener by lazy {
        MyPictureClickListener(context as BaseActivity, this)
    }

    init {
        // Types 1 and 3 share the input layout; bindInput makes 1 single-line and 3 multi-line.
        addItemType(1, R.layout.item_meeting_create2_input)
        addItemType(3, R.layout.item_meeting_create2_input)
        for (type in intArrayOf(2, 5, 6, 8, 12, 16)) {
            addItemType(type, R.layout.item_meeting_display)
        }
        // Types 14 and 19 share the time layout and are bound alike.
        addItemType(14, R.layout.item_meeting_create2_time)
        addItemType(19, R.layout.item_meeting_create2_time)
        addItemType(15, R.layout.item_meeting_create2_process)
        // The spacer (10) has no branch in convert and is shown as inflated.
        addItemType(10, R.layout.item_meeting_create2_space)
        addItemType(4, R.layout.item_meeting_create2_users)
        addItemType(7, R.layout.item_meeting_create_pic)
        addItemType(9, R.layout.item_meeting_create2_file)
        addItemType(13, R.layout.item_meeting_create2_prepare)
        addItemType(11, R.layout.item_meeting_is_public)
    }

    override fun convert(holder: BaseViewHolder, item: MeetingCreateBean) {
        when (item.itemType) {
            1 -> bindInput(holder, item, false)
            3 -> bindInput(holder, item, true)
            2, 5, 6, 8, 12, 16 -> bindDisplay(holder, item)
            14, 19 -> bindTime(holder, item)
            15 -> bindProcess(holder, item)
            4 -> bindUsers(holder, item)
            7 -> bindPictures(holder, item)
            9 -> bindAttachment(holder, item)
            13 -> bindPrepare(holder, item)
            11 -> bindPublic(holder, item)
        }
    }

    /**
     * The typed text is written straight into the row's value, which submit reads. The watcher of
     * the row bound before is removed first, so a recycled view never writes into another row.
     */
    private fun bindInput(holder: BaseViewHolder, item: MeetingCreateBean, isMultiLine: Boolean) {
        holder.setText(R.id.tv_title, item.getTitleValue(context))
        val editText = holder.getView<EditText>(R.id.et_value)
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // Line settings are reset on every bind because a recycled view may come from the other
        // input type; type 3 gets at least three lines.
        editText.setSingleLine(!isMultiLine)
        editText.minLines = if (isMultiLine) 3 else 1
        editText.hint = item.hintValue ?: ""
        // Filled before the watcher is attached, so showing the stored value does not write it
        // back.
        editText.setText(item.value ?: "")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field stores an empty string, not null.
                item.value = s?.toString() ?: ""
            }
        }
        editText.addTextChangedListener(watcher)
        editText.tag = watcher
    }

    /**
     * A selection row: title, chosen value (or hint) and, when the row can still be changed, its
     * right icon (the row's own icon, or the small arrow).
     */
    private fun bindDisplay(holder: BaseViewHolder, item: MeetingCreateBean) {
        holder.setGone(R.id.view_empty, item.isNotShowTopEmptyView)
        // The left icon is never shown in these rows.
        holder.setGone(R.id.image_left, true)
        // Example: an editable row with the flag and id 0 gets the small arrow, and with a
        // positive id it gets the big icon. An uneditable row gets neither, even when flagged.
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
        // Uneditable rows get grey_color3 and the others grey_color1; this is set on each bind so
        // a recycled view drops its old colour.
        tvValue.setTextColor(ContextCompat.getColor(context, if (item.isUneditable) R.color.grey_color3 else R.color.grey_color1))
        holder.setText(R.id.tv_title, item.getTitleValue(context))
        tvValue.text = item.value ?: ""
        tvValue.hint = item.hintValue ?: ""
    }

    private fun bindTime(holder: BaseViewHolder, item: MeetingCreateBean) {
        holder.setText(R.id.tv_meet_start_time_title, LanguageV2Util.getText("开始时间") + "：")
        holder.setText(R.id.tv_meet_end_time_title, LanguageV2Util.getText("结束时间") + "：")
        val tvStart = holder.getView<TextView>(R.id.tv_meet_start_time_value)
        val tvEnd = holder.getView<TextView>(R.id.tv_meet_end_time_value)
        // A time of 0 is not chosen yet and shows the hint.
        tvStart.text = if (item.startTime != 0L) DateUtil.changeYearMonthDayHourMinute(item.startTime) else ""
        // Start and end are judged separately: a chosen start with endTime 0 shows the start date,
        // and the hint appears only for the end.
        tvEnd.text = if (item.endTime != 0L) DateUtil.changeYearMonthDayHourMinute(item.endTime) else ""
        tvStart.hint = LanguageV2Util.getText("请选择")
        tvEnd.hint = LanguageV2Util.getText("请选择")
    }

    /**
     * The agenda name, then one line per step: content, minutes and, once the meeting start is
     * known, the step's own start and end.
     */
    private fun bindProcess(holder: BaseViewHolder, item: MeetingCreateBean) {
        holder.setText(R.id.tv_title, item.getTitleValue(context))
        // The agenda's name comes first, then the row's value, then an empty string.
        holder.setText(R.id.tv_value, item.agendaBean?.name ?: item.value ?: "")
        val steps = StringBuilder()
        item.agendaBean?.agendaDetailDatas?.forEach {
            // A newline goes only between steps, so the text has no trailing line break.
            if (steps.isNotEmpty()) {
                steps.append("\n")
            }
            // Example: content "Opening" of 10 minutes gives Opening(10分), with 分 in the current
            // language.
            steps.append(it.content ?: "").append("(").append(it.minutes).append(LanguageV2Util.getText("分")).append(")")
            // Step times are added only when planStartTime is above 0; planEndTime is formatted as
            // it is, with no check of its own.
            if (it.planStartTime > 0L) {
                steps.append("  ").append(DateUtil.changeHourMinute(it.planStartTime))
                    .append("-").append(DateUtil.changeHourMinute(it.planEndTime))
            }
        }
        holder.setText(R.id.tv_steps, steps.toString())
        // With no agenda or no steps, the builder stays empty and the steps view is hidden.
        holder.setGone(R.id.tv_steps, steps.isEmpty())
    }

    private fun bindUsers(holder: BaseViewHolder, item: MeetingCreateBean) {
        holder.setText(R.id.tv_title, item.getTitleValue(context))
        // A flagged row with a resource id of 0 or less still hides the icon.
        if (item.isShowImageRight && item.imageRightResId > 0) {
            holder.setGone(R.id.image_right, false)
            holder.setImageResource(R.id.image_right, item.imageRightResId)
        } else {
            holder.setGone(R.id.image_right, true)
        }
        holder.setText(R.id.tv_value, item.getAttendUsersName(context, false, null))
    }

    /**
     * The upload component is created once per row view and only updated on later binds.
     */
    private fun bindPictures(holder: BaseViewHolder, item: MeetingCreateBean) {
        holder.setText(R.id.tv_pic_title_left, item.getTitleValue(context))
        val llPic = holder.getView<LinearLayout>(R.id.ll_pic)
        val fileEntities = item.pictureBean?.fileEntities
        // The tag is the only link from a recycled ll_pic to its component. In this adapter only
        // picture rows use this layout, so the tag holds that component or null.
        val component = llPic.tag as? MeetingUploadPicComponent
        if (component == null) {
            val newComponent = MeetingUploadPicComponent(context, fileEntities, pictureCallBack)
            llPic.addView(newComponent)
            llPic.tag = newComponent
        } else {
            component.updateView(fileEntities)
        }
        val pictureBean = item.pictureBean
        // Missing counts read as 0: 2 of 5 done shows 已上传(2/5) in the current language, and no
        // pictureBean shows (0/0).
        holder.setText(
            R.id.tv_pic_title_right,
            LanguageV2Util.getText("已上传") + "(" + (pictureBean?.completeNumbers ?: 0) + "/" + (pictureBean?.allNumbers ?: 0) + ")"
        )
    }

    /**
     * One attachment with its upload state. Tapping the name opens it and the delete icon removes
     * the row, both through attachmentCallBack.
     */
    private fun bindAttachment(holder: BaseViewHolder, item: MeetingCreateBean) {
        val fileEntity = item.attachmentBean ?: return
        holder.setText(R.id.tv_file_name, fileEntity.name ?: "")
        holder.setText(R.id.tv_file_size, FileUtils.getReadableFileSize(fileEntity.fileSize))
        holder.setImageResource(
            R.id.image_tag, when (fileEntity.enclosureType) {
                1 -> R.mipmap.word
                2 -> R.mipmap.pdf
                3 -> R.mipmap.txt
                4 -> R.mipmap.ppt
                5 -> R.mipmap.xls
                else -> R.mipmap.image
            }
        )
        holder.setText(
            R.id.tv_file_status, when (fileEntity.status) {
                1 -> LanguageV2Util.getText("排队中")
                2 -> LanguageV2Util.getText("上传中")
                4 -> LanguageV2Util.getText("上传失败")
                else -> ""
            }
        )
        // A file still uploading cannot be removed.
        holder.setGone(R.id.iv_file_delete, fileEntity.status == 2)
        // Click listeners are set on each bind, replacing those a recycled view kept from its
        // previous row.
        holder.getView<TextView>(R.id.tv_file_name).setOnClickListener {
            attachmentCallBack.onCheckDetail(fileEntity)
        }
        holder.getView<ImageView>(R.id.iv_file_delete).setOnClickListener {
            // Read at click time, not bind time, so it stays current after rows above were
            // removed. -1 means the row has no position now, and the click does nothing.
            val position = holder.adapterPosition
            if (position != -1) {
                attachmentCallBack.onDelete(position)
            }
        }
    }

    /**
     * A preparation task with its delete icon (image_right); the screen decides whether the
     * meeting still allows the delete.
     */
    private fun bindPrepare(holder: BaseViewHolder, item: MeetingCreateBean) {
        // The text comes from getMeetintPrepareValue; every prepare row shows the delete icon.
        holder.setText(R.id.tv_value, item.getMeetintPrepareValue(context))
        holder.setImageResource(R.id.image_right, R.mipmap.file_delete)
    }

    /**
     * The box means "public", the inverse of the secret flag that submit reads.
     */
    private fun bindPublic(holder: BaseViewHolder, item: MeetingCreateBean) {
        holder.setText(R.id.tv_title, item.getTitleValue(context))
        val checkBox = holder.getView<CheckBox>(R.id.check_box)
        // Cleared first, so setting isChecked for this row does not fire the listener a recycled
        // view kept and flip another row's flag.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = !item.isSecrect
        // Checking the box sets isSecrect to false; unchecking sets it to true.
        checkBox.setOnCheckedChangeListener { _, isChecked -> item.isSecrect = !isChecked }
    }
}
