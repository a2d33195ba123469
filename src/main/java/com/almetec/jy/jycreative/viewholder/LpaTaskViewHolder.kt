/*
 * Specializes the shared task row for LPA tasks: opening a task first loads two configurations,
 * caches them on MyApplication, and only then opens LpaTaskDetailActivity.
 * goToReportDetailActivity sends the LPA config and task config GET requests for the row's
 * companyModelsId and merges both replies with zip. A loading indicator covers the current
 * activity until the stream ends. A true result leads to getTaskDetail, which also records the
 * module id and type; a false result shows a toast. The responder label is localized per module
 * type.
 */
package com.almetec.jy.jycreative.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.activity.lpa_new.LpaTaskDetailActivity
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.bean.lpa_new.TaskConfigBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

open class LpaTaskViewHolder(viewGroup: ViewGroup, context: Context) : TF4CommonTaskViewHolder(viewGroup, context) {

    override fun goToReportDetailActivity() {
        // 查询 LPA 相关配置接口： LpaConfigBean
        // 查询 计划任务配置接口：TaskConfigBean
        val params = HashMap<String, Any>()
        // Both requests share this one params map, so they query the same module.
        params["companyModelsId"] = data.companyModelsId
        val lpaConfigRequest = RestClient.create()
            .url("/v2/appServer/lpaServer/config")
            .params(params)
            .build()
            .get()
        val taskConfigRequest = RestClient.create()
            .url("/v2/appServer/taskServer/taskConfig")
            .params(params)
            .build()
            .get()

        // zip waits for one reply from each request and combines them once; an error in either
        // skips this function and reaches the error-handling subscriber.
        val zip = Observable.zip(lpaConfigRequest, taskConfigRequest, BiFunction<String, String, Boolean> { lpaStr, taskStr ->
            if (TextUtils.isEmpty(lpaStr)) return@BiFunction false
            val lpaBean = JSON.parseObject(lpaStr, LpaConfigBean::class.java)
            // An empty task config is tolerated and replaced by a default TaskConfigBean, so only
            // the LPA config is required.
            val taskConfigBean = if (TextUtils.isEmpty(taskStr)) TaskConfigBean() else JSON.parseObject(taskStr, TaskConfigBean::class.java)
            MyApplication.getMyApplication().lpaConfigBean = lpaBean
            MyApplication.getMyApplication().taskConfigBean = taskConfigBean
            return@BiFunction true
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer {
                // The current activity may be null, hence the nullable cast before handing it to
                // the loading helper.
                LoadingHelper.getInstance().showLoading(AppManager.getAppManager().currentActivity() as Context?)
            })
            .doFinally(Action {
                // doFinally hides the indicator after success, error or disposal alike.
                LoadingHelper.getInstance().hideLoading()
            })

        zip.subscribe(object : ErrorHandleSubscriber<Boolean>(ErrorHandlerHelper.getInstance().errorHandler) {
            override fun onNext(t: Boolean) {
                if (t) {
                    // The qualified this is needed because the call is made inside the anonymous
                    // subscriber object.
                    this@LpaTaskViewHolder.getTaskDetail(taskBean.id)
                } else ToastUtil.showShort(context, "该模块暂无配置，请联系管理员进行配置")
            }
        })
    }

    override fun getTaskDetail(taskId: Long) {
        MyApplication.getMyApplication().companyModelsId = data.companyModelsId
        MyApplication.getMyApplication().companyModelType = data.modelType
        LpaTaskDetailActivity.launch(context, taskId)
    }

    override fun getResponderLabel(): String {
        // When data is null the module type falls back to 42, and a full-width colon is appended
        // to the localized text.
        return (LanguageV2Util.getText("负责人", null, data?.modelType ?: 42) + "：")
    }
}
