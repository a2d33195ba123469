/*
 * Holds the state of one displayed report item: the filter values picked for a report (job, area,
 * shift, check time, form type, reviewer, copied users), pass and fail counts, and references to a
 * check list and column. The item's layout kind lives in the inherited itemType. The secondary
 * constructor sets itemType and hasSplitView on the SimpleItem parent and copies the display flags
 * and references, while the no-argument constructor leaves every field at its default.
 * Serializable lets the whole object, with its nested beans, travel as serialized data.
 */
package com.almetec.jy.jycreative.bean.tf4

import com.almetec.jy.jycreative.bean.Employee

import java.io.Serializable
import java.util.ArrayList

class TF4ReportBean : SimpleItem, Serializable {
    var job: String? = null// 职位名称
    var jobId: Long? = null// 职位id
    var startTime: Long? = null// 开始时间
    var endTime: Long? = null// 结束时间
    var smartTypeId: Long? = null// 智能表单类型id
    var smartTypeName: String? = null// 智能表单类型
    var ehsStatus = 1// 视图状态
    var ehsCheckListName: String? = null// 模板名称
    var ehsUsers: ArrayList<Employee>? = null
    var ccUsers: List<Employee>? = null// 抄送人员
    var isShowCCReportUser = false// 是否是抄送人查看报表
    var checkTotalNumber = 0// 检查项
    var qualifieNumber = 0// 合格数
    var disqualificationNumber = 0// 不合格数
    var forceListStatus: Int? = null//开启强制检查项报表视图、关闭强制检查项报表视图、强制检查项
    var isShowArcTitle = false
    var isSaveFilter = false
    var createFindBean: CreateFindItem? = null
    var reviewer: String? = null// 审核专员
    var reviewerId: Long? = null// 审核专员id
    var area: String? = null// 区域
    var areaId: Long? = null// 区域id
    var orderOfClasses: String? = null// 班次
    /**
     * Unlike startTime and endTime, which start null, date is non-nullable and starts at 0.
     */
    var date: Long = 0// 检查时间
    var checkTimeIndex: Int? = null//检查时间的选择类型。
    var orderOfClassesId: Long? = null// 班次id
    var checkListBean: CheckListBean? = null
    var columnBean: CheckListColumnBean? = null
    var ehsId: Long? = null
    var ehsCheckListId: Long? = null// 检查表标识
    var resourceList: List<ResourceDataBean>? = null
    var observedNum: Int? = null

    constructor() {}

    /**
     * With only the type given, as in TF4ReportBean(TYPE_TITLE), itemType becomes 1, hasSplitView
     * and both flags stay false, and checkListBean, columnBean and ehsId stay null.
     */
    constructor(itemType: Int, isSplit: Boolean = false, isShowCCReportUser: Boolean = false, isShowArcTitle: Boolean = false, checkListBean: CheckListBean? = null, columnBean: CheckListColumnBean? = null, ehsId: Long? = null) {
        super.itemType = itemType
        super.hasSplitView = isSplit
        this.isShowCCReportUser = isShowCCReportUser
        this.isShowArcTitle = isShowArcTitle
        this.checkListBean = checkListBean
        this.columnBean = columnBean
        this.ehsId = ehsId
    }

    /**
     * These values, 1 to 6, are the item kinds passed as itemType to the secondary constructor.
     */
    companion object {
        /**
         * 标题
         */
        const val TYPE_TITLE = 1
        /**
         * 表单名称
         */
        const val TYPE_FORM_NAME = 2
        /**
         * 表单信息
         */
        const val TYPE_FORM_ITEM = 3
        /**
         * 细节
         */
        const val TYPE_DETAIL_FORM_ITEM = 4
        /**
         * 发现项或整改项
         */
        const val TYPE_FIND_ITEM = 5

        /**
         * 查看图片
         */
        const val TYPE_SHOW_DES_IAMGE = 6

    }

}
