/*
 * Parses a spare part awaiting review and acts on the event in the shared Ref. bind opens the
 * part-selection screen, and pass opens the part editor with code 3. noPass asks for confirmation
 * before sending a refuse request. That request runs on the IO scheduler and shows a loading view
 * while it runs. It refreshes the page when a response arrives.
 */
package com.almetec.jy.jycreative.flutter

import android.content.DialogInterface

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.activity.equipment_repair.EditSparePartActivity
import com.almetec.jy.jycreative.activity.equipment_repair.SelectAllSparePartActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.equipment_repair.SparePartWaitingCheckBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.http.error.RxErrorHandler
import com.almetec.jy.jycreative.utils.DialogHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.zalritra.common.base.AppManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Ref

class FlutterSparePartCheckSubscriber(private val eventType: Ref.ObjectRef<String>, private val activity: FlutterPageActivity, handler: RxErrorHandler) : ErrorHandleSubscriber<String>(handler) {

    override fun onNext(t: String) {
        val bean = JSON.parseObject(t, SparePartWaitingCheckBean::class.java)
        when (eventType.element) {
            "bind" -> {
                // The whole bean goes to the selection screen. The pass and noPass branches use
                // only its equipmentPiece.
                SelectAllSparePartActivity.launch(activity.mContext, bean)
            }
            "pass" -> {
                EditSparePartActivity.launch(activity.mContext, bean.equipmentPiece, 3)
            }
            "noPass" -> {
                // The prompt text is passed as written, while the button labels go through
                // LanguageV2Util. No request is sent unless the confirm button is pressed.
                DialogHelper.buildDialogConfirm(activity.mContext,
                        "您确定不通过该备件审核吗？",
                        LanguageV2Util.getText("确定"), LanguageV2Util.getText("取消"),
                        DialogInterface.OnClickListener { _, _ ->
                            RestClient.create().url("/v2/appServer/repairServer/repairOrderPiece/refuse")
                                    .raw(JSON.toJSONString(bean.equipmentPiece))
                                    .build()
                                    .putRow()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe {
                                        (AppManager.getAppManager().currentActivity() as BaseActivity).showLoading("")
                                    }.doFinally {
                                        (AppManager.getAppManager().currentActivity() as BaseActivity).stopLoading()
                                    }
                                    .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                                        // Errors go to the shared ErrorHandlerHelper handler. Only
                                        // a successful response refreshes the page.
                                        override fun onNext(t: String) {
                                            activity.refreshEvent(null)
                                        }
                                    })
                        }).show()
            }
        }
    }

}
