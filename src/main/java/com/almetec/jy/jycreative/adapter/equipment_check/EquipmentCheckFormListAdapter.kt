/*
 * Renders check-list forms in a paged list, each with data-bound summary fields, a collapsible
 * block of sub-task rows and optional score views. convert pushes the bean, the context and a
 * company-type flag into the row binding, then shows or hides the task and score areas. It
 * rebuilds the sub-task rows from taskListData by inflating one view per task, and each view opens
 * the task detail screen on tap. The expand block is initialised last from the bean's
 * isAssistTaskExpand flag, after the sub-task rows have been added.
 */
package com.almetec.jy.jycreative.adapter.equipment_check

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
 * desc   : Tpm 点捡表 列表适配器
 */
class EquipmentCheckFormListAdapter(data: ArrayList<LpaCheckListBean>) :
    BaseQuickAdapter<LpaCheckListBean, BaseViewHolder>(R.layout.item_lpa_check_form, data),
    LoadMoreModule {

    /**
     * Binds the row layout when the holder is created so that getBinding in convert can find the
     * binding; rows without a binding are skipped.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, lpaCheckListBean: LpaCheckListBean) {
        val binding = holder.getBinding<ItemLpaCheckFormBinding>()
        binding ?: return
        binding.lpaCheckListBean = lpaCheckListBean
        // The TPM flag is true only when the application's companyModelType equals 43.
        binding.isTPM = MyApplication.getMyApplication().companyModelType == 43
        binding.context = context
        // With a task count of zero, the drop-down control and the task expand area are hidden;
        // any other count shows both.
        if (lpaCheckListBean.taskTotalCount == 0) {
            holder.setGone(R.id.ll_drop_down, true)
            holder.setGone(R.id.ll_tf4_task_expand, true)
        } else {
            holder.setGone(R.id.ll_drop_down, false)
            holder.setGone(R.id.ll_tf4_task_expand, false)
        }
        // A null score hides both the status label and the score; any score, including zero, shows
        // them.
        if (lpaCheckListBean.score == null) {
            holder.setGone(R.id.tv_status_label, true)
            holder.setGone(R.id.tv_score, true)
        } else {
            holder.setGone(R.id.tv_status_label, false)
            holder.setGone(R.id.tv_score, false)
        }
        val llAssistTask = holder.getView<LinearLayout>(R.id.ll_assist_task)
        // Holders are recycled, so sub-task views left by the previous item must be removed first,
        // or rows would accumulate duplicates.
        llAssistTask.removeAllViews()
        // A null taskListData adds no rows, which leaves the container empty.
        lpaCheckListBean.taskListData?.forEach { bean ->
            val assistTaskView = View.inflate(context, R.layout.item_assist_task, null)
            val tvSubTaskContent = assistTaskView.findViewById<TextView>(R.id.tv_sub_task_content)
            val tvSubTaskUser = assistTaskView.findViewById<TextView>(R.id.tv_sub_task_user)
            val tvSubTaskStatus = assistTaskView.findViewById<TextView>(R.id.tv_sub_task_status)
            val tvTaskSerialNum = assistTaskView.findViewById<TextView>(R.id.tv_task_serial_num)

            // Each row opens the detail screen for its own task id, captured per iteration.
            assistTaskView.setOnClickListener {
                LpaTaskDetailActivity.launch(context, bean.id)
            }

            // An empty or null taskIdx hides the serial number.
            if (TextUtils.isEmpty(bean.taskIdx)) {
                tvTaskSerialNum.visibility = View.GONE
            } else {
                tvTaskSerialNum.visibility = View.VISIBLE
                // Single-digit indices are left-padded with a zero, so 7 becomes 07 while 12 is
                // shown as is; the index has to parse as an integer.
                tvTaskSerialNum.text = if (bean.taskIdx.toInt() < 10) String.format("0" + bean.taskIdx) else bean.taskIdx
            }

            tvSubTaskContent.text = bean.content
            // The user line is built as name-department from the task's user.
            tvSubTaskUser.text = "${bean.user?.name}-${bean.user?.departmentName}"
            // Statuses not listed here, such as 5 or 9, leave the status text as the inflated
            // layout provides it, since the view is new for each bind.
            when (bean.status) {
                1 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("进行中")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                2 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("待验收")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                3 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("已完成")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.green8))
                }
                4 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("新建")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                6 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("待重新提交")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.jyy_light_blue))
                }
                7 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("已关闭")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                }
                8 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("已撤销")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                }
                10 -> {
                    tvSubTaskStatus.text = LanguageV2Util.getText("未提交")
                    tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.grey_color2))
                }

                else -> {
                }
            }

            // This check runs after the status mapping, so an overdue task still in status 1 shows
            // the delayed label in orange in place of the in-progress label. Overdue tasks in
            // other statuses keep their mapped label.
            if (bean.isOverdue && bean.status == 1) {
                tvSubTaskStatus.text = LanguageV2Util.getText("已延期")
                tvSubTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.orange))
            }
            llAssistTask.addView(assistTaskView)
        }
        // Runs after all sub-task views are added, so the expand block starts open or closed
        // according to the bean's isAssistTaskExpand flag, with its contents already in place.
        holder.getView<ExpandLayout>(R.id.expand).initExpand(lpaCheckListBean.isAssistTaskExpand, 1)
    }

}
