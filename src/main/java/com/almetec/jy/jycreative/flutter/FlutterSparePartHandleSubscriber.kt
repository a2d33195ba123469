/*
 * Parses a spare part awaiting handling. Only for the handle event read from the shared Ref, it
 * opens the part editor with code 4; other events are ignored.
 */
package com.almetec.jy.jycreative.flutter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.activity.equipment_repair.EditSparePartActivity
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartWaitingCheckBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

import kotlin.jvm.internal.Ref

class FlutterSparePartHandleSubscriber(private val eventType: Ref.ObjectRef<String>, private val activity: FlutterPageActivity, handler: RxErrorHandler) : ErrorHandleSubscriber<String>(handler) {

    override fun onNext(t: String) {
        val bean = JSON.parseObject(t, SparePartWaitingCheckBean::class.java)
        when (eventType.element) {
            "handle" -> {
                // Only the nested equipmentPiece is passed on, not the full bean.
                EditSparePartActivity.launch(activity.mContext, bean.equipmentPiece, 4)
            }
        }
    }

}
