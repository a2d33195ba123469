/*
 * Serializable record implementing Item, with itemType set to TYPE_FIND_ITEM (1) by default. Every
 * other field is nullable and starts as null, covering area, class run, EHS type, observe and
 * qualification counts, users, check lists and task counts.
 */
package com.almetec.jy.jycreative.bean.tf4

import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.Item

import java.io.Serializable

class TF4FindBean @JvmOverloads constructor(var itemType: Int = TYPE_FIND_ITEM) : Serializable,Item {

    var id: Long? = null
    var areaId: Long? = null
    var areaName: String? = null
    var checkTime: Long? = null
    var checkTotalNumber: Int? = null
    var classRunId: Long? = null
    var classRunName: String? = null
    var disqualificationNumber: Int? = null
    var ehsTypeId: Long? = null
    var ehsTypeName: String? = null
    var infrastructureNumber: Int? = null
    var observeNumber: Int? = null
    var qualifiedNumber: Int? = null
    var status: Int? = null
    var userId: Long? = null
    var userName: String? = null
    var departmentName: String? = null
    var ehsUsers: List<Employee>? = null
    var ccUsers: List<Employee>? = null
    /**
     * These two counts are set independently. Nothing here keeps taskCompleteCount at or below
     * taskTotalCount.
     */
    var taskTotalCount: Int? = null
    var taskCompleteCount: Int? = null
    var observeUserIds:List<Long>?=null
    /**
     * checkLists and checkListIds are separate fields, and this class does not keep them in step.
     */
    var checkLists: List<CheckListBean>? = null
    var checkListIds: List<Long>? = null
    var companyId: Long? = null
    var companyModelsId: Long? = null
    var smartTypeName: String? = null
    var smartTypeId: Long? = null
    var forceListStatus: Int? = null

    var content: String? = null

    companion object {
        const val TYPE_FIND_ITEM: Int = 1
    }
}
