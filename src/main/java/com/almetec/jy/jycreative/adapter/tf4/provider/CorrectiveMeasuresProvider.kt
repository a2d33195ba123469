/*
 * Renders a two-choice radio row for a SimpleItem that must be a CreateFindItem. Depending on the
 * item's flag, the row reflects either its action plan or its checker flag, and it reports the
 * user's picks through EventBus. Binding clears the group listener, sets the buttons, then
 * attaches a fresh listener, so only user clicks post events and rebinding does not.
 */
package com.almetec.jy.jycreative.adapter.tf4.provider

import android.widget.RadioButton
import android.widget.RadioGroup
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.tf4.CreateFindItem
import com.almetec.jy.jycreative.bean.tf4.SimpleItem
import com.almetec.jy.jycreative.event.RadioGroupCheckedEvent
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

class CorrectiveMeasuresProvider: BaseItemProvider<SimpleItem>() {
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.item_corrective_measures

    override fun convert(helper: BaseViewHolder, data: SimpleItem) {
        val createFindItem:CreateFindItem = data as CreateFindItem
        helper.setText(R.id.tv_label, data.label)
        helper.setText(R.id.rb_yes,createFindItem.radioButtonLeftText)
        helper.setText(R.id.rb_no,createFindItem.radioButtonRightText)
        // The listener is detached so that the checks set below, including those on a recycled
        // holder, do not post RadioGroupCheckedEvent.
        helper.getView<RadioGroup>(R.id.rg_task).setOnCheckedChangeListener(null)
        if (data.flag == "corrective_measures"){
            // A value of 0 checks the right button and 1 checks the left one. Any other value
            // leaves whatever state the reused view last had.
            if(createFindItem.actionPlan == 0){
                helper.getView<RadioButton>(R.id.rb_yes).isChecked = false
                helper.getView<RadioButton>(R.id.rb_no).isChecked = true
            }else if(createFindItem.actionPlan == 1){
                helper.getView<RadioButton>(R.id.rb_yes).isChecked = true
                helper.getView<RadioButton>(R.id.rb_no).isChecked = false
            }
        }
        if (data.flag == "is_need_acceptor"){
            // A null isNeedChecker matches neither branch, so the buttons keep their previous
            // state.
            if(createFindItem.isNeedChecker == true){
                helper.getView<RadioButton>(R.id.rb_yes).isChecked = false
                helper.getView<RadioButton>(R.id.rb_no).isChecked = true
            }else if(createFindItem.isNeedChecker == false){
                helper.getView<RadioButton>(R.id.rb_yes).isChecked = true
                helper.getView<RadioButton>(R.id.rb_no).isChecked = false
            }
        }
        helper.setText(R.id.tv_label, (data as SimpleItem).label)
        // The event carries the item's flag so that a subscriber can tell which row changed.
        helper.getView<RadioGroup>(R.id.rg_task).setOnCheckedChangeListener  { _, checkedId ->
            EventBus.getDefault().post(RadioGroupCheckedEvent(checkedId,data.flag))
        }
        // Read-only items disable both buttons, so the user cannot change the choice.
        helper.getView<RadioButton>(R.id.rb_yes).isEnabled = data.editable
        helper.getView<RadioButton>(R.id.rb_no).isEnabled = data.editable
    }
}
