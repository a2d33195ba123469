/*
 * Loads one page of LPA check records and either replaces or extends the shared list, publishing
 * the total page count alongside it.
 */
package com.almetec.jy.jycreative.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class CheckedDetailListSubscriber(
    private val totalPage: MutableLiveData<Int>,
    private val page: Int,
    private val checkListData: MutableLiveData<ArrayList<LpaCheckListBean>>,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<String>(handler) {

    override fun onNext(t: String) {
        if (TextUtils.isEmpty(t)) return
        val jObject: JSONObject = JSON.parseObject(t)
        // The total page count comes from pages, and is 0 when that key is absent.
        totalPage.value = jObject.getIntValue("pages")
        val list =
            JSON.parseArray(JSON.toJSONString(jObject.getJSONArray("records")), LpaCheckListBean::class.java)
        // Page 1 replaces the list. Later pages append and then reassign the value so observers
        // fire; if no list exists yet, the append is skipped and the value stays null.
        if (page == 1) checkListData.value = list as ArrayList<LpaCheckListBean>?
        else {
            checkListData.value?.addAll(list)
            checkListData.value = checkListData.value
        }
    }
}
