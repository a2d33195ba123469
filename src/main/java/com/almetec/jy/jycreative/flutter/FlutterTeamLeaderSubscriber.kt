/*
 * Parses the response as a list of user groups and sets the app-wide team-leader flag to whether
 * that list is non-empty.
 */
package com.almetec.jy.jycreative.flutter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.schedule.UserGroup
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class FlutterTeamLeaderSubscriber(handler: RxErrorHandler?) : ErrorHandleSubscriber<String>(handler) {

    override fun onNext(t: String) {
        val userGroup = JSON.parseArray(t, UserGroup::class.java)
        // A null or empty list yields false.
        MyApplication.getMyApplication().isTeamLeader = null != userGroup && userGroup.size > 0

    }

}
