/*
 * Reuses the TPM check-form filter panel, including its shift picker, but tags its filter bean
 * with its own class. Its getArea drops the parent's company model type check and sends every
 * non-empty area list to the activity's area chooser, so it never opens SelectEquipmentActivity.
 */
package com.almetec.jy.jycreative.fragment.equipment_check

import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.alibaba.fastjson.JSON
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Everything except the bean tag and area loading is inherited, including cache restore and the
 * shift picker.
 */
class TPMCheckSituationDetailAllFragment : TPMCheckFormFilterFragment() {

    override fun getFilterBean(): LpaCheckFormFilterBean {
        return LpaCheckFormFilterBean(TPMCheckSituationDetailAllFragment::class.java)
    }

    // 查询区域
    override fun getArea() {
        var currentActivity = AppManager.getAppManager().currentActivity()
        // Same precondition as the parent: the current top activity must be a BaseActivity for the
        // cast to succeed.
        var baseActivity = currentActivity as BaseActivity
        var params = mutableMapOf<String, Any>()
        params["companyModelsId"] = MyApplication.getMyApplication().companyModelsId
        RestClient.create().url("v2/appServer/baseInfo/area/companyModelsArea")
            .params(params)
            .build().get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { LoadingHelper.getInstance().showLoading(baseActivity) }
            .doFinally { LoadingHelper.getInstance().hideLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                override fun onNext(s: String) {
                    val arrayList = JSON.parseArray(s, AreasBean::class.java)
                    // A non-empty list goes to chooseArea with the stored login data, whatever
                    // companyModelType is; a null or empty result shows the configure-areas toast.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        val loginBean = InputUtil<Any>().readObjectFromLocal(
                            baseActivity,
                            "JYCreateL1"
                        ) as LoginBean?
                        baseActivity.chooseArea(
                            arrayList, loginBean,
                            MyApplication.getMyApplication().companyModelsId
                        )
                    } else {
                        ToastUtil.showShort(baseActivity, LanguageV2Util.getText("请在后台配置区域"))
                    }
                }
            })
    }
}
