/*
 * Signals a successful delete by setting deleteCallbackLiveData to true, whatever the response
 * body holds. Nothing here sets it on failure, since errors go to the RxErrorHandler.
 */
package com.almetec.jy.jycreative.repository

import androidx.lifecycle.MutableLiveData
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class DeleteUnSubmitFormSubscriber(private var deleteCallbackLiveData: MutableLiveData<Boolean>, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<String>(rxErrorHandler) {
    override fun onNext(t: String) {

        deleteCallbackLiveData.value=true
    }
}
