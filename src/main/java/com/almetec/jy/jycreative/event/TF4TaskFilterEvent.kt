/*
 * Serializable filter for work orders and issues. It holds creation and expected time ranges with
 * their indexes, an area, a three-level issue-type selection, a set of work-order statuses and a
 * filtered issue-type list. Its companion object holds integer codes for task, list type,
 * work-order status and issue status.
 */
package com.almetec.jy.jycreative.event

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.AdviseTypesBean
import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet

class TF4TaskFilterEvent() : Serializable {

    var objectType: Int? = null
    var status: Int? = null//1已完成,0进行中

    var isOverdue: Boolean? = null
    var createStartTime: Long? = null
    var createEndTime: Long? = null
    /**
     * Kept beside the creation range; nothing here keeps the two in step.
     */
    var createTimeIndex: Int? = null
    var expectStartTime: Long? = null
    var expectEndTime: Long? = null
    var expectTimeIndex: Int? = null
    var areaId: Long? = null
    var areaName: String? = null
    var issueTypeId: Long? = null
    var issueTypeName: String? = null

    var issueStatus: Int? = null

    /**
     * Defaults to false until a caller sets it.
     */
    var isMaintain: Boolean = false

    /**
     * 反馈类型的内容，为过滤器，存的都是id
     */
    var firstIssueTypeId: Long? = null
    /**
     * Each level pairs an id with its display name, so the three id-name pairs must be set
     * together to stay consistent.
     */
    var firstIssueTypeName: String? = null
    var secondIssueTypeId: Long? = null
    var secondIssueTypeName: String? = null
    var thirdIssueTypeId: Long? = null
    var thirdIssueTypeName: String? = null

    var isSaveFilter: Boolean = false
    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check.
     */
    var chooseAdviseTypeValueList: List<String> = ArrayList()
    var issueTypeBean: AdviseTypesBean? = null

    var issueTypes:List<AdviseTypesBean>? = null//过滤的反馈问题
    set(value) {
       // Round-trips the value through fastjson, so the field holds newly parsed objects rather
       // than the list passed in.
       field = JSON.parseArray(JSON.toJSONString(value), AdviseTypesBean::class.java) as ArrayList<AdviseTypesBean>?
    }

    /**
     * A set, so adding the same status code twice keeps one entry.
     */
    var workOrderStatus:HashSet<Int> = HashSet()

    companion object {
        /**进行中*/
        const val TASK_DOING = 0

        /**已完成*/
        const val TASK_COMPLETE = 1

        /**我的工单*/
        const val TYPE_MY_WORK_ORDER = 2

        /**工单池*/
        const val TYPE_WORK_ORDER_POOL = 1


        /**处理中*/
        const val STATUS_DOING= 1
        /**待检查*/
        const val STATUS_CHECKING = 2
        /**已完成*/
        const val STATUS_COMPLETE = 3


        /**问题状态*/

        const val ISSUE_DOING = 1

        const val ISSUE_COMPLETE = 3

        const val ISSUE_NEW = 4

        const val ISSUE_REVOKE = 6

        const val ISSUE_CLOSE = 7

        // These three codes use 11 to 13, separate from the 1 to 3 range of the statuses above.
        const val STATUS_CONFIRMING = 11 //待确认  11
        const val STATUS_STARTING = 12 //待开始 12
        const val STATUS_PAUSE = 13 //暂停 13

    }



}
