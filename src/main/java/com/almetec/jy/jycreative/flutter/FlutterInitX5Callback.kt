/*
 * Handles QbSdk pre-init callbacks: core-init completion is ignored, and the view-init flag is
 * only logged at error level.
 */
package com.almetec.jy.jycreative.flutter

import android.util.Log

import com.tencent.smtt.sdk.QbSdk

class FlutterInitX5Callback : QbSdk.PreInitCallback {


    override fun onCoreInitFinished() {
    }

    override fun onViewInitFinished(b: Boolean) {
        Log.e("app", " =========onViewInitFinished is $b")
    }

}
