/*
 * Generic success handler: after the base class's handling it refreshes the page. Any exception
 * from the refresh is printed and reported through onFailure with a localized error text.
 */
package com.almetec.jy.jycreative.flutter

import android.os.Handler

import com.almetec.jy.jycreative.api.OnNetRequest

/**
 * 处理网络请求后回调调用方法
 * */
class FlutterRefreshRequest(private val activity: FlutterPageActivity, handler: Handler)
    : OnNetRequest(activity, true, handler) {

    override fun onSuccess(response: String) {
        super.onSuccess(response)
        try {
            activity.refreshEvent(null)
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(activity.getText("Oops,出错了"))
        }
    }
}
