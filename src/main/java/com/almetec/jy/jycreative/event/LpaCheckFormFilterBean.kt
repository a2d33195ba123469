/*
 * Holds serializable filter criteria for a check-form filter screen: area, department, arrangement
 * status, expected time range with its index, and class run. It also records which
 * CheckFormFilterFragment subclass it belongs to.
 */
package com.almetec.jy.jycreative.event

import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.fragment.lpa_new.CheckFormFilterFragment
import java.io.Serializable

class LpaCheckFormFilterBean(var classType: Class<out CheckFormFilterFragment>?) : Serializable {
    /**
     * Delegates with a null classType so an instance can be built without arguments.
     */
    private constructor() : this(null)

    var areaBean: AreasBean? = null
    var departmentBean: DepartmentBean? = null
    var arrangeStatus: Int? = null
    var expectStartTime: Long? = null
    var expectEndTime: Long? = null
    /**
     * Stored separately; nothing here derives it from the start and end times.
     */
    var expectTimeIndex: Int? = null
    var classRun: ClassRun? = null

    /**是否保存筛选条件*/
    var isSaveFilter: Boolean = false
}
