package com.almetec.jy.jycreative.bean.tf4

import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.bean.task.ProblemBean

import java.io.Serializable

class TF4TaskBean : Serializable, Item {
    var id: Long = 0// 任务id
    var objectId: Long = 0
    var status: Int = 0
    var checkUserId: Long = 0
    var content: String? = null// 任务计划
    var startTime: Long = 0// 起止时间（开始）
    var endTime: Long = 0// 起止时间（结束）
    var reviewer: String? = null// 审核人
    var users: List<Employee>? = null// 执行人
    /**
     * Nested beans of this same class; isAssist marks such entries and isAssistTaskExpand keeps
     * each one's expanded state.
     */
    var assistTasks: List<TF4TaskBean>? = null// 协助任务
    var isAssist = false// 标识 该任务是否为 协助任务
    var isAssistTaskExpand = false// 协助任务 时，标识 该任务是否展开
    var isCheckUser = false// 标识 当前登录人是否为 审核人
    var problemBean: ProblemBean? = null// 整改样式时的 问题
    var taskBean: TaskBean? = null// 计划样式时的 计划
    var planTaskTotalNum: String? = null//计划数量
    var planTaskCompleteNum: String? = null//实际数量
    var planData: ScanResultBean.PlanDataListBean? = null// 计划
    var assistTaskTotalNum: Int = 0//协助总数
    var assistTaskCompleteNum: Int = 0//已经协助数量


    /**
     * These accessors fulfil Item; the value sits in the private field below and is serialized
     * with the bean.
     */
    /**
     * Starts at 0, which matches no TYPE_ constant, so a bean from the no-arg constructor has no
     * layout until setItemType is called.
     */
    var itemType: Int = 0

    constructor() {}

    constructor(itemType: Int) {
        this.itemType = itemType
    }

    companion object {
        /**
         * 任务 样式
         */
        const val TYPE_TASK = 1
        /**
         * 计划 样式
         */
        const val TYPE_PLAN_TASK = 2
        /**
         * 问题样式
         */
        const val TYPE_PROBLEM = 3

        /**
         * 整改 样式
         */
        const val TYPE_PROBLEM_TASK = 4

        const val TYPE_LPA_FORM_TASK = 5//lpa-检查表任务
        const val TYPE_LPA_PLAN = 6
        const val TYPE_TPM_REMIND = 7 //TPM 提醒样式布局
        const val TYPE_TPM_REPAIR = 8 //TPM 维修样式布局
    }

}
