/*
 * Reuses the TF4 task breakdown screen, but sends save and edit requests to the LPA task endpoints
 * through the two URL overrides. launch packs the parent id, the parent task and an optional
 * sub-task into the intent extras that the inherited screen reads.
 */
package com.almetec.jy.jycreative.fragment.lpa_new

import android.content.Context
import android.content.Intent
import com.almetec.jy.jycreative.activity.tf4.TF4TaskBreakDownActivity
import com.almetec.jy.jycreative.bean.tf4.TaskBean

class LpaTaskBreakDownActivity : TF4TaskBreakDownActivity() {

    override fun getBreakDownUrl(): String {
        return "/v2/appServer/lpaServer/lpaTask/save"
    }

    override fun getEditUrl(): String {
        return "/v2/appServer/lpaServer/lpaTask"
    }

    companion object {
        /**
         * subTaskBean defaults to null and is still put as an extra, so the key is always present.
         */
        fun launch(context: Context, taskParentId: Long, parentTask: TaskBean?, subTaskBean: TaskBean? = null) {
            val intent = Intent(context, LpaTaskBreakDownActivity::class.java)
            intent.putExtra("taskParentId", taskParentId)
            intent.putExtra("parentTask", parentTask)
            intent.putExtra("subTaskBean", subTaskBean)
            context.startActivity(intent)
        }
    }
}
