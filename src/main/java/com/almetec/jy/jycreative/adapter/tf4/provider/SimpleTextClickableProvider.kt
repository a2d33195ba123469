/*
 * Binds a read-only text row of type -1. It shows the title with the localized marker tinted, the
 * content with its hint and ellipsize mode, an optional right icon, and a split line. Unlike the
 * selection row, the content view always stays visible and shows its hint when the content is
 * empty.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SimpleTextClickableProvider : BaseItemProvider<SimpleItem>() {

  override val itemViewType: Int
    get() = -1
  override val layoutId: Int
    get() = R.layout.item_simple_text_clickable

  override fun convert(helper: BaseViewHolder, data: SimpleItem) {
    helper.setText(R.id.tv_title, data.label)
    data.label?.apply {
      // The contains check makes indexOf return a valid start. Only the first match is colored:
      // index 4 with a marker of length 2 covers characters 4 to 6.
      if (this.contains(LanguageV2Util.getText("选填"))) {
        val builder = SpannableStringBuilder(this)
        val start = this.indexOf(LanguageV2Util.getText("选填"), 0)
        builder.setSpan(
          ForegroundColorSpan(
            ContextCompat.getColor(
              context, R.color
                .jyy_light_blue
            )
          ), start, start + LanguageV2Util.getText("选填").length, Spannable
            .SPAN_INCLUSIVE_INCLUSIVE
        )
        helper.setText(R.id.tv_title, builder)
      }
    }
    val textView = helper.getView<TextView>(R.id.tv_content)
    textView.text = data.content
    textView.hint = data.hint
    // The item controls how overlong content is truncated.
    textView.ellipsize = data.ellipsize

    if (data.rightImgRes != 0) {
      helper.setGone(R.id.iv_right_btn, false)
      helper.setImageResource(R.id.iv_right_btn, data.rightImgRes)
    } else {
      helper.setGone(R.id.iv_right_btn, true)
    }
    helper.setGone(R.id.view_split, !data.hasSplitView)
  }
}
