/*
 * Handles a login response for a Flutter page. It parses the response, sets loginVersion to -1 and
 * saves the bean, then posts a message with what set to 3 to the page's mHandler.
 */
package com.almetec.jy.jycreative.flutter

import android.os.Handler
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.utils.LoginInfoSave

class WxLoginRequest : OnNetRequest {

    private var flutterActivity: FlutterPageActivity

    constructor(flutterActivity: FlutterPageActivity, handler: Handler) : super(
        flutterActivity,
        true,
        handler
    ) {
        this.flutterActivity = flutterActivity
    }


    override fun onSuccess(response: String?) {
        super.onSuccess(response)
        try {
            val loginBean = JSON.parseObject(response, LoginBean::class.java);

            loginBean.loginVersion = -1;
            LoginInfoSave.saveInfo(flutterActivity.activity, loginBean);

            // The message is posted only after saving succeeds, so the handler never sees it for
            // an unsaved login.
            val msg = flutterActivity.mHandler.obtainMessage()
            msg.what = 3
            flutterActivity.mHandler.sendMessage(msg)
        } catch (e: Exception) {
            // Failures in parsing or saving skip the handler message and go to onFailure instead.
            onFailure(flutterActivity.getText("Oops,出错了"))
        }
    }
}
