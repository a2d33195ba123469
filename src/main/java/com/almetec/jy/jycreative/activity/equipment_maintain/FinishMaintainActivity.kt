/*
 * Turns the repair-completion screen inherited from FinishRepairActivity into a
 * maintenance-completion screen. After the parent builds its view, it hides the failure-type,
 * spare-part, divider and list views, and it relabels the time, description and picture fields
 * through LanguageV2Util.
 */
package com.almetec.jy.jycreative.activity.equipment_maintain

import android.content.Context
import android.content.Intent
import android.view.View

import com.almetec.jy.jycreative.activity.equipment_repair.FinishRepairActivity
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.utils.LanguageV2Util

class FinishMaintainActivity : FinishRepairActivity() {

    companion object {
        /**
         * Stores the task under the "taskBean" extra, so TaskBean must be a type an Intent extra
         * can carry.
         */
        fun launch(context: Context, taskBean: TaskBean) {
            val intent = Intent(context, FinishMaintainActivity::class.java)
            intent.putExtra("taskBean", taskBean)
            context.startActivity(intent)
        }
    }

    /**
     * The parent runs first and these changes come after it, so the hidden views and maintenance
     * labels are what is left on screen once setup ends.
     */
    override fun initView() {
        super.initView()
        dataBinding.failureType.visibility = View.GONE
        dataBinding.replacementOfSpareParts.visibility = View.GONE
        dataBinding.split1.visibility = View.GONE
        dataBinding.split2.visibility = View.GONE
        dataBinding.recyclerView.visibility = View.GONE
        dataBinding.tvStartTimeLabel.text = LanguageV2Util.getText("开始保养时间")
        dataBinding.tvEndTimeLabel.text = LanguageV2Util.getText("结束保养时间")

        dataBinding.describe.setLabel(LanguageV2Util.getText("完成描述："))
        dataBinding.describe.setHint(LanguageV2Util.getText("请输入完成的内容"))

        dataBinding.picture.setLabel(LanguageV2Util.getText("完成图片:"))
    }

    override fun submit() {

    }

}
