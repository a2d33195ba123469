/*
 * Serializable bean for one check list, holding its column items in two separate column lists and
 * a local checked flag.
 */
package com.almetec.jy.jycreative.bean.tf4

import java.io.Serializable

class CheckListBean : Serializable {
    /**
     * The id is non-null and starts at 0, unlike the nullable ids below.
     */
    var id: Long = 0
    var createAt: Long? = null
    var updateAt: Long? = null

    var content: String? = null

    var status: Int? = null
    var areaId: Long? = null
    var smartTypeId: Long? = null
    var companyModelsId: Long? = null
    var columnList: List<CheckListColumnBean>? = null
    /**
     * The checked flag defaults to false and is not tied to status.
     */
    var checked = false
    var ehsCheckListColumnList: List<CheckListColumnBean>? = null


}
