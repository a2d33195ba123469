/*
 * Stores a parsed LpaConfigBean on the application object and, when a LiveData is given, posts it
 * there as well.
 */
package com.almetec.jy.jycreative.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.bean.lpa_new.LpaConfigBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

class LpaConfigSubscriber(private val lpaConfigLiveData: MutableLiveData<LpaConfigBean>?,
                          rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<String>(rxErrorHandler) {
    override fun onNext(t: String) {
        // A non-empty body is parsed and shared; an empty one leaves a default LpaConfigBean on
        // the application and posts nothing, so observers keep their last value.
        if (!TextUtils.isEmpty(t)) {
            val lpaConfigBean = JSON.parseObject(t, LpaConfigBean::class.java)
            MyApplication.getMyApplication().lpaConfigBean = lpaConfigBean
            lpaConfigLiveData?.value = lpaConfigBean
        }else{
            MyApplication.getMyApplication().lpaConfigBean =  LpaConfigBean()
        }
    }

}
