/*
 * Loads one page of check-list records into LiveData: a JSON object's "pages" becomes the total
 * page count and its "records" array becomes LpaCheckListBean items. Page 1 replaces the list, and
 * any later page is appended to it.
 */
package com.almetec.jy.jycreative.repository

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

/**
 * 检查列表请求订阅者
 */
class CheckListPageSubscriber(/*总页数*/
    private val totalPage: MutableLiveData<Int?>,
    /*页码*/
    private val page: Int,
    checkListData: MutableLiveData<ArrayList<LpaCheckListBean>>,
    handler: RxErrorHandler?
) : ErrorHandleSubscriber<String>(handler) {
    /*检查列表数据*/
    private val checkListData: MutableLiveData<ArrayList<LpaCheckListBean>>

    init {
        this.checkListData = checkListData
    }

    override fun onNext(t: String) {
        if (TextUtils.isEmpty(t)) {
            return
        }
        val mObject = JSON.parseObject(t)
        // getIntValue gives 0 when "pages" is missing.
        totalPage.setValue(mObject.getIntValue("pages"))
        val array = JSON.toJSONString(mObject.getJSONArray("records"))
        val checkLists = JSON.parseArray(array, LpaCheckListBean::class.java)
        if (page == 1) {
            // The first page always replaces the list, which resets it after a refresh.
            checkListData.setValue(checkLists as ArrayList<LpaCheckListBean>?)
        } else {
            val value = checkListData.value
            // If no list exists yet, a later page adds nothing and the value stays null.
            value?.addAll(checkLists)
            // Setting the same list again tells observers it was appended to in place.
            checkListData.setValue(checkListData.value)
        }
    }
}
