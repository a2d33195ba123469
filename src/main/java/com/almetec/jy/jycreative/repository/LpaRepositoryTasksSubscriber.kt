/*
 * Parses the response as a JSON array of TaskBean and publishes it on taskListDataLiveData,
 * replacing any earlier list; callers observe that LiveData for the result.
 */
package com.almetec.jy.jycreative.repository

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.tf4.TaskBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class LpaRepositoryTasksSubscriber(
    private val taskListDataLiveData: MutableLiveData<List<TaskBean>>,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<String>(handler) {
    override fun onNext(t: String) {
        taskListDataLiveData.value = JSON.parseArray(t, TaskBean::class.java)
    }
}
