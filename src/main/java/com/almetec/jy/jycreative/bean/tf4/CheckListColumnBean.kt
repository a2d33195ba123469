/*
 * Serializable bean for one check list column, with a nullable result and three counters.
 */
package com.almetec.jy.jycreative.bean.tf4

import java.io.Serializable

class CheckListColumnBean : Serializable {
    var id: Long = 0
    var content: String? = null
    /**
     * Expected values are RESULT_YES, RESULT_NO or RESULT_NOT_APPLICABLE; null matches none of
     * them.
     */
    var result: Int? = null
    var ehsCheckListId: Long? = null
    var ehsId: Long? = null
    /**
     * The safe, UA and UC counts start at 0 rather than null.
     */
    var safeNumber = 0
    var uaNumber = 0
    var ucNumber = 0
    var ehsCheckListColumnId: Long? = null

    companion object {
        const val RESULT_YES = 1
        const val RESULT_NO = 0
        const val RESULT_NOT_APPLICABLE = 2
    }
}
