/*
 * Binds one plan task row through data binding. onViewHolderCreated attaches the binding and loads
 * the logged-in user. convert then pushes the bean into the binding and calls setStatusText, which
 * picks the status label and color and decides which of revoke, cancel_revoke and
 * tv_click_to_check_form are visible. Button visibility depends on the status and on whether the
 * viewer is the plan's user or the row's checkUserId. Holders are recycled, so captions replaced
 * for one row are saved in view tags and restored for later rows.
 */
package com.almetec.jy.jycreative.adapter.lap_new.provider

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.almetec.jy.jycreative.constant.Constant
import com.almetec.jy.jycreative.databinding.ItemLpaTaskFormBinding
import com.almetec.jy.jycreative.utils.InputUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class LpaPlanTaskProvider : BaseItemProvider<Item>() {
    override val layoutId: Int
        get() = R.layout.item_lpa_task_form
    override val itemViewType: Int
        get() = 6

    /**
     * Runs once per created holder, before any convert. The binding must be attached here for
     * getBinding to return it, and loginBean must be set before setStatusText reads it.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        this.loginBean = InputUtil<LoginBean>().readObjectFromLocal(context, "JYCreateL1")
    }

    override fun convert(helper: BaseViewHolder, data: Item) {
        val entity = data as TF4TaskBean
        // Kept in a field for setStatusText, so it always holds the checker of the row bound most
        // recently.
        checkUserId = entity.checkUserId
        val mBinding = helper.getBinding<ItemLpaTaskFormBinding>()
        mBinding?.setTaskBean(entity)
        mBinding?.setContext(context)
        val tvStatus = mBinding?.tvStatus
        if (tvStatus != null) {
            setStatusText(helper, tvStatus, entity.planData)
            // Status 3 hides the operator block. Null planData or any other status shows it again,
            // which a recycled holder needs.
            if (entity.planData != null && entity.planData?.status == 3) {
                helper.setGone(R.id.operatorRL, true)
            } else {
                helper.setGone(R.id.operatorRL, false)
            }
        }
        // The area row is shown only when the plan has an area with a non-empty name; in every
        // other case it is collapsed.
        if (mBinding?.getTaskBean()?.planData != null &&
            (mBinding?.getTaskBean()?.planData?.area != null &&
                    !TextUtils.isEmpty(mBinding.getTaskBean()?.planData?.area!!.name))
        ) {
            mBinding.llArea.visibility = View.VISIBLE
        } else {
            mBinding?.llArea!!.visibility = View.GONE
        }
    }

    /**
     * Read from local storage in onViewHolderCreated; setStatusText compares its user id with the
     * plan's user and the checker.
     */
    private lateinit var loginBean: LoginBean
    private var checkUserId: Long = 0

    /**
     * Saves the layout caption only on the first call, so a later call can't overwrite it with a
     * replaced caption.
     */
    private fun keepLabel(tv: TextView) {
        if (tv.getTag(R.id.tv_click_to_check_form) == null) {
            tv.setTag(R.id.tv_click_to_check_form, tv.text.toString())
        }
    }

    /**
     * Puts back the caption saved by keepLabel; if no caption was saved, it does nothing.
     */
    private fun restoreLabel(tv: TextView) {
        (tv.getTag(R.id.tv_click_to_check_form) as? String)?.let { tv.text = it }
    }

    /**
     * 设置状态 显示 设置
     *
     * @param helper
     * @param textView
     * @param planBean
     */
    fun setStatusText(helper: BaseViewHolder, textView: TextView, planBean: ScanResultBean.PlanDataListBean?) {
        // A null planBean or an unlisted status changes nothing, so the views keep whatever the
        // recycled holder last showed.
        val status = planBean?.status
        if (status == Constant.STATUS_PUSHED) {
            textView.text = "待检查"
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.jyy_light_blue))
            helper.setGone(R.id.cancel_revoke, true)
            // True only when the plan has a user whose id equals the logged-in user's id. A null
            // user counts as false.
            val b = planBean?.user?.let { it -> it.id == loginBean.user.id } ?: false
            if (b) {
                helper.setGone(R.id.revoke, false)
                helper.setGone(R.id.tv_click_to_check_form, false)
                restoreLabel(helper.getView(R.id.tv_click_to_check_form))
            } else {
                helper.setGone(R.id.revoke, true)
                helper.setGone(R.id.tv_click_to_check_form, true)
            }
        } else if (status == Constant.STATUS_DROP_PENDING) {
            textView.text = "待审核"
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.jyy_light_blue))
            helper.setGone(R.id.revoke, true)
            val b = planBean?.user?.let { it -> it.id == loginBean.user.id } ?: false
            if (b) {
                helper.setGone(R.id.tv_click_to_check_form, false)
                helper.setGone(R.id.cancel_revoke, false)
                restoreLabel(helper.getView(R.id.tv_click_to_check_form))
                restoreLabel(helper.getView(R.id.cancel_revoke))
            } else {
                // The viewer is not the plan's user but is the row's checker. Both buttons are
                // shown and relabeled to agree to or refuse the revoke.
                if (checkUserId == loginBean.user.id) {
                    helper.setGone(R.id.tv_click_to_check_form, false)
                    helper.setGone(R.id.cancel_revoke, false)
                    // Captions are saved before they are replaced, so restoreLabel can put them
                    // back when the view is bound to another row.
                    keepLabel(helper.getView(R.id.tv_click_to_check_form))
                    keepLabel(helper.getView(R.id.cancel_revoke))
                    helper.setText(R.id.tv_click_to_check_form, "同意撤销")
                    helper.setText(R.id.cancel_revoke, "拒绝撤销")
                } else {
                    helper.setGone(R.id.tv_click_to_check_form, true)
                    helper.setGone(R.id.cancel_revoke, true)
                }
            }
        } else if (status == Constant.STATUS_COMPLETE) {
            textView.text = "已完成"
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.green7))
            helper.setGone(R.id.revoke, true)
            helper.setGone(R.id.tv_click_to_check_form, true)
            helper.setGone(R.id.cancel_revoke, true)
        } else if (status == Constant.STATUS_DROP) {
            textView.text = "已撤销"
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.orange))
            helper.setGone(R.id.revoke, true)
            helper.setGone(R.id.tv_click_to_check_form, true)
            helper.setGone(R.id.cancel_revoke, true)
        } else if (status == Constant.STATUS_NO_PUSH) {
            textView.text = "未推送"
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.jyy_light_blue))
            helper.setGone(R.id.revoke, true)
            helper.setGone(R.id.tv_click_to_check_form, true)
            helper.setGone(R.id.cancel_revoke, true)
        }
    }
}
