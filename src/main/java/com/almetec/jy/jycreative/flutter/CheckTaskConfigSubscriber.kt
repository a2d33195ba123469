/*
 * Handles the configuration response that follows a task fetch. It parses the response, stores the
 * result on the application singleton and stamps the task with the message's object id, then
 * either runs the activity's last-report check or opens the task detail screen.
 */
package com.almetec.jy.jycreative.flutter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.activity.tf4.CheckTaskDetailActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.MessageDetailBean
import com.almetec.jy.jycreative.bean.tf4.EHSConfigBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class CheckTaskConfigSubscriber(
    private var taskBean: TaskBean,
    private var data: MessageDetailBean,
    private var activity: FlutterPageActivity,
    errorHandler: RxErrorHandler
) :
    ErrorHandleSubscriber<String>(errorHandler) {


    override fun onNext(s: String) {
        // A response that parses to null stops here, so nothing is stored and no screen opens.
        val ehsConfig = JSON.parseObject(s, EHSConfigBean::class.java) ?: return
        MyApplication.getMyApplication().setEHSConfig(ehsConfig)
        taskBean.id = data.objectId
        taskBean.objectId = data.objectId
        // A task whose planCompleteTimes is 0 goes to the activity's last-report check; any other
        // value, e.g. 3, opens CheckTaskDetailActivity with the updated task.
        if (taskBean.planCompleteTimes == 0) {
            (activity as BaseActivity).checkLastReportFinish()
        } else {
            CheckTaskDetailActivity.launch(activity, true, taskBean)
        }
    }
}
