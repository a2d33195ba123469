/*
 * Parses the response string as a JSON array of ScanResultBean and publishes the list on
 * scanResultListLiveData; LiveData.setValue must run on the main thread, so the stream feeding
 * this subscriber has to deliver there.
 */
package com.almetec.jy.jycreative.repository

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.lpa_new.ScanResultBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class LpaRepositoryScanResultParseSubscriber(
    private val scanResultListLiveData: MutableLiveData<List<ScanResultBean>>,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<String>(handler) {
    override fun onNext(t: String) {
        scanResultListLiveData.value = JSON.parseArray(t, ScanResultBean::class.java)
    }
}
