/*
 * Turns a JSON array of areas into the next screen. With at least one area, it calls the
 * activity's chooseArea with the list, the locally stored login and the company model id when
 * companyModelType equals 42. Otherwise it stores the list on the application object and launches
 * SelectEquipmentActivity with an empty list. A null or empty array only shows a short toast, and
 * request errors go to the RxErrorHandler.
 */
package com.almetec.jy.jycreative.repository

import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.activity.equipment_check.SelectEquipmentActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler
import com.almetec.jy.jycreative.utils.InputUtil
import com.zalritra.common.util.ToastUtil

class AreaSubscriber(private val activity: BaseActivity, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<String>(rxErrorHandler) {
    override fun onNext(t: String) {
        val areaList=JSON.parseArray(t, AreasBean::class.java)
        if (areaList != null && areaList.isNotEmpty()){
            // The cast is as LoginBean?, so a missing stored login reaches chooseArea as null
            // instead of throwing.
            val login=InputUtil<Any>().readObjectFromLocal(activity, "JYCreateL1")
            if (MyApplication.getMyApplication().companyModelType==42) {
                activity.chooseArea(areaList,login as LoginBean?, MyApplication.getMyApplication().companyModelsId)
            }else{
                MyApplication.getMyApplication().areasBeanList= areaList
                SelectEquipmentActivity.launch(activity,ArrayList())
            }
        } else {
            ToastUtil.showShort(activity, activity.getText("请在后台配置区域"))
        }
    }
}
