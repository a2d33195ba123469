/*
 * Success handler for saving KPI counts. Its onNext is empty, so a successful reply triggers
 * nothing further.
 */
package com.almetec.jy.jycreative.mvp.presenter

import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class SaveKpiCountSubscriber(handler: RxErrorHandler) : ErrorHandleSubscriber<String>(handler) {

    override fun onNext(responseBody: String) {
    }
}
