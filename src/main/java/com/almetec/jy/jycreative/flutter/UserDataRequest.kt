/*
 * Handles the user-info response for a Flutter page. It parses the response into a LoginBean,
 * merges in fields from the login bean saved locally, saves the result and tells Flutter to
 * refresh its home data.
 */
package com.almetec.jy.jycreative.flutter

import android.os.Handler
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.api.OnNetRequest
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LoginInfoSave

/**
 * 获取用户信息
 */
class UserDataRequest : OnNetRequest {

    private var activity: FlutterPageActivity

    constructor(activity: FlutterPageActivity, handler: Handler?) : super(activity, false, handler) {
        this.activity = activity
    }

    override fun onSuccess(response: String?) {
        super.onSuccess(response)
        try {
            val loginBean: LoginBean = JSON.parseObject(response, LoginBean::class.java);
            // companyId is copied from the nested user, so a response without a user throws and
            // lands in the catch.
            loginBean.companyId = loginBean.user.companyId
            val loginBean0: LoginBean? = InputUtil<Any?>().readObjectFromLocal(activity, "JYCreateL1") as LoginBean?;
            // When no local bean is found, the parsed bean is neither saved nor announced to
            // Flutter.
            if (loginBean0 != null) {
                // indexModels, company and department come from the local bean and replace
                // whatever the response carried.
                loginBean.indexModels = loginBean0.indexModels
                loginBean.company = loginBean0.company
                loginBean.department = loginBean0.department
                LoginInfoSave.saveInfo(mContext, loginBean);
                activity.methodChannel?.invokeMethod("updateHomeData", null);
            }
        } catch (e: Exception) {
            // Any exception while parsing, merging or saving is reported through onFailure instead
            // of being thrown.
            onFailure(activity.getText("Oops,出错了"))
        }
    }


}
