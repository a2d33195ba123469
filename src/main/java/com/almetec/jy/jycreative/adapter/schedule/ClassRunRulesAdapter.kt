/*
 * Binds each cycle schedule rule as a row showing its name and, below it, a chip list of its
 * class-run groups. convert first turns the item's group data into ClassGroup objects, replacing
 * any rest group with a single synthetic run. It then gives the row's nested RecyclerView a chips
 * layout and a ScheduleChipsAdapter over those groups.
 */
package com.almetec.jy.jycreative.adapter.schedule

import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.schedule.ClassGroup
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.bean.schedule.CycleScheduleItem
import com.almetec.jy.jycreative.utils.Util
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ClassRunRulesAdapter(data: ArrayList<CycleScheduleItem>) :
    BaseQuickAdapter<CycleScheduleItem, BaseViewHolder>(R.layout.item_class_run_rules, data) {
    override fun convert(holder: BaseViewHolder, item: CycleScheduleItem) {

        // A group with id -1 stands for rest; it gets a single all-day rest run
        var group: ClassGroup
        // The list is rebuilt on every bind. A null cycleClassRunGroupDataList leaves it empty, so
        // the row shows no chips.
        val classGroupList = arrayListOf<ClassGroup>()
        item.cycleClassRunGroupDataList?.forEach {
            group = ClassGroup().apply {
                id = it.classRunGroupId
                name = it.classRunGroupName
                classRunList = it.classRunList
            }
            // Whatever name and runs the server sent for the rest group are discarded in favour of
            // this fixed entry.
            if (group.id == -1L) {
                group.name = "休息"
                val list: MutableList<ClassRun> = ArrayList()
                list.add(ClassRun().apply {
                    name = "休息"
                    simpleName = "休"
                    id = -1L
                    // The run spans 0000 to 2400, so it covers the whole day.
                    startHhmm = "0000"
                    endHhmm = "2400"
                })
                group.classRunList = list
            }
            classGroupList.add(group)
        }
        holder.setText(R.id.tv_rule_name, "● ${item.name}")
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_rule)
        recyclerView.layoutManager = ChipsLayoutManager.newBuilder(context).build()
        // Holders are recycled and convert runs on every rebind, so the decoration is added only
        // the first time. Without this check the 10dp spacing would stack up each time a row is
        // reused.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    Util.dp2px(context, 10f),
                    Util.dp2px(context, 10f)
                )
            )
        }
        // A new chips adapter is set on every bind, so a recycled row never keeps the previous
        // rule's groups.
        recyclerView.adapter = ScheduleChipsAdapter(context, classGroupList)
    }
}
