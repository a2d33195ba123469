/*
 * Parses an Employee and sets it as areaUser on the first row of the shared form list.
 */
package com.almetec.jy.jycreative.repository

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class AreaUserSubscriber(private var lpaCreateFromListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>>, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<String>(rxErrorHandler) {

    override fun onNext(t: String) {
        var user= JSON.parseObject(t,Employee::class.java);
        // Requires the LiveData to already hold a non-empty list; a null value throws here.
        lpaCreateFromListLiveData.value!![0].areaUser=user
        lpaCreateFromListLiveData.run {
            // Assigning the same list back calls setValue, which notifies observers even though
            // the object is unchanged.
            value=value
        }
    }
}
