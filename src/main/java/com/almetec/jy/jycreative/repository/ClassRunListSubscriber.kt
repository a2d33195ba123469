/*
 * Parses the schedule runs from the response and publishes them, or shows a short toast when there
 * are none.
 */
package com.almetec.jy.jycreative.repository

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.schedule.ClassRun
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler
import com.zalritra.common.util.ToastUtil

class ClassRunListSubscriber(
    private val activity: BaseActivity,
    private val classRunLiveData: MutableLiveData<List<ClassRun>>,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<String>(handler) {

    override fun onNext(t: String) {
        val list = JSON.parseArray(t, ClassRun::class.java)
        // A null or empty result leaves classRunLiveData unchanged, so observers keep any runs
        // that were published earlier.
        if (list.isNullOrEmpty()) {
            ToastUtil.showShort(activity, activity.getText("该设备未排班"))
        } else {
            classRunLiveData.value = list
        }
    }
}
