/*
 * Adds two item providers to the TF4TaskListAdapter list and picks each row's view type from its
 * bean. TF4TaskBean and LpaCheckListBean rows report their own itemType.
 */
package com.almetec.jy.jycreative.adapter.lap_new

import com.almetec.jy.jycreative.adapter.equipment_maintain.provider.LpaFormPlanNewProvider
import com.almetec.jy.jycreative.adapter.lap_new.provider.LpaTaskProvider
import com.almetec.jy.jycreative.adapter.tf4.TF4TaskListAdapter
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean

class LpaTaskListNewAdapter : TF4TaskListAdapter(){
    init {
        addItemProvider(LpaFormPlanNewProvider())
        addItemProvider(LpaTaskProvider())
    }

    override fun getItemType(data: List<Item>, position: Int): Int {

        return if (data[position] is TF4TaskBean){
            (data[position] as TF4TaskBean).itemType

        } else if (data[position] is LpaCheckListBean){
            val itemType = (data[position] as LpaCheckListBean).itemType
            itemType

        }else{
            // Any other Item in the mixed list gets type 0.
            0
        }
    }
}
