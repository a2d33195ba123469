/*
 * Feeds a mixed list into a provider adapter with load-more support. getItemType reads itemType
 * from whichever of three bean classes an item is, and the adapter uses that number to pick the
 * provider registered with the same itemViewType.
 */
package com.almetec.jy.jycreative.adapter.equipment_maintain

import com.almetec.jy.jycreative.adapter.equipment_check.provider.TPMTaskProvider
import com.almetec.jy.jycreative.adapter.equipment_maintain.provider.EquipmentMaintainFormProvider
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.equipment_maintain.MaintainDateBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.tf4.TF4TaskBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class EquipmentMaintainAdapter() : BaseProviderMultiAdapter<Item>() , LoadMoreModule {

    init {
        // TPMTaskProvider declares type 5, so TF4TaskBean rows meant for it must carry itemType 5.
        addItemProvider(TPMTaskProvider())
        addItemProvider(EquipmentMaintainFormProvider())
    }

    override fun getItemType(data: List<Item>, position: Int): Int {
        var itemType = 0
        if (data[position] is TF4TaskBean) {
            itemType = ((data[position] as TF4TaskBean)).itemType
        } else if (data[position] is LpaCheckListBean) {
            itemType = ((data[position] as LpaCheckListBean)).itemType
        }else if(data[position] is MaintainDateBean){
            itemType = ((data[position] as MaintainDateBean)).itemType
        }
        // Items of any other class fall back to type 0.
        return itemType
    }
}
