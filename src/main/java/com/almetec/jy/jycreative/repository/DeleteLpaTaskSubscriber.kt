/*
 * Subscribes to the delete-task request; a successful response is ignored, and errors go to the
 * RxErrorHandler.
 */
package com.almetec.jy.jycreative.repository

import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class DeleteLpaTaskSubscriber(rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<String>(rxErrorHandler) {
    override fun onNext(t: String) {
        // The result needs no further handling
    }
}
