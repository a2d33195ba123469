/*
 * Unbinds the WeChat applet account with a PUT that has no body and returns the response body as
 * an Observable<String>.
 */
package com.almetec.jy.jycreative.mvp.model

import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.mvp.contract.MainMenuContract

import io.reactivex.Observable

class MainMenuModel: MainMenuContract.Model {
    override fun disbindWechat(): Observable<String> {
        return RestClient.create().url("v2/appServer/baseInfo/wxApplet/disbind").build().putRow()
    }

}
