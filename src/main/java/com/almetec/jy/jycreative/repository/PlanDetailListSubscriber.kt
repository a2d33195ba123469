/*
 * Loads one page of plan detail rows from a paged JSON response, storing the total page count from
 * "pages" and either replacing or extending the LiveData list.
 */
package com.almetec.jy.jycreative.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class PlanDetailListSubscriber(private val totalPage: MutableLiveData<Int>,
                               private val page: Int,
                               private val checkListData: MutableLiveData<ArrayList<LpaCheckListBean>>,
                               rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<String>(rxErrorHandler) {
    override fun onNext(t: String) {

        if (TextUtils.isEmpty(t)) {
            return
        }
        val obj = JSON.parseObject(t)
        totalPage.value = obj.getIntValue("pages")
        val records = JSON.parseArray(JSON.toJSONString(obj.getJSONArray("records")),
                LpaCheckListBean::class.java)
        // Page 1 starts a new list from this response; any other page appends to the loaded list
        // and reposts that same instance, because in-place addAll alone does not notify observers.
        if (page == 1) {
            checkListData.value  = records as ArrayList<LpaCheckListBean>?
        } else {
            checkListData.value?.addAll(records)
            checkListData.value = checkListData.value
        }
    }
}
