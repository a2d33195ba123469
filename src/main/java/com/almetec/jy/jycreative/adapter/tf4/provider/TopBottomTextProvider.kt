/*
 * Binds a row with a title label above an EditText for a SimpleItem, colouring the localized "选填"
 * marker in the label. It also writes every edit back into the adapter's data list. One
 * TextWatcher is kept per EditText as a view tag keyed by R.id.et_content. Each bind removes the
 * previous watcher before calling setText, so filling a recycled row does not overwrite the
 * previous item's content.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TopBottomTextProvider: BaseItemProvider<SimpleItem>() {

    override val itemViewType: Int get() {
        // The multi-provider adapter sends items of type -4 to this provider.
        return -4
    }

    override val layoutId: Int get() {
        return R.layout.item_text_top_bottom
    }

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        helper.setText(R.id.tv_title,data.label)
        // The span covers only the first occurrence of the localized "选填" text, from its index to
        // index plus its length.
        if (data.label?.contains(LanguageV2Util.getText("选填")) == true){
            val spannableString = SpannableStringBuilder(data.label!!)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context,R.color.jyy_light_blue)),
                data.label!!.indexOf(LanguageV2Util.getText("选填")),data.label!!.indexOf(LanguageV2Util.getText("选填")) + LanguageV2Util.getText("选填").length,Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            helper.setText(R.id.tv_title,spannableString)
        }

        val etContent = helper.getView<EditText>(R.id.et_content)
        (etContent.getTag(R.id.et_content) as? TextWatcher)?.let { etContent.removeTextChangedListener(it) }
        // The old watcher is already detached at this point, so setText here fires no write-back.
        etContent.isEnabled = data.editable
        etContent.setText(data.content)
        etContent.hint = data.hint
        // When hasSplitView is false, the divider is hidden.
        helper.setGone(R.id.view_split,!data.hasSplitView)
        val watcher = object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The write goes to whichever item sits at the holder's current adapter position
                // when the edit happens, not to the data item captured at bind time.
                this@TopBottomTextProvider.getAdapter()!!.data[helper.adapterPosition].content = s.toString()
            }

        }
        etContent.addTextChangedListener(watcher)
        // The watcher is stored under the EditText's id so the next bind of this view can find it
        // and remove it.
        etContent.setTag(R.id.et_content, watcher)
    }

}
