/*
 * Serializable score settings for a company model, with a status and min, default and max points
 * for the audit stage, the same for the check stage, and a display name for the check score.
 */
package com.almetec.jy.jycreative.bean.task

import java.io.Serializable

class IssuePointConfig : Serializable {

    //审核得分
    var auditPointStatus:Int? = null;
    //小于审核得分，大于检查得分
    var auditMinPoint: Int? = null;
    //大于审核得分，小于检查人审核分
    var auditDefaultPoint: Int? = null;
    //审核人审核得最大分数
    var auditMaxPoint: Int? = null;


    //创建得分
    var checkPointStatus:Int? = null;
    //检查人对检查项审核得最小分数
    var checkMinPoint: Int? = null
    //默认检查项得分
    var checkDefaultPoint: Int? = null
    //检查人对检查项审核得最大分数
    var checkMaxPoint: Int? = null
    //检查人得分名称
    var checkPointName: String? = null

    /**
     * Record keys and timestamps, the same shape as those in TaskConfigBean.
     */
    var id: Long? = null;
    var companyId: Long? = null;
    var companyModelsId: Long? = null;
    var modelType: Int? = null;
    var createAt: Long? = null
    var updateAt: Long? = null
    var status: Int? = null
}
