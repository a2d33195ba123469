/*
 * Extends TF4TaskListAdapter with LPA, TPM and work-order providers. The task provider is chosen
 * once, at construction, from the shared companyModelType.
 */
package com.almetec.jy.jycreative.adapter.lap_new

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.adapter.equipment_check.provider.TPMPlanTaskProvider
import com.almetec.jy.jycreative.adapter.equipment_check.provider.TPMTaskProvider
import com.almetec.jy.jycreative.adapter.equipment_repair.provider.WorkOrderProvider
import com.almetec.jy.jycreative.adapter.lap_new.provider.LpaPlanTaskProvider
import com.almetec.jy.jycreative.adapter.lap_new.provider.LpaTaskProvider
import com.almetec.jy.jycreative.adapter.tf4.TF4TaskListAdapter

class LpaTaskListAdapter : TF4TaskListAdapter() {
    init {
        // The check runs only when the adapter is built. A later change to companyModelType, such
        // as one made by LpaPlanNotCheckedAdapter, does not switch providers.
        if (MyApplication.getMyApplication().companyModelType == 43){
            addItemProvider(TPMTaskProvider())
        }else{
            addItemProvider(LpaTaskProvider())
        }
        addItemProvider(LpaPlanTaskProvider())
        addItemProvider(TPMPlanTaskProvider())
        addItemProvider(WorkOrderProvider())
    }

}
