/*
 * Binds an editable text row of type -3 and writes every edit straight back into the bound
 * SimpleItem's content, so the list data holds what the user typed. Holders are recycled, so each
 * bind first detaches the previous TextWatcher, which is kept in the view's tag, and only then
 * loads the new item's text.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalritra.common.util.ToastUtil

class SimpleInputProvider : BaseItemProvider<SimpleItem>() {

  override val itemViewType: Int
    get() = -3
  override val layoutId: Int
    get() = R.layout.item_simple_input

  override fun convert(helper: BaseViewHolder, data: SimpleItem) {
    helper.setText(R.id.tv_title, data.label)

    val etContent = helper.getView<TextView>(R.id.et_content)
    (etContent.getTag(R.id.et_content) as? TextWatcher)?.let { etContent.removeTextChangedListener(it) }
    etContent.text = data.content
    etContent.hint = data.hint
    if (data.inputType != null) {
      etContent.inputType = data.inputType!!
    }

    // The watcher is added after the initial text is loaded, so binding does not itself trigger a
    // write-back. It is stored in the tag so the next rebind can remove it.
    etContent.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        data.content = s?.toString() ?: ""
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    }.also { etContent.setTag(R.id.et_content, it) })

    if (data.rightImgRes != 0) {
      helper.setGone(R.id.iv_right_btn, false)
      helper.setImageResource(R.id.iv_right_btn, data.rightImgRes)
    } else {
      helper.setGone(R.id.iv_right_btn, true)
    }
  }

  override fun onClick(helper: BaseViewHolder, view: View, data: SimpleItem, position: Int) {
    super.onClick(helper, view, data, position)

    ToastUtil.show(context, "123", 0)
  }
}
