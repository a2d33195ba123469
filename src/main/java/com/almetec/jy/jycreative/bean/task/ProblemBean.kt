/*
 * Serializable issue record that also serves as a list Item, carrying content, dates, people,
 * area, a three-level type classification, status codes, and attached tasks, comments and reviews.
 * The companion defines row-type codes for a detail view and the numeric status codes. Four list
 * setters turn each incoming list into JSON with fastjson and parse it back as the declared bean
 * class, so the stored elements are new objects of that class rather than the caller's instances.
 */
package com.almetec.jy.jycreative.bean.task

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.CommentBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.Item
import com.almetec.jy.jycreative.bean.MeetingTaskReviewBean
import com.almetec.jy.jycreative.bean.tf4.LastReviewBean
import com.almetec.jy.jycreative.bean.tf4.ResourceDataBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import java.io.Serializable

class ProblemBean : Serializable, Item {
    companion object {
        /**
         * Row-type codes for the detail view; the empty-row code 999 sits apart from the 1 to 6
         * sequence.
         */
        const val TYPE_PROBLEM_DETAIL_EMPTY = 999
        const val TYPE_PROBLEM_DETAIL_TITLE = 1
        const val TYPE_PROBLEM_DETAIL_SUB_TASK = 2
        const val TYPE_PROBLEM_DETAIL_PROCESS = 3
        const val TYPE_PROBLEM_DETAIL_ATTACHMENT = 4
        const val TYPE_PROBLEM_DETAIL_COMMENT = 5
        const val TYPE_PROBLEM_DETAIL_LABEL = 6
        /**
         * Status codes are not contiguous: 5 and 9 have no constant here.
         */
        const val STATUS_DOING = 1
        const val STATUS_CHECKING = 2
        const val STATUS_COMPLETE = 3
        const val STATUS_NEW = 4
        const val STATUS_REJECT = 6
        const val STATUS_CLOSE = 7
        const val STATUS_DROP = 8
        const val STATUS_UNSUBMIT = 10
    }

    var id: Long = 0
    var content: String? = null
    var closeDate: Long? = null
    var issueDate: Long? = null
    var auditDate: Long? = null
    var createrUser: Employee? = null
    var user: Employee? = null
    var area: AreasBean? = null
    var areaName: String? = null
    var issueTypeId:Long = 0
    var issueTypeName: String? = null
    var issueFirstTypeId:Long = 0
    var issueFirstTypeKey:String? = null
    var issueFirstTypeValue:String? = null
    var issueSecondTypeId:Long = 0
    var issueSecondTypeKey:String? = null
    var issueSecondTypeValue:String? = null
    var issueThirdTypeId:Long = 0
    var issueThirdTypeKey:String? = null
    var issueThirdTypeValue:String? = null
    //整改状态
    var rectifyStatus: Int = 0
    var status: Int = 0

    var objectId: Long? = null
    /**
     * Defaults to 0, which matches none of the TYPE_PROBLEM_DETAIL codes until it is set.
     */
    var itemType = 0

    var label: String? = null

    var expectTime: String? = null
    /**
     * Kept separately from expectTime; nothing here keeps the string and the millisecond value in
     * step.
     */
    var expectTimeStamp: Long = 0//毫秒数

    var taskTotalCount = 0
    var taskCompleteCount = 0
    var childTaskCount = 0
    var childTaskCompleteCount = 0

    var taskDataLists: List<TaskBean>? = null
        set(value) {
            // The JSON round-trip turns any element shape fastjson can map into fresh TaskBean
            // objects.
            field = JSON.parseArray(JSON.toJSONString(value), TaskBean::class.java)
        }
    var childTasks: List<TaskBean>? = null
        set(value) {
            field = JSON.parseArray(JSON.toJSONString(value), TaskBean::class.java)
        }

    var planUser: Employee? = null

    /**
     * 确认表ID
     */
    var checkUserId:Long = 0

    /**
     * 确认表责任人
     */
    var checkUser:Employee? = null

    /**
     * 确认表协助人
     */
    var helperIds: List<Long>? = null
    /**
     * Filled independently of helperIds; the class does not check that the two lists match.
     */
    var helpers: List<Employee>? = null
    var attachmentResources:List<ResourceDataBean>? = null

    //批注
    var comments: ArrayList<CommentBean>? = null
        set(value) {
            // Same JSON round-trip; the ArrayList cast holds only while parseArray returns an
            // ArrayList, otherwise the assignment throws.
            field = JSON.parseArray(
                JSON.toJSONString(value),
                CommentBean::class.java
            ) as ArrayList<CommentBean>?
        }

    var resourceList: List<ResourceDataBean>? = null

    //来源id
    var sourceId:Long = 0
    //来源名称
    var sourceName:String? = null

    //评论
    var issueReviews: List<MeetingTaskReviewBean>? = null
        set(`value`) {
            field = JSON.parseArray(
                JSON.toJSONString(`value`),
                MeetingTaskReviewBean::class.java
            )
        }

    var completeDate:Long = 0;

    var taskIdx: String? = null

    var createAt: Long = 0
    var updateAt: Long = 0

    //创建时间戳（毫秒）
    var createTimeStamp: Long = 0

    //最新的一条回复
    var lastReview: LastReviewBean? = null

    //行为清单预期结果
    var expectResult: String? = null


}
