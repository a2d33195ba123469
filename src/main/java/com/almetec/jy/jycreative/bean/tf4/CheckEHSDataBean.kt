/*
 * Serializable data holder for one EHS check record, with its people, area, type, counts, check
 * lists and resources. Every field defaults to null, so a value that was never set stays null and
 * callers must null-check it. Because the class implements Serializable, Java serialization of a
 * record also needs the Employee, ResourceDataBean and CheckListBean values it holds to be
 * serializable.
 */
package com.almetec.jy.jycreative.bean.tf4

import com.almetec.jy.jycreative.bean.Employee

import java.io.Serializable
import java.util.ArrayList

class CheckEHSDataBean : Serializable {
    var id: Long? = null
    var classRunId: Long? = null
    var classRunName: String? = null
    var status: Int? = null
    var userId: Long? = null
    var userName: String? = null
    var companyId: Long? = null
    var departmentName: String? = null
    /**
     * The EHS users and the copied users are both mutable Employee ArrayLists; a null list differs
     * from an empty one.
     */
    var ehsUsers: ArrayList<Employee>? = null
    var checkTime: Long? = null
    var ccUsers: ArrayList<Employee>? = null

    var ehsTypeId: Long? = null
    var ehsTypeName: String? = null

    var areaId: Long? = null
    var areaName: String? = null

    var smartTypeId: Long? = null
    var smartTypeName: String? = null

    var forceListStatus: Int? = null

    var companyModelsId: Long? = null

    /**
     * 检查清单id数组
     */
    var checkListIds: List<Long>? = null

    /**
     * 该检查单下
     * 安全状况数量
     */
    var qualifiedNumber: Int? = null

    /**
     * The qualified, disqualified and total counts are separate nullable fields, and nothing here
     * keeps them consistent with each other.
     */
    var disqualificationNumber: Int? = null

    /**
     * 检查对象总数
     */
    var checkTotalNumber: Int? = null

    var observeNumber: Int? = null

    var infrastructureNumber: Int? = null

    var resourceList: List<ResourceDataBean>? = null

    var checkLists: List<CheckListBean>? = null

    var observeUserIds: List<Long>? = null

    var content: String? = null
}
