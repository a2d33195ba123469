/*
 * Serializable record of one equipment check entry, holding its plan date, class-run time window,
 * result and area references. Numeric fields default to zero, and both areas default to null.
 */
package com.almetec.jy.jycreative.bean.equipment_check

import com.almetec.jy.jycreative.bean.AreasBean
import java.io.Serializable

class EquipmentCheckSituationDetail : Serializable {
    companion object{
        const val ARRANGE_STATUS_YES = 1//已编排
        const val ARRANGE_STATUS_NO = 2//未编排
    }
    var id: Long = 0L
    var status: Int = 0
    var createAt: Long = 0L
    var updateAt: Long = 0L
    var equipmentId: Long = 0L
    var areaId: Long = 0L
    var classRunId: Long = 0L
    var planDate: Long = 0L
    var checkTime: Int = 0
    var checkResult: Int = 0
    var userId: Int = 0
    var lpaId: Int = 0
    var companyModelsId: Long = 0L
    var companyId: Long = 0L
    var modelType: Int = 0
    var workClassRunId: Long = 0L
    var classRunStartTime: Long = 0L
    var classRunEndTime: Long = 0L
    /**
     * Takes the companion constants 1 or 2. The default of 0 matches neither.
     */
    var arrangeStatus: Int = 0//1已编排 2未编排
    var overdueStatus: Int = 0
    var parentArea: AreasBean? = null
    var area: AreasBean? = null
}
