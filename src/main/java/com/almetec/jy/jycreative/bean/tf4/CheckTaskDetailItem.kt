/*
 * Serializable list item that carries an itemType together with an optional task bean, find bean
 * or text label.
 */
package com.almetec.jy.jycreative.bean.tf4

import com.almetec.jy.jycreative.bean.Item

import java.io.Serializable

/**
 * Every constructor parameter defaults to null, so any combination can be built.
 */
class CheckTaskDetailItem(var itemType: Int? = null, var tf4TaskBean: TF4TaskBean? = null, var tf4FindBean: TF4FindBean? = null, var label: String? = null)
    : Item, Serializable {

    companion object {
        /**
         * The values TYPE_PLAN_TASK, TYPE_FIND_ITEM and TYPE_LABEL are meant for itemType.
         */
        const val TYPE_PLAN_TASK = 1
        const val TYPE_FIND_ITEM = 2
        const val TYPE_LABEL = 3
    }

}
