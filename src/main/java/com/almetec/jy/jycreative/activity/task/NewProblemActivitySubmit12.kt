/*
 * Handles a successful submission response: when id is zero or negative and the response is
 * non-empty, it opens the detail screen using the parsed Long, then always finishes the activity.
 */
package com.almetec.jy.jycreative.activity.task

import android.text.TextUtils

import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class NewProblemActivitySubmit12 internal constructor(private val id: Long, private val activity: NewProblemActivity, handler: RxErrorHandler) :
        ErrorHandleSubscriber<String>(handler) {

    override fun onNext(t: String) {
        if (id <= 0 && !TextUtils.isEmpty(t)) {
            ProblemDetailActivity.launch(activity.mContext, t.toLong())
        }
        activity.finish()

    }

}
