/*
 * Adds an area line to TF4TaskProvider's row. After the parent binds the row, the equipment-name
 * text shows the area name, and the v view is shown with it. Both are hidden when the task has no
 * area name. The responder label is also overridden.
 */
package com.almetec.jy.jycreative.adapter.lap_new.provider

import android.text.TextUtils
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.adapter.tf4.provider.TF4TaskProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LpaTaskProvider : TF4TaskProvider() {
    override val itemViewType: Int
        get() = 5

    override fun getResponderLabel(): String =
        LanguageV2Util.getText("负责人") + "："

    override fun convert(helper: BaseViewHolder, data: Item) {
        super.convert(helper, data)
        val bean = data as TF4TaskBean
        val entity = bean.taskBean!!
        // Both branches set both views, so a recycled holder never keeps another row's area state.
        if (!TextUtils.isEmpty(entity.areaName)) {
            helper.setGone(R.id.v, false)
            helper.setGone(R.id.tv_equipment_name, false)
            helper.setText(R.id.tv_equipment_name, "● 区域：" + entity.areaName)
        } else {
            helper.setGone(R.id.tv_equipment_name, true)
            helper.setGone(R.id.v, true)
        }
    }


}
