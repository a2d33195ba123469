/*
 * Base provider for TPM task rows of view type 5. TF4TaskProvider binds the common fields first,
 * then this class adds an area line and an equipment-stop marker read from the nested taskBean. It
 * is open so other providers can extend it.
 */
package com.almetec.jy.jycreative.adapter.equipment_check.provider

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.provider.TF4TaskProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * TPM/保养任务基类
 */
open class TPMTaskProvider : TF4TaskProvider() {
    override fun convert(helper: BaseViewHolder, data: Item) {
        super.convert(helper, data)
        data as TF4TaskBean
        // Throws NullPointerException when the wrapper carries no taskBean.
        val taskBean = data.taskBean!!
        helper.setText(R.id.tv_equipment_name,"● " + LanguageV2Util.getText("区域", data) + "：" +taskBean.areaName)
        // The area line shows only when parentId is zero or negative; any positive parentId hides
        // it.
        if (taskBean.parentId > 0) {
            helper.setGone(R.id.tv_equipment_name, true)
        } else {
            helper.setGone(R.id.tv_equipment_name, false)
        }
        if (taskBean.equipmentStatus == 1) {
            helper.setGone(R.id.equipment_stop, false)
        } else {
            helper.setGone(R.id.equipment_stop, true)
        }
    }

    override fun getResponderLabel(): String {
        return LanguageV2Util.getText("负责人") + "："
    }

    override val itemViewType: Int get() {
        return 5
    }
}
