/*
 * Extends SimpleItem with nullable fields for a report, such as area, check time, run, plan and
 * type ids, observers and check lists, so one Serializable object holds both a row's display data
 * and those values.
 */
package com.almetec.jy.jycreative.bean.tf4

import com.almetec.jy.jycreative.bean.Employee

import java.io.Serializable

/**
 * Forwards its arguments to SimpleItem's full constructor. fileEntities is skipped there, so
 * inputType is passed by name and hasSplitView keeps its default of false.
 */
class CreateReportItem(
    itemType: Int = 0, flag: String? = null,
    label: String = "", content: String = "", hint: String = "",
    rightImgRes: Int = 0, inputType: Int? = null
) : SimpleItem(itemType, flag, label, content, hint, rightImgRes, inputType = inputType), Serializable {

    var id: Long? = null
    var areaId: Long? = null
    var checkTime: Long? = null
    var classRunId: Long? = null
    var ehsPlanId: Long? = null
    var ehsTypeId: Long? = null
    var observeNumber: Int? = null
    var userId: Long? = null
    var smartTypeName: String? = null
    var smartTypeId: Long? = null
    var observeUserList: List<Employee>? = null
    var observeUserIds: ArrayList<Long>? = null
    var checkList: List<CheckListBean>? = null

    companion object {
        val TYPE_FORM = 1
    }

}
