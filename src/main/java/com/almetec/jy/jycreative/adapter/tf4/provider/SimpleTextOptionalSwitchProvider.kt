/*
 * Binds a row of type 2 with a title, a hint, a split line and a switch. Each toggle is posted on
 * the default EventBus as a SwitchCheckedEvent, so code elsewhere reacts to it; the provider does
 * not store the state. For CreateFindItem rows, the switch is set on only when sif equals 1; null
 * or any other value leaves it off.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.tf4.CreateFindItem
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.event.SwitchCheckedEvent
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import org.greenrobot.eventbus.EventBus

class SimpleTextOptionalSwitchProvider : BaseItemProvider<SimpleItem>() {
  override val itemViewType: Int
    get() = 2
  override val layoutId: Int
    get() = R.layout.item_simple_text_optional_switch

  override fun convert(helper: BaseViewHolder, data: SimpleItem) {
    helper.setText(R.id.tv_title, data.label)
    helper.setText(R.id.tv_hint, data.hint)
    val hasSplit = data.hasSplitView
    helper.setGone(R.id.view_split, !hasSplit)

    // A new listener is set on each bind and replaces the one left on the recycled holder.
    val switchCheckedChangeListener =
      CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        EventBus.getDefault()
          .post(SwitchCheckedEvent(isChecked))
      }
    helper.getView<SwitchCompat>(R.id.switch_danger)
      .setOnCheckedChangeListener(switchCheckedChangeListener)

    if (data is CreateFindItem) {
      helper.getView<SwitchCompat>(R.id.switch_danger).isChecked =
        data.sif != null && data.sif == 1
    }

  }
}
