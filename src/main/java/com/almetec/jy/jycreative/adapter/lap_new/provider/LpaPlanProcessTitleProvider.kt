/*
 * Binds the heading row of a group of plan tasks, reusing the task-form layout and status logic of
 * LpaPlanTaskProvider. The TaskBean's planData is wrapped in a new TF4TaskBean because the binding
 * takes that type. Then the area row, status label and status buttons are set, and the operator
 * block is hidden.
 */
package com.almetec.jy.jycreative.adapter.lap_new.provider

import android.text.TextUtils
import android.view.View
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.databinding.ItemLpaTaskFormBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * lpa 执行 集合标题
 */
class LpaPlanProcessTitleProvider : LpaPlanTaskProvider() {
    override val itemViewType: Int
        get() = 7

    override fun convert(helper: BaseViewHolder, data: Item) {
        val entity = data as TaskBean
        val mBinding = helper.getBinding<ItemLpaTaskFormBinding>()
        // A new wrapper is built on each bind, and only its planData comes from the entity.
        val tf4TaskBean = TF4TaskBean()
        tf4TaskBean.planData = entity.planData
        mBinding?.setTaskBean(tf4TaskBean)
        mBinding?.setContext(context)
        if (mBinding?.getTaskBean()?.planData != null &&
            (mBinding?.getTaskBean()?.planData?.area != null &&
                    !TextUtils.isEmpty(mBinding?.getTaskBean()?.planData?.area!!.name))
        ) {
            mBinding?.llArea!!.setVisibility(View.VISIBLE)
        } else {
            mBinding?.llArea!!.setVisibility(View.GONE)
        }
        mBinding?.let {
            setStatusText(
                helper, it.tvStatus,
                entity.planData!!
            )
            // Heading rows hide the operator block for every status, because setStatusText never
            // touches it.
            helper.setGone(R.id.operatorRL, true)

        }
    }
}
