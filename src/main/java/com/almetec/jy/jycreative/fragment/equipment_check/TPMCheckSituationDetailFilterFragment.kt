/*
 * Configures the shared check-form filter panel for the TPM check situation detail view by showing
 * the arrange and area rows and hiding shift, department and expected time. Unlike
 * TPMCheckFormFilterFragment, it extends CheckFormFilterFragment directly, so it keeps the base
 * onCreateView and has no shift picker. Area loading fetches the company's areas and opens the
 * activity's area chooser whenever any are returned.
 */
package com.almetec.jy.jycreative.fragment.equipment_check

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.bean.AreasBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.event.LpaCheckFormFilterBean
import com.almetec.jy.jycreative.fragment.lpa_new.CheckFormFilterFragment
import com.almetec.jy.jycreative.http.RestClient
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.LoadingHelper
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class TPMCheckSituationDetailFilterFragment : CheckFormFilterFragment() {

    override fun initView() {
        // super.initView runs first, so these visibility settings are applied after the base setup
        // and take effect for these rows.
        super.initView()
        rootView?.findViewById<RelativeLayout>(R.id.rl_arrange)?.visibility = View.VISIBLE
        rootView?.findViewById<RelativeLayout>(R.id.rl_area)?.visibility = View.VISIBLE
        rootView?.findViewById<RelativeLayout>(R.id.rl_class_run)?.visibility = View.GONE
        rootView?.findViewById<RelativeLayout>(R.id.rl_department)?.visibility = View.GONE
        rootView?.findViewById<LinearLayout>(R.id.ll_expect_time)?.visibility = View.GONE
    }

    override fun getFilterBean(): LpaCheckFormFilterBean {
        // The bean carries this class, setting this filter apart from the other TPM variants.
        return LpaCheckFormFilterBean(TPMCheckSituationDetailFilterFragment::class.java)
    }

    // 查询区域
    override fun getArea() {
        var currentActivity = AppManager.getAppManager().currentActivity()
        // The current top activity is cast and must be a BaseActivity for the cast to succeed.
        var baseActivity = currentActivity as BaseActivity
        var params = mutableMapOf<String, Any>()
        // companyModelsId from the application object is the only query parameter sent.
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
                    // Any non-empty list goes to chooseArea, with no company model type check; a
                    // null parse or empty list shows the localized configure-areas toast instead.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        // Login data is read from local storage; a missing object becomes null and
                        // is still passed to chooseArea.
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
