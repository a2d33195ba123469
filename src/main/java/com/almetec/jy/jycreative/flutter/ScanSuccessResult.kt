/*
 * Accepts a method-channel reply and discards success, error and not-implemented outcomes alike.
 */
package com.almetec.jy.jycreative.flutter

import io.flutter.plugin.common.MethodChannel

class ScanSuccessResult : MethodChannel.Result {
    override fun success(result: Any?) {

    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {

    }

    override fun notImplemented() {

    }


}
