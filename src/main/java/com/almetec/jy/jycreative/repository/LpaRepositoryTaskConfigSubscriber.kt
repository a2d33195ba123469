/*
 * Parses the task configuration response and stores it on the application object, where it is
 * shared app-wide instead of being published through LiveData.
 */
package com.almetec.jy.jycreative.repository

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class LpaRepositoryTaskConfigSubscriber(
    handler: RxErrorHandler
) : ErrorHandleSubscriber<String>(handler) {
    override fun onNext(t: String) {
        // An empty response installs a default TaskConfigBean instead of clearing the field, so
        // readers still get an object.
        if (TextUtils.isEmpty(t)) {
            MyApplication.getMyApplication().taskConfigBean = TaskConfigBean()
            return
        }
        val parseObject = JSON.parseObject(t, TaskConfigBean::class.java)
        MyApplication.getMyApplication().taskConfigBean = parseObject
    }
}
