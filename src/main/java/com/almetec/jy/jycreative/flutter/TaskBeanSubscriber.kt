/*
 * Takes a task response and chains a second request for the configuration, so
 * CheckTaskConfigSubscriber always receives the parsed task. The GET runs on the io scheduler and
 * its result is observed on the main thread. The activity's loading indicator is shown on
 * subscribe and stopped in doFinally, which runs after success, error or disposal.
 */
package com.almetec.jy.jycreative.flutter

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.MessageDetailBean
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.http.error.RxErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TaskBeanSubscriber(
    private var params: HashMap<String, Any>,
    private var activity: FlutterPageActivity,
    private var data: MessageDetailBean,
    errorHandler: RxErrorHandler
) :
    ErrorHandleSubscriber<String>(errorHandler) {

    override fun onNext(s: String) {
        // A null parse result skips the configuration request entirely.
        val taskBean = JSON.parseObject(s, TaskBean::class.java) ?: return
        // The params passed into this subscriber are sent unchanged as this request's parameters.
        RestClient.create().url("v2/appServer/EHSServer/ehsConfig")
            .params(params).build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (activity as BaseActivity).showLoading("")
            }.doFinally {
                (activity as BaseActivity).stopLoading()
            }.subscribe(
                CheckTaskConfigSubscriber(
                    taskBean,
                    data,
                    activity,
                    ErrorHandlerHelper.getInstance().errorHandler
                )
            )
    }
}
