/*
 * Binds one checklist-item row of view type 3 from a TF4ReportBean. When ehsStatus is 1, the row
 * shows a radio group. The chosen button writes result 1, 0 or 2 into columnBean and switches the
 * row between an active style and a greyed style. Otherwise, the stored result is appended to the
 * item text as a coloured label. setBottomView shows or hides the three counts and the footer.
 * Taps on the more icon and on the detail text are routed through onChildClick, which ignores both
 * when result is 2.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.tf4.CreateFindItemActivity
import com.almetec.jy.jycreative.activity.tf4.FindItemListActivity
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.bean.tf4.TF4ReportBean
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Description: 表单报告项item provider
 */
class FormReportItemProvider : BaseItemProvider<SimpleItem>() {
    /**
     * Holds the popup most recently built by showPopupWindow; each call replaces it, and the
     * popup's click listener dismisses whichever popup it refers to at click time.
     */
    private var popupWindow: PopupWindow? = null

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Registering these ids makes the base provider send their taps to onChildClick.
        addChildClickViewIds(
            R.id.iv_more,
            R.id.tv_find_item_detail
        )
    }

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        // The cast expects every item given to this provider to be a TF4ReportBean; any other
        // SimpleItem throws ClassCastException.
        val item = (data as TF4ReportBean)
        if (item.hasSplitView) {
            // setGone with false makes the divider visible, so hasSplitView true shows it.
            helper.setGone(R.id.view_split, false)
        } else {
            helper.setGone(R.id.view_split, true)
        }
        helper.setText(R.id.tv_item_text, item.columnBean?.content)

        helper.setText(R.id.rb_yes, LanguageV2Util.getText("合格"))
        helper.setText(R.id.rb_no, LanguageV2Util.getText("不合格"))
        helper.setText(R.id.rb_not_applicable, LanguageV2Util.getText("不适用"))

        // The footer is laid out before the status branch, so setUnClickable can hide it
        // afterwards for result 2.
        setBottomView(item, helper)
        if (item.ehsStatus == 1) {
            helper.setGone(R.id.rl_radio_group, false)
            // The listener is set before the stored choice is restored, so setting isChecked below
            // fires it, which applies the matching style and writes the same result back.
            helper.getView<RadioGroup>(R.id.rg_select).setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_yes -> {
                        item.setClickable(helper)
                        item.columnBean?.result = 1
                    }
                    R.id.rb_no -> {
                        item.setClickable(helper)
                        item.columnBean?.result = 0
                    }
                    R.id.rb_not_applicable -> {
                        setUnClickable(helper)
                        item.columnBean?.result = 2
                    }
                }
            }
            // Values 1, 0 and 2 check the matching button; null or any other value clears the
            // selection.
            when (item.columnBean?.result) {
                1 -> {
                    helper.getView<RadioButton>(R.id.rb_yes).isChecked = true

                }
                0 -> {
                    helper.getView<RadioButton>(R.id.rb_no).isChecked = true

                }

                2 -> {
                    helper.getView<RadioButton>(R.id.rb_not_applicable).isChecked = true
                }
                else -> {
                    helper.getView<RadioGroup>(R.id.rg_select).clearCheck()
                    // clearCheck reports checkedId -1, which matches no branch of the listener, so
                    // the active style is applied here directly.
                    item.setClickable(helper)
                }
            }
        } else {
            helper.setGone(R.id.rl_radio_group, true)
            //此处显示单选结果（是否合格）
            val builder = SpannableStringBuilder(item.columnBean?.content)
            // The non-null assertion throws if columnBean is null on a read-only row.
            when (item.columnBean!!.result) {
                1 -> {
                    //合格
                    helper.setTextColor(
                        R.id.tv_item_text,
                        ContextCompat.getColor(context, R.color.grey_color1)
                    )
                    val colorSpan =
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.green8))
                    builder.append("（" + LanguageV2Util.getText("合格") + "）")
                    // The span starts at the original content length, so only the appended label
                    // is coloured; for content of 10 characters plus a 4-character suffix, indices
                    // 10 to 14 turn green.
                    builder.setSpan(
                        colorSpan,
                        item.columnBean!!.content!!.length,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                0 -> {
                    //不合格
                    helper.setTextColor(
                        R.id.tv_item_text,
                        ContextCompat.getColor(context, R.color.grey_color1)
                    )
                    val colorSpan =
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange))
                    builder.append("（" + LanguageV2Util.getText("不合格") + "）")
                    builder.setSpan(
                        colorSpan,
                        item.columnBean!!.content!!.length,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                else -> {
                    //不适用
                    helper.setTextColor(
                        R.id.tv_item_text,
                        ContextCompat.getColor(context, R.color.grey_color3)
                    )
                    // Every result other than 1 or 0 lands here, including 2 and unknown codes;
                    // the suffix gets no colour span, only the lighter text colour.
                    builder.append("（" + LanguageV2Util.getText("不适用") + "）")
                }
            }
            // This spannable text replaces the plain content set earlier in convert.
            helper.setText(R.id.tv_item_text, builder)
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: SimpleItem,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        val item = data as TF4ReportBean
        // Not-applicable rows ignore both child taps, in line with setUnClickable hiding the more
        // icon.
        if (item.columnBean?.result == 2) return
        when(view.id){
            R.id.iv_more->{
                showPopupWindow(helper, item)
            }
            R.id.tv_find_item_detail->{
                // The non-null assertion requires columnBean here.
                FindItemListActivity.launch(context, item.columnBean!!.ehsCheckListColumnId, item.ehsId)

            }
        }
    }

    /**
     * 显示更多弹窗
     */
    private fun showPopupWindow(helper: BaseViewHolder,item: TF4ReportBean) {
        val view = View.inflate(context, R.layout.popup_tf4_form_report_more, null)
        // The whole popup view is the click target; result 0 launches with the last argument 2,
        // every other result with 1.
        view.setOnClickListener {
            if (item.columnBean?.result == 0) {
                CreateFindItemActivity.launch(context, item.ehsId,item.columnBean,null,2)
            } else {
                CreateFindItemActivity.launch(context, item.ehsId,item.columnBean,null,1)
            }
            popupWindow!!.dismiss()
        }

        // -2 is WRAP_CONTENT, so the popup sizes to its layout in both directions.
        popupWindow = PopupWindow(view, -2, -2)
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow!!.setBackgroundDrawable(ColorDrawable(0))
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isTouchable = true

        //弹窗偏移量计算
        val viewArr = IntArray(2)
        val moreView = helper.getView<ImageView>(R.id.iv_more)
        moreView.getLocationInWindow(viewArr)
        // showAsDropDown places the popup below the icon; this offset moves it up by twice the
        // icon height plus 20 px. For example, a 48 px icon gives -116.
        val offsetY = -2 * moreView.height - 20
        popupWindow!!.showAsDropDown(moreView, 0, offsetY)
    }

    override val layoutId: Int get() {
        return R.layout.item_tf4_form_report_item
    }

    override val itemViewType: Int get() {
        // This value must differ from those of other providers in the same adapter; the name
        // provider uses 2.
        return 3
    }

    /**
     * Restores the white background, dark text, footer and more icon, then reruns setBottomView,
     * which can hide the footer again if every count is zero or null.
     */
    private fun TF4ReportBean.setClickable(helper: BaseViewHolder) {
        helper.setBackgroundColor(
            R.id.ll_form_item,
            ContextCompat.getColor(context, R.color.white)
        )
        helper.setTextColor(
            R.id.tv_item_text,
            ContextCompat.getColor(context, R.color.grey_color1)
        )
        helper.setGone(R.id.ll_bottom_view, false)
        helper.setVisible(R.id.iv_more, true)
        setBottomView(this, helper)
    }

    /**
     * The footer is hidden whatever the counts are. The more icon is made invisible rather than
     * gone, so it still takes up its space.
     */
    private fun setUnClickable(helper: BaseViewHolder) {
        helper.setBackgroundColor(
            R.id.ll_form_item,
            ContextCompat.getColor(context, R.color.grey_color13)
        )
        helper.setTextColor(
            R.id.tv_item_text,
            ContextCompat.getColor(context, R.color.grey_color3)
        )
        helper.setGone(R.id.ll_bottom_view, true)
        helper.setVisible(R.id.iv_more, false)
    }

    /**
     * 显示下方样式
     */
    private fun setBottomView(
        item: TF4ReportBean,
        helper: BaseViewHolder
    ) {
        val safeNum = item.columnBean?.safeNumber
        val uaNum = item.columnBean?.uaNumber
        val ucNum = item.columnBean?.ucNumber
        val tvSafeNum = helper.getView<TextView>(R.id.tv_safe_num)
        val tvUaNum = helper.getView<TextView>(R.id.tv_ua_num)
        val tvUcNum = helper.getView<TextView>(R.id.tv_uc_num)
        // A null count is printed as "null" here, but the checks below hide that view.
        tvSafeNum.text = "安全行为：$safeNum"
        tvUaNum.text = "不安全行为：$uaNum"
        tvUcNum.text = "不安全状态：$ucNum"
        // A count is shown only when it is non-null and above zero; for example, safe 2, ua 0 and
        // uc null shows only the safe line.
        if (safeNum != null && safeNum > 0) {
            tvSafeNum.visibility = View.VISIBLE
        } else {
            tvSafeNum.visibility = View.GONE
        }

        if (uaNum != null && uaNum > 0) {
            tvUaNum.visibility = View.VISIBLE
        } else {
            tvUaNum.visibility = View.GONE
        }

        if (ucNum != null && ucNum > 0) {
            tvUcNum.visibility = View.VISIBLE
        } else {
            tvUcNum.visibility = View.GONE
        }

        // The footer is hidden only when all three count views are gone.
        if (tvSafeNum.visibility == View.GONE && tvUaNum.visibility == View.GONE && tvUcNum.visibility == View.GONE) {
            helper.getView<LinearLayout>(R.id.ll_bottom_view).visibility = View.GONE
        } else {
            helper.getView<LinearLayout>(R.id.ll_bottom_view).visibility = View.VISIBLE
        }
    }
}
