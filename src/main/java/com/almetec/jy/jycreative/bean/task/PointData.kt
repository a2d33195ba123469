/*
 * Carries one user's score for a given company model and model type.
 */
package com.almetec.jy.jycreative.bean.task

data class PointData(
    var companyModelsId:Long,
    var modelType:Int,
    var point:Int,
    var userId:Long
)
