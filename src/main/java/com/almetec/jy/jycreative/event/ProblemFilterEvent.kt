/*
 * Mutable filter criteria for problems: object type, status, overdue flag, creation and expected
 * time ranges, and area, each starting null.
 */
package com.almetec.jy.jycreative.event

class ProblemFilterEvent() {

    var objectType: Int? = null
    /**
     * These values match TASK_DOING and TASK_COMPLETE below.
     */
    var status: Int? = null//1已完成,0进行中

    var isOverdue: Boolean? = null
    var createStartTime: Long? = null
    var createEndTime: Long? = null
    var expectStartTime: Long? = null
    var expectEndTime: Long? = null
    var areaId: Long? = null

    companion object {
        /**进行中*/
        const val TASK_DOING = 0

        /**已完成*/
        const val TASK_COMPLETE = 1
    }
}
