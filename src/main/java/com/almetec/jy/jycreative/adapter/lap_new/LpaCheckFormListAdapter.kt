/*
 * Shows a list of check forms, with each row filled partly by data binding and partly by hand.
 * onItemViewHolderCreated attaches a binding to each new row view. convert then gives that binding
 * the bean, a TPM flag read from the shared application object and the context. It shows or hides
 * the drop-down areas by task count, rebuilds one child view per sub-task and restores the row's
 * expanded state from the bean. LoadMoreModule lets the list take further pages through the base
 * adapter.
 */
package com.almetec.jy.jycreative.adapter.lap_new

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.databinding.ItemLpaCheckFormBinding
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.widget.ExpandLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * LPA检查表单列表
 */
class LpaCheckFormListAdapter(data: ArrayList<LpaCheckListBean>)
    : BaseQuickAdapter<LpaCheckListBean, BaseViewHolder>(R.layout.item_lpa_check_form, data), LoadMoreModule {

    /**
     * Runs once per new view holder. Without this bind, getBinding in convert finds no binding and
     * returns early, leaving the row unfilled.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, lpaCheckListBean: LpaCheckListBean) {
        val binding = holder.getBinding<ItemLpaCheckFormBinding>() ?: return
        binding.lpaCheckListBean = lpaCheckListBean
        // Reads the app-wide companyModelType, which LpaPlanNotCheckedAdapter.convert overwrites
        // for every row it binds, so the flag follows whatever value was stored last.
        binding.isTPM = MyApplication.getMyApplication().companyModelType == 43
        binding.context = context
        // A form with no tasks hides both the drop-down toggle and the expandable area. Any other
        // count shows them again, which is needed because holders are reused.
        if (lpaCheckListBean.taskTotalCount == 0) {
            holder.setGone(R.id.ll_drop_down, true)
            holder.setGone(R.id.ll_tf4_task_expand, true)
        } else {
            holder.setGone(R.id.ll_drop_down, false)
            holder.setGone(R.id.ll_tf4_task_expand, false)
        }
        val ll_assist_task = holder.getView<LinearLayout>(R.id.ll_assist_task)
        // Row views are recycled, so child views left from the previous bean are cleared first.
        // Otherwise sub-tasks would pile up across binds.
        ll_assist_task.removeAllViews()
        val taskBeans = lpaCheckListBean.taskListData
        if (taskBeans != null) {
            for (taskBean in taskBeans) {
                // Each sub-task gets a freshly inflated view, so a status not matched below keeps
                // the layout's default status text.
                val assistTaskView = View.inflate(context, R.layout.item_assist_task, null)
                val task_content = assistTaskView.findViewById<TextView>(R.id.tv_sub_task_content)
                val tv_sub_task_user = assistTaskView.findViewById<TextView>(R.id.tv_sub_task_user)
                val task_status = assistTaskView.findViewById<TextView>(R.id.tv_sub_task_status)
                val tv_task_serial_num = assistTaskView.findViewById<TextView>(R.id.tv_task_serial_num)
                // Tapping a sub-task opens the task detail screen with that task's id.
                assistTaskView.setOnClickListener { LpaTaskDetailActivity.launch(context, taskBean.id) }
                if (TextUtils.isEmpty(taskBean.taskIdx)) {
                    tv_task_serial_num.visibility = View.GONE
                } else {
                    tv_task_serial_num.visibility = View.VISIBLE
                    // Single-digit indexes are padded to two places: "7" shows as "07", while "12"
                    // stays "12".
                    if (taskBean.taskIdx.toInt() < 10) {
                        tv_task_serial_num.text = String.format("0" + taskBean.taskIdx)
                    } else {
                        tv_task_serial_num.text = taskBean.taskIdx
                    }
                }
                task_content.text = taskBean.content
                tv_sub_task_user.text = taskBean.user?.name + "-" + taskBean.user?.departmentName
                // Maps the sub-task status code to a translated label and colour: green for 3,
                // grey for 7, 8 and 10, and light blue for 1, 2, 4 and 6.
                when (taskBean.status) {
                    1 -> {
                        task_status.text = LanguageV2Util.getText("进行中")
                        task_status.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                    }
                    2 -> {
                        task_status.text = LanguageV2Util.getText("待验收")
                        task_status.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                    }
                    3 -> {
                        task_status.text = LanguageV2Util.getText("已完成")
                        task_status.setTextColor(ContextCompat.getColor(context, R.color.green8))
                    }
                    4 -> {
                        task_status.text = LanguageV2Util.getText("新建")
                        task_status.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                    }
                    6 -> {
                        task_status.text = LanguageV2Util.getText("待重新提交")
                        task_status.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                    }
                    7 -> {
                        task_status.text = LanguageV2Util.getText("已关闭")
                        task_status.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                    }
                    8 -> {
                        task_status.text = LanguageV2Util.getText("已撤销")
                        task_status.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                    }
                    10 -> {
                        task_status.text = LanguageV2Util.getText("未提交")
                        task_status.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                    }
                }
                // The overdue label replaces the mapped one only while the task is in status 1. An
                // overdue task in any other status keeps its mapped label.
                if (taskBean.isOverdue && taskBean.status == 1) {
                    task_status.text = LanguageV2Util.getText("已延期")
                    task_status.setTextColor(ContextCompat.getColor(context, R.color.orange))
                }
                ll_assist_task.addView(assistTaskView)
            }
        }
        val expandLayout = holder.getView<ExpandLayout>(R.id.expand)
        // Restores the open or closed state kept on the bean, so a recycled row shows this form's
        // state rather than the previous one's.
        expandLayout.initExpand(lpaCheckListBean.isAssistTaskExpand, 1)
    }
}
