/*
 * Parses the response as one AreasBean and chains a further request by passing that area and the
 * same LiveData to LpaRepository.getScanResultList, so scan results reach scanResultListLiveData
 * through that call.
 */
package com.almetec.jy.jycreative.repository

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class LpaRepositoryScanResultAreaSubscriber(
    private val scanResultListLiveData: MutableLiveData<List<ScanResultBean>>,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<String>(handler) {
    override fun onNext(t: String) {
        val area = JSON.parseObject(t, AreasBean::class.java)
        LpaRepository.getScanResultList(area, scanResultListLiveData)
    }
}
