/*
 * Form item for creating a finding, built on SimpleItem with extra fields for the description,
 * people, risk and check types, and EHS links. The constructor passes its display arguments
 * straight to SimpleItem and keeps only isRequired as its own property. The remaining state is set
 * through the mutable fields, and two of them are renamed for fastjson.
 */
package com.almetec.jy.jycreative.bean.tf4

import com.alibaba.fastjson.annotation.JSONField
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.filepicker.model.FileEntity

import java.io.Serializable
import java.util.ArrayList

/**
 * The hasSplitView argument is passed by name, so SimpleItem parameters between fileEntities and
 * it take their defaults.
 */
class CreateFindItem(itemType: Int = 0, flag: String? = null, label: String? = "", content: String? = "", hint: String? = "", rightImgRes: Int = 0, fileEntities: ArrayList<FileEntity>? = null, hasSplitView: Boolean = false, var isRequired: Boolean = false) : SimpleItem(itemType, flag, label, content, hint, rightImgRes, fileEntities, hasSplitView = hasSplitView), Serializable {

    companion object{
        /**
         * These form section type values sit apart from the SAFE, UA and UC values below.
         */
        const val TYPE_RELATIVE_FORM = 1
        const val TYPE_DANGER = 2
        const val TYPE_CORRECTIVE_MEASURES = 3

        const val SAFE = 1
        const val UA = 2
        const val UC = 3
    }


    var describe: String? = null
    var expectTimestamp: Long? = null

    var suggestion: String? = null

    var userId: Long? = null
    var userName: String? = null

    var checkUserId: Long? = null
    var checkUserName: String? = null

    var helperList: ArrayList<Employee>? = null

    var userDatas: ArrayList<Long>? = null

    var ehsRiskTypeId: Long? = null
    var riskTypeName: String? = null
    var ehsCheckTypeId: Long? = null
    var radioButtonLeftText:String? = null
    var radioButtonRightText:String? = null
    var checkTypeName: String? = null
    var ehsElementTypeId: Long? = null
    var elementTypeName: String? = null
    var taskListData: TaskBean? = null
    var id: Long? = null
    var ehsId: Long? = null

    /**
     * The ehsStatus field starts at 1, while the other numeric fields start as null.
     */
    var ehsStatus = 1
    var type: Int? = null
    var ehsCheckListColumnId: Long? = null
    var ehsCheckListColumnResultContent: String? = null
    var resourceList:List<ResourceDataBean>? = null

    /**
     * Through fastjson this field maps to the JSON key isActionPlan instead of actionPlan.
     */
    @JSONField(name = "isActionPlan")
    var actionPlan: Int? = null

    /**
     * Through fastjson this field maps to the JSON key isSif.
     */
    @JSONField(name = "isSif")
    var sif: Int? = null

    var companyModelsId: Long? = null

    /**
     * It is nullable yet starts as false, so null appears only if assigned.
     */
    var isNeedChecker:Boolean? = false
}
