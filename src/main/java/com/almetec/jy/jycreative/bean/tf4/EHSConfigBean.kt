/*
 * Serializable holder of settings: Int status switches that default to 0, the acceptor values,
 * timestamps, ids and one Employee.
 */
package com.almetec.jy.jycreative.bean.tf4

import com.almetec.jy.jycreative.bean.Employee

import java.io.Serializable

class EHSConfigBean : Serializable {
    var companyModelsId: Long? = null

    var checkTypeStatus: Int = 0

    var riskTypeStatus: Int = 0

    var elementTypeStatus: Int = 0

    var issueUserStatus: Int = 0

    var forceListStatus: Int = 0

    var classRunStatus: Int = 0

    var ehsTypeStatus: Int = 0

    var observeNumberStatus: Int = 0

    var observersStatus: Int = 0

    var acceptor: Int = 0
    var acceptorEdit: Int = 0
    var forceAcceptance: Int = 0

    var createAt: Long? = null
    var updateAt: Long? = null
    var id: Long = 0
    var status: Int = 0

    var areaUser: Employee? = null


    /**
     * The values are 1 and 2. The default of 0 held by every Int switch above matches neither, so
     * an unset switch is neither YES nor NO.
     */
    companion object {
        const val YES = 1
        const val NO = 2
    }
}
