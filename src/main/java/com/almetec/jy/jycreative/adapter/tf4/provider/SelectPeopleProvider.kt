/*
 * Binds a selection row of a multi-type list from a SimpleItem: the title, with the localized
 * marker text tinted light blue, a hint, an optional right icon, a split line, and a content line.
 * The adapter routes rows of type -7 here and calls convert on every bind or rebind of a recycled
 * holder.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectPeopleProvider : BaseItemProvider<SimpleItem>() {

  override val itemViewType: Int
    get() = -7
  override val layoutId: Int
    get() = R.layout.item_select_people

  override fun convert(helper: BaseViewHolder, data: SimpleItem) {
    helper.setText(R.id.tv_title, data.label)
    data.label?.apply {
      // The plain label is set first so labels without the marker still show. The contains check
      // guarantees indexOf is not -1, and only the first match is tinted: a marker of length 2 at
      // index 6 colors characters 6 to 8.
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
    helper.getView<TextView>(R.id.tv_hint)
      .hint = data.hint

    // Zero means no icon, so the view is hidden rather than keeping a recycled holder's image.
    if (data.rightImgRes != 0) {
      helper.setGone(R.id.iv_right_btn, false)
      helper.setImageResource(R.id.iv_right_btn, data.rightImgRes)
    } else {
      helper.setGone(R.id.iv_right_btn, true)
    }
    helper.setGone(R.id.view_split, !data.hasSplitView)

    // Empty or null content hides the line entirely, leaving only title and hint.
    if (TextUtils.isEmpty(data.content)) {
      helper.setGone(R.id.tv_content, true)
    } else {
      helper.setGone(R.id.tv_content, false)
      helper.setText(R.id.tv_content, data.content)
    }
  }
}
