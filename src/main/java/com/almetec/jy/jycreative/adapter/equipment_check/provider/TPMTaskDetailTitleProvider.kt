/*
 * Extends the task-detail title row. After the base class binds the title, it shows or hides the
 * equipment-stop marker from equipmentStatus and supplies its own responder label.
 */
package com.almetec.jy.jycreative.adapter.equipment_check.provider

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.provider.TaskDetailTitleProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @desc TPM/保养任务详情页的title
 */
class TPMTaskDetailTitleProvider : TaskDetailTitleProvider() {
    override fun convert(helper: BaseViewHolder, data: Item) {
        super.convert(helper, data)
        data as TaskBean
        // Only status 1 shows the marker; any other value, including 0, hides it through
        // setGone(true).
        if (data.equipmentStatus == 1) {
            helper.setGone(R.id.equipment_stop, false)
        } else {
            helper.setGone(R.id.equipment_stop, true)
        }
    }

    override fun getResponderLabel(): String {
        // Looks up the localized text for its Chinese key and appends a full-width colon.
        return LanguageV2Util.getText("负责人") + "："
    }
}
