/*
 * Serializable review-point record holding ids, timestamps, text and the linked Employee. Every
 * field is nullable except companyId, which defaults to 0.
 */
package com.almetec.jy.jycreative.bean

import java.io.Serializable

class ReviewPoint:Serializable {
    var id:Long? = null
    var status:Int? = null
    var updateAt:Long? = null
    var createAt:Long? = null
    var modelType:Int? = null
    var point:String? = null
    var userId:Long? = null
    var userData:Employee? = null
    var taskReviewId :Long? = null
    var companyId :Long= 0
    var companyModelsId:Long? = null
}
