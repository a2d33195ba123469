/*
 * Parses the response as a JSON array of PlanDataListBean and publishes it to planListLiveData. An
 * empty response publishes null, so observers must handle a null list as well as an empty one.
 */
package com.almetec.jy.jycreative.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class PlanListSubscriber(private var planListLiveData: MutableLiveData<List<ScanResultBean.PlanDataListBean>>, rxErrorHandler: RxErrorHandler)
    : ErrorHandleSubscriber<String>(rxErrorHandler) {

    override fun onNext(t: String) {
        if(TextUtils.isEmpty(t)){
            planListLiveData.value=null
            return
        }
        planListLiveData.value= JSON.parseArray(t,ScanResultBean.PlanDataListBean::class.java)
    }
}
