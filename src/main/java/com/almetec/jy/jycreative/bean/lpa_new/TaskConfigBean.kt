/*
 * Serializable per-company-model settings for issue acceptance: who accepts, whether acceptance is
 * forced, and whether the acceptor can be edited, each stored as an Int code from the companion.
 */
package com.almetec.jy.jycreative.bean.lpa_new

import java.io.Serializable

class TaskConfigBean:Serializable {
    var id: Long? = null
    var companyId: Long? = null
    var companyModelsId: Long? = null
    var modelType: Int? = null
    /**
     * Defaults mean no acceptance, not forced, and an editable acceptor.
     */
    var acceptor: Int = ACCEPTOR_0
    var forceAcceptance: Int = FORCE_ACCEPTANCE_0
    var acceptorEdit: Int = ACCEPTOR_EDIT_1
    var createAt: Long? = null
    var updateAt: Long? = null
    var status: Int? = null

    companion object {
        const val ACCEPTOR_0 = 0//不需要验收
        const val ACCEPTOR_1 = 1//问题指定人验收
        const val ACCEPTOR_2 = 2//分管人验收
        const val FORCE_ACCEPTANCE_0 = 0//不强制验收
        const val FORCE_ACCEPTANCE_1 = 1//强制验收
        const val ACCEPTOR_EDIT_0 = 0//验收人不可编辑
        const val ACCEPTOR_EDIT_1 = 1//验收人可编辑
    }
}
